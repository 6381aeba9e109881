/*
 * Pages through "v1/publish" for one user, filtered by type and by a keyword. The keyword is sent
 * under the key "keyWord" with a capital W.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MyPublishHttp extends LoadMoreControllor {
	private String type;
	private String keyWord;
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public MyPublishHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/publish");
	}

	@Override
	public void setParams() {
		// The base parameters come first, followed by userId, type and keyWord in that order.
		super.setParams();
		ajaxParams.put("userId", userId);
		ajaxParams.put("type", type);
		ajaxParams.put("keyWord", keyWord);
	}

}
