/*
 * Queries v1/dics with a category code, a level and a type. Its fields, setters and parameter keys
 * match PositionShichangHttp and PositionXinziHttp exactly.
 */
package com.mivovel.app.http.request.positionplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class PositionJingyanHttp extends ParentControllor {

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void setlevel(String level) {
		this.level = level;
	}

	public void settype(String type) {
		this.type = type;
	}
	
	//type ,level,categoryCode
	private String type;
	private String level;
	private String categoryCode;
	
	public PositionJingyanHttp(IResultHandler IResultHandler, String tag) {
		super(IResultHandler, tag);
	}

	@Override
	public void setDomain(AjaxParams ajaxParams) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {

		// The level key takes the place of the userId used by the other v1/dics lookups. Any field
		// that was never set is put as null.
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("level", level);
		ajaxParams.put("type", type);

	}

}
