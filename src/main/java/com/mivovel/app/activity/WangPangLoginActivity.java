/*
 * Confirmation screen started with a request type and a URL as intent extras: the confirm button
 * posts both through QRCodeHttp, and the back arrow or cancel simply close the screen. The reply
 * reaches handleResult, which closes the screen only when the JSON returnCode is "0000"; any other
 * reply leaves it open so the user can confirm again or cancel.
 */
package com.mivovel.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.home.QRCodeHttp;
import com.mivovel.app.utils.StatusBarUtils;

import org.json.JSONObject;

public class WangPangLoginActivity extends Activity implements View.OnClickListener, IResultHandler {


    private static final String TAG = "WangPangLoginActivity";
    private ImageView wangpan_fanhui;
    private Button wangpan_queren;
    private TextView wangpan_quxiao;
    private QRCodeHttp qrCodeHttp;
    private String returnCode;
    /**
     * Overwritten in initView by the "reuqestType" extra, which is null if the extra is missing;
     * url is handled the same way.
     */
    private String reuqestType = "";
    private String url="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wangpan_login);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        reuqestType = intent.getStringExtra("reuqestType");
        url = intent.getStringExtra("url");
        wangpan_fanhui = (ImageView) findViewById(R.id.wangpan_fanhui);
        wangpan_queren = (Button) findViewById(R.id.wangpan_queren);
        wangpan_quxiao = (TextView) findViewById(R.id.wangpan_quxiao);

        wangpan_fanhui.setOnClickListener(this);
        wangpan_queren.setOnClickListener(this);
        wangpan_quxiao.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wangpan_fanhui:
                finish();
                break;
            case R.id.wangpan_queren:
                getQRCode();
                break;
            case R.id.wangpan_quxiao:
                finish();
                break;
        }
    }

    /**
     * Created once; each confirm tap sets the domain and request type again from the intent values
     * and posts another request.
     */
    private void getQRCode() {
        if (qrCodeHttp == null) {
            qrCodeHttp = new QRCodeHttp(this, RequestCode.QRCodeHttp);
        }
        qrCodeHttp.putDomain(url);
        qrCodeHttp.setReuqestType(reuqestType);
        qrCodeHttp.post("user");
    }

    /**
     * Every reply is handled the same way whatever its requestType; invalid JSON is ignored, which
     * leaves returnCode at its earlier value, or null if nothing has been parsed yet.
     */
    @Override
    public void handleResult(String json, String requestType) {

        Log.e(TAG, "handleResult: "+json+"+++"+requestType);
        try {
            JSONObject jsonObject = new JSONObject(json);
            returnCode = jsonObject.getString("returnCode");

        } catch (Exception e) {

        }
        if ("0000".equals(returnCode)) {
            finish();
        }

    }
}
