/*
 * Sends a user-defined name to v1/dics with a category id, a user id and a type, using the same
 * four keys as PositionLiangdianAddHttp. Its setters use capitalized names, unlike the lookup
 * classes on the same path.
 */
package com.mivovel.app.http.request.positionplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class PosttionGongSiFuWuAddHttp extends ParentControllor {

	public void setUserDefinedName(String userDefinedName) {
		this.userDefinedName = userDefinedName;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setType(String type) {
		this.type = type;
	}

	//userDefinedName categoryId ,userId,type
	private String userDefinedName;
	private String categoryId;
	private String userId;
	private String type;
	
	public PosttionGongSiFuWuAddHttp(IResultHandler IResultHandler, String tag) {
		super(IResultHandler, tag);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		// Each key string matches its field name exactly. Renaming a field leaves the request
		// unchanged as long as its key string stays the same. A typo in a key string would send
		// the value under a different name.
		ajaxParams.put("userDefinedName", userDefinedName);
		ajaxParams.put("categoryId", categoryId);
		ajaxParams.put("userId", userId);
		ajaxParams.put("type", type);
	}

}
