/*
 * Records that one user viewed another by putting type, visitorUserId and viewedUserId into
 * ajaxParams for "v1/visitor", the same path RecentVisitHttp pages through. Each setter must run
 * before setParams reads the fields.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class AddVisitHttp extends ParentControllor {

	private String type;
	private String visitorUserId;// 当前用户id
	private String viewedUserId;// 被查看用户id

	public void setVisitorUserId(String visitorUserId) {
		this.visitorUserId = visitorUserId;
	}

	public void setViewedUserId(String viewedUserId) {
		this.viewedUserId = viewedUserId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public AddVisitHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	/**
	 * The extra url goes straight to the ParentControllor constructor; this class does nothing
	 * else with it.
	 */
	public AddVisitHttp(IResultHandler handler, String tag, String url) {
		super(handler, tag, url);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/visitor");
	}

	@Override
	public void setParams() {
		ajaxParams.put("type", type);
		ajaxParams.put("visitorUserId", visitorUserId);
		ajaxParams.put("viewedUserId", viewedUserId);
	}

}
