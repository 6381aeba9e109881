/*
 * Uploads a file to the image-upload endpoint. The type and path go as form parameters in a POST
 * with the file, and the default query parameters are added to the URL. On errno 0 the result
 * holds the server-returned url and the type that was passed in; any other errno, an HTTP failure
 * or unparsable JSON becomes a ServiceException.
 */
package com.mivovel.app.bie.service;

import android.content.Context;

import com.mivovel.app.AppConstants;
import com.mivovel.app.bie.exception.ServiceException;
import com.mivovel.app.bie.result.ResultSupport;
import com.mivovel.app.net.HdHttpClient;
import com.mivovel.app.net.HdHttpRequestException;
import com.mivovel.app.net.HdHttpResponse;
import com.mivovel.app.net.HdHttpResponseException;
import com.mivovel.app.utils.L;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class MediaService extends AbstractService {

	public MediaService(Context context) {
		super(context);
		init();
	}

	private void init() {
	}
	
	/**
	 * 上传图片
	 */
	public ResultSupport upload(String type, final HdHttpClient.UploadFile file, String path) throws ServiceException{
		ResultSupport result = null;
		
		try {
			ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
			
			params.add(new BasicNameValuePair("type", type));
			params.add(new BasicNameValuePair("path", path));
			String url = addDefaultParams(AppConstants.URL_UPLOAD_IMAGE, true);
			L.d(url);
			// The form parameters in params travel in the POST body with the file, while client
			// and version details sit in the URL query.
			HdHttpResponse response = httpClient.post(url, file, params);
			result = new ResultSupport();
			
			JSONObject json = response.asJSONObject();
			L.d(json.toString());
			int statusCode = getErrorNo(json);
			if(statusCode == 0){
				result.setSuccess(true);
				
				// A successful reply without a url field throws JSONException, which is turned
				// into ERROR_JSON_PARSER below.
				result.setModel("url", json.getString("url"));
				// The type is copied from the argument rather than from the reply, so callers can
				// match the returned url to the upload kind.
				result.setModel("type", type);
				
			}else{
				// The server's errno and errmsg are passed on, so callers see the code the server
				// sent.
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
