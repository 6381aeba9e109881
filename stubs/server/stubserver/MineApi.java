// Stand-in for the app's backend (which can't be had): the "mine" tab: the own profile
// (v1/myIntoInfo/{userId}) from the stored user: the fields, and the sections 关注行业, 工作经历 and
// 教育经历 (the user's stored work and education entries); editing the card, adding work and
// education entries, identity and email verification, and the lists of my favourites, the
// activities I joined and my publications, over the stored state.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MineApi {

	static void register(StubServer s) {
		s.route("v1/myIntoInfo/*", MineApi::myIntoInfo);
		s.route("v1/updateuser", MineApi::updateUser);
		s.route("v1/work", MineApi::addWork);
		s.route("v1/eduction", MineApi::addEducation);
		s.route("v1/auth", MineApi::auth);
		s.route("v1/auths/*", MineApi::authStatus);
		s.route("v1/collectionFirends", r -> favourites(r, "1"));
		s.route("v1/collectionProjects", r -> favourites(r, "2"));
		s.route("v1/collectionOrgs", r -> favourites(r, "3"));
		s.route("v1/collectionActivitys", r -> favourites(r, "4"));
		s.route("v1/collectionJobs", r -> favourites(r, "5"));
		s.route("v1/activity", MineApi::joined);
		s.route("GET", "v1/publish", MineApi::published);
	}

	/** A stored list of entries (work, edu), or an empty one. */
	private static List<?> entries(Store.Rec u, String key) {
		Object v = u.get(key);
		return v instanceof List ? (List<?>) v : new ArrayList<>();
	}

	/** v1/myIntoInfo/{userId}: PersonalDetailMyBean's shape. */
	static Object myIntoInfo(Req r) {
		Store.Rec u = r.store.users.get(r.tail);
		if (u == null) {
			return Json.fail("0001", "用户不存在");
		}
		Dics d = r.store.dics;
		Object profile = Json.map(
				"userId", u.s("userId"), "userName", u.s("userName"), "userHeader", r.img(u.s("userHeader")),
				"userSex", u.s("userSex"), "userCompany", u.s("userCompany"), "userJob", u.s("userJob"),
				"userTelephone", u.s("userTelephone"), "userEmail", u.s("userEmail"),
				"userIndustry", u.s("userIndustry"), "userIndustryDesc", d.desc(u.s("userIndustry")),
				"userFinaceRound", u.s("userFinaceRound"), "userFinaceRoundDesc", d.desc(u.s("userFinaceRound")),
				"userWorkArea", u.s("userWorkArea"), "userWorkAreaDesc", d.areaDesc(u.s("userWorkArea")),
				"userDetailArea", u.s("userDetailArea"));
		List<Object> sections = new ArrayList<>();
		sections.add(Json.map("title", "关注行业", "content", d.desc(u.s("userIndustry"))));
		sections.add(Json.map("title", "工作经历", "content", "", "children", shown(r, entries(u, "work"), "experienceLabel")));
		sections.add(Json.map("title", "教育经历", "content", "", "children", shown(r, entries(u, "edu"), "educationLabel")));
		Map<String, Object> out = Json.obj(profile);
		out.put("returnData", sections);
		return out;
	}

	/** Stored work / education entries as the page reads them: their label names (…LabelDesc) and logos as URLs. */
	@SuppressWarnings("unchecked")
	private static List<Object> shown(Req r, List<?> stored, String labelKey) {
		List<Object> out = new ArrayList<>();
		for (Object e : stored) {
			Map<String, Object> item = new LinkedHashMap<>();
			if (e instanceof Map) {
				item.putAll((Map<String, Object>) e);
			}
			Object labels = item.get(labelKey);
			item.put(labelKey + "Desc", labels == null ? "" : r.store.dics.desc(String.valueOf(labels)));
			for (String logo : new String[]{"workLogo", "schoolLogo"}) {
				if (item.get(logo) != null) {
					item.put(logo, r.img(String.valueOf(item.get(logo))));
				}
			}
			out.add(item);
		}
		return out;
	}

	/** The userId parameter must name the caller (or be empty). */
	private static boolean forCaller(Req r, String name) {
		String id = r.p(name).trim();
		return id.isEmpty() || id.equals(r.user.s("userId"));
	}

	private static long number(Object value) {
		try {
			return Long.parseLong(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	/** The fields of the business card that PUT v1/updateuser sets. */
	private static final String[] CARD = {"userHeader", "userName", "userSex", "userCompany", "userJob", "userWorkArea",
			"userDetailArea", "userTelephone", "userEmail", "userIndustry", "userFinaceRound"};

	/**
	 * PUT v1/updateuser?userId&userHeader&userName&…: the caller's card takes every field sent
	 * (codes of industries, rounds and the work area as sent; the avatar as its activity_pic/ key).
	 */
	static Object updateUser(Req r) {
		if (!forCaller(r, "userId")) {
			return Json.fail("0001", "只能修改自己的名片");
		}
		if (r.p("userName").trim().isEmpty()) {
			return Json.fail("0001", "姓名不能为空");
		}
		String phone = r.p("userTelephone").trim();
		Store.Rec other = phone.isEmpty() ? null : r.store.userByPhone(phone);
		if (other != null && other != r.user) {
			return Json.fail("0002", "该手机号已被绑定");
		}
		for (String field : CARD) {
			if (r.params.containsKey(field)) {
				r.user.put(field, r.p(field).trim());
			}
		}
		return Json.ok("修改成功");
	}

	@SuppressWarnings("unchecked")
	private static void append(Store.Rec u, String key, Map<String, Object> entry) {
		if (!(u.get(key) instanceof List)) {
			u.put(key, new ArrayList<>());
		}
		((List<Object>) u.get(key)).add(entry);
	}

	/** POST v1/work (companyName, workPosition, workStartTime, workEndTime, workContent, experienceLabel, userId): a work entry of the caller. */
	static Object addWork(Req r) {
		if (!forCaller(r, "userId")) {
			return Json.fail("0001", "只能添加自己的经历");
		}
		if (r.p("companyName").trim().isEmpty()) {
			return Json.fail("0001", "公司不能为空");
		}
		append(r.user, "work", Json.map("companyName", r.p("companyName").trim(), "workPosition", r.p("workPosition").trim(),
				"workLogo", r.p("workLogo").trim(), "workStartTime", r.p("workStartTime").trim(),
				"workEndTime", r.p("workEndTime").trim(), "workContent", r.p("workContent").trim(),
				"experienceLabel", r.p("experienceLabel").trim()));
		return Json.ok("添加成功");
	}

	/** POST v1/eduction (education, logoName = the school, startTime, endTime, educationContent, educationLabel, userId): an education entry of the caller. */
	static Object addEducation(Req r) {
		if (!forCaller(r, "userId")) {
			return Json.fail("0001", "只能添加自己的经历");
		}
		if (r.p("logoName").trim().isEmpty()) {
			return Json.fail("0001", "学校不能为空");
		}
		append(r.user, "edu", Json.map("education", r.p("education").trim(), "educationDesc", r.p("education").trim(),
				"logoName", r.p("logoName").trim(), "major", r.p("major").trim(), "schoolLogo", r.p("schoolLogo").trim(),
				"startTime", r.p("startTime").trim(), "endTime", r.p("endTime").trim(),
				"educationContent", r.p("educationContent").trim(), "educationLabel", r.p("educationLabel").trim()));
		return Json.ok("添加成功");
	}

	/**
	 * POST v1/auth?type=authentication (userId, authPic) or type=sendemail (userId, email): the
	 * photo ID or the email is submitted and waits for review ("2").
	 */
	static Object auth(Req r) {
		if (!forCaller(r, "userId")) {
			return Json.fail("0001", "只能提交自己的认证");
		}
		String type = r.p("type").trim();
		if ("authentication".equals(type)) {
			if ("1".equals(r.user.s("isAuthPic"))) {
				return Json.fail("0002", "已通过认证");
			}
			String pic = r.p("authPic").trim();
			if (pic.isEmpty()) {
				return Json.fail("0001", "请上传证件照片");
			}
			r.user.put("authPic", pic);
			r.user.put("isAuthPic", "2");
			r.user.put("notPassReason", "");
			return Json.ok("提交成功");
		}
		if ("sendemail".equals(type)) {
			String email = r.p("email").trim();
			if (email.isEmpty()) {
				return Json.fail("0001", "邮箱不能为空");
			}
			r.user.put("authEmail", email);
			r.user.put("isAuthEmail", "2");
			return Json.ok("提交成功");
		}
		return Json.fail("0001", "type 只能是 authentication 或 sendemail");
	}

	/** v1/auths/{userId}: IdentityStatusBean.returnObj, null when the user never submitted anything. */
	static Object authStatus(Req r) {
		Store.Rec u = r.store.users.get(r.tail);
		if (u == null) {
			return Json.fail("0001", "用户不存在");
		}
		if (u.s("isAuthPic").isEmpty() && u.s("isAuthEmail").isEmpty()) {
			return Json.obj(null);
		}
		return Json.obj(Json.map("authId", u.s("userId"), "authPic", r.img(u.s("authPic")), "isAuthPic", u.s("isAuthPic"),
				"notPassReason", u.s("notPassReason"), "authEmail", u.s("authEmail"), "isAuthEmail", u.s("isAuthEmail")));
	}

	/** keyword / keyWord: a case-insensitive substring of one of the texts; empty matches all. */
	private static boolean matches(String keyword, String... texts) {
		if (keyword.isEmpty()) {
			return true;
		}
		for (String t : texts) {
			if (t.toLowerCase().contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	private static String companyOf(Req r, Store.Rec job) {
		Store.Rec company = r.store.companies.get(job.s("jobCompanyId"));
		return company == null ? "" : company.s("companyName");
	}

	/**
	 * v1/collectionFirends|Projects|Orgs|Activitys|Jobs (clientId, keyword, page, size): the
	 * favourites of one type of the user (the caller when clientId is empty), the latest first, as
	 * the search lists show them; a cleared job is left out.
	 */
	static Object favourites(Req r, String type) {
		String userId = r.p("clientId").trim().isEmpty() ? r.user.s("userId") : r.p("clientId").trim();
		String keyword = r.p("keyword").trim().toLowerCase();
		List<Object> out = new ArrayList<>();
		for (int i = r.store.favourites.size() - 1; i >= 0; i--) {
			Store.Rec f = r.store.favourites.get(i);
			if (!f.s("userId").equals(userId) || !f.s("collectionType").equals(type)) {
				continue;
			}
			String id = f.s("collectionContentId");
			switch (type) {
				case "1":
					Store.Rec u = r.store.users.get(id);
					if (u != null && matches(keyword, u.s("userName"), u.s("userCompany"), u.s("userJob"))) {
						Map<String, Object> item = Views.user(r, u);
						item.put("isFriend", r.store.isFriend(r.user.s("userId"), id));
						out.add(item);
					}
					break;
				case "2":
					Store.Rec p = r.store.projects.get(id);
					if (p != null && matches(keyword, p.s("projectName"), p.s("projectCompany"), p.s("oneIntroduction"))) {
						out.add(Views.project(r, p));
					}
					break;
				case "3":
					Store.Rec o = r.store.orgs.get(id);
					if (o != null && matches(keyword, o.s("orgName"))) {
						out.add(Views.org(r, o));
					}
					break;
				case "4":
					Store.Rec a = r.store.activities.get(id);
					if (a != null && matches(keyword, a.s("activityTheme"), a.s("activitySponsor"))) {
						out.add(Views.activity(r, a));
					}
					break;
				default:
					Store.Rec j = r.store.jobs.get(id);
					if (j != null && !"2".equals(j.s("deleteStatus")) && matches(keyword, j.s("jobName"), companyOf(r, j))) {
						out.add(Views.job(r, j));
					}
					break;
			}
		}
		return Json.pagedData(out, r);
	}

	/** The sign-up time of the user for the activity, or -1 when the user did not sign up. */
	private static long signedUp(Store.Rec activity, String userId) {
		Object members = activity.get("members");
		if (members instanceof List) {
			for (Object m : (List<?>) members) {
				if (m instanceof Map && userId.equals(String.valueOf(((Map<?, ?>) m).get("activityMemberUserId")))) {
					return number(((Map<?, ?>) m).get("createTime"));
				}
			}
		}
		return -1;
	}

	/** v1/activity?type=joinActivity (id, page, size): the activities the user signed up for, the latest sign-up first (MineJoinBean.returnObj.records). */
	static Object joined(Req r) {
		if (!"joinActivity".equals(r.p("type").trim())) {
			return Json.fail("0001", "type 只能是 joinActivity");
		}
		String userId = r.p("id").trim().isEmpty() ? r.user.s("userId") : r.p("id").trim();
		List<Store.Rec> mine = new ArrayList<>();
		for (Store.Rec a : r.store.activities.values()) {
			if (signedUp(a, userId) >= 0) {
				mine.add(a);
			}
		}
		mine.sort(Comparator.comparingLong((Store.Rec a) -> signedUp(a, userId)).reversed());
		List<Object> out = new ArrayList<>();
		for (Store.Rec a : mine) {
			out.add(Views.activity(r, a));
		}
		return Json.records(out, r);
	}

	/**
	 * GET v1/publish (userId, type=project|activity|position, keyWord, page, size): what the user
	 * published, newest first, the name holding keyWord; another user's private projects and
	 * cleared jobs are left out (returnObj.records).
	 */
	static Object published(Req r) {
		String userId = r.p("userId").trim().isEmpty() ? r.user.s("userId") : r.p("userId").trim();
		boolean own = userId.equals(r.user.s("userId"));
		String keyword = r.p("keyWord").trim().toLowerCase();
		String type = r.p("type").trim();
		Map<String, Store.Rec> table;
		String timeKey;
		if ("project".equals(type)) {
			table = r.store.projects;
			timeKey = "createTime";
		} else if ("activity".equals(type)) {
			table = r.store.activities;
			timeKey = "createtime";
		} else if ("position".equals(type)) {
			table = r.store.jobs;
			timeKey = "createtime";
		} else {
			return Json.fail("0001", "type 只能是 project、activity 或 position");
		}
		List<Store.Rec> mine = new ArrayList<>();
		for (Store.Rec x : table.values()) {
			if (!x.s("userId").equals(userId)) {
				continue;
			}
			if ("project".equals(type) && !own && !"1".equals(x.s("isPublic"))) {
				continue;
			}
			if ("position".equals(type) && "2".equals(x.s("deleteStatus"))) {
				continue;
			}
			String name = "project".equals(type) ? x.s("projectName") : "activity".equals(type) ? x.s("activityTheme") : x.s("jobName");
			if (matches(keyword, name)) {
				mine.add(x);
			}
		}
		mine.sort(Comparator.comparingLong((Store.Rec x) -> number(x.get(timeKey))).reversed());
		List<Object> out = new ArrayList<>();
		for (Store.Rec x : mine) {
			out.add("project".equals(type) ? Views.project(r, x) : "activity".equals(type) ? Views.activity(r, x) : Views.job(r, x));
		}
		return Json.records(out, r);
	}
}
