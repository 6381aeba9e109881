/*
 * Pages through the comments for one user at "v1/comment", with LoadMoreControllor supplying the
 * shared parameters.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class CommentHttp extends LoadMoreControllor {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public CommentHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/comment");
	}

	@Override
	public void setParams() {
		// The base setParams runs first, so whatever LoadMoreControllor adds stays in ajaxParams;
		// userId is then added on top.
		super.setParams();
		ajaxParams.put("userId", userId);
	}

}
