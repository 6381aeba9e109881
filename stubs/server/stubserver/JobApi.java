// Stand-in for the app's backend (which can't be had): the message tab's job hunting and hiring
// lists over the stored jobs and applications: the job list with the company, my posted jobs, the
// jobs I applied to, the applicants of one of my jobs, and clearing my jobs or the applications
// to them.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class JobApi {

	static void register(StubServer s) {
		s.route("v1/jobswithcompany", JobApi::jobsWithCompany);
		s.route("v1/myjobs", JobApi::myJobs);
		s.route("v1/myfindjobrecord", JobApi::myApplications);
		s.route("v1/findjobs", JobApi::applicants);
		s.route("v1/deletejobs", JobApi::deleteJobs);
		s.route("v1/deletefindjobs", JobApi::deleteApplications);
	}



	static boolean deleted(Store.Rec job) {
		return "2".equals(job.s("deleteStatus"));
	}

	/** The jobs not deleted, newest first. */
	private static List<Store.Rec> liveJobs(Store store) {
		List<Store.Rec> all = new ArrayList<>();
		for (Store.Rec j : store.jobs.values()) {
			if (!deleted(j)) {
				all.add(j);
			}
		}
		all.sort(Comparator.comparingLong((Store.Rec j) -> j.n("createtime")).reversed());
		return all;
	}

	/** keyword: a case-insensitive substring of the job's name, its company's name or its description; empty matches all. */
	private static boolean matches(Req r, Store.Rec job, String keyword) {
		if (keyword.isEmpty()) {
			return true;
		}
		Store.Rec company = r.store.companies.get(job.s("jobCompanyId"));
		String companyName = company == null ? "" : company.s("companyName");
		for (String text : new String[]{job.s("jobName"), companyName, job.s("jobRemark")}) {
			if (text.toLowerCase().contains(keyword)) {
				return true;
			}
		}
		return false;
	}

	/** v1/jobswithcompany (keyword, page, size): the jobs with their company, newest first (MessageZhiWeiListBean.returnObj.content). */
	static Object jobsWithCompany(Req r) {
		String keyword = r.p("keyword").trim().toLowerCase();
		List<Object> out = new ArrayList<>();
		for (Store.Rec j : liveJobs(r.store)) {
			if (matches(r, j, keyword)) {
				out.add(Views.job(r, j));
			}
		}
		return Json.content(out, r);
	}

	/** v1/myjobs (userId, page, size): the jobs the user posted and has not cleared, newest first. */
	static Object myJobs(Req r) {
		String userId = r.userParam("userId");
		List<Object> out = new ArrayList<>();
		for (Store.Rec j : liveJobs(r.store)) {
			if (j.s("userId").equals(userId)) {
				out.add(Views.job(r, j));
			}
		}
		return Json.pagedData(out, r);
	}

	/** v1/myfindjobrecord (userId, page, size): the jobs the user applied to (that still exist), the latest application first. */
	static Object myApplications(Req r) {
		String userId = r.userParam("userId");
		List<Object> out = new ArrayList<>();
		List<Store.Rec> applications = new ArrayList<>(r.store.applications);
		applications.sort(Comparator.comparingLong((Store.Rec a) -> a.n("createTime")).reversed());
		for (Store.Rec a : applications) {
			Store.Rec j = r.store.jobs.get(a.s("jobId"));
			if (a.s("findUserId").equals(userId) && j != null && !deleted(j)) {
				out.add(Views.job(r, j));
			}
		}
		return Json.pagedData(out, r);
	}

	/** v1/findjobs (jobId, page, size): the applicants of one of the caller's jobs, the latest first; applications the caller cleared are left out. */
	static Object applicants(Req r) {
		Store.Rec j = r.store.jobs.get(r.p("jobId").trim());
		if (j == null || deleted(j)) {
			return Json.fail("0001", "职位不存在");
		}
		String me = r.user.s("userId");
		if (!j.s("userId").equals(me)) {
			return Json.fail("0001", "只能查看自己发布的职位的应聘记录");
		}
		List<Store.Rec> applications = new ArrayList<>(r.store.applications);
		applications.sort(Comparator.comparingLong((Store.Rec a) -> a.n("createTime")).reversed());
		List<Object> out = new ArrayList<>();
		for (Store.Rec a : applications) {
			Store.Rec u = r.store.users.get(a.s("findUserId"));
			if (a.s("jobId").equals(j.s("jobId")) && !"2".equals(a.s("deleteStatus")) && u != null) {
				Map<String, Object> item = Views.user(r, u);
				item.put("isFriend", r.store.isFriend(me, u.s("userId")));
				out.add(item);
			}
		}
		return Json.pagedData(out, r);
	}

	/** DELETE v1/deletejobs (deleteStatus=2, userId): every job the caller posted is cleared (gone from the job lists). */
	static Object deleteJobs(Req r) {
		String me = r.user.s("userId");
		if (!r.userParam("userId").equals(me)) {
			return Json.fail("0001", "只能清空自己发布的职位");
		}
		if (!"2".equals(r.p("deleteStatus").trim())) {
			return Json.fail("0001", "deleteStatus 只能是 2");
		}
		for (Store.Rec j : r.store.jobs.values()) {
			if (j.s("userId").equals(me)) {
				j.put("deleteStatus", "2");
			}
		}
		return Json.ok("清空职位成功");
	}

	/** DELETE v1/deletefindjobs (publishUserId, deleteStatus=2): the applications to the caller's jobs are cleared from the caller's view. */
	static Object deleteApplications(Req r) {
		String me = r.user.s("userId");
		if (!r.userParam("publishUserId").equals(me)) {
			return Json.fail("0001", "只能清空自己收到的应聘");
		}
		if (!"2".equals(r.p("deleteStatus").trim())) {
			return Json.fail("0001", "deleteStatus 只能是 2");
		}
		for (Store.Rec a : r.store.applications) {
			if (a.s("publishUserId").equals(me)) {
				a.put("deleteStatus", "2");
			}
		}
		return Json.ok("清空应聘成功");
	}
}
