/*
 * Formats and checks date text in the "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" and "HH:mm" patterns, in
 * the device time zone. Every call makes its own SimpleDateFormat, since one shared instance would
 * not be thread-safe.
 */
package com.mivovel.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text: "yyyy-MM-dd" dates, times and millisecond timestamps.
 */
public class DataUtil {

	/** True for date text such as "2020-05-01"; timestamps and other text are false. */
	public static boolean isLegalDate(String date) {
		// Exactly ten characters are needed, so "2020-5-1" and timestamp text are false before
		// parsing.
		if (date == null || date.length() != 10) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		// Strict parsing rejects dates such as "2020-02-30" rather than rolling them into March.
		format.setLenient(false);
		try {
			format.parse(date);
			return true;
		} catch (ParseException e) {
			return false;
		}
	}

	/** A millisecond timestamp as "yyyy-MM-dd", the form a date string is shown in beside it. */
	public static String SjToString(long time) {
		// The date is taken in the device's default time zone.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/** A millisecond timestamp as "yyyy-MM-dd"; the activity screen appends the start and end time. */
	public static String SjToString3(long time) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
	}

	/** The current time as "yyyy-MM-dd HH:mm:ss" (a creation time). */
	public static String getTimer() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}

	/** A picked time of day as "HH:mm". */
	public static String dateToStr(Date date) {
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
	}

	/** The current time as "HH:mm". */
	public static String getStringTimer_hm() {
		return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date());
	}
}
