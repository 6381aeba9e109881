/*
 * Builds a dictionary request to the v1/dics path that carries a category code and a type. The
 * setters only store the values, and setParams later copies both into the inherited ajaxParams.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 城市字典
 * 
 * 
 */
public class CityDanHttp extends ParentControllor {
	private String categoryCode;
	private String type;

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void settype(String type) {
		this.type = type;
	}

	public CityDanHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		// A field whose setter was never called is passed to put as null.
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("type", type);

	}

}
