/*
 * Sends a user-defined name, a category id, a user id and a type to the v1/dics path. The setters
 * only store these values, and setParams later copies all four into the inherited ajaxParams under
 * the same names.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 添加项目亮点
 * 
 * 
 */
public class ProjectLiangdianAddHttp extends ParentControllor {
	private String userDefinedName;
	private String categoryId;
	private String userId;
	private String type;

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

	public ProjectLiangdianAddHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		// This uses the same fixed v1/dics path as the dictionary lookups in this package, and the
		// params argument is not used.
		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		ajaxParams.put("userDefinedName", userDefinedName);
		ajaxParams.put("categoryId", categoryId);
		ajaxParams.put("userId", userId);
		ajaxParams.put("type", type);

	}

}
