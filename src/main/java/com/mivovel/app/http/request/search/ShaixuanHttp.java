/*
 * Requests the path v1/dics/batch through ParentControllor with three string parameters:
 * categoryCodeForlayer, categoryCode and userId. Each is stored by a setter before setParams runs.
 */
package com.mivovel.app.http.request.search;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class ShaixuanHttp extends ParentControllor {

	public void setCategoryCodeForlayer(String categoryCodeForlayer) {
		this.categoryCodeForlayer = categoryCodeForlayer;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	private String userId;
	private String categoryCode;
	private String categoryCodeForlayer;

	public ShaixuanHttp(IResultHandler activity, String mCacheDir) {
		super(activity, mCacheDir);

	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/dics/batch");

	}

	@Override
	public void setParams() {
		// Only these three keys are put, with no base setParams call; a field left unset is passed
		// as null.
		ajaxParams.put("categoryCodeForlayer", categoryCodeForlayer);
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("userId", userId);

	}

}
