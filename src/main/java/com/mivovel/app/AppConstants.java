/*
 * Builds the server URLs from the mivovel.baseUrl system property and adds a trailing slash when
 * it is missing.
 */
package com.mivovel.app;

/**
 * Server addresses. The base comes from the system property "mivovel.baseUrl" (default
 * http://localhost:8080/) and always ends with "/".
 */
public class AppConstants {

	/** Read on every call, so a property set after this class is loaded still counts. */
	public static String baseUrl() {
		String url = System.getProperty("mivovel.baseUrl", "http://localhost:8080/");
		return url.endsWith("/") ? url : url + "/";
	}

	/** Upload endpoint, read on every call. */
	public static String uploadImageUrl() {
		return baseUrl() + "upload";
	}

	/** Prefix of stored image keys such as the splash image key. */
	public static final String IMAGE_URL = baseUrl();

	/**
	 * URL_UPLOAD_IMAGE, like IMAGE_URL and URL_COMMON_UPGRADE, is fixed once when the class
	 * initializes, so a property set later changes uploadImageUrl() but not these constants.
	 */
	public static final String URL_UPLOAD_IMAGE = uploadImageUrl();

	public static final String URL_COMMON_UPGRADE = baseUrl() + "common/upgrade";
}
