/*
 * Pages through "v1/interact" for one user, with LoadMoreControllor supplying the shared
 * parameters.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class InteractiveHttp extends LoadMoreControllor {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public InteractiveHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/interact");
	}

	@Override
	public void setParams() {
		// The base parameters are added first and userId after them, so neither set overwrites the
		// other unless the base uses the same key.
		super.setParams();
		ajaxParams.put("userId", userId);
	}

}
