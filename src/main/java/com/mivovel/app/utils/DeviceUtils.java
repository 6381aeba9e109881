/*
 * Gives the identifier this app sends as the device id.
 */
package com.mivovel.app.utils;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity.
 */
public class DeviceUtils {

	/** The device id sent as "cuid": the ANDROID_ID. */
	public static String getIMEI(Context context) {
		// Read from system settings; no permission is needed for it.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
