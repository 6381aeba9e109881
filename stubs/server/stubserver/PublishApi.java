// Stand-in for the app's backend (which can't be had): publishing (POST v1/publish) a project, an
// activity, a company or a job of the caller, kept in the store with its publisher (userId) and
// its creation time, so the home lists, the search, the activity tab, the job lists and "my
// publications" read it back; each publish also goes into the publisher's 投管家 feed. And the
// caller's cloud drive (v1/clouds), whose files are downloaded from cloudfile/{cloudId}.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class PublishApi {

	static void register(StubServer s) {
		s.route("POST", "v1/publish", PublishApi::publish);
		s.route("v1/clouds", PublishApi::clouds);
		// FileUtil.downLoad fetches the file without the login
		s.openRoute("cloudfile/*", PublishApi::cloudFile);
	}

	/** POST v1/publish: type project | activity | addCompany | addjob, for the caller (userId, when sent, must be the caller). */
	static Object publish(Req r) {
		String userId = r.p("userId").trim();
		if (!userId.isEmpty() && !userId.equals(r.user.s("userId"))) {
			return Json.fail("0001", "只能以自己的身份发布");
		}
		switch (r.p("type").trim()) {
			case "project":
				return project(r);
			case "activity":
				return activity(r);
			case "addCompany":
				return company(r);
			case "addjob":
				return job(r);
			default:
				return Json.fail("0001", "type 只能是 project、activity、addCompany 或 addjob");
		}
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis());
	}

	/** The sent parameters, trimmed, into the record. */
	private static void copy(Req r, Store.Rec rec, String... names) {
		for (String name : names) {
			rec.put(name, r.p(name).trim());
		}
	}

	/** A project: the codes as sent (stage, industry, round, city, highlights), isPublic "1" unless "2". */
	private static Object project(Req r) {
		if (r.p("projectName").trim().isEmpty()) {
			return Json.fail("0001", "项目名称不能为空");
		}
		Store.Rec p = new Store.Rec();
		p.put("projectId", Store.nextId(r.store.projects));
		p.put("userId", r.user.s("userId"));
		copy(r, p, "projectName", "projectCompany", "projectLogo", "oneIntroduction", "projectIntroduction", "teamAdvantage",
				"dataHighlight", "dataHighLightDefined", "capital", "projectStage", "projectIndustry", "projectFinaceRound",
				"projectFinaceAmount", "projectCity", "cloudId");
		p.put("isPublic", "2".equals(r.p("isPublic").trim()) ? "2" : "1");
		p.put("goodProject", "0");
		p.put("createTime", now());
		r.store.projects.put(p.s("projectId"), p);
		feed(r, "2", p.s("projectId"), "您发布了项目：" + p.s("projectName"));
		return Json.ok("发布成功");
	}

	/**
	 * An activity of activityBigType 1 (personal) or 2 (organisation): activityDate "yyyy/M/d" is
	 * kept as epoch millis, the creation time is the server's; no one has signed up yet.
	 */
	private static Object activity(Req r) {
		String bigType = r.p("activityBigType").trim();
		if (!"1".equals(bigType) && !"2".equals(bigType)) {
			return Json.fail("0001", "activityBigType 只能是 1 或 2");
		}
		if (r.p("activityTheme").trim().isEmpty()) {
			return Json.fail("0001", "活动主题不能为空");
		}
		String date;
		try {
			SimpleDateFormat f = new SimpleDateFormat("yyyy/M/d", Locale.CHINA);
			f.setLenient(false);
			date = String.valueOf(f.parse(r.p("activityDate").trim()).getTime());
		} catch (ParseException e) {
			return Json.fail("0001", "活动日期格式不对: " + r.p("activityDate"));
		}
		Store.Rec a = new Store.Rec();
		a.put("activityId", Store.nextId(r.store.activities));
		a.put("activityBigType", bigType);
		a.put("userId", r.user.s("userId"));
		copy(r, a, "activityTheme", "activityContent", "activityType", "activityStartTime", "activityEndTime",
				"activityPersonUp", "activityPersonDown", "activityTelephone", "activityPerson", "activityCity",
				"activityAddress", "houseNumber", "coordinate", "activitySponsor", "activityLogo", "activityPic", "activityField");
		a.put("activityDate", date);
		a.put("createtime", now());
		a.put("members", new ArrayList<>());
		r.store.activities.put(a.s("activityId"), a);
		feed(r, "4", a.s("activityId"), "您发布了活动：" + a.s("activityTheme"));
		return Json.ok("发布成功");
	}

	/** A company of the caller; answers its companyId (ZhiWeiXinxiBean.returnObj). */
	private static Object company(Req r) {
		if (r.p("companyName").trim().isEmpty()) {
			return Json.fail("0001", "企业名称不能为空");
		}
		Store.Rec c = new Store.Rec();
		c.put("companyId", Store.nextId(r.store.companies));
		c.put("userId", r.user.s("userId"));
		copy(r, c, "companyName", "jobWorkLogo", "companyIntroduction", "companyUrl");
		r.store.companies.put(c.s("companyId"), c);
		return Json.obj(Json.map("companyId", c.s("companyId")));
	}

	/** The job's choices from the dictionaries, each of which a job must have. */
	private static final String[] JOB_CHOICES = {"jobProperties", "workAddress", "jobSalary", "workExperience", "publishDuration"};

	/**
	 * A job of one of the caller's companies (or of none), with a name and every dictionary choice
	 * (nature, address, salary, experience, duration) a known code; the codes as sent; not deleted.
	 */
	private static Object job(Req r) {
		if (r.p("jobName").trim().isEmpty()) {
			return Json.fail("0001", "职位名称不能为空");
		}
		for (String choice : JOB_CHOICES) {
			if (r.store.dics.desc(r.p(choice)).isEmpty()) {
				return Json.fail("0001", "职位信息不完整: " + choice);
			}
		}
		String companyId = r.p("jobCompanyId").trim();
		Store.Rec company = r.store.companies.get(companyId);
		if (!companyId.isEmpty() && (company == null || !company.s("userId").equals(r.user.s("userId")))) {
			return Json.fail("0001", "公司不存在");
		}
		Store.Rec j = new Store.Rec();
		j.put("jobId", Store.nextId(r.store.jobs));
		j.put("userId", r.user.s("userId"));
		copy(r, j, "jobCompanyId", "jobName", "jobProperties", "workAddress", "jobSalary", "workExperience", "jobLight",
				"companyWelfare", "jobRemark", "coreSkills", "publishDuration", "jobWorkLogo");
		j.put("createtime", now());
		j.put("deleteStatus", "1");
		r.store.jobs.put(j.s("jobId"), j);
		feed(r, "5", j.s("jobId"), "您发布了职位：" + j.s("jobName"));
		return Json.ok("发布成功");
	}

	/** One entry of the caller's 投管家 feed about what was published. */
	private static void feed(Req r, String classify, String targetId, String content) {
		Store.Rec m = new Store.Rec();
		m.put("messageId", Store.nextId(r.store.messages));
		m.put("userId", r.user.s("userId"));
		m.put("messageClassify", classify);
		m.put("messageTypeId", targetId);
		m.put("messageContent", content);
		m.put("createTime", now());
		r.store.messages.put(m.s("messageId"), m);
	}

	/**
	 * v1/clouds (type=getCustomerCloud, userId, cloudName, page, size): the user's (the caller's
	 * when empty) cloud files and folders in their order, the name holding cloudName
	 * (returnObj.records); uploadId is where the file is downloaded from.
	 */
	static Object clouds(Req r) {
		if (!"getCustomerCloud".equals(r.p("type").trim())) {
			return Json.fail("0001", "type 只能是 getCustomerCloud");
		}
		String userId = r.p("userId").trim().isEmpty() ? r.user.s("userId") : r.p("userId").trim();
		String name = r.p("cloudName").trim().toLowerCase();
		List<Object> out = new ArrayList<>();
		for (Store.Rec c : r.store.clouds.values()) {
			if (c.s("userId").equals(userId) && c.s("cloudName").toLowerCase().contains(name)) {
				out.add(Json.map("cloudId", c.s("cloudId"), "uploadId", "cloudfile/" + c.s("cloudId"),
						"cloudName", c.s("cloudName"), "cloudType", c.s("cloudType"), "fileType", c.s("fileType")));
			}
		}
		return Json.records(out, r);
	}

	/** cloudfile/{cloudId}: a stored file's content (a folder has none). */
	static Object cloudFile(Req r) {
		Store.Rec c = r.store.clouds.get(r.tail);
		if (c == null || "2".equals(c.s("cloudType"))) {
			return Json.Reply.json(404, Json.fail("0404", "文件不存在"));
		}
		return new Json.Reply(200, "application/octet-stream", c.s("content").getBytes(StandardCharsets.UTF_8));
	}
}
