/*
 * Request object on ParentControllor holding a category code, level and type set by
 * lowercase-named setters, plus a public path prefix constant. Its setParams and setDomain
 * overrides have empty bodies, so neither parameters nor a path come from this class.
 */
package com.mivovel.app.http.request.Xiangqing;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class ZhiweiXinxiHttp extends ParentControllor {
	private String categoryCode;
	private String level;
	private String type;
	
	public static final String surl = "v1/jobs/";

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;

	}

	public void setlevel(String level) {
		this.level = level;

	}

	public void settype(String type) {
		this.type = type;
	}

	public ZhiweiXinxiHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setParams() {
		
	}
	@Override
	public void setDomain(AjaxParams params) {
		
	}
}
