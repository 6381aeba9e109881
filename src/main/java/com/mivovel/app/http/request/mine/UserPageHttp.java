/*
 * Requests one user's page by putting userId into the path. setParams adds nothing of its own.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 个人主页
 */
public class UserPageHttp extends ParentControllor {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public UserPageHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		// setUserId must run before this; for example, id "7" gives "v1/myInfo/7", and a missing
		// id gives "v1/myInfo/null".
		this.putDomain("v1/myInfo/"+userId);
	}

	@Override
	public void setParams() {

	}

}
