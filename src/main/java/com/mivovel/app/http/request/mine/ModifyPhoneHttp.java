/*
 * Sends a telephone number, a code and a user id to "v1/login/sms/auth". setParams copies all
 * three from their fields into ajaxParams, so each setter must be called before it runs.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class ModifyPhoneHttp extends ParentControllor {
	private String userTelephone;
	private String code;
	private String userId;

	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public ModifyPhoneHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/login/sms/auth");
	}

	@Override
	public void setParams() {
		ajaxParams.put("userTelephone", userTelephone);
		ajaxParams.put("code", code);
		ajaxParams.put("userId", userId);
	}

}
