/*
 * Shows the bind screen layout without a title bar and with a white status bar; it holds no state
 * and handles no input itself.
 */
package com.mivovel.app.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class BindActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bind);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
    }
}
