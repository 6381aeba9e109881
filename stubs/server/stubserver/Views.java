// Stand-in for the app's backend (which can't be had): how the stub server shows a stored user,
// project or organisation in a list (the keys are the app beans' field names; codes resolved to
// their names, images as absolute URLs, never null).
package stubserver;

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
}
