/*
 * Holds job search results as a list of GroupZhiweiBeanList entries in returnData. Each entry is a
 * flat record of String fields with getters and setters that pass values through unchanged. The
 * entry type is a non-static inner class, so it needs an enclosing GroupZhiweiBean to be created.
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * 搜索 找职位
 */
public class GroupZhiweiBean extends BaseBean {
	
	/**
	 * Null until setReturnData runs. The getter returns the same list rather than a copy.
	 */
	private List<GroupZhiweiBeanList> returnData;

	public void setReturnData(List<GroupZhiweiBeanList> returnData) {
		this.returnData = returnData;
	}

	public List<GroupZhiweiBeanList> getReturnData() {
		return returnData;
	}

	public class GroupZhiweiBeanList{
		private String jobName;//职位名称
		private String jobId;//职位ID
		private String jobWorkLogo;//公司logo
		private String workAddressDesc;//工作地点
		/**
		 * Salary is display text, not numbers, so sorting or filtering by pay cannot be done from
		 * this field without parsing it.
		 */
		private String jobSalaryDesc;//薪资待遇
		private String workExperienceDesc;//经验
		private String jobPropertiesDesc;//性质
		private String jobLightDesc;//亮点
		
		
		public String getJobId() {
			return jobId;
		}
		public void setJobId(String jobId) {
			this.jobId = jobId;
		}
		public String getJobWorkLogo() {
			return jobWorkLogo;
		}
		public void setJobWorkLogo(String jobWorkLogo) {
			this.jobWorkLogo = jobWorkLogo;
		}
		public String getJobName() {
			return jobName;
		}
		public void setJobName(String jobName) {
			this.jobName = jobName;
		}
		public String getWorkAddressDesc() {
			return workAddressDesc;
		}
		public void setWorkAddressDesc(String workAddressDesc) {
			this.workAddressDesc = workAddressDesc;
		}
		public String getJobSalaryDesc() {
			return jobSalaryDesc;
		}
		public void setJobSalaryDesc(String jobSalaryDesc) {
			this.jobSalaryDesc = jobSalaryDesc;
		}
		public String getWorkExperienceDesc() {
			return workExperienceDesc;
		}
		public void setWorkExperienceDesc(String workExperienceDesc) {
			this.workExperienceDesc = workExperienceDesc;
		}
		public String getJobPropertiesDesc() {
			return jobPropertiesDesc;
		}
		public void setJobPropertiesDesc(String jobPropertiesDesc) {
			this.jobPropertiesDesc = jobPropertiesDesc;
		}
		public String getJobLightDesc() {
			return jobLightDesc;
		}
		public void setJobLightDesc(String jobLightDesc) {
			this.jobLightDesc = jobLightDesc;
		}
		
	}
}
