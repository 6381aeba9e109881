/*
 * Pages through "v1/activity" for one id, filtered by type, on top of the LoadMoreControllor
 * parameters.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MyJoinHttp extends LoadMoreControllor {
	private String type;
	private String id;

	public void setId(String id) {
		this.id = id;
	}

	public void setType(String type) {
		this.type = type;
	}

	public MyJoinHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/activity");
	}

	@Override
	public void setParams() {
		// The base setParams runs first so its paging values stay in ajaxParams; id and type are
		// then added.
		super.setParams();
		ajaxParams.put("id", id);
		ajaxParams.put("type", type);
	}

}
