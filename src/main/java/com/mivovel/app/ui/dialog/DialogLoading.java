/*
 * Shows a loading dialog whose progress bar runs a timeout, after which the dialog closes itself
 * and finishes the attached SearchGroupActivity, if one was given. showloading builds and shows a
 * fresh AlertDialog on each call. dismiss tears down the dialog and the progress bar's timer, so
 * the next show starts over. isshowerror must be set before the progress bar is built, because it
 * is read only then to pick the timeout length.
 */
package com.mivovel.app.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import com.mivovel.app.R;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.ui.progress.MyProgressBar;

public class DialogLoading {
    private Context myContext;
    private MyProgressBar mProgress_circle;
    private AlertDialog mbuild;
    private LayoutInflater inflater;
    private View view;
    private SearchGroupActivity activity;
    private boolean isshowerror;
    public void setActivity(SearchGroupActivity activity) {
        this.activity = activity;
    }

    public DialogLoading(Context context) {
        super();
        this.myContext = context;
    }

    //显示进度条
    public void showloading() {
        showNoticeDialog();
    }

    //隐藏 进度条
    public void dismiss() {
        // Every step is null-checked and any exception is swallowed, so calling dismiss with
        // nothing shown does nothing.
        try {
            if (mbuild != null) {
                if (mbuild.isShowing())
                    mbuild.dismiss();
                mbuild.cancel();
                mbuild = null;
            }
            // Clearing inflater makes the next showNoticeDialog rebuild the view and progress bar
            // and register a new timeout.
            if (inflater != null) {
                inflater = null;
            }
            if (mProgress_circle!= null) {
                mProgress_circle.stopTimer_Handler();
                mProgress_circle.unregisterOnTimeOutListener();
                mProgress_circle = null;
            }
        } catch (Exception e) {

        }
    }

    public boolean isIsshowerror() {
        return isshowerror;
    }

    public void setIsshowerror(boolean isshowerror) {
        this.isshowerror = isshowerror;
    }

    //进度条是否在显示
    public boolean isshow() {
        try {
            if (mbuild == null) {
                return false;
            }
            if (mbuild.isShowing()) {
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    //初始化进度条
    public void showNoticeDialog() {
        try {
            mbuild = new AlertDialog.Builder(myContext, R.style.dialog).create();
            // The view and the timeout are built only while inflater is null, that is, on the
            // first show or after a dismiss; a second show without a dismiss reuses the existing
            // progress bar and its timer.
            if (inflater == null) {
                inflater = LayoutInflater.from(myContext.getApplicationContext());
                view = inflater.inflate(com.mivovel.app.R.layout.layout_dialogloading, null);
                mProgress_circle = (MyProgressBar) view.findViewById(R.id.loadingprogress);
                // For example, with isshowerror false the timeout is 10 * 1000 = 10000 ms, and
                // with true it is 14000 ms.
                if (!isshowerror) {
                    mProgress_circle.SetTimeOutTime(10 * 1000);
                } else {//14秒后关闭
                    mProgress_circle.SetTimeOutTime(14 * 1000);
                }
                // 超时后关闭对话框，并结束关联的页面
                mProgress_circle.setOnTimeOutListener(new MyProgressBar.OnTimeOutListener() {

                    @Override
                    public void progressTimeOut(ProgressBar progress) {
                        // The check skips the work when the dialog was already dismissed;
                        // dismiss() then nulls mbuild, so a timeout acts only once.
                        if (mbuild != null && mbuild.isShowing()) {
                            if (activity != null) {
                                activity.finish();
                            }
                            dismiss();
                        }
                    }
                });
            }
            Window window = mbuild.getWindow();
            mbuild.show();
            window.setContentView(R.layout.layout_dialogloading);
            //dialog显示的时候点击其他区域就消失，这样设置的为点击其他区域不消失
            mbuild.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
        }
    }
}
