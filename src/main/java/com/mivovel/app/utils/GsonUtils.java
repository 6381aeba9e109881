/*
 * Parses JSON text into an object of the requested class with one shared Gson, giving null instead
 * of throwing.
 */
package com.mivovel.app.utils;

import com.google.gson.Gson;

/**
 * JSON to bean with Gson.
 */
public class GsonUtils {

	private static final Gson gson = new Gson();

	/** Returns null for null input or text that does not parse as the class. */
	public static <T> T jsonToBean(String json, Class<T> cls) {
		if (json == null) {
			return null;
		}
		try {
			return gson.fromJson(json, cls);
		} catch (Exception e) {
			return null;
		}
	}
}
