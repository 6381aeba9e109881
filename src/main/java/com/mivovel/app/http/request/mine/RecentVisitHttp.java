/*
 * Pages through "v1/visitor", the path AddVisitHttp also uses, sending id and type after the
 * LoadMoreControllor parameters.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class RecentVisitHttp extends LoadMoreControllor {
	private String id;
	private String type;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public RecentVisitHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/visitor");
	}

	@Override
	public void setParams() {
		// The base values are added first, and then the id and type filters.
		super.setParams();
		ajaxParams.put("id", id);
		ajaxParams.put("type", type);
	}

}
