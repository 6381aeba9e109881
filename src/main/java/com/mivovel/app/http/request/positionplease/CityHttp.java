/*
 * Builds a request to the path v1/dics that carries a category code and a type. Each value is
 * filled in through its setter before setParams reads it.
 */
package com.mivovel.app.http.request.positionplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class CityHttp extends ParentControllor {

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void settype(String type) {
		this.type = type;
	}
	
	//String type ,categoryCode
	private String type;
	private String categoryCode;
	
	public CityHttp(IResultHandler IResultHandler, String tag) {
		super(IResultHandler, tag);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {

		putDomain("v1/dics");
	}

	@Override
	public void setParams() {

		// Both fields are read when setParams runs. A setter that was never called leaves null for
		// its key.
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("type", type);
	}

}
