/*
 * Sets the activity's status-bar colour from a colour resource; the added flag lets the window
 * draw the bar's background, which the colour needs.
 */
package com.mivovel.app.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Colours the status bar.
 */
public class StatusBarUtils {

	public static void setWindowStatusBarColor(Activity activity, int colorResId) {
		Window window = activity.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		window.setStatusBarColor(activity.getResources().getColor(colorResId));
	}
}
