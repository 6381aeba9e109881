/*
 * Holds the running Application in a static field set by onCreate, so getInstance returns null
 * before that. It also keeps one in-memory search history list for the whole process.
 */
package com.mivovel.app;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * Application class: the app-wide Context and the search history shared by the search screens.
 */
public class BaseApplication extends Application {

	private static BaseApplication instance;

	/** Search history, oldest first; the search screen lists it from the end. */
	public static List<String> historicalSearch_list = new ArrayList<String>();

	private Activity activity;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Adds a search term as the most recent record. A term already in the list is moved to the
	 * end instead of being added twice.
	 */
	public static void addSearchRecord(String record) {
		// Example: history [a, b, c] with record b becomes [a, c, b], and with a new record d it
		// becomes [a, b, c, d].
		historicalSearch_list.remove(record);
		historicalSearch_list.add(record);
	}
}
