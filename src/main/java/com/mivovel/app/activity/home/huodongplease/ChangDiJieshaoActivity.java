/*
 * Shows the page given in the url extra, with JavaScript on, under the title extra. When opened
 * from the ad splash page, it hands over to MainActivity as it closes.
 */
package com.mivovel.app.activity.home.huodongplease;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.base.BaseActivity;

/**
 * 网页介绍(场地、广告、banner):显示 url 页面,标题为 title。从广告页(toWhere = "AdvPageActivity")进入时,
 * 离开本页继续进入首页。
 */
public class ChangDiJieshaoActivity extends BaseActivity {
	private String toWhere;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_tb);
		setNavHeader(getIntent().getStringExtra("title"));
		toWhere = getIntent().getStringExtra("toWhere");
		WebView wv_about_tb = (WebView) findViewById(R.id.wv_about_tb);
		wv_about_tb.getSettings().setJavaScriptEnabled(true);
		wv_about_tb.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	public void finish() {
		// Every finish path passes here, including back. The constant comes first, so a missing
		// toWhere extra simply compares false.
		if ("AdvPageActivity".equals(toWhere)) {
			startActivity(new Intent(this, MainActivity.class));
		}
		super.finish();
	}
}
