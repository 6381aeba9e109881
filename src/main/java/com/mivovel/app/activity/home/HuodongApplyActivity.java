/*
 * Sign-up form for an activity. It takes the activity ID from the launching intent and the user ID
 * from SpUtils, then checks the name, phone and email fields when the button is tapped. If they
 * pass, it posts them through a single reused request object. The reply arrives in handleResult,
 * which parses it as a BaseBean and either closes the screen or shows a toast.
 */
package com.mivovel.app.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.request.home.HuodongApplyHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;

/**
 * 活动报名
 *
 */
public class HuodongApplyActivity extends BaseActivity implements IResultHandler {

    private Button btn_apply_submit;
    private HuodongApplyHttp huodongApplyHttp;

    private String jobId;
    private String userId;
    private TextView name;
    private TextView phono;
    private TextView email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_huodongapply);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setNavHeader("活动报名");
        // This intent extra becomes the activity ID sent on submit; no null check is made here.
        jobId = getIntent().getStringExtra("jobId");
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        name = (TextView) findViewById(R.id.et_apply_name);
        phono = (TextView) findViewById(R.id.et_apply_phono);
        email = (TextView) findViewById(R.id.et_apply_email);

        findViewById(R.id.btn_apply_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty name, or one equal to the prompt text, is rejected; the phone and email
                // are checked only after the name passes.
                if ("".equals(name.getText().toString()) || name.getText().toString().equals("请输入姓名")) {
                    ToastUtils.getInstance(HuodongApplyActivity.this).show("请输入姓名!");

                } else {
                    // The phone check is by length only, so any 11-character text such as
                    // 12345678901 passes; the email only has to be non-empty.
                    if (phono.getText().toString().length() != 11) {
                        ToastUtils.getInstance(HuodongApplyActivity.this).show("请输入正确的手机号!");

                    } else if ("".equals(email.getText().toString())) {
                        ToastUtils.getInstance(HuodongApplyActivity.this).show("请输入正确的邮箱!");

                    } else {
                        Submit();
                    }
                }
            }
        });
    }

    public void Submit() {

        // The request object is built on the first submit and its fields are overwritten on each
        // later submit.
        if (huodongApplyHttp == null) {
            huodongApplyHttp = new HuodongApplyHttp(this, "");
        }
        huodongApplyHttp.setActivityId(jobId);
        huodongApplyHttp.setActivityMemberName(name.getText().toString());
        huodongApplyHttp.setActivityMemberTel(phono.getText().toString());
        huodongApplyHttp.setActivityMemberEmail(email.getText().toString());
        huodongApplyHttp.setActivityMemberUserId(userId);
        huodongApplyHttp.post("content");
    }

    @Override
    public void handleResult(String body, String url) {
        BaseBean resume = GsonUtils.jsonToBean(body, BaseBean.class);
        // Only code "0000" counts as success and closes the screen. "0001" and "0002" show the
        // server's message, and a failed parse or any other code shows a fixed failure toast.
        if (resume != null && resume.getReturnCode().equals("0000")) {
            ToastUtils.getInstance(this).show("报名成功!");
            finish();
        } else if (resume != null && resume.getReturnCode().equals("0001")) {
            ToastUtils.getInstance(this).show(resume.getReturnMsg());
        } else if (resume != null && resume.getReturnCode().equals("0002")) {
            ToastUtils.getInstance(this).show(resume.getReturnMsg());
        } else {
            ToastUtils.getInstance(this).show("简历投递失败,请检查网络!");
        }
    }
}
