/*
 * Publishes a job posting by sending fifteen string fields to v1/publish, the same path
 * GongsiXinxiHttp uses for company details. Every field has its own setter and is put under a key
 * spelled like the field. setDomain fixes the path, and setParams copies all fields into the
 * inherited ajaxParams.
 */
package com.mivovel.app.http.request.positionplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class RepleasePositionHttp extends ParentControllor {

	public void setType(String type) {
		this.type = type;
	}

	public void setJobCompanyId(String jobCompanyId) {
		this.jobCompanyId = jobCompanyId;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public void setJobProperties(String jobProperties) {
		this.jobProperties = jobProperties;
	}

	public void setWorkAddress(String workAddress) {
		this.workAddress = workAddress;
	}

	public void setJobSalary(String jobSalary) {
		this.jobSalary = jobSalary;
	}

	public void setWorkExperience(String workExperience) {
		this.workExperience = workExperience;
	}

	public void setJobLight(String jobLight) {
		this.jobLight = jobLight;
	}

	public void setCompanyWelfare(String companyWelfare) {
		this.companyWelfare = companyWelfare;
	}

	public void setJobRemark(String jobRemark) {
		this.jobRemark = jobRemark;
	}

	public void setCoreSkills(String coreSkills) {
		this.coreSkills = coreSkills;
	}

	public void setPublishDuration(String publishDuration) {
		this.publishDuration = publishDuration;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setJobWorkLogo(String jobWorkLogo) {
		this.jobWorkLogo = jobWorkLogo;
	}

	/**
	 * Nothing here gives jobId a default, so it stays null unless the caller sets it.
	 */
	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	/** type, jobCompanyId, jobName, jobProperties,workAddress,* 
	 jobSalary,workExperience,jobLight,companyWelfare,jobRemark,
	 coreSkills,publishDuration,userId,jobWorkLogo,jobId **/

	private String type;
	private String jobCompanyId;
	private String jobName;
	private String jobProperties;
	private String workAddress;
	private String jobSalary;
	private String workExperience;
	private String jobLight;
	private String companyWelfare;
	private String jobRemark;
	private String coreSkills;
	private String publishDuration;
	private String userId;
	private String jobWorkLogo;
	private String jobId;

	public RepleasePositionHttp(IResultHandler IResultHandler, String tag) {
		super(IResultHandler, tag);
	}

	/**
	 * The path is all this override supplies. The AjaxParams argument is not read.
	 */
	@Override
	public void setDomain(AjaxParams ajaxParams) {
		putDomain("v1/publish");
	}

	@Override
	public void setParams() {
		// All fifteen keys are put on every call, in the order the fields are declared. Any field
		// whose setter was not called goes to put as null. A later setter call does not alter
		// values that were already put.
		ajaxParams.put("type", type);
		ajaxParams.put("jobCompanyId", jobCompanyId);
		ajaxParams.put("jobName", jobName);
		ajaxParams.put("jobProperties", jobProperties);
		ajaxParams.put("workAddress", workAddress);
		ajaxParams.put("jobSalary", jobSalary);
		ajaxParams.put("workExperience", workExperience);
		ajaxParams.put("jobLight", jobLight);
		ajaxParams.put("companyWelfare", companyWelfare);
		ajaxParams.put("jobRemark", jobRemark);
		ajaxParams.put("coreSkills", coreSkills);
		ajaxParams.put("publishDuration", publishDuration);
		ajaxParams.put("userId", userId);
		ajaxParams.put("jobWorkLogo", jobWorkLogo);
		ajaxParams.put("jobId", jobId);
	}

}
