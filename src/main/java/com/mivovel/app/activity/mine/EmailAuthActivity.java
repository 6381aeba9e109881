/*
 * Shows the user's e-mail verification state from the launching intent and lets them submit an
 * address for verification. onCreate reads the "authEmail" and "isAuthEmail" extras, then initView
 * fills the field and status label and wires the submit button. A click sends a "sendemail"
 * request and shows the loading dialog. handleResult, the IResultHandler callback, toasts on
 * return code "0000" and dismisses the dialog on any reply.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.MyAuthHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.ToastUtils;

public class EmailAuthActivity extends BaseActivity implements IResultHandler {
    private DialogLoading loading;
    /**
     * Both fields start empty, but onCreate overwrites them with the intent extras, which are null
     * when the launcher did not supply them.
     */
    private String authEmail = "";
    private String isAuthEmail = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_auth);
        loading = new DialogLoading(this);
        Intent intent = getIntent();
        authEmail = intent.getStringExtra("authEmail");
        isAuthEmail = intent.getStringExtra("isAuthEmail");
        setNavHeader("邮箱认证");
        initView();


    }

    private void initView() {
        final EditText etEmail = (EditText) findViewById(R.id.et_email_auth);
        final Button btnEmailPost = (Button) findViewById(R.id.btn_email_auth_post);
        final TextView status = (TextView) findViewById(R.id.tv_email_status);
        // The null and empty checks skip the whole block when no status was passed. "0" shows a
        // rejection message in red, "1" shows passed in blue, and "2" shows pending in orange. Any
        // other code still fills the field but leaves the label as the layout has it.
        if (!"".equals(isAuthEmail) && isAuthEmail != null) {
            etEmail.setText(authEmail);
            if (isAuthEmail.equals("0")) {
                status.setText("未通过,请检查邮箱是否填写正确");
                status.setTextColor(getResources().getColor(R.color.color_red));
            } else if (isAuthEmail.equals("1")) {
                status.setText("已通过认证");
                status.setTextColor(Color.parseColor("#007FFF"));
            } else if (isAuthEmail.equals("2")) {
                status.setText("认证中,请耐心等待");
                status.setTextColor(Color.parseColor("#F08203"));
            }
        }

        btnEmailPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is rejected; the text is sent as typed, with no format
                // check.
                String email = etEmail.getText().toString();
                if (!TextUtils.isEmpty(email)) {
                    MyAuthHttp httpEmail = new MyAuthHttp(EmailAuthActivity.this, RequestCode.MyAuthHttp);
                    httpEmail.setUserId(SpUtils.getInstance(EmailAuthActivity.this).getUserId());
                    httpEmail.setEmail(email);
                    httpEmail.setType("sendemail");
                    httpEmail.post("user");
                    // The dialog stays up until handleResult dismisses it.
                    loading.showloading();
                } else {
                    ToastUtils.getInstance(EmailAuthActivity.this).show("邮箱内容不能为空");
                }

            }
        });
    }

    @Override
    public void handleResult(String result, String info) {
        BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
        // A reply that fails to parse or carries any code other than "0000" gets no message, but
        // the dialog is still dismissed below.
        if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
            ToastUtils.getInstance(this).show("提交成功");
        }
        if (loading != null) {
            loading.dismiss();
        }
    }

}
