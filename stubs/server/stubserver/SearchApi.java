// Stand-in for the app's backend (which can't be had): the search lists (people, projects,
// organisations, activities, jobs) over the stored records, by keyword substring and by the filter
// codes, one flat page (returnData) at a time. The activity tab's lists are v1/activitys by type.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class SearchApi {

	static void register(StubServer s) {
		s.route("v1/jingying", SearchApi::people);
		s.route("v1/projects", SearchApi::projects);
		s.route("v1/orgs", SearchApi::orgs);
		s.route("v1/activitys", SearchApi::activities);
		s.route("v1/jobs", SearchApi::jobs);
	}

	/** The fields of a kind the filters look at; null = that kind has no such field (the filter does not apply). */
	private static class Fields {
		final String[] text;
		/** Coded fields (industry, round, stage) whose names the keyword matches too. */
		final String[] named;
		final String industry, stage, area;

		Fields(String[] text, String[] named, String industry, String stage, String area) {
			this.text = text;
			this.named = named;
			this.industry = industry;
			this.stage = stage;
			this.area = area;
		}
	}

	private static final Fields PEOPLE = new Fields(new String[]{"userName", "userCompany", "userJob"},
			new String[]{"userIndustry", "userFinaceRound"}, "userIndustry", null, "userWorkArea");
	private static final Fields PROJECTS = new Fields(new String[]{"projectName", "projectCompany", "oneIntroduction", "projectIntroduction"},
			new String[]{"projectIndustry", "projectFinaceRound", "projectStage"}, "projectIndustry", "projectStage", "projectCity");
	private static final Fields ORGS = new Fields(new String[]{"orgName", "orgIntroduction"},
			new String[]{"orgFollowIndustry", "orgFollowRound"}, "orgFollowIndustry", null, null);
	private static final Fields ACTIVITIES = new Fields(new String[]{"activityTheme", "activitySponsor", "activityAddress"}, new String[0], null, null, "activityCity");
	private static final Fields JOBS = new Fields(new String[]{"jobName", "companyName", "jobRemark"}, new String[0], null, null, "workAddress");

	/**
	 * keyword: a case-insensitive substring of one of the text fields or of the names of the
	 * industries, rounds and stages the record carries; userIndustry, projectStage,
	 * province, city, diqu: codes (several joined with ';' or ','), matched by the record's codes or
	 * the entries below them. Empty parameters don't filter.
	 */
	private static boolean matches(Req r, Store.Rec rec, Fields f) {
		String keyword = r.p("keyword").trim().toLowerCase();
		if (!keyword.isEmpty()) {
			boolean hit = false;
			for (String field : f.text) {
				hit |= rec.s(field).toLowerCase().contains(keyword);
			}
			for (String field : f.named) {
				hit |= r.store.dics.desc(rec.s(field)).toLowerCase().contains(keyword);
			}
			if (!hit) {
				return false;
			}
		}
		return codes(r, "userIndustry", rec, f.industry) && codes(r, "projectStage", rec, f.stage)
				&& codes(r, "province", rec, f.area) && codes(r, "city", rec, f.area) && codes(r, "diqu", rec, f.area);
	}

	private static boolean codes(Req r, String param, Store.Rec rec, String field) {
		List<String> wanted = Dics.split(r.p(param));
		if (wanted.isEmpty() || field == null) {
			return true;
		}
		for (String code : wanted) {
			if (r.store.dics.within(rec.s(field), code)) {
				return true;
			}
		}
		return false;
	}


	private static Comparator<Store.Rec> newestFirst(String key) {
		return Comparator.comparingLong((Store.Rec rec) -> rec.n(key)).reversed();
	}

	/** v1/jingying: the other users with a name (newest first), each with isFriend as the caller sees them. */
	static Object people(Req r) {
		List<Object> out = new ArrayList<>();
		for (Store.Rec u : HomeApi.jingYing(r)) {
			if (matches(r, u, PEOPLE)) {
				Map<String, Object> item = Views.user(r, u);
				item.put("isFriend", r.store.isFriend(r.user.s("userId"), u.s("userId")));
				out.add(item);
			}
		}
		return Json.pagedData(out, r);
	}

	/** v1/projects: the public projects, newest first. */
	static Object projects(Req r) {
		List<Object> out = new ArrayList<>();
		for (Store.Rec p : HomeApi.publicProjects(r)) {
			if (matches(r, p, PROJECTS)) {
				out.add(Views.project(r, p));
			}
		}
		return Json.pagedData(out, r);
	}

	/** v1/orgs: the organisations in their order. */
	static Object orgs(Req r) {
		List<Store.Rec> all = new ArrayList<>(r.store.orgs.values());
		all.sort(Comparator.comparingLong((Store.Rec o) -> o.n("orgSort")));
		List<Object> out = new ArrayList<>();
		for (Store.Rec o : all) {
			if (matches(r, o, ORGS)) {
				out.add(Views.org(r, o));
			}
		}
		return Json.pagedData(out, r);
	}

	/** v1/activitys: the activities of one activityBigType (all when empty), newest first. */
	static Object activities(Req r) {
		String bigType = r.p("activityBigType").trim();
		List<Store.Rec> all = new ArrayList<>(r.store.activities.values());
		all.sort(newestFirst("createtime"));
		List<Object> out = new ArrayList<>();
		for (Store.Rec a : all) {
			if ((bigType.isEmpty() || bigType.equals(a.s("activityBigType"))) && matches(r, a, ACTIVITIES)) {
				out.add(Views.activity(r, a));
			}
		}
		return Json.pagedData(out, r);
	}

	/** v1/jobs: the jobs not deleted (deleteStatus "2"), newest first; the keyword also finds the company's name. */
	static Object jobs(Req r) {
		List<Store.Rec> all = new ArrayList<>(r.store.jobs.values());
		all.sort(newestFirst("createtime"));
		List<Object> out = new ArrayList<>();
		for (Store.Rec j : all) {
			if ("2".equals(j.s("deleteStatus"))) {
				continue;
			}
			Store.Rec withCompany = new Store.Rec();
			withCompany.putAll(j);
			Store.Rec company = r.store.companies.get(j.s("jobCompanyId"));
			withCompany.put("companyName", company == null ? "" : company.s("companyName"));
			if (matches(r, withCompany, JOBS)) {
				out.add(Views.job(r, j));
			}
		}
		return Json.pagedData(out, r);
	}
}
