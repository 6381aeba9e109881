/*
 * Queries v1/dics with a category code, a user id and a type. Its fields and parameters are the
 * same as PositionGongSiFuWuHttp's, so only the values a caller passes to the setters tell the two
 * requests apart on the wire.
 */
package com.mivovel.app.http.request.positionplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class PositionLiangdianHttp extends ParentControllor {

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setuserId(String userId) {
		this.userId = userId;
	}

	public void settype(String type) {
		this.type = type;
	}

	// type ,userId,categoryCode
	private String categoryCode;
	private String userId;
	private String type;

	public PositionLiangdianHttp(IResultHandler IResultHandler, String tag) {
		super(IResultHandler, tag);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {

		putDomain("v1/dics");
	}

	@Override
	public void setParams() {

		// Three keys are put in a fixed order. A setter that was never called sends null for its
		// key.
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("userId", userId);
		ajaxParams.put("type", type);
	}

}
