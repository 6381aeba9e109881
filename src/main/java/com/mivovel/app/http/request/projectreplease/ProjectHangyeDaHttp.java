/*
 * Builds a request to the v1/dics path that sends seven string filters: category code, type, user
 * industry, project stage, diqu, province and city. Each setter only stores its value, and
 * setParams copies all seven into the inherited ajaxParams. The setters therefore have to be
 * called before setParams runs, or the old or null values go in.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 拉取项目行业大类
 * 
 * 
 */
public class ProjectHangyeDaHttp extends ParentControllor {
	private String categoryCode;
	private String type;
	private String userIndustry;
	private String city;
	private String province;
	private String projectStage;
	private String diqu;

	public void setcategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public void settype(String type) {
		this.type = type;
	}

	public void setUserIndustry(String userIndustry) {
		this.userIndustry = userIndustry;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setProjectStage(String projectStage) {
		this.projectStage = projectStage;
	}

	public void setDiqu(String diqu) {
		this.diqu = diqu;
	}

	public ProjectHangyeDaHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	@Override
	public void setDomain(AjaxParams params) {

		putDomain("v1/dics");

	}

	@Override
	public void setParams() {
		// Each key is spelled exactly like its field, and an unset field is put as null.
		ajaxParams.put("categoryCode", categoryCode);
		ajaxParams.put("type", type);
		ajaxParams.put("userIndustry", userIndustry);
		ajaxParams.put("projectStage", projectStage);
		ajaxParams.put("diqu", diqu);
		ajaxParams.put("province", province);
		ajaxParams.put("city", city);
	}

}
