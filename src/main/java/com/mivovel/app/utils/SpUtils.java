/*
 * Reads and writes the login, profile, chat-account, advertising-image and search-history strings
 * in one private preferences file. Each getInstance call builds a new wrapper, but every wrapper
 * opens the same file, so values written through one are seen by the others. Every write goes
 * through commit, which writes synchronously on the calling thread before returning.
 */
package com.mivovel.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved settings (SharedPreferences "mivovel"). Getters give "" for a value never
 * saved.
 */
public class SpUtils {

	private static final String SP_NAME = "mivovel";

	private static final String USER_ID = "userId";
	private static final String USER_NAME = "userName";
	private static final String USER_HEADER = "userHeader";
	private static final String USER_OPENID = "userOpenid";
	private static final String USER_PHONE = "userPhone";
	private static final String ACCESS_TOKEN = "access_token";
	private static final String TOKEN_TYPE = "token_type";
	private static final String IM_USER_ID = "imUserId";
	private static final String IM_USER_PASS = "imUserPass";
	private static final String IM_USER_NAME = "imUserName";
	private static final String ADV_IMG = "advImg";
	private static final String FIND_RECODER = "find_recoder";

	private SharedPreferences sp;

	private SpUtils(Context context) {
		sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	public static SpUtils getInstance(Context context) {
		return new SpUtils(context);
	}

	private void put(String key, String value) {
		sp.edit().putString(key, value).commit();
	}

	private String get(String key) {
		return sp.getString(key, "");
	}

	/**
	 * Here the caller picks both the key and the fallback; a key equal to one of the names above
	 * reads or overwrites that named value.
	 */
	public String getString(String key, String def) {
		return sp.getString(key, def);
	}

	public void saveString(String key, String value) {
		put(key, value);
	}

	public String getUserId() {
		return get(USER_ID);
	}

	public void putUserId(String userId) {
		put(USER_ID, userId);
	}

	public String getUserName() {
		return get(USER_NAME);
	}

	public void putUserName(String userName) {
		put(USER_NAME, userName);
	}

	public String getUserHeader() {
		return get(USER_HEADER);
	}

	public void putUserHeader(String userHeader) {
		put(USER_HEADER, userHeader);
	}

	public String getUserOpenid() {
		return get(USER_OPENID);
	}

	public void putUserOpenid(String userOpenid) {
		put(USER_OPENID, userOpenid);
	}

	public String getUserPhone() {
		return get(USER_PHONE);
	}

	public void putUserPhone(String userPhone) {
		put(USER_PHONE, userPhone);
	}

	/** Read by ParentControllor for the Authorization header. */
	public String getAccessToken() {
		// PtotoUriUtils.upload also reads this, and an empty result there means no Authorization
		// header is sent.
		return get(ACCESS_TOKEN);
	}

	public void putAccessToken(String accessToken) {
		put(ACCESS_TOKEN, accessToken);
	}

	/** Read by ParentControllor for the Authorization header. */
	public String getTokenTtpe() {
		return get(TOKEN_TYPE);
	}

	public void putTokenTtpe(String tokenType) {
		put(TOKEN_TYPE, tokenType);
	}

	public void putImUerId(String imUserId) {
		put(IM_USER_ID, imUserId);
	}

	public void putimUserPass(String imUserPass) {
		put(IM_USER_PASS, imUserPass);
	}

	public void putimUserName(String imUserName) {
		put(IM_USER_NAME, imUserName);
	}

	public String getAdvImg() {
		return get(ADV_IMG);
	}

	public void putAdvImg(String path) {
		put(ADV_IMG, path);
	}

	/** The search history, comma-joined. */
	public String getFind_RECODER() {
		return get(FIND_RECODER);
	}

	public void putFind_RECODER(String records) {
		put(FIND_RECODER, records);
	}

	/**
	 * Removes the key itself, so the getter afterwards falls back to "".
	 */
	public void deleteFind_RECODER() {
		sp.edit().remove(FIND_RECODER).commit();
	}
}
