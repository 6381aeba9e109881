/*
 * Holds one id, set through setId, on a ParentControllor subclass built from a result handler and
 * a tag.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class IdentityStatusHttp extends ParentControllor{
	private String id;

	public void setId(String id) {
		this.id = id;
	}

	public IdentityStatusHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		
	}

	@Override
	public void setParams() {
		
	}

}
