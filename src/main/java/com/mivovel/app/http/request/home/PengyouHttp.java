/*
 * Request on ParentControllor for the v1/friends path, registered through putDomain. Setters keep
 * a category code, user ID and type, but the empty setParams places nothing into ajaxParams from
 * this class.
 */
package com.mivovel.app.http.request.home;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class PengyouHttp extends ParentControllor {
	private String categoryCode;
	private String userId;
	private String type;

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;

	}

	public void setuserId(String userId) {
		this.userId = userId;

	}

	public void settype(String type) {
		this.type = type;
	}

	public PengyouHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}
	@Override
	public void setParams() {
		
	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/friends");
	}

}
