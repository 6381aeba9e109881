/*
 * Sends a single phone number to "v1/editTel/sms". setPhone must be called before setParams puts
 * the number into ajaxParams.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class GetVerifyCodeHttp extends ParentControllor{
	private String phone;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}

	public GetVerifyCodeHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/editTel/sms");
		
	}

	@Override
	public void setParams() {
		ajaxParams.put("phone", phone);
		
	}

}
