/*
 * Menu screen that sets a white status bar and a header title, then offers two tiles that each
 * open a separate form screen, GeRenHuodongActivity or QiYeHuodongActivity.
 */
package com.mivovel.app.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.home.huodongplease.GeRenHuodongActivity;
import com.mivovel.app.activity.home.huodongplease.QiYeHuodongActivity;
import com.mivovel.app.utils.StatusBarUtils;

public class RepleaseHuodongActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_repleasehuodong);

        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        // The title text goes to the shared header that BaseActivity's setNavHeader fills in.
        setNavHeader("发布活动");


        findViewById(R.id.huodong_geren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are put on either Intent, so each form opens without any data from
                // this screen.
                Intent intent=new Intent(RepleaseHuodongActivity.this, GeRenHuodongActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.huodong_qiye).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(RepleaseHuodongActivity.this, QiYeHuodongActivity.class);
                startActivity(intent);
            }
        });
    }
}
