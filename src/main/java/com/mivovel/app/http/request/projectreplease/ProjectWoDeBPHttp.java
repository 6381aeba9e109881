/*
 * Builds a request to the v1/clouds path with a user id, a type, a cloud id and a cloud name.
 * These are added on top of whatever parameters the LoadMoreControllor parent puts.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 我的项目云盘
 * 
 * 
 */
public class ProjectWoDeBPHttp extends LoadMoreControllor {
	private String userId;
	private String type;
	private String cloudId;
	private String cloudName;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setCloudId(String cloudId) {
		this.cloudId = cloudId;
	}

	public void setCloudName(String cloudName) {
		this.cloudName = cloudName;
	}

	public ProjectWoDeBPHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		putDomain("v1/clouds");

	}

	@Override
	public void setParams() {
		// Runs the parent's setParams first, so its parameters go in before these four; without
		// this call, whatever the parent adds would be left out.
		super.setParams();
		ajaxParams.put("userId", userId);
		ajaxParams.put("type", type);
		ajaxParams.put("cloudId", cloudId);
		ajaxParams.put("cloudName", cloudName);
	}

}
