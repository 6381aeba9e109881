/*
 * Builds a search request for the path v1/projects. Callers set up to six string filters, and
 * setParams adds them, under keys that match the field names, after the base parameters.
 */
package com.mivovel.app.http.request.search;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class SearchXiangmuHttp extends LoadMoreControllor {

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setUserIndustry(String userIndustry) {
		this.userIndustry = userIndustry;
	}

	public void setProjectStage(String projectStage) {
		this.projectStage = projectStage;
	}

	public void setDiqu(String diqu) {
		this.diqu = diqu;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	/**
	 * Each filter stays null until its setter runs, and a null value is handed to put unchanged.
	 */
	private String keyword;
	private String userIndustry;
	private String projectStage;
	private String diqu;
	private String city;
	private String province;

	public SearchXiangmuHttp(IResultHandler activity, String mCacheDir) {
		super(activity, mCacheDir);

	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/projects");

	}

	@Override
	public void setParams() {
		// The base setParams runs before the filters are put. ShaixuanHttp and SearchRecommedHttp,
		// which are built on ParentControllor, skip this call.
		super.setParams();
		ajaxParams.put("keyword", keyword);
		ajaxParams.put("userIndustry", userIndustry);
		ajaxParams.put("projectStage", projectStage);
		ajaxParams.put("diqu", diqu);
		ajaxParams.put("city", city);
		ajaxParams.put("province", province);

	}

}
