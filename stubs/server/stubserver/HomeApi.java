// Stand-in for the app's backend (which can't be had): the home tab's lists (banners, people,
// projects, investors and their "more" pages), computed from the stored users, projects and
// organisations.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class HomeApi {

	/** How many 大咖 and 优质项目 the home grids show. */
	static final int GRID = 6;

	static void register(StubServer s) {
		s.route("chart/getChart", HomeApi::banners);
		s.route("v1/friends", HomeApi::friends);
		s.route("v1/project/list", HomeApi::projectList);
		s.route("v1/org/list", HomeApi::orgList);
		s.route("v1/user/jingYing", r -> Json.content(users(r, jingYing(r)), r));
		s.route("v1/project/careChooseProjects", r -> Json.content(projects(r, publicProjects(r)), r));
		s.route("v1/org/cooperationOrgs", r -> Json.content(orgs(r, orgsFlagged(r, "cooperation")), r));
	}

	private static Comparator<Store.Rec> byNumber(String key) {
		return Comparator.comparingLong(rec -> rec.n(key));
	}

	/** chart/getChart: the banners in their order (the app shows those with isDisplay "1"). */
	static Object banners(Req r) {
		List<Store.Rec> all = new ArrayList<>(r.store.banners.values());
		all.sort(byNumber("sort"));
		List<Object> out = new ArrayList<>();
		for (Store.Rec b : all) {
			out.add(Json.map("retationId", b.s("retationId"), "retationTitle", b.s("retationTitle"),
					"retationType", b.s("retationType"), "retationUrl", b.s("retationUrl"),
					"retationImg", r.img(b.s("retationImg")), "isDisplay", b.s("isDisplay"), "userId", b.s("userId")));
		}
		return Json.data(out);
	}

	/** Users other than the caller who have filled in a name, newest first. */
	static List<Store.Rec> jingYing(Req r) {
		List<Store.Rec> out = new ArrayList<>();
		for (Store.Rec u : r.store.users.values()) {
			if (u != r.user && !u.s("userName").isEmpty()) {
				out.add(u);
			}
		}
		out.sort(byNumber("createTime").reversed());
		return out;
	}

	/** v1/friends: daka = the other users marked 大咖, by heat (userOpenid); jingYing = the first page of jingYing(). */
	static Object friends(Req r) {
		List<Store.Rec> daka = new ArrayList<>();
		for (Store.Rec u : jingYing(r)) {
			if ("1".equals(u.s("daka"))) {
				daka.add(u);
			}
		}
		daka.sort(byNumber("userOpenid").reversed());
		List<Object> dakaOut = users(r, daka.subList(0, Math.min(GRID, daka.size())));
		Map<String, Object> page = Json.springPage(users(r, jingYing(r)), 1, 10);
		return Json.obj(Json.map("daka", dakaOut, "jingYing", page));
	}

	/** Public projects (isPublic "1"), newest first. */
	static List<Store.Rec> publicProjects(Req r) {
		List<Store.Rec> out = new ArrayList<>();
		for (Store.Rec p : r.store.projects.values()) {
			if ("1".equals(p.s("isPublic"))) {
				out.add(p);
			}
		}
		out.sort(byNumber("createTime").reversed());
		return out;
	}

	/** v1/project/list: GoodProjects = the public projects marked 优质; CareChooseProjects = first page of all public ones. */
	static Object projectList(Req r) {
		List<Store.Rec> good = new ArrayList<>();
		for (Store.Rec p : publicProjects(r)) {
			if ("1".equals(p.s("goodProject")) && good.size() < GRID) {
				good.add(p);
			}
		}
		return Json.obj(Json.map("GoodProjects", projects(r, good),
				"CareChooseProjects", Json.springPage(projects(r, publicProjects(r)), 1, 10)));
	}

	/** Organisations with the flag ("recommend" / "cooperation") set to "1", by orgSort. */
	static List<Store.Rec> orgsFlagged(Req r, String flag) {
		List<Store.Rec> out = new ArrayList<>();
		for (Store.Rec o : r.store.orgs.values()) {
			if ("1".equals(o.s(flag))) {
				out.add(o);
			}
		}
		out.sort(byNumber("orgSort"));
		return out;
	}

	/** v1/org/list: recommendOrgs (a plain list) and cooperationOrgs (first page). */
	static Object orgList(Req r) {
		return Json.obj(Json.map("recommendOrgs", orgs(r, orgsFlagged(r, "recommend")),
				"cooperationOrgs", Json.springPage(orgs(r, orgsFlagged(r, "cooperation")), 1, 10)));
	}

	static List<Object> users(Req r, List<Store.Rec> in) {
		List<Object> out = new ArrayList<>();
		for (Store.Rec u : in) {
			out.add(Views.user(r, u));
		}
		return out;
	}

	static List<Object> projects(Req r, List<Store.Rec> in) {
		List<Object> out = new ArrayList<>();
		for (Store.Rec p : in) {
			out.add(Views.project(r, p));
		}
		return out;
	}

	static List<Object> orgs(Req r, List<Store.Rec> in) {
		List<Object> out = new ArrayList<>();
		for (Store.Rec o : in) {
			out.add(Views.org(r, o));
		}
		return out;
	}
}
