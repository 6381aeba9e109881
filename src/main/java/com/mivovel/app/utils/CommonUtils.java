/*
 * Static helpers with no shared state. They classify the active network, convert dp to pixels, and
 * copy streams. They also drive photo taking: a taken or picked photo goes into one fixed
 * temporary file, and the system crop screen is asked to crop it square into that same file. The
 * result comes back under REQUEST_CROP_PICTURE.
 */
package com.mivovel.app.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import com.mivovel.app.BaseApplication;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Network state, dp conversion and the camera / crop / gallery helpers.
 */
public class CommonUtils {

	/**
	 * Request codes that callers match in onActivityResult; they must stay distinct from each
	 * other.
	 */
	public static final int REQUEST_TAKE_PICTURE = 1001;
	public static final int REQUEST_CROP_PICTURE = 1002;
	public static final int REQUEST_PICK_PICTURE = 1003;

	/**
	 * 1 = wifi, 2 = mobile, 3 = another connected network, 0 = offline.
	 */
	public static int isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service counts as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			return 2;
		}
		// Any other connected type, such as ethernet, is 3.
		return 3;
	}

	public static boolean netUsable() {
		// Only offline, 0, is unusable; every connected type counts.
		return isNetworkAvailable(BaseApplication.getInstance()) != 0;
	}

	public static int dp2px(Context context, int dp) {
		// Adding 0.5 rounds to nearest; 3dp at density 1.5 is 4.5 + 0.5 = 5 pixels.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** The file a taken or picked photo is kept in before it is cropped. */
	public static File getTmpPhotoFile(Context context) {
		// External cache first, falling back to the internal cache when no external storage is
		// present.
		File dir = context.getExternalCacheDir();
		if (dir == null) {
			dir = context.getCacheDir();
		}
		// One fixed name, so each new photo overwrites the last.
		return new File(dir, "tmp_photo.jpg");
	}

	/** Asks the system crop screen to crop the temporary photo file 1:1 in place. */
	public static void startCropImage(Activity activity) {
		Uri uri = Uri.fromFile(getTmpPhotoFile(activity));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// Input and output are the same URI, so the cropped image replaces the temporary photo.
		intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
		intent.putExtra("image-path", getTmpPhotoFile(activity).getAbsolutePath());
		try {
			activity.startActivityForResult(intent, REQUEST_CROP_PICTURE);
		} catch (ActivityNotFoundException e) {
			// With no crop screen installed the error is only logged and no result comes back.
			L.e(e);
		}
	}

	/**
	 * Copies in 8 KB chunks and flushes, but closes neither stream; the caller owns both.
	 */
	public static void copyStream(InputStream input, OutputStream output) throws IOException {
		byte[] buffer = new byte[8192];
		int n;
		while ((n = input.read(buffer)) != -1) {
			output.write(buffer, 0, n);
		}
		output.flush();
	}
}
