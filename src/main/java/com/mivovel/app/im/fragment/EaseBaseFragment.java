/*
 * Gives the chat fragments a shared start-up order. Once the activity is created, the input method
 * manager is looked up, then initView runs, then setUpView, so both can rely on the manager and on
 * the activity existing.
 */
package com.mivovel.app.im.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * Base of the chat fragments: once the activity is created it takes the input method manager and
 * calls initView() and then setUpView().
 */
public abstract class EaseBaseFragment extends Fragment {

    /**
     * Null until onActivityCreated, so hideSoftKeyboard must not run before then.
     */
    protected InputMethodManager inputMethodManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before initView so subclass set-up code can already use it.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
        setUpView();
    }

    /**
     * 隐藏软键盘
     */
    protected void hideSoftKeyboard() {
        Activity activity = getActivity();
        // Nothing is done when the window's soft input state is already the hidden one.
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Hiding needs a window token, which comes from the focused view; with no focused view
            // the call is skipped.
            if (activity.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 设置属性，监听等
     */
    protected abstract void setUpView();
}
