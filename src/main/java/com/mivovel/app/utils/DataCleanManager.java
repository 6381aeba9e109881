/*
 * Reports and clears the app's internal and external cache folders. Sizes are summed by recursive
 * walks and formatted as K, M or G with two decimals. Clearing empties both folders but keeps the
 * folders themselves.
 */
package com.mivovel.app.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and removal of the app's cache folders (internal and external).
 */
public class DataCleanManager {

	public static String getTotalCacheSize(Context context) throws Exception {
		long size = getFolderSize(context.getCacheDir());
		// getFolderSize treats a null folder as 0, so a device without external storage still
		// works.
		size += getFolderSize(context.getExternalCacheDir());
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		deleteDir(context.getCacheDir());
		deleteDir(context.getExternalCacheDir());
	}

	/** Deletes what the folder holds; the folder itself stays. */
	private static void deleteDir(File dir) {
		if (dir == null || !dir.isDirectory()) {
			return;
		}
		File[] children = dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// The contents are emptied first, since File.delete removes only empty directories.
			if (child.isDirectory()) {
				deleteDir(child);
			}
			// A failed delete is ignored and the walk goes on.
			child.delete();
		}
	}

	private static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/** For example "0K", "12.5K", "3.2M". */
	private static String getFormatSize(long size) {
		double kb = size / 1024.0;
		// Anything under 1024 bytes is reported as "0K".
		if (kb < 1) {
			return "0K";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			// Two decimals are always kept, so 1536 bytes gives "1.50K".
			return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return new BigDecimal(mb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
		}
		return new BigDecimal(gb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
	}
}
