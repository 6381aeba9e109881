// Stand-in for the app's backend (which can't be had): how the stub server shows a stored user,
// project, organisation, activity or job in a list (the keys are the app beans' field names; codes resolved to
// their names, images as absolute URLs, never null).
package stubserver;

import java.util.List;
import java.util.Map;

class Views {

	static Map<String, Object> user(Req r, Store.Rec u) {
		Dics d = r.store.dics;
		return Json.map(
				"userId", u.s("userId"), "userName", u.s("userName"), "userHeader", r.img(u.s("userHeader")),
				"userJob", u.s("userJob"), "userCompany", u.s("userCompany"),
				"userIndustryDesc", d.desc(u.s("userIndustry")), "userFinaceRoundDesc", d.desc(u.s("userFinaceRound")),
				"userWorkAreaDesc", d.areaDesc(u.s("userWorkArea")), "userOpenid", u.s("userOpenid"));
	}

	static Map<String, Object> project(Req r, Store.Rec p) {
		Dics d = r.store.dics;
		return Json.map(
				"projectId", p.s("projectId"), "projectName", p.s("projectName"), "projectLogo", r.img(p.s("projectLogo")),
				"oneIntroduction", p.s("oneIntroduction"), "teamAdvantage", p.s("teamAdvantage"),
				"projectIndustryDesc", d.desc(p.s("projectIndustry")),
				"projectFinaceRoundDesc", d.desc(p.s("projectFinaceRound")),
				"projectFinaceAmount", p.s("projectFinaceAmount"),
				"dataHighlightDesc", d.desc(p.s("dataHighlight")),
				"dataHighLightDefinedDesc", d.desc(p.s("dataHighLightDefined")),
				"createTime", p.s("createTime"));
	}

	static Map<String, Object> org(Req r, Store.Rec o) {
		Dics d = r.store.dics;
		return Json.map(
				"orgId", o.s("orgId"), "orgName", o.s("orgName"), "orgPic", r.img(o.s("orgPic")),
				"orgFollowIndustryDesc", d.desc(o.s("orgFollowIndustry")),
				"orgFollowRoundDesc", d.desc(o.s("orgFollowRound")));
	}

	static Map<String, Object> activity(Req r, Store.Rec a) {
		Dics d = r.store.dics;
		Store.Rec publisher = r.store.users.get(a.s("userId"));
		Object members = a.get("members");
		int joined = members instanceof List ? ((List<?>) members).size() : 0;
		int up;
		try {
			up = Integer.parseInt(a.s("activityPersonUp"));
		} catch (NumberFormatException e) {
			up = 0;
		}
		return Json.map(
				"activityId", a.s("activityId"), "activityBigType", a.s("activityBigType"),
				"activityTheme", a.s("activityTheme"), "activityContent", a.s("activityContent"),
				"activityTypeDesc", d.desc(a.s("activityType")), "activityDate", a.s("activityDate"),
				"activityStartTime", a.s("activityStartTime"), "activityEndTime", a.s("activityEndTime"),
				"activityCityDesc", d.areaDesc(a.s("activityCity")), "activityAddress", a.s("activityAddress"),
				"houseNumber", a.s("houseNumber"), "coordinate", a.s("coordinate"),
				"activitySponsor", a.s("activitySponsor"), "activityLogo", r.img(a.s("activityLogo")),
				"activityPic", r.img(a.s("activityPic")), "surplus", String.valueOf(Math.max(0, up - joined)),
				"userName", publisher == null ? "" : publisher.s("userName"),
				"userHeader", publisher == null ? "" : r.img(publisher.s("userHeader")));
	}

	static Map<String, Object> job(Req r, Store.Rec j) {
		Dics d = r.store.dics;
		Store.Rec company = r.store.companies.get(j.s("jobCompanyId"));
		return Json.map(
				"jobId", j.s("jobId"), "jobName", j.s("jobName"), "jobWorkLogo", r.img(j.s("jobWorkLogo")),
				"companyName", company == null ? "" : company.s("companyName"),
				"jobPropertiesDesc", d.desc(j.s("jobProperties")), "workAddressDesc", d.areaDesc(j.s("workAddress")),
				"jobSalaryDesc", d.desc(j.s("jobSalary")), "workExperienceDesc", d.desc(j.s("workExperience")),
				"jobLightDesc", d.desc(j.s("jobLight")), "companyWelfareDesc", d.desc(j.s("companyWelfare")),
				"publishDurationDesc", d.desc(j.s("publishDuration")),
				"jobRemark", j.s("jobRemark"), "coreSkills", j.s("coreSkills"), "createtime", j.s("createtime"));
	}
}
