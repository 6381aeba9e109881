/*
 * Shows the contact-sync screen, which only sets its layout and a header title through
 * BaseActivity's setNavHeader.
 */
package com.mivovel.app.activity.mine;

import android.os.Bundle;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;

public class MineSyncContactActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_sync_contact);
        setNavHeader("同步手机通讯录");
    }
}
