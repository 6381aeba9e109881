/*
 * Shows short toast messages, using the application context when one exists so that the toast does
 * not hold on to the calling screen.
 */
package com.mivovel.app.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a short Toast.
 */
public class ToastUtils {

	private Context context;

	private ToastUtils(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static ToastUtils getInstance(Context context) {
		return new ToastUtils(context);
	}

	public void show(String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
