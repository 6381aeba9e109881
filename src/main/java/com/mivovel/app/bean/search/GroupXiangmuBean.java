/*
 * Holds project search results as a list of GroupXiangmuBeanList entries in returnData. Each entry
 * is a flat set of String fields with plain getters and setters, and nothing here parses, trims or
 * validates a value. The entry type is a non-static inner class and needs an enclosing
 * GroupXiangmuBean to be created.
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * 搜索 找项目
 */
public class GroupXiangmuBean extends BaseBean {

	/**
	 * Null until setReturnData runs. The getter returns this same list, so changes made by a
	 * caller show up in the bean.
	 */
	private List<GroupXiangmuBeanList> returnData;

	public void setReturnData(List<GroupXiangmuBeanList> returnData) {
		this.returnData = returnData;
	}

	public List<GroupXiangmuBeanList> getReturnData() {
		return returnData;
	}

	public class GroupXiangmuBeanList {
		private String projectName ;  //项目名称
		private String projectLogo ; //项目logo
		private String projectFinaceRoundDesc ;//轮次
		/**
		 * This field and the custom highlight field below are kept side by side. No code here
		 * merges them or prefers one over the other, so a caller that shows highlights must read
		 * both.
		 */
		private String dataHighlightDesc ; //数据亮点
		private String dataHighLightDefinedDesc ;//自定义数据亮点
		private String projectId; //项目ID
		/**
		 * Held as text, so any numeric use must parse it first. No unit or currency is recorded in
		 * this class.
		 */
		private String projectFinaceAmount;//期望融资
		private String projectIndustryDesc;//行业

		private String oneIntroduction;  //一句话介绍

		public String getProjectId() {
			return projectId;
		}

		public void setProjectId(String projectId) {
			this.projectId = projectId;
		}

		public String getOneIntroduction() {
			return oneIntroduction;
		}

		public void setOneIntroduction(String oneIntroduction) {
			this.oneIntroduction = oneIntroduction;
		}

		public String getProjectFinaceRoundDesc() {
			return projectFinaceRoundDesc;
		}

		public void setProjectFinaceRoundDesc(String projectFinaceRoundDesc) {
			this.projectFinaceRoundDesc = projectFinaceRoundDesc;
		}

		public String getDataHighLightDefinedDesc() {
			return dataHighLightDefinedDesc;
		}

		public void setDataHighLightDefinedDesc(String dataHighLightDefinedDesc) {
			this.dataHighLightDefinedDesc = dataHighLightDefinedDesc;
		}

		public String getProjectLogo() {
			return projectLogo;
		}

		public void setProjectLogo(String projectLogo) {
			this.projectLogo = projectLogo;
		}

		public String getProjectName() {
			return projectName;
		}
		public void setProjectName(String projectName) {
			this.projectName = projectName;
		}
		public String getProjectFinaceAmount() {
			return projectFinaceAmount;
		}
		public void setProjectFinaceAmount(String projectFinaceAmount) {
			this.projectFinaceAmount = projectFinaceAmount;
		}
		public String getProjectIndustryDesc() {
			return projectIndustryDesc;
		}
		public void setProjectIndustryDesc(String projectIndustryDesc) {
			this.projectIndustryDesc = projectIndustryDesc;
		}
		public String getDataHighlightDesc() {
			return dataHighlightDesc;
		}
		public void setDataHighlightDesc(String dataHighlightDesc) {
			this.dataHighlightDesc = dataHighlightDesc;
		}
	}
}
