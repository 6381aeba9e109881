/*
 * Reads local image files into bitmaps and downloads stored cloud files into the app's download
 * folder in the background.
 */
package com.mivovel.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.mivovel.app.AppConstants;
import com.mivovel.app.BaseApplication;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * Local image files and cloud-file downloads.
 */
public class FileUtil {

	/**
	 * Stored but unused by the methods shown; downLoad is static and uses the application context.
	 */
	private Context context;

	public FileUtil(Context context) {
		this.context = context;
	}

	/** The image at the path, or null when there is no such file or it is not an image. */
	public Bitmap readSDImage(String path) {
		File file = new File(path);
		// Both a missing path and a directory give null.
		if (!file.isFile()) {
			return null;
		}
		// Also null when the file cannot be decoded as an image.
		return BitmapFactory.decodeFile(path);
	}

	/**
	 * Downloads a stored cloud file (its key is uploadId) into the app's download folder under
	 * its cloud name, in the background.
	 */
	public static void downLoad(String uploadId, String cloudName) {
		Context app = BaseApplication.getInstance();
		File dir = app.getExternalFilesDir("download");
		// Falls back to a "download" folder in internal storage when external storage is missing.
		if (dir == null) {
			dir = new File(app.getFilesDir(), "download");
		}
		// The result is ignored; an existing folder is fine.
		dir.mkdirs();
		// The URL is baseUrl() followed directly by uploadId, with no separator added.
		new FinalHttp().download(AppConstants.baseUrl() + uploadId,
				new File(dir, cloudName).getAbsolutePath(), new AjaxCallBack<File>() {
					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						// Failures are only logged; the caller is told of neither success nor
						// failure.
						L.e(t);
					}
				});
	}
}
