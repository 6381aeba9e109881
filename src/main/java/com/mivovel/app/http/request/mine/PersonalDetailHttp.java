/*
 * Fetches details for one user whose id is placed in the path itself rather than in ajaxParams.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class PersonalDetailHttp extends ParentControllor {
	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public PersonalDetailHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		// setUserId must be called first; for example, id "42" gives "v1/myIntoInfo/42", and an
		// unset id gives "v1/myIntoInfo/null".
		this.putDomain("v1/myIntoInfo/" + userId);
	}

	@Override
	public void setParams() {

	}

}
