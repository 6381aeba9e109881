/*
 * Builds a request to v1/dics with a category code, a level and a type. These are set through
 * lowercase setters and copied by setParams into the inherited ajaxParams under matching keys.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 项目轮次
 * 
 * 
 */
public class ProjectLunciHttp extends ParentControllor {
	private String categoryCode;
	private String level;
	private String type;

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setlevel(String level) {
		this.level = level;
	}

	public void settype(String type) {
		this.type = type;
	}

	public ProjectLunciHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		// These are the same three keys as in ProjectJieduanHttp, so only the values the caller
		// sets make the two requests differ.
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("level", level);
		ajaxParams.put("type", type);

	}

}
