package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * Holds the editable profile values of one user: avatar, name, company, job, email, telephone,
 * industry, work area, detailed address, sex, introduction and financing round, keyed by userId.
 * Each value is stored by its own setter. The class is built from a result handler and a tag like
 * the other ParentControllor subclasses.
 */
public class EditUserInfoHttp extends ParentControllor {
	private String userHeader;// 头像
	private String userName;// 用户名称
	private String userCompany;// 公司
	private String userJob;// 职位
	private String userEmail;// 邮箱
	private String userTelephone;// 电话
	/**
	 * This is the only field without an inline note. It names the user that the other twelve
	 * values describe.
	 */
	private String userId;
	private String userIndustry;// 行业
	private String userWorkArea;// 目前工作地点
	private String userDetailArea;// 详细地址
	private String userSex;// 性别
	private String userIntroduction;// 个人简介
	private String userFinaceRound;//融资阶段

	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}
	public void setUserCompany(String userCompany) {
		this.userCompany = userCompany;
	}
	public void setUserJob(String userJob) {
		this.userJob = userJob;
	}
	public void setUserIndustry(String userIndustry) {
		this.userIndustry = userIndustry;
	}
	public void setUserWorkArea(String userWorkArea) {
		this.userWorkArea = userWorkArea;
	}
	public void setUserDetailArea(String userDetailArea) {
		this.userDetailArea = userDetailArea;
	}
	public void setUserTelephone(String userTelephone) {
		this.userTelephone = userTelephone;
	}
	public void setUserEmail(String userEmail) {
		this.userEmail = userEmail;
	}
	public void setUserHeader(String userHeader) {
		this.userHeader = userHeader;
	}
	public void setUserIntroduction(String userIntroduction) {
		this.userIntroduction = userIntroduction;
	}
	public void setUserFinaceRound(String userFinaceRound) {
		this.userFinaceRound = userFinaceRound;
	}
	public EditUserInfoHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
	}

	@Override
	public void setParams() {
	}

}
