/*
 * Sends one work-history entry for a user to "v1/work": start and end times, company, position,
 * logo, text and a label. Each setter stores its string, and setParams copies all eight fields
 * into the inherited ajaxParams under keys that match the field names. Unlike AddEduExpHttp, there
 * is no separate logo-name field.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class AddWorkExpHttp extends ParentControllor {
	private String userId;// 用户ID
	private String workStartTime;// 起始时间
	private String workEndTime;// 结束时间
	private String companyName;// 公司名称
	private String workPosition;// 职位所在
	private String workLogo;// 工作logo
	private String workContent;// 工作内容
	private String experienceLabel;// 工作经历标签
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setWorkStartTime(String workStartTime) {
		this.workStartTime = workStartTime;
	}
	public void setWorkEndTime(String workEndTime) {
		this.workEndTime = workEndTime;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setWorkPosition(String workPosition) {
		this.workPosition = workPosition;
	}
	public void setWorkLogo(String workLogo) {
		this.workLogo = workLogo;
	}
	public void setWorkContent(String workContent) {
		this.workContent = workContent;
	}
	public void setExperienceLabel(String experienceLabel) {
		this.experienceLabel = experienceLabel;
	}
	public AddWorkExpHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		this.putDomain("v1/work");
	}

	@Override
	public void setParams() {
		// Each field is put once. A field whose setter was never called reaches put as null, so
		// the setters must run before this method.
		ajaxParams.put("companyName", companyName);
		ajaxParams.put("workStartTime", workStartTime);
		ajaxParams.put("workPosition", workPosition);
		ajaxParams.put("workLogo", workLogo);
		ajaxParams.put("workContent", workContent);
		ajaxParams.put("userId", userId);
		ajaxParams.put("workEndTime", workEndTime);
		ajaxParams.put("experienceLabel", experienceLabel);
	}

}
