/*
 * Base for HTTP-backed services: it creates one shared client with gzip, main-thread checking,
 * timeout and retry, and reads the app's version name and code once from the Context. Subclasses
 * call addDefaultParams to put client, version, device id and version code on each request, then
 * use getErrorNo and getErrorMsg to read the errno and errmsg fields of a JSON reply.
 */
package com.mivovel.app.bie.service;

import android.content.Context;
import android.text.TextUtils;

import com.mivovel.app.net.HdHttpClient;
import com.mivovel.app.net.HdHttpRequestException;
import com.mivovel.app.utils.ApkUtils;
import com.mivovel.app.utils.DeviceUtils;
import com.mivovel.app.utils.L;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务SERVICE的抽象层，提供一些基本的SERVICE方法.
 */
public abstract class AbstractService implements HdService {
	
	protected Context context;
	protected HdHttpClient httpClient;

	protected String format;
	protected String versionName;
	protected int versionCode;
	
	public static final int ERROR_OBJECT_NULL = -2;
	
	public static final String FORMAT_JSON = "json";
	
	public static final String CLIENT = "android";
	

    /**
     * 构造方法.
     */
    public AbstractService(Context context) {
    	this.context = context;
        if (this.httpClient == null) {
            // The returned client is the one every request of this service shares through the
            // httpClient field.
            this.httpClient = new HdHttpClient().supportGzip().supportMainThreadCheck().supportTimeoutAndRetry();
        }
        
        versionName = ApkUtils.getVersionName(context);
        versionCode = ApkUtils.getVersionCode(context);
    }

    /**
     * 请求数据offset处理
     * @param offset
     * @return
     */
	public String processOffset(String offset){
    	// A null or empty offset becomes "0", so paging starts from the first item.
    	if(TextUtils.isEmpty(offset)) offset = "0";
    	
    	return offset;
    }
    
	/**
	 * 取得HttpClient
	 */
    public HdHttpClient getHttpClient() {
        return httpClient;
    }

    /**
     * 在url后面添加标准参数
     * @param url
     * @return
     */
    public String addDefaultParams(String url){
    	return addDefaultParams(url, false);
    }
    
    /**
     * 在url后面添加标准参数
     * @param url
     * @return
     */
    public String addDefaultParams(String url, boolean addSID){
    	// The addSID flag is not read here; both overloads build the same query.
    	String strUrl = url;
    	ArrayList params = new ArrayList();
    	
    	params.add(new BasicNameValuePair("client", CLIENT));
    	
    	if(!TextUtils.isEmpty(versionName)) params.add(new BasicNameValuePair("version", versionName));
    	
    	params.add(new BasicNameValuePair("cuid", "" + DeviceUtils.getIMEI(context)));
    	params.add(new BasicNameValuePair("versioncode", "" + versionCode));
    	
		try {
			if (strUrl.contains("?")) {
				strUrl += "&" + httpClient.buildQueryString(params);
			}else{
				strUrl += "?" + httpClient.buildQueryString(params);
			}
		} catch (HdHttpRequestException e) {
			// If the query string cannot be built, the error is only logged and the URL is
			// returned without the added parameters.
			L.e(e);
		}

    	return strUrl;
    }
    
    /**
     * 添加标准参数
     * @param params
     */
    public void addDefaultParams(ArrayList<BasicNameValuePair> params){
    	// Adds to the caller's list the same four values the URL overload appends, with version
    	// left out when the version name is empty.
    	params.add(new BasicNameValuePair("client", CLIENT));
    	
    	if(!TextUtils.isEmpty(versionName)) params.add(new BasicNameValuePair("version", versionName));
    	
    	params.add(new BasicNameValuePair("cuid", "" + DeviceUtils.getIMEI(context)));
    	params.add(new BasicNameValuePair("versioncode", "" + versionCode));
    }
    
    /**
     * 获取业务错误码
     * @return
     */
	public int getErrorNo(JSONObject json){
		// Returns -1 when errno is missing or cannot be read as an int, so callers that test for 0
		// treat both cases as failure.
		int status = -1;
		
		if(!json.has("errno")) return status;
		
		try {
			status = json.getInt("errno");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return status;
	}
	
	/**
	 * 获取业务失败的错误信息
	 * @return
	 */
	public String getErrorMsg(JSONObject json){
		// Returns an empty string when errmsg is missing or unreadable.
		String msg = "";
		
		if(!json.has("errmsg")) return msg;
		
		try {
			msg = json.getString("errmsg");
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return msg;
	}
}
