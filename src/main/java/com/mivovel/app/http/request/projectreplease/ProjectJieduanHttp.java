/*
 * Builds a request to v1/dics with a category code, a level and a type. Each value is held in a
 * field filled by a lowercase-named setter and is copied into the inherited ajaxParams by
 * setParams.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 拉取项目阶段
 * 
 * 
 */
public class ProjectJieduanHttp extends ParentControllor {
	private String categoryCode;
	private String type;
	private String level;

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setlevel(String level) {
		this.level = level;
	}

	public void settype(String type) {
		this.type = type;
	}

	public ProjectJieduanHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		// The three values are passed to put as they stand with no check, so a null or empty value
		// from a setter goes in unchanged.
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("level", level);
		ajaxParams.put("type", type);

	}

}
