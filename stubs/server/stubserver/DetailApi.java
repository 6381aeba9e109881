// Stand-in for the app's backend (which can't be had): the detail screens and the user profiles:
// one project, organisation, activity or job (with whether the caller has it among the
// favourites), another user's profile page, favourites added and removed, job applications,
// activity sign-ups, profile visits, comments, a user's interaction circle and 投管家 feed, all over
// the stored state.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class DetailApi {

	/** collectionType → the table its collectionContentId names. */
	private static Map<String, Store.Rec> table(Store store, String collectionType) {
		switch (collectionType) {
			case "1":
				return store.users;
			case "2":
				return store.projects;
			case "3":
				return store.orgs;
			case "4":
				return store.activities;
			case "5":
				return store.jobs;
			default:
				return null;
		}
	}

	static void register(StubServer s) {
		s.route("v1/myInfo/*", DetailApi::userPage);
		s.route("v1/pros/*", DetailApi::project);
		s.route("v1/orgs/*", DetailApi::org);
		s.route("v1/activity/addmember", DetailApi::addMember);
		s.route("v1/activity/*", DetailApi::activity);
		s.route("v1/jobs/*", DetailApi::job);
		s.route("v1/collection", DetailApi::collection);
		s.route("v1/findjob", DetailApi::apply);
		s.route("v1/visitor", DetailApi::visitor);
		s.route("v1/addComment", DetailApi::addComment);
		s.route("v1/comment", DetailApi::comments);
		s.route("v1/interact", DetailApi::interactions);
		s.route("v1/messagelist", DetailApi::feedList);
	}

	private static String me(Req r) {
		return r.user.s("userId");
	}


	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** "1" when the user has the thing among the favourites, else "2". */
	static String isCollection(Store store, String userId, String collectionType, String contentId) {
		return favourite(store, userId, collectionType, contentId) != null ? "1" : "2";
	}

	private static Store.Rec favourite(Store store, String userId, String collectionType, String contentId) {
		for (Store.Rec f : store.favourites) {
			if (f.s("userId").equals(userId) && f.s("collectionType").equals(collectionType)
					&& f.s("collectionContentId").equals(contentId)) {
				return f;
			}
		}
		return null;
	}

	/** One section of a detail answer's returnData. */
	private static Map<String, Object> section(String title, String content, List<?> children) {
		return Json.map("title", title, "content", content, "children", children);
	}

	/** An answer with both returnObj and returnData. */
	private static Map<String, Object> detail(Object obj, List<Object> sections) {
		Map<String, Object> out = Json.obj(obj);
		out.put("returnData", sections);
		return out;
	}

	/** Names joined with "、", blanks left out. */
	private static String join(String... names) {
		List<String> out = new ArrayList<>();
		for (String n : names) {
			if (n != null && !n.isEmpty()) {
				out.add(n);
			}
		}
		return String.join("、", out);
	}

	/** A user as the detail screens' contact / publisher blocks show them. */
	private static Map<String, Object> person(Req r, Store.Rec u) {
		Map<String, Object> m = Views.user(r, u);
		m.put("userSex", u.s("userSex"));
		m.put("userDetailArea", u.s("userDetailArea"));
		m.put("userCareerDirection", u.s("userCareerDirection"));
		m.put("userIntroduction", u.s("userIntroduction"));
		m.put("updateTime", u.s("createTime"));
		return m;
	}

	// ---------------------------------------------------------------- detail pages

	/** v1/pros/{projectId}: XiangmuXinxiBean. */
	static Object project(Req r) {
		Store.Rec p = r.store.projects.get(r.tail);
		if (p == null) {
			return Json.fail("0001", "项目不存在");
		}
		Dics d = r.store.dics;
		Map<String, Object> obj = Views.project(r, p);
		obj.put("userId", p.s("userId"));
		obj.put("projectCompany", p.s("projectCompany"));
		obj.put("projectCityDesc", d.areaDesc(p.s("projectCity")));
		obj.put("projectStageDesc", d.desc(p.s("projectStage")));
		obj.put("isCollection", isCollection(r.store, me(r), "2", p.s("projectId")));
		List<Object> sections = new ArrayList<>();
		sections.add(section("融资信息", "", Collections.singletonList(Json.map(
				"projectFinaceAmount", p.s("projectFinaceAmount"),
				"projectFinaceRound", d.desc(p.s("projectFinaceRound")), "createTime", p.s("createTime")))));
		sections.add(section("项目简介", p.s("projectIntroduction"), new ArrayList<>()));
		sections.add(section("项目亮点", join(d.desc(p.s("dataHighlight")), d.desc(p.s("dataHighLightDefined"))), new ArrayList<>()));
		sections.add(section("团队优势", p.s("teamAdvantage"), new ArrayList<>()));
		return detail(obj, sections);
	}

	/** v1/orgs/{orgId}: JigouXinxiBean: the contact, the introduction, the other members, the invested projects. */
	static Object org(Req r) {
		Store.Rec o = r.store.orgs.get(r.tail);
		if (o == null) {
			return Json.fail("0001", "机构不存在");
		}
		Map<String, Object> obj = Views.org(r, o);
		obj.put("orgPrice", o.s("orgPrice"));
		obj.put("orgUrl", o.s("orgUrl"));
		obj.put("isCollection", isCollection(r.store, me(r), "3", o.s("orgId")));
		List<Object> contact = new ArrayList<>();
		Store.Rec c = r.store.users.get(o.s("contactUserId"));
		if (c != null) {
			contact.add(person(r, c));
		}
		List<Object> members = new ArrayList<>();
		for (Object id : list(o.get("members"))) {
			Store.Rec u = r.store.users.get(String.valueOf(id));
			if (u != null && u != c) {
				members.add(person(r, u));
			}
		}
		List<Object> invested = new ArrayList<>();
		for (Object id : list(o.get("projects"))) {
			Store.Rec p = r.store.projects.get(String.valueOf(id));
			if (p != null) {
				invested.add(Json.map("projectId", p.s("projectId"), "projectName", p.s("projectName"),
						"projectPic", r.img(p.s("projectLogo"))));
			}
		}
		List<Object> sections = new ArrayList<>();
		sections.add(section("对接人", "", contact));
		sections.add(section("机构简介", o.s("orgIntroduction"), new ArrayList<>()));
		sections.add(section("其他成员", "", members));
		sections.add(section("已投项目", "", invested));
		return detail(obj, sections);
	}

	private static List<?> list(Object v) {
		return v instanceof List ? (List<?>) v : new ArrayList<>();
	}

	/** v1/activity/{activityId}: HuodongXinxiBean.returnObj. */
	static Object activity(Req r) {
		Store.Rec a = r.store.activities.get(r.tail);
		if (a == null) {
			return Json.fail("0001", "活动不存在");
		}
		Map<String, Object> obj = Views.activity(r, a);
		obj.put("isCollection", isCollection(r.store, me(r), "4", a.s("activityId")));
		return Json.obj(obj);
	}

	/** v1/jobs/{jobId}: ZhiweiXinxiBean: the job, its publisher, welfare with duties and requirements, the company. */
	static Object job(Req r) {
		Store.Rec j = r.store.jobs.get(r.tail);
		if (j == null || "2".equals(j.s("deleteStatus"))) {
			return Json.fail("0001", "职位不存在");
		}
		Map<String, Object> obj = Views.job(r, j);
		obj.put("jobProperties", j.s("jobProperties"));
		obj.put("isCollection", isCollection(r.store, me(r), "5", j.s("jobId")));
		Store.Rec publisher = r.store.users.get(j.s("userId"));
		Map<String, Object> who = publisher == null ? Json.map("userId", j.s("userId"), "userName", "", "userHeader", "", "userJob", "")
				: person(r, publisher);
		Store.Rec company = r.store.companies.get(j.s("jobCompanyId"));
		Map<String, Object> firm = Json.map(
				"companyName", company == null ? "" : company.s("companyName"),
				"name", company == null ? "" : company.s("companyName"),
				"companyUrl", company == null ? "" : company.s("companyUrl"),
				"value", company == null ? "" : company.s("companyIntroduction"),
				"jobWorkLogo", r.img(company == null ? j.s("jobWorkLogo") : company.s("jobWorkLogo")));
		List<Object> duties = new ArrayList<>();
		duties.add(Json.map("title", "岗位职责", "value", j.s("jobRemark")));
		duties.add(Json.map("title", "岗位要求", "value", j.s("coreSkills")));
		List<Object> sections = new ArrayList<>();
		sections.add(section("发布人", "", Collections.singletonList(who)));
		sections.add(section("公司福利", r.store.dics.desc(j.s("companyWelfare")), duties));
		sections.add(section("公司信息", "", Collections.singletonList(firm)));
		return detail(obj, sections);
	}

	// ---------------------------------------------------------------- the profile page

	/** v1/myInfo/{userId}: PersonalDetailBean, as the caller sees that user. */
	static Object userPage(Req r) {
		Store.Rec u = r.store.users.get(r.tail);
		if (u == null) {
			return Json.fail("0001", "用户不存在");
		}
		String me = me(r);
		Dics d = r.store.dics;
		Map<String, Object> obj = Views.user(r, u);
		obj.put("isFriend", Integer.parseInt(r.store.isFriend(me, u.s("userId"))));
		obj.put("userTelephone", u.s("userTelephone"));
		obj.put("userEmail", u.s("userEmail"));
		obj.put("userDetailArea", u.s("userDetailArea"));
		obj.put("city", "");
		obj.put("county", "");

		List<Store.Rec> mine = new ArrayList<>();
		for (Store.Rec p : r.store.projects.values()) {
			if (p.s("userId").equals(u.s("userId")) && ("1".equals(p.s("isPublic")) || u == r.user)) {
				mine.add(p);
			}
		}
		mine.sort(Comparator.comparingLong((Store.Rec p) -> p.n("createTime")).reversed());
		List<Object> published = new ArrayList<>();
		for (Store.Rec p : mine) {
			Map<String, Object> item = Views.project(r, p);
			item.put("projectIntroduction", p.s("projectIntroduction"));
			published.add(item);
		}
		List<Object> work = new ArrayList<>();
		for (Object e : list(u.get("work"))) {
			work.add(entry(r, e, "experienceLabel"));
		}
		List<Object> edu = new ArrayList<>();
		for (Object e : list(u.get("edu"))) {
			Map<String, Object> item = entry(r, e, "educationLabel");
			// the page shows an education entry's text from workContent
			item.putIfAbsent("workContent", item.getOrDefault("educationContent", ""));
			item.putIfAbsent("educationDesc", item.getOrDefault("education", ""));
			edu.add(item);
		}
		List<Object> sections = new ArrayList<>();
		sections.add(section("关注行业", d.desc(u.s("userIndustry")), new ArrayList<>()));
		sections.add(section("我的发布", "", published));
		sections.add(section("工作经历", "", work));
		sections.add(section("教育经历", "", edu));
		sections.add(section("好友评价", "", commentItems(r, u.s("userId"))));
		return detail(obj, sections);
	}

	/** A stored work / education entry with its label names (…LabelDesc) and its logo as a URL. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> entry(Req r, Object stored, String labelKey) {
		Map<String, Object> item = new LinkedHashMap<>();
		if (stored instanceof Map) {
			item.putAll((Map<String, Object>) stored);
		}
		Object labels = item.get(labelKey);
		item.putIfAbsent(labelKey + "Desc", labels == null ? "" : r.store.dics.desc(String.valueOf(labels)));
		for (String logo : new String[]{"workLogo", "schoolLogo"}) {
			if (item.get(logo) != null) {
				item.put(logo, r.img(String.valueOf(item.get(logo))));
			}
		}
		return item;
	}

	// ---------------------------------------------------------------- favourites

	/**
	 * POST v1/collection type=add (userId, collectiontype, collectionContentId): the caller keeps the
	 * thing among the favourites (once). DELETE v1/collection (userId, collectionType,
	 * collectionContentId): the favourite is removed.
	 */
	static Object collection(Req r) {
		String me = me(r);
		if (!r.p("userId").trim().isEmpty() && !r.p("userId").trim().equals(me)) {
			return Json.fail("0001", "只能管理自己的收藏");
		}
		String contentId = r.p("collectionContentId").trim();
		if ("DELETE".equals(r.method)) {
			Store.Rec f = favourite(r.store, me, r.p("collectionType").trim(), contentId);
			if (f == null) {
				return Json.fail("0001", "没有这条收藏");
			}
			r.store.favourites.remove(f);
			return Json.ok("取消收藏成功");
		}
		if (!"add".equals(r.p("type").trim())) {
			return Json.fail("0001", "type 只能是 add");
		}
		String type = r.p("collectiontype").trim();
		Map<String, Store.Rec> table = table(r.store, type);
		if (table == null) {
			return Json.fail("0001", "collectiontype 只能是 1 到 5");
		}
		if (table.get(contentId) == null || ("1".equals(type) && contentId.equals(me))) {
			return Json.fail("0001", "收藏对象不存在");
		}
		if (favourite(r.store, me, type, contentId) == null) {
			Store.Rec f = new Store.Rec();
			f.put("userId", me);
			f.put("collectionType", type);
			f.put("collectionContentId", contentId);
			r.store.favourites.add(f);
		}
		return Json.ok("收藏成功");
	}

	// ---------------------------------------------------------------- applications and sign-ups

	/** POST v1/findjob (jobId, publishUserId, findUserId): the caller applies to the job, once; the publisher's feed hears of it. */
	static Object apply(Req r) {
		String me = r.userParam("findUserId");
		if (!me.equals(me(r))) {
			return Json.fail("0001", "只能以自己的身份投递");
		}
		Store.Rec j = r.store.jobs.get(r.p("jobId").trim());
		if (j == null || "2".equals(j.s("deleteStatus"))) {
			return Json.fail("0001", "职位不存在");
		}
		if (j.s("userId").equals(me)) {
			return Json.fail("0002", "不能投递自己发布的职位");
		}
		for (Store.Rec a : r.store.applications) {
			if (a.s("jobId").equals(j.s("jobId")) && a.s("findUserId").equals(me)) {
				return Json.fail("0001", "您已投递过该职位");
			}
		}
		Store.Rec a = new Store.Rec();
		a.put("jobId", j.s("jobId"));
		a.put("findUserId", me);
		a.put("publishUserId", j.s("userId"));
		a.put("createTime", now());
		a.put("deleteStatus", "1");
		r.store.applications.add(a);
		feed(r.store, j.s("userId"), "1", me, r.user.s("userName") + "投递了您发布的职位：" + j.s("jobName"));
		return Json.ok("简历投递成功");
	}

	/**
	 * POST v1/activity/addmember (activityId, activityMemberName/Tel/Email/UserId): a sign-up, once
	 * per user; refused when no place is left. The publisher's feed hears of it.
	 */
	@SuppressWarnings("unchecked")
	static Object addMember(Req r) {
		String me = r.userParam("activityMemberUserId");
		if (!me.equals(me(r))) {
			return Json.fail("0001", "只能为自己报名");
		}
		Store.Rec a = r.store.activities.get(r.p("activityId").trim());
		if (a == null) {
			return Json.fail("0001", "活动不存在");
		}
		if (!(a.get("members") instanceof List)) {
			a.put("members", new ArrayList<>());
		}
		List<Object> members = (List<Object>) a.get("members");
		for (Object m : members) {
			if (m instanceof Map && me.equals(String.valueOf(((Map<?, ?>) m).get("activityMemberUserId")))) {
				return Json.fail("0001", "您已报名该活动");
			}
		}
		if ("0".equals(Views.activity(r, a).get("surplus"))) {
			return Json.fail("0002", "活动名额已满");
		}
		Store.Rec m = new Store.Rec();
		m.put("activityMemberUserId", me);
		m.put("activityMemberName", r.p("activityMemberName").trim());
		m.put("activityMemberTel", r.p("activityMemberTel").trim());
		m.put("activityMemberEmail", r.p("activityMemberEmail").trim());
		m.put("createTime", now());
		members.add(m);
		if (!a.s("userId").equals(me)) {
			feed(r.store, a.s("userId"), "4", a.s("activityId"), m.s("activityMemberName") + "报名了您的活动：" + a.s("activityTheme"));
		}
		return Json.ok("报名成功");
	}

	// ---------------------------------------------------------------- visits, comments, interactions

	/**
	 * v1/visitor. type=addVisitors (visitorUserId, viewedUserId): a visit of another user's page;
	 * type=queryVistor (id): the users who visited that user's page, the latest visit first, each
	 * once (RecentVisitBean.returnObj.records).
	 */
	static Object visitor(Req r) {
		String type = r.p("type").trim();
		if ("addVisitors".equals(type)) {
			String viewed = r.p("viewedUserId").trim();
			if (r.store.users.get(viewed) == null) {
				return Json.fail("0001", "用户不存在");
			}
			String visitor = r.userParam("visitorUserId");
			if (!visitor.equals(viewed)) {
				Store.Rec v = new Store.Rec();
				v.put("visitorUserId", visitor);
				v.put("viewedUserId", viewed);
				v.put("visitTime", now());
				r.store.visits.add(v);
			}
			return Json.ok("成功");
		}
		if (!"queryVistor".equals(type)) {
			return Json.fail("0001", "type 只能是 addVisitors 或 queryVistor");
		}
		String viewed = r.userParam("id");
		List<Store.Rec> visitors = new ArrayList<>();
		for (int i = r.store.visits.size() - 1; i >= 0; i--) {
			Store.Rec v = r.store.visits.get(i);
			Store.Rec u = r.store.users.get(v.s("visitorUserId"));
			if (v.s("viewedUserId").equals(viewed) && u != null && !visitors.contains(u)) {
				visitors.add(u);
			}
		}
		return Json.records(HomeApi.users(r, visitors), r);
	}

	/** POST v1/addComment (commentUserId, commentedUserId, commentContent): the caller's comment about the user, whose feed hears of it. */
	static Object addComment(Req r) {
		String me = r.userParam("commentUserId");
		if (!me.equals(me(r))) {
			return Json.fail("0001", "只能以自己的身份评论");
		}
		String about = r.p("commentedUserId").trim();
		if (r.store.users.get(about) == null || about.equals(me)) {
			return Json.fail("0001", "评论对象不存在");
		}
		String text = r.p("commentContent").trim();
		if (text.isEmpty()) {
			return Json.fail("0001", "评论内容不能为空");
		}
		Store.Rec c = new Store.Rec();
		c.put("commentUserId", me);
		c.put("commentedUserId", about);
		c.put("commentContent", text);
		c.put("createTime", now());
		r.store.comments.add(c);
		feed(r.store, about, "1", me, r.user.s("userName") + "评价了您：" + text);
		return Json.ok("评论成功");
	}

	/** The comments about a user, newest first, each with its writer. */
	private static List<Object> commentItems(Req r, String userId) {
		List<Object> out = new ArrayList<>();
		for (int i = r.store.comments.size() - 1; i >= 0; i--) {
			Store.Rec c = r.store.comments.get(i);
			Store.Rec writer = r.store.users.get(c.s("commentUserId"));
			if (c.s("commentedUserId").equals(userId) && writer != null) {
				Map<String, Object> item = Views.user(r, writer);
				item.put("commentContent", c.s("commentContent"));
				item.put("createTime", c.s("createTime"));
				out.add(item);
			}
		}
		return out;
	}

	/** v1/comment (userId, page, size): CommentBean.returnData. */
	static Object comments(Req r) {
		return Json.pagedData(commentItems(r, r.userParam("userId")), r);
	}

	/** v1/interact (userId, page, size): whom the user got to know (accepted friend requests), the latest first. */
	static Object interactions(Req r) {
		String userId = r.userParam("userId");
		Store.Rec u = r.store.users.get(userId);
		List<Store.Rec> met = new ArrayList<>();
		for (Store.Rec q : r.store.friendRequests.values()) {
			if ("1".equals(q.s("friendApply")) && (q.s("userId").equals(userId) || q.s("friendId").equals(userId))) {
				met.add(q);
			}
		}
		met.sort(Comparator.comparingLong((Store.Rec q) -> Math.max(q.n("answerTime"), q.n("createTime"))).reversed());
		List<Object> out = new ArrayList<>();
		for (Store.Rec q : met) {
			Store.Rec other = r.store.users.get(q.s("userId").equals(userId) ? q.s("friendId") : q.s("userId"));
			if (u == null || other == null) {
				continue;
			}
			out.add(Json.map("userId", userId, "userName", u.s("userName"), "userHeader", r.img(u.s("userHeader")),
					"interactRecordUserId", other.s("userId"), "interactRecordName", other.s("userName"),
					"interactRecordHeader", r.img(other.s("userHeader")), "interactRecordContent", "成为好友"));
		}
		return Json.pagedData(out, r);
	}

	// ---------------------------------------------------------------- the 投管家 feed

	/** One entry of a user's 投管家 feed. */
	static void feed(Store store, String ownerId, String classify, String targetId, String content) {
		Store.Rec m = new Store.Rec();
		m.put("messageId", Store.nextId(store.messages));
		m.put("userId", ownerId);
		m.put("messageClassify", classify);
		m.put("messageTypeId", targetId);
		m.put("messageContent", content);
		m.put("createTime", now());
		store.messages.put(m.s("messageId"), m);
	}

	/** The picture of what a feed entry is about: the user's avatar, the project's or job's logo, the organisation's picture, the activity's logo (else its publisher's avatar). */
	private static String picture(Req r, Store.Rec m) {
		String id = m.s("messageTypeId");
		switch (m.s("messageClassify")) {
			case "1":
				return r.store.users.containsKey(id) ? r.img(r.store.users.get(id).s("userHeader")) : "";
			case "2":
				return r.store.projects.containsKey(id) ? r.img(r.store.projects.get(id).s("projectLogo")) : "";
			case "3":
				return r.store.orgs.containsKey(id) ? r.img(r.store.orgs.get(id).s("orgPic")) : "";
			case "4":
				Store.Rec a = r.store.activities.get(id);
				if (a == null) {
					return "";
				}
				if (!a.s("activityLogo").isEmpty()) {
					return r.img(a.s("activityLogo"));
				}
				Store.Rec publisher = r.store.users.get(a.s("userId"));
				return publisher == null ? "" : r.img(publisher.s("userHeader"));
			case "5":
				return r.store.jobs.containsKey(id) ? r.img(r.store.jobs.get(id).s("jobWorkLogo")) : "";
			default:
				return "";
		}
	}

	/** v1/messagelist (messageType=2, userId, page, size): the user's 投管家 feed, newest first (MessageTouguanjiaBean.returnData). */
	static Object feedList(Req r) {
		String messageType = r.p("messageType").trim();
		if (!messageType.isEmpty() && !"2".equals(messageType)) {
			return Json.fail("0001", "messageType 只能是 2");
		}
		String userId = r.userParam("userId");
		List<Store.Rec> mine = new ArrayList<>();
		for (Store.Rec m : r.store.messages.values()) {
			if (m.s("userId").equals(userId)) {
				mine.add(m);
			}
		}
		mine.sort(Comparator.comparingLong((Store.Rec m) -> m.n("createTime"))
				.thenComparingLong(m -> m.n("messageId")).reversed());
		List<Object> out = new ArrayList<>();
		for (Store.Rec m : mine) {
			out.add(Json.map("messageId", m.s("messageId"), "messageTypeId", m.s("messageTypeId"),
					"messageClassify", m.s("messageClassify"), "messageContent", m.s("messageContent"),
					"userHeader", picture(r, m), "createTime", m.s("createTime")));
		}
		return Json.pagedData(out, r);
	}
}
