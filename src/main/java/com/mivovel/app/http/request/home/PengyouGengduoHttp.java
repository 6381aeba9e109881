/*
 * Paged request on LoadMoreControllor for the v1/user/jingYing path. setParams only delegates to
 * the parent, so the request carries whatever LoadMoreControllor puts in. The category code, user
 * ID and type kept by the setters are not added in this class.
 */
package com.mivovel.app.http.request.home;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class PengyouGengduoHttp extends LoadMoreControllor {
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

	public PengyouGengduoHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/user/jingYing");
	}

	@Override
	public void setParams() {
		super.setParams();
	}

}
