/*
 * Request object on ParentControllor that stores a category code, level and type through
 * lowercase-named setters and exposes a public path prefix constant. Both overridden hooks,
 * setParams and setDomain, have empty bodies, so this class adds neither parameters nor a path
 * itself.
 */
package com.mivovel.app.http.request.Xiangqing;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class JigouXinxiHttp extends ParentControllor {
	private String categoryCode;
	private String level;
	private String type;
	
	public static final String surl = "v1/orgs/";

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;

	}

	public void setlevel(String level) {
		this.level = level;

	}

	public void settype(String type) {
		this.type = type;
	}

	public JigouXinxiHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setParams() {
		
	}
	@Override
	public void setDomain(AjaxParams params) {
		
	}
}
