/*
 * Lets the user replace the phone number kept in SpUtils. The user first requests a verification
 * code for the typed number, then submits the number, the code and the stored user id. Both
 * requests report back through handleResult, which parses the reply as a BaseBean and counts
 * return code "0000" as success. A successful code request starts the 60-second TimeCount, which
 * disables the get-code label and shows the seconds left; a successful change stores the new
 * number locally and closes the page. The loading dialog opens after each request and is dismissed
 * at the end of every handleResult call.
 */
package com.mivovel.app.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.GetVerifyCodeHttp;
import com.mivovel.app.http.request.mine.ModifyPhoneHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.ToastUtils;

/**
 * 修改绑定手机号码 page
 */
public class ModBindPhoneActivity extends BaseActivity implements View.OnClickListener, IResultHandler {
    private DialogLoading loading; // loading bar
    private TextView tvGetVerifyCode; // 获取验证码
    /**
     * Created once in initView; each successful code request calls start on this same instance.
     */
    private TimeCount time;// 获取验证码计时
    private EditText etModPhone, etVerifyCode; // 修改电话号码后, 输入验证码

    private static final String TAG = "ModBindPhoneActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mod_bind_phone);
        loading = new DialogLoading(this);
        setNavHeader("手机号修改");
        initView();
    }

    private void initView() {
        // 60 000 ms in total with a tick every 1000 ms, so the label counts down about once per
        // second; for example, 45 300 ms left is shown as 45 by integer division.
        time = new TimeCount(60 * 1000, 1000);
        TextView tvBindPhone = (TextView) findViewById(R.id.tv_bind_phone);
        etModPhone = (EditText) findViewById(R.id.et_mod_phone);
        tvGetVerifyCode = (TextView) findViewById(R.id.tv_get_verify_code);
        etVerifyCode = (EditText) findViewById(R.id.et_verify_code);
        Button buttonModPihneDone = (Button) findViewById(R.id.btn_mod_phone_done);

        // Built once when the page opens, from the number stored at that moment.
        tvBindPhone.setText("当前绑定的手机号码为" + SpUtils.getInstance(this).getUserPhone() + "，请输入您希望绑定的新手机号");
        tvGetVerifyCode.setOnClickListener(this);
        buttonModPihneDone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // This empty-number check runs before the click is dispatched, so it guards both the
        // get-code label and the done button.
        String telphone = etModPhone.getText().toString();
        if(TextUtils.isEmpty(telphone)){
            ToastUtils.getInstance(this).show("手机号不能为空");
            return ;
        }
        int id = v.getId();
        if (id == R.id.tv_get_verify_code) {
            GetVerifyCodeHttp getVerifyCodeHttp = new GetVerifyCodeHttp(this,
                    RequestCode.GetVerifyCodeHttp);
            if (TextUtils.isEmpty(telphone)) {
                ToastUtils.getInstance(this).show("手机号不能为空");
                return;
            }
            getVerifyCodeHttp.setPhone(telphone);
            // The reply comes back through handleResult, tagged with
            // RequestCode.GetVerifyCodeHttp.
            getVerifyCodeHttp.get("user");
            loading.showloading();
        }
        else if (id == R.id.btn_mod_phone_done) {
            String code = etVerifyCode.getText().toString();
            if(TextUtils.isEmpty(code)){
                ToastUtils.getInstance(this).show("验证码不能为空");
                return ;
            }
            // The number sent is whatever the field holds now, together with the typed code and
            // the user id from SpUtils.
            ModifyPhoneHttp modifyPhoneHttp = new ModifyPhoneHttp(this, RequestCode.ModifyPhoneHttp);
            modifyPhoneHttp.setUserTelephone(telphone);
            modifyPhoneHttp.setCode(code);
            modifyPhoneHttp.setUserId(SpUtils.getInstance(this).getUserId());
            modifyPhoneHttp.post("user");
            loading.showloading();
        }
    }

    @Override
    public void handleResult(String result, String requestCode) {
        Log.e(TAG, "handleResult: " + result);
        BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
        // An unparsable reply leaves baseBean null; no message is shown and only the loading
        // dialog is closed below.
        if(baseBean == null || !baseBean.getReturnCode().equals("0000")){
            if (baseBean != null) {
                ToastUtils.getInstance(this).show(baseBean.getReturnMsg());
            }
        }
        else if(requestCode.equals(RequestCode.ModifyPhoneHttp)){
            ToastUtils.getInstance(this).show("修改成功");
            // Reads the field again when the reply arrives, so the stored number is the text
            // present at that moment.
            SpUtils.getInstance(this).putUserPhone(etModPhone.getText().toString());
            this.finish();
        }
        else if ("0000".equals(baseBean.getReturnCode())) {
            // Any other successful reply is treated as the code request and starts the countdown.
            time.start();
            ToastUtils.getInstance(this).show("获取验证码成功");
        }
        else {
            ToastUtils.getInstance(this).show(baseBean.getReturnMsg());
        }

        // Reached on every path, so the dialog also closes after failures.
        if (loading != null){
            loading.dismiss();
        }
    }

    /**
     * 获取验证码倒计时类
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Re-enables the label once the countdown ends, so a new code can be requested.
            tvGetVerifyCode.setText("重新获取验证码");
            tvGetVerifyCode.setClickable(true);
            tvGetVerifyCode.setTextColor(Color.parseColor("#333333"));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick greys out the label and makes it unclickable, which blocks repeat requests
            // while the countdown runs.
            tvGetVerifyCode.setTextColor(Color.parseColor("#999999"));
            tvGetVerifyCode.setClickable(false);
            tvGetVerifyCode.setText("重新获取" + "(" + millisUntilFinished / 1000 + ")" + " ");
        }
    }
}
