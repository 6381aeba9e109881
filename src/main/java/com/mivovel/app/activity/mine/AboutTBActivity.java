/*
 * Shows a fixed web page inside a WebView, under a header that carries the screen's title, with
 * JavaScript turned on for that page.
 */
package com.mivovel.app.activity.mine;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;

/**
 * 关于我们
 */

public class AboutTBActivity extends BaseActivity {

    private static final String aboutTBUrl = "http://www.sample-portal.example/tb/about.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_tb);
        setNavHeader("关于投吧");
        initView();
    }

    private void initView() {
        WebView mWebViewAbout = (WebView) findViewById(R.id.wv_about_tb);
        // The page load starts first, and JavaScript is enabled on the same WebView's settings
        // right after, in the same call from onCreate.
        mWebViewAbout.loadUrl(aboutTBUrl);
        WebSettings settings = mWebViewAbout.getSettings();
        settings.setJavaScriptEnabled(true);
    }

}
