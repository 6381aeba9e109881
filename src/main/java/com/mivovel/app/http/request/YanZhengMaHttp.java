/*
 * Request for the v1/login/sms path carrying a single phone parameter. setPhone must run before
 * setParams copies the field into the inherited ajaxParams, otherwise phone is passed as null.
 */
package com.mivovel.app.http.request;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class YanZhengMaHttp extends ParentControllor {
	private String phone;

	public YanZhengMaHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	public void setPhone(String phone) {
		this.phone = phone;

	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/login/sms");
	}

	@Override
	public void setParams() {
		ajaxParams.put("phone", phone);
	}

}
