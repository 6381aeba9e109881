/*
 * Asks the server whether a newer app version exists. The upgrade URL gets the default query
 * parameters, is fetched with GET, and a reply whose errno is 0 is copied into a ResultSupport as
 * version, url, updateInfo and versionName. Any other errno, a transport failure or a malformed
 * reply is thrown as a ServiceException.
 */
package com.mivovel.app.bie.service;

import android.content.Context;

import com.mivovel.app.AppConstants;
import com.mivovel.app.bie.exception.ServiceException;
import com.mivovel.app.bie.result.ResultSupport;
import com.mivovel.app.net.HdHttpRequestException;
import com.mivovel.app.net.HdHttpResponse;
import com.mivovel.app.net.HdHttpResponseException;
import com.mivovel.app.utils.L;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class CommonService extends AbstractService {

	public CommonService(Context context) {
		super(context);
		init();
	}

	private void init() {
	}

	/**
	 * 检测新版本
	 */
	public ResultSupport checkNewVersion() throws ServiceException{
		ResultSupport result = null;
		
		try {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
	    	String url = addDefaultParams(AppConstants.URL_COMMON_UPGRADE, true);
	    	L.d(url);
			
			HdHttpResponse response = httpClient.get(url, params);
			result = new ResultSupport();
			
			JSONObject json = response.asJSONObject();
			L.d(json.toString());
			int statusCode = getErrorNo(json);
			if(statusCode == 0){
				result.setSuccess(true);
				
				result.setSuccess(true);
				// version, url and updateInfo are required, so a reply lacking any of them throws
				// JSONException and ends as ERROR_JSON_PARSER; versionName alone defaults to an
				// empty string.
				result.setModel("version", json.getInt("version"));
				result.setModel("url", json.getString("url"));
				result.setModel("updateInfo", json.getString("updateInfo"));
				result.setModel("versionName", json.optString("versionName",""));
			}else{
				// A missing errno reads as -1 and also lands here, with the errmsg text or an
				// empty message.
				throw new ServiceException(statusCode, getErrorMsg(json));
			}
		} catch (HdHttpRequestException e) {
			L.e(e);
			throw new ServiceException(e.getStatusCode(), e.getMessage(), e);
		} catch (HdHttpResponseException e) {
			L.e(e);
			throw new ServiceException(e.getStatusCode(), e.getMessage(), e);
		} catch (JSONException e) {
			L.e(e);
			throw new ServiceException(HdService.ERROR_JSON_PARSER, e.getMessage(), e);
		}

		return result;
	}
}
