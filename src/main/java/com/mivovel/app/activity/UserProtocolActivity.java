/*
 * Shows the user protocol page in a WebView below a nav header, and is opened from the protocol
 * link on the login screen; JavaScript is turned on just after loadUrl is called.
 */
package com.mivovel.app.activity;

import android.os.Bundle;
import android.webkit.WebView;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;

public class UserProtocolActivity extends BaseActivity {
    private static final String aboutTBUrl="http://www.app-portal.example/tb/userProtocol.html";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tb);
        setNavHeader("用户协议");
        initView();
    }

    private void initView() {
        WebView wv_about_tb = (WebView) findViewById(R.id.wv_about_tb);
        wv_about_tb.loadUrl(aboutTBUrl);
        wv_about_tb.getSettings().setJavaScriptEnabled(true);


    }
}
