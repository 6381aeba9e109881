/*
 * Queries the v1/dics path with a category code, a user id and a type. These are stored through
 * setters and copied into the inherited ajaxParams when setParams runs.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 项目亮点
 * 
 * 
 */
public class ProjectLiangdianHttp extends ParentControllor {
	private String categoryCode;
	private String type;
	private String userId;

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}
	
	public void setuserId(String userId) {
		this.userId = userId;
	}

	public void settype(String type) {
		this.type = type;
	}

	public ProjectLiangdianHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		ajaxParams.put("categoryCode", categoryCode);
		// Unlike the other category-code lookups here, this one also puts userId, and a null
		// userId is put as is.
		ajaxParams.put("userId", userId);
		ajaxParams.put("type", type);

	}

}
