/*
 * Sets up a detail screen with a white status bar and its layout, keeps the "jobId" extra from the
 * launching Intent, and then calls getGerenXinxi.
 */
package com.mivovel.app.activity.home.Xiangqing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mivovel.app.R;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.utils.StatusBarUtils;

public class GeRenXinxiActivity extends Activity implements View.OnClickListener,IResultHandler{

    private String jobId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_gerenxinxi);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        // getStringExtra returns null when the caller put no "jobId" extra, so jobId can be null
        // here.
        jobId = getIntent().getStringExtra("jobId");
        getGerenXinxi();
    }

    private void getGerenXinxi() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void handleResult(String result, String requestCode) {

    }
}
