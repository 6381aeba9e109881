/*
 * Collects the eighteen fields of a project and sends them to the v1/publish path, unlike the
 * v1/dics requests in this package. Each setter just stores one string, and nothing is checked or
 * converted. Ids, flags, amounts and comma-joined tag lists must therefore already be in their
 * final string form when they are set. setParams copies every field into the inherited ajaxParams,
 * and any field left unset goes in as null.
 */
package com.mivovel.app.http.request.projectreplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * 发布项目
 * 
 * 
 */
public class ProjectRepleaseHttp extends ParentControllor {
	private String type;// 操作类型
	private String userId;// 用户id
	private String projectLogo;// 项目logo
	private String projectName;// 项目名称
	private String projectCompany;// 项目公司名称
	private String projectIntroduction;// 项目介绍
	private String oneIntroduction;// 一句话介绍
	private String teamAdvantage;// 团队优势
	/**
	 * The tags arrive already joined, for example two tags a and b give "a,b"; this class neither
	 * splits nor joins them.
	 */
	private String dataHighlight;// 数据亮点标签 以“,”分割的字符串
	private String capital;// 市值（投前）
	private String projectStage;// 项目阶段id
	private String projectIndustry;// 项目行业id
	private String projectFinaceRound;// 项目轮次id
	private String projectFinaceAmount;// 融资金额id
	private String projectCity;// 所在城市id
	private String isPublic;// 公开标识
	private String cloudId;// 云盘id
	/**
	 * User-defined tags are kept apart from dataHighlight and go under their own key in the same
	 * comma-joined form.
	 */
	private String dataHighLightDefined;// 用户自定义数据亮点标签 以“,”分割的字符串

	public ProjectRepleaseHttp(IResultHandler hander, String requestName) {
		super(hander, requestName);
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setProjectLogo(String projectLogo) {
		this.projectLogo = projectLogo;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public void setProjectCompany(String projectCompany) {
		this.projectCompany = projectCompany;
	}

	public void setProjectIntroduction(String projectIntroduction) {
		this.projectIntroduction = projectIntroduction;
	}

	public void setOneIntroduction(String oneIntroduction) {
		this.oneIntroduction = oneIntroduction;
	}

	public void setTeamAdvantage(String teamAdvantage) {
		this.teamAdvantage = teamAdvantage;
	}

	public void setDataHighlight(String dataHighlight) {
		this.dataHighlight = dataHighlight;
	}

	public void setCapital(String capital) {
		this.capital = capital;
	}

	public void setProjectStage(String projectStage) {
		this.projectStage = projectStage;
	}

	public void setProjectIndustry(String projectIndustry) {
		this.projectIndustry = projectIndustry;
	}

	public void setProjectFinaceRound(String projectFinaceRound) {
		this.projectFinaceRound = projectFinaceRound;
	}

	public void setProjectFinaceAmount(String projectFinaceAmount) {
		this.projectFinaceAmount = projectFinaceAmount;
	}

	public void setProjectCity(String projectCity) {
		this.projectCity = projectCity;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public void setCloudId(String cloudId) {
		this.cloudId = cloudId;
	}

	public void setDataHighLightDefined(String dataHighLightDefined) {
		this.dataHighLightDefined = dataHighLightDefined;
	}

	@Override
	public void setDomain(AjaxParams params) {

		// The publish path is fixed, and the params argument is ignored, as in the dictionary
		// requests.
		putDomain("v1/publish");

	}

	@Override
	public void setParams() {
		// The keys copy the field names letter for letter, including projectFinaceRound and the
		// different casing of dataHighlight and dataHighLightDefined. Renaming a field does not
		// change its key, but editing these strings does.
		ajaxParams.put("type", type);
		ajaxParams.put("userId", userId);
		ajaxParams.put("projectLogo", projectLogo);
		ajaxParams.put("projectName", projectName);
		ajaxParams.put("projectCompany", projectCompany);
		ajaxParams.put("projectIntroduction", projectIntroduction);
		ajaxParams.put("oneIntroduction", oneIntroduction);
		ajaxParams.put("teamAdvantage", teamAdvantage);
		ajaxParams.put("dataHighlight", dataHighlight);
		ajaxParams.put("capital", capital);
		ajaxParams.put("projectStage", projectStage);
		ajaxParams.put("projectIndustry", projectIndustry);
		ajaxParams.put("projectFinaceRound", projectFinaceRound);
		ajaxParams.put("projectFinaceAmount", projectFinaceAmount);
		ajaxParams.put("projectCity", projectCity);
		ajaxParams.put("isPublic", isPublic);
		ajaxParams.put("cloudId", cloudId);
		ajaxParams.put("dataHighLightDefined", dataHighLightDefined);
	}

}
