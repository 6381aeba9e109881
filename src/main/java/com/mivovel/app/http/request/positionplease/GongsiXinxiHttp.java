/*
 * Sends company details to the path v1/publish: name, logo, introduction, URL, user id, company id
 * and a type. A caller sets each field through its setter. The two parent overrides, setDomain and
 * setParams, then supply the path and the seven parameters.
 */
package com.mivovel.app.http.request.positionplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class GongsiXinxiHttp extends ParentControllor {

	public void setType(String type) {
		this.type = type;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public void setJobWorkLogo(String jobWorkLogo) {
		this.jobWorkLogo = jobWorkLogo;
	}

	public void setCompanyIntroduction(String companyIntroduction) {
		this.companyIntroduction = companyIntroduction;
	}

	public void setCompanyUrl(String companyUrl) {
		this.companyUrl = companyUrl;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	// type companyName jobWorkLogo companyIntroduction companyUrl
	// userId companyId
	private String type;
	private String companyName;
	private String jobWorkLogo;
	private String companyIntroduction;
	private String companyUrl;
	private String userId;
	private String companyId;

	public GongsiXinxiHttp(IResultHandler IResultHandler, String tag) {
		super(IResultHandler, tag);
	}

	/**
	 * The AjaxParams argument is not read here. The path goes through the inherited putDomain
	 * instead.
	 */
	@Override
	public void setDomain(AjaxParams ajaxParams) {

		putDomain("v1/publish");
	}

	@Override
	public void setParams() {

		// Each field is put under a key spelled the same as the field, in the order the setters
		// list them. Any field that was never set is passed as null.
		ajaxParams.put("type", type);
		ajaxParams.put("companyName", companyName);
		ajaxParams.put("jobWorkLogo", jobWorkLogo);
		ajaxParams.put("companyIntroduction", companyIntroduction);
		ajaxParams.put("companyUrl", companyUrl);
		ajaxParams.put("userId", userId);
		ajaxParams.put("companyId", companyId);

	}

}
