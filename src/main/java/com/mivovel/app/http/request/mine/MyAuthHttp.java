/*
 * Submits a user's authentication. The type value picks both the query string of the path and
 * which second field is sent alongside userId.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class MyAuthHttp extends ParentControllor {
	private String email;
	private String authPic;
	private String type;
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAuthPic() {
		return authPic;
	}

	public void setAuthPic(String authPic) {
		this.authPic = authPic;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setType(String type) {
		this.type = type;
	}

	public MyAuthHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		// type is appended as a query string, so setType must be called before this. For example,
		// "authentication" gives "v1/auth?type=authentication", and an unset type gives
		// "v1/auth?type=null".
		this.putDomain("v1/auth?type=" + type);
	}

	@Override
	public void setParams() {
		ajaxParams.put("userId", userId);
		// Only the exact string "authentication" sends authPic; any other type sends email
		// instead. A null type throws NullPointerException here.
		if (type.equals("authentication")) {
			ajaxParams.put("authPic", authPic);
		} else {
			ajaxParams.put("email", email);
		}

	}

}
