/*
 * Builds a search request for the path v1/activitys from seven string filters held in fields.
 * Callers store the filters through the setters. setParams then calls the base setParams and puts
 * each field under a key of the same name. Only its path and the extra activityBigType filter set
 * it apart from SearchJigouHttp, SearchJingyingHttp, SearchXiangmuHttp and SearchZhiweiHttp.
 */
package com.mivovel.app.http.request.search;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class SearchHuodongHttp extends LoadMoreControllor {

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

	public void setActivityBigType(String activityBigType) {
		this.activityBigType = activityBigType;
	}

	/**
	 * Every field starts null and is read only when setParams runs, so a setter called afterwards
	 * does not change parameters already put.
	 */
	private String keyword;
	private String userIndustry;
	private String projectStage;
	private String diqu;
	private String city;
	private String province;
	private String activityBigType;

	public SearchHuodongHttp(IResultHandler activity, String mCacheDir) {
		super(activity, mCacheDir);

	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/activitys");

	}

	@Override
	public void setParams() {
		super.setParams();
		ajaxParams.put("keyword", keyword);
		ajaxParams.put("userIndustry", userIndustry);
		ajaxParams.put("projectStage", projectStage);
		ajaxParams.put("diqu", diqu);
		ajaxParams.put("city", city);
		ajaxParams.put("province", province);
		ajaxParams.put("activityBigType", activityBigType);

	}

}
