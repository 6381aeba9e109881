/*
 * Writes debug messages and errors to the Android log under one fixed tag; a null message is
 * logged as "null".
 */
package com.mivovel.app.utils;

import android.util.Log;

/**
 * Log shorthand with one tag.
 */
public class L {

	private static final String TAG = "mivovel";

	public static void d(String msg) {
		Log.d(TAG, String.valueOf(msg));
	}

	public static void e(Throwable t) {
		Log.e(TAG, String.valueOf(t), t);
	}
}
