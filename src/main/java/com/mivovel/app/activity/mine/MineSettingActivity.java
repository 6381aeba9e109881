/*
 * Builds the settings screen: three menu rows and a logout button, all handled by one onClick
 * switch on view ids. The rows open the phone-binding screen, the cache-clearing popup and the
 * about screen. Clearing the cache and logging out each go through a confirmation popup that is
 * created once in onCreate and shown over the whole screen; the popups' buttons also use this
 * activity as their listener. Confirming logout blanks the stored session and chat credentials,
 * opens the login screen and logs out of the chat client. Confirming the clear deletes cached
 * files and shows a toast.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.mivovel.app.R;
import com.mivovel.app.activity.LoginActivity;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.utils.DataCleanManager;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.AboutMenuItem;

public class MineSettingActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_mine_setting;
    private TextView tv_logout;
    /**
     * Logout confirmation popup, built once by InitPoPView and reused for every logout click.
     */
    private PopupWindow pop = null;
    private TextView pop_signout_title;
    private TextView pop_signout_cancel;
    private TextView pop_signout_determine;
    private TextView pop_clean_title;
    private TextView pop_clean_cancel;
    private TextView pop_clean_determine;
    /**
     * Cache-clearing confirmation popup, built once by InitPoPView2.
     */
    private PopupWindow pop2 = null;
    /**
     * Cache size text, read each time the clear-cache row is clicked. If the read throws, it keeps
     * its earlier value, which is null before the first successful read.
     */
    private String totalCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_setting);
        setNavHeader("设置");
        initView();
        // Both popups must be built here, because onClick dereferences them and their title views
        // without null checks.
        InitPoPView();
        InitPoPView2();
    }

    private void initView() {
        ll_mine_setting = (LinearLayout) findViewById(R.id.ll_mine_setting);
        LinearLayout settingItemContainer = (LinearLayout) findViewById(R.id.setting_item_container);

        AboutMenuItem bindphoneView = new AboutMenuItem(this);
        bindphoneView.setContent(R.string.bind_phone);
        // Each row gets an id so that onClick, the shared listener, can tell the rows apart in its
        // switch.
        bindphoneView.setId(R.id.bind_phone);
        bindphoneView.setOnClickListener(this);
        settingItemContainer.addView(AboutMenuItem.attMarginTop(this, bindphoneView));

        // A divider line goes between rows; the last row is added without the top-margin wrapper.
        settingItemContainer.addView(AboutMenuItem.generateLine(this));
        AboutMenuItem clearCacheView = new AboutMenuItem(this);
        clearCacheView.setContent(R.string.clear_cache);
        clearCacheView.setId(R.id.clear_cache);
        clearCacheView.setOnClickListener(this);
        settingItemContainer.addView(AboutMenuItem.attMarginTop(this, clearCacheView));

        settingItemContainer.addView(AboutMenuItem.generateLine(this));
        AboutMenuItem aboutTBView = new AboutMenuItem(this);
        aboutTBView.setContent(R.string.about_tb);
        aboutTBView.setId(R.id.about_tb);
        aboutTBView.setOnClickListener(this);
        settingItemContainer.addView(aboutTBView);

        tv_logout = (TextView) findViewById(R.id.tv_logout);
        tv_logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.about_tb:
                /*关于软件*/
                startActivity(new Intent(this, AboutTBActivity.class));
                break;
            case R.id.bind_phone:
                /*绑定手机*/
                startActivity(new Intent(this, ModBindPhoneActivity.class));
                break;
            case R.id.clear_cache:
                /*清理缓存*/
                try {
                    // The size is read at click time so the popup shows the current cache size,
                    // not the size when the screen opened.
                    totalCacheSize = DataCleanManager.getTotalCacheSize(this);
                    Log.e("tag", "onClick:totalCacheSize " + totalCacheSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // String concatenation turns a null size into the text "null" inside the
                // parentheses.
                pop_clean_title.setText("(" + totalCacheSize + ")确认要清理吗");
                pop2.showAtLocation(ll_mine_setting, Gravity.CENTER, 0, 0);
                break;
            case R.id.tv_logout:
                /*退出登录*/
                pop.showAtLocation(ll_mine_setting, Gravity.CENTER, 0, 0);
                break;
            case R.id.pop_signout_cancel:
                disPop();
                break;
            case R.id.pop_signout_determine:
                /*点击确定退出登录时，清除用户的所有信息*/
                SpUtils.getInstance(this).putAccessToken("");
                SpUtils.getInstance(this).putUserId("");
                SpUtils.getInstance(this).putUserName("");
                SpUtils.getInstance(this).putTokenTtpe("");
                SpUtils.getInstance(this).putUserHeader("");
                SpUtils.getInstance(this).putUserOpenid("");
                SpUtils.getInstance(this).putImUerId("");
                SpUtils.getInstance(this).putimUserPass("");
                SpUtils.getInstance(this).putimUserName("");
                Intent intent = new Intent(this, LoginActivity.class);
                // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing login screen in
                // this task so it comes to the front.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // The chat logout is asynchronous; this activity has already called finish, so its
                // callbacks only log.
                signout();
                // Dismissing the popup here takes down its window before the finishing activity is
                // destroyed.
                disPop();
                break;
            case R.id.pop_clean_cancel:
                disPop2();
                break;
            case R.id.pop_clean_determine:
                // The popup is dismissed before the files are deleted, and the toast reports
                // success without checking the result of the deletion.
                disPop2();
                /*清除缓存文件*/
                DataCleanManager.clearAllCache(this);
                ToastUtils.getInstance(this).show("清理成功!");
                break;
        }
    }

    private void signout() {
        // Passing true to the chat client's logout.
        EMClient.getInstance().logout(true, new EMCallBack() {

            @Override
            public void onSuccess() {
                Log.e("tag", "onSuccess: 退出登录成功");
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
                Log.e("tag", "onSuccess: 退出登录失败");
            }
        });
    }

    /*初始化退出登录POP*/
    private void InitPoPView() {
        pop = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_sign_out, null);
        pop_signout_title = (TextView) view.findViewById(R.id.pop_signout_title);
        pop_signout_cancel = (TextView) view.findViewById(R.id.pop_signout_cancel);
        pop_signout_determine = (TextView) view.findViewById(R.id.pop_signout_determine);
        pop_signout_title.setText("确定要退出登录吗");

        pop_signout_cancel.setOnClickListener(this);
        pop_signout_determine.setOnClickListener(this);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setClippingEnabled(false);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // Full-screen, focusable, outside-touchable window with a plain background; the same
        // settings are repeated for the cache popup.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /*初始化清理缓存POP*/
    private void InitPoPView2() {
        pop2 = new PopupWindow(this);
        View view = LayoutInflater.from(this).inflate(R.layout.pop_clean_up, null);
        pop_clean_title = (TextView) view.findViewById(R.id.pop_clean_title);
        pop_clean_cancel = (TextView) view.findViewById(R.id.pop_clean_cancel);
        pop_clean_determine = (TextView) view.findViewById(R.id.pop_clean_determine);
        // totalCacheSize is still unset when this runs; the title is rewritten with the current
        // size before the popup is first shown.
        pop_clean_title.setText("(" + totalCacheSize + ")确认要清理吗");

        pop_clean_cancel.setOnClickListener(this);
        pop_clean_determine.setOnClickListener(this);

        pop2.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop2.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop2.setClippingEnabled(false);
        pop2.setBackgroundDrawable(new BitmapDrawable());
        pop2.setFocusable(true);
        pop2.setOutsideTouchable(true);
        pop2.setContentView(view);
        pop2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void disPop() {
        // Null check keeps this call harmless if it runs before the popup has been created.
        if (pop != null) {
            pop.dismiss();
        }
    }

    public void disPop2() {
        if (pop2 != null) {
            pop2.dismiss();
        }
    }
}
