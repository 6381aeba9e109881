/*
 * Requests dicApi/listSort.do with type SEARCH_CONTENT through ParentControllor, the same path and
 * type as SearchGroupHttp.
 */
package com.mivovel.app.http.request.search;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class SearchRecommedHttp extends ParentControllor {

	public SearchRecommedHttp(IResultHandler activity, String mCacheDir) {
		super(activity, mCacheDir);

	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("dicApi/listSort.do");

	}

	@Override
	public void setParams() {
		// With no base setParams call, type is the only parameter this class puts.
		ajaxParams.put("type", "SEARCH_CONTENT");

	}

}
