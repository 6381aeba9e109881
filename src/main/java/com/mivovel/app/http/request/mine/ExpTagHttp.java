/*
 * Queries "v1/dics" with a categoryCode and a type, which setParams puts into ajaxParams. The
 * setters are spelled settype and setcategoryCode in lowercase, so callers must use those exact
 * names.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class ExpTagHttp extends ParentControllor {
	private String type;
	private String categoryCode;

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void settype(String type) {
		this.type = type;
	}

	public ExpTagHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("type", type);
	}
}
