/*
 * Builds a request for the path dicApi/listSort.do with a fixed type of SEARCH_CONTENT on top of
 * LoadMoreControllor; SearchRecommedHttp sends the same path and type from ParentControllor.
 */
package com.mivovel.app.http.request.search;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class SearchGroupHttp extends LoadMoreControllor {

	public SearchGroupHttp(IResultHandler activity, String mCacheDir) {
		super(activity, mCacheDir);

	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("dicApi/listSort.do");

	}

	@Override
	public void setParams() {
		super.setParams();
		// The base parameters are put before this key, and its value is a literal that no setter
		// changes.
		ajaxParams.put("type", "SEARCH_CONTENT");

	}

}
