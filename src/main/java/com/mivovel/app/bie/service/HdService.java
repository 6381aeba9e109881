/*
 * Contract every service meets, plus the negative error codes services use for local failures.
 */
package com.mivovel.app.bie.service;

import com.mivovel.app.net.HdHttpClient;

/**
 * 业务SERVICE, 里面取得一个业务所有有用的方法.
 */
public interface HdService {
	
	public static int ERROR_JSON_PARSER = -100; // json解析异常
	public static int ERROR_SERVICE_UNKNOW = -101; // 未知的异常
	public static int ERROR_ACCOUNT_NOTEXIST = -102; // 用户名不存在
	/**
	 * 取得http请求基础类
	 * @return
	 */
    HdHttpClient getHttpClient();
}
