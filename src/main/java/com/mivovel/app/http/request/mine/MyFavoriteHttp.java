/*
 * Paged favourites query that adds clientId and keyword to the LoadMoreControllor parameters.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MyFavoriteHttp extends LoadMoreControllor {
	private String clientId;
	private String keyword;

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public MyFavoriteHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
	}

	@Override
	public void setParams() {
		// The base parameters go in first, and the two filters are then added after them.
		super.setParams();
		ajaxParams.put("clientId", clientId);
		ajaxParams.put("keyword", keyword);
	}

}
