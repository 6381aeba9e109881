/*
 * Sends a user-defined name to v1/dics together with a category id, a user id and a type. The
 * lookup requests on that path carry categoryCode, but this one carries categoryId. Its key set is
 * identical to PosttionGongSiFuWuAddHttp's.
 */
package com.mivovel.app.http.request.positionplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class PositionLiangdianAddHttp extends ParentControllor {

	public void setUserDefinedName(String userDefinedName) {
		this.userDefinedName = userDefinedName;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	// userDefinedName categoryId userId type
	private String userDefinedName;
	private String categoryId;
	private String userId;
	private String type;

	public PositionLiangdianAddHttp(IResultHandler IResultHandler, String tag) {
		super(IResultHandler, tag);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {

		// Values come straight from the fields as the setters left them. Nothing checks for empty
		// or null before they are put.
		ajaxParams.put("userDefinedName", userDefinedName);
		ajaxParams.put("categoryId", categoryId);
		ajaxParams.put("userId", userId);
		ajaxParams.put("type", type);
	}

}
