/*
 * Request on ParentControllor whose setParams puts the reuqestType value into the inherited
 * ajaxParams under a key with that same spelling. Its setDomain is empty, so this class registers
 * no path of its own.
 */
package com.mivovel.app.http.request.home;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 首页二维码
 * 
 */
public class QRCodeHttp extends ParentControllor {
	private String reuqestType;

	public void setReuqestType(String reuqestType) {
		this.reuqestType = reuqestType;
	}

	public QRCodeHttp(IResultHandler handler, String tag) {

		super(handler, tag);
	}

	@Override
	public void setParams() {
		ajaxParams.put("reuqestType", reuqestType);
	}

	@Override
	public void setDomain(AjaxParams params) {

	}

}
