/*
 * Phone-number login screen: the code button sends the typed number through YanZhengMaHttp, and
 * the login button sends the number and the typed code through LoginHttp as a password grant. Both
 * requests report back to handleResult, which tells them apart by request code. A "0000" login
 * reply saves the user and token fields in SpUtils, starts the chat-server login when IM
 * credentials are present, then opens EditInfo2Activity or MainActivity and finishes. A "0000"
 * code reply starts a 60-second countdown that locks the code button, and the back key is consumed
 * so it never closes this screen.
 */
package com.mivovel.app.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.mine.EditInfo2Activity;
import com.mivovel.app.bean.LoginBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.LoginHttp;
import com.mivovel.app.http.request.YanZhengMaHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;

import org.json.JSONObject;

/**
 * Serves as its own click listener and as the IResultHandler that both request objects report to.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener , IResultHandler {

    private EditText phono;
    private EditText password;
    private Button verification;
    private Button login;
    private ImageView login_weixin;
    private TextView login_xieyi;
    private LoginHttp loginHttp;
    /**
     * These fields are filled from a successful login reply in handleResult and written to SpUtils
     * there; register() reads imUserId and imUserPass from them.
     */
    private String userid;
    private String access_token;
    private String userName;
    private String token_type;
    private String imUserId;
    private String imUserPass;
    /**
     * Starts empty, so the "0000" check for code replies fails until a reply has been parsed.
     */
    private String returnCode="";
    private YanZhengMaHttp yanZhengMaHttp;
    /**
     * Created once in initView; every successful code reply calls start() on this same instance.
     */
    private  TimeCount time;
    private String userHeader;
    private String userOpenid;
    private String imUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();
        initData();
    }

    /**
     * Must run after initView, because it attaches listeners to the views found there.
     */
    private void initData() {
        verification.setOnClickListener(this);
        login.setOnClickListener(this);
        login_weixin.setOnClickListener(this);

    }

    private void initView() {
        phono = (EditText) findViewById(R.id.phono);
        password = (EditText) findViewById(R.id.password);
        verification = (Button) findViewById(R.id.verification);
        login_xieyi = (TextView) findViewById(R.id.login_xieyi);
        login_xieyi.setOnClickListener(this);
        login = (Button) findViewById(R.id.login);
        login_weixin = (ImageView) findViewById(R.id.login_weixin);
        // 60000 ms in total with a tick every 1000 ms gives a countdown shown in whole seconds,
        // from 60 down to 0.
        time=new TimeCount(60000, 1000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verification:
                // Only an empty field is rejected; the number is sent exactly as typed, with no
                // format check.
                if (phono.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请输入手机号!", Toast.LENGTH_LONG).show();
                } else {
                    getYanzhengma();
                }
                break;
            case R.id.login:
                // The password field holds the verification code, so both fields must be non-empty
                // before a login request is built.
                if (phono.getText().toString().isEmpty() || password.getText().toString().isEmpty()) {
                    Toast.makeText(LoginActivity.this, "请输入手机号获取验证码!", Toast.LENGTH_LONG).show();
                } else {
                    getLogin();
                }
                break;
            case R.id.login_xieyi:
                startActivity(new Intent(this,UserProtocolActivity.class));
                break;
        }
    }

    private void getYanzhengma() {
        // Created lazily and then reused; each tap only sets the phone number again and resends.
        if (yanZhengMaHttp==null){
            yanZhengMaHttp=new YanZhengMaHttp(LoginActivity.this, RequestCode.YanZhengMaHttp);
        }
        yanZhengMaHttp.setPhone(phono.getText().toString());
        yanZhengMaHttp.getlogin("user");
    }

    private void getLogin() {
        if (loginHttp == null) {
            loginHttp = new LoginHttp(this, RequestCode.LoginHttp);
        }
        // The request object is reused, so the fixed client id, secret, grant type and scope are
        // set again on every call, before the user's own fields.
        loginHttp.setClient_id("YOUR_CLIENT_ID");
        loginHttp.setGrant_type("password");
        loginHttp.setScope("all");
        loginHttp.setClient_secret("YOUR_CLIENT_SECRET");
        loginHttp.setUsername(phono.getText().toString());
        // The code typed into the password field is sent as the grant's password.
        loginHttp.setPassword(password.getText().toString());
        loginHttp.postlogin("user");
    }



    //登录环信
    public  void register() {
        //调用sdk登陆方法登陆聊天服务器
        EMClient.getInstance().login(imUserId,imUserPass ,new EMCallBack() {

            // Groups and conversations are loaded only after the chat login has succeeded.
            @Override
            public void onSuccess() {
                // 登陆成功，加载群组和会话

                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                Log.e("mainlogin", "登录聊天服务器成功！");
            }

            @Override
            public void onProgress(int progress, String status) {
                Log.e("tag", "mainlogin");
            }

            // A chat-login failure is only logged; by this point the app login has already been
            // stored and navigation has gone ahead.
            @Override
            public void onError(final int code, final String message) {
                Log.e("main", "登录聊天服务器失败！" + code + ","+ message);
            }
        });

    }
    /**
     * Both request objects share this handler, so it branches on requestType; any other request
     * code is ignored.
     */
    @Override
    public void handleResult(String json, String requestType) {
        Log.e("tag", "handleResult:login " + requestType);
        if (requestType.equals(RequestCode.LoginHttp)) {
            LoginBean loginBean = GsonUtils.jsonToBean(json, LoginBean.class);

            // A null bean or any return code other than "0000" falls through to the wrong-code
            // toast.
            if (loginBean!=null&&loginBean.getReturnCode().equals("0000")){
                userid = loginBean.getReturnObj().getUser().getUserId();
                access_token = loginBean.getReturnObj().getToken().getAccess_token();
                token_type = loginBean.getReturnObj().getToken().getToken_type();
                userName = loginBean.getReturnObj().getUser().getUserName();
                imUserId = loginBean.getReturnObj().getUser().getImUserId();
                imUserPass = loginBean.getReturnObj().getUser().getImUserPass();
                imUserName = loginBean.getReturnObj().getUser().getImUserName();
                userOpenid= loginBean.getReturnObj().getUser().getUserOpenid();
                userHeader = loginBean.getReturnObj().getUser().getUserHeader();


                // Chat login starts only when neither IM value is the empty string; a null value
                // still passes this check.
                if (!"".equals(imUserId)&&!"".equals(imUserPass)){
                    // register() returns at once and the chat login finishes asynchronously, so
                    // the saving and navigation below never wait for it.
                    register();

                }
                // Every field is saved before the next activity is started; null values are passed
                // on as they are.
                SpUtils.getInstance(this).putUserId(userid);
                SpUtils.getInstance(this).putUserName(userName);
                SpUtils.getInstance(this).putAccessToken(access_token);
                SpUtils.getInstance(this).putTokenTtpe(token_type);
                SpUtils.getInstance(this).putUserHeader(userHeader);
                SpUtils.getInstance(this).putUserOpenid(userOpenid);
                SpUtils.getInstance(this).putImUerId(imUserId);
                SpUtils.getInstance(this).putimUserPass(imUserPass);
                SpUtils.getInstance(this).putimUserName(imUserName);

                String userTelephone = loginBean.getReturnObj().getUser().getUserTelephone();
                SpUtils.getInstance(this).putUserPhone(userTelephone);

                Log.e("tag", "handleResult:userName "+userName );

                // A null or empty user name goes to EditInfo2Activity to fill in the profile; any
                // other name goes straight to MainActivity.
                if ("".equals(userName)||userName==null){
                    startActivity(new Intent(this, EditInfo2Activity.class));
                }else{
                    startActivity(new Intent(this, MainActivity.class));
                }
                // Finishing takes the login screen off the back stack, so back from the next
                // screen does not return here.
                finish();
            }else {
                // Every failed login reply is reported as a wrong code, whatever the return code
                // was.
                Toast.makeText(LoginActivity.this, "验证码错误请重试!", Toast.LENGTH_LONG).show();
            }
        } else if (requestType.equals(RequestCode.YanZhengMaHttp)) {
            // A reply that is not valid JSON or has no returnCode shows a network-error toast, and
            // returnCode keeps its earlier value.
            try {
                JSONObject jsonObject = new JSONObject(json);
                returnCode = jsonObject.getString("returnCode");
            } catch (Exception e) {
                Toast.makeText(LoginActivity.this, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }
            // Only a "0000" reply starts the countdown; otherwise the button stays clickable.
            if ("0000".equals(returnCode)) {
                time.start();
            }

        }



    }

    /* 定义一个倒计时的内部类 */  class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        /**
         * When the 60 seconds run out, the button's text, colour and clickability are restored.
         */
        @Override
        public void onFinish() { // 计时完毕时触发
            verification.setText("重新获取验证码"); verification.setClickable(true);
            verification.setTextColor(Color.parseColor("#333333")); }
        /**
         * Each tick greys out and disables the button and shows the whole seconds left; with 59500
         * ms left, 59500 / 1000 shows 59.
         */
        @Override
        public void onTick(long millisUntilFinished) {  // 计时过程显示
            verification.setTextColor(Color.parseColor("#999999")); verification.setClickable(false); verification.setText("重新获取(" +millisUntilFinished / 1000 + ") "); } }




    /**
     * Returning true consumes the back key, so it never closes this screen; every other key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { if (keyCode == KeyEvent.KEYCODE_BACK) {
        return true; // 已处理
    }
        return super.onKeyDown(keyCode, event); // 继续向下传递
    }

    /**
     * If the activity is brought back by an intent carrying FLAG_ACTIVITY_CLEAR_TOP, it finishes
     * itself instead of staying on top.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            finish();
        }
    }
}
