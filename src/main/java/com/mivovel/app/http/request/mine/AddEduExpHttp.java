/*
 * Collects one education entry for a user and sends it to "v1/eduction". The entry has start and
 * end times, degree, major, school logo and logo name, label and text. Each setter stores one
 * string on the instance. setParams then copies all nine fields into the inherited ajaxParams,
 * using keys that match the field names, so a value set after setParams has run is not part of the
 * request.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class AddEduExpHttp extends ParentControllor {
	private String userId;// 用户ID
	private String startTime;// 起始时间
	private String endTime;// 结束时间
	private String education;// 学历
	private String major;// 专业
	private String schoolLogo;// 学校图标
	private String educationLabel;// 教育标签
	private String educationContent;// 教育内容
	private String logoName;// logoName

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setEducation(String education) {
		this.education = education;
	}

	public void setMajor(String major) {
		this.major = major;
	}

	public void setSchoolLogo(String schoolLogo) {
		this.schoolLogo = schoolLogo;
	}

	public void setEducationLabel(String educationLabel) {
		this.educationLabel = educationLabel;
	}

	public void setEducationContent(String educationContent) {
		this.educationContent = educationContent;
	}

	public void setLogoName(String logoName) {
		this.logoName = logoName;
	}

	public AddEduExpHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		// Only the path is set here; the params argument is never read.
		this.putDomain("v1/eduction");
	}

	@Override
	public void setParams() {
		// The keys go in a different order than the fields are declared, but each of the nine
		// fields is put exactly once under its own name.
		ajaxParams.put("startTime", startTime);
		ajaxParams.put("major", major);
		ajaxParams.put("education", education);
		ajaxParams.put("schoolLogo", schoolLogo);
		ajaxParams.put("endTime", endTime);
		ajaxParams.put("userId", userId);
		ajaxParams.put("educationLabel", educationLabel);
		ajaxParams.put("logoName", logoName);
		ajaxParams.put("educationContent", educationContent);
	}

}
