/*
 * Sends only a type and a user-defined id to the v1/dics path. The setters store them, and
 * setParams copies both into the inherited ajaxParams.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 拉取项目亮点行业
 * 
 * 
 */
public class ProjectLiangdianSelectHttp extends ParentControllor {
	private String type;
	private String userDefinedId;

	public void setUserDefinedId(String userDefinedId) {
		this.userDefinedId = userDefinedId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public ProjectLiangdianSelectHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		// No categoryCode is put here, so the request carries only userDefinedId and type.
		ajaxParams.put("type", type);
		ajaxParams.put("userDefinedId", userDefinedId);

	}

}
