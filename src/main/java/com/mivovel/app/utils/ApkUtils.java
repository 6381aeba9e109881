/*
 * Reads this app's own version name and code from the package manager, with fallbacks when that
 * fails.
 */
package com.mivovel.app.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class ApkUtils {

	private static PackageInfo packageInfo(Context context) {
		try {
			// Flags 0 asks for the basic package information, which includes both version fields.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			// Turned into null here, so the public methods give their fallback values instead of
			// throwing.
			return null;
		}
	}

	/** "" when the package can't be read. */
	public static String getVersionName(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null || info.versionName == null ? "" : info.versionName;
	}

	/** 0 when the package can't be read. */
	public static int getVersionCode(Context context) {
		PackageInfo info = packageInfo(context);
		return info == null ? 0 : info.versionCode;
	}
}
