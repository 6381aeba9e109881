// Stand-in for the app's backend (which can't be had): the "mine" tab's own profile
// (v1/myIntoInfo/{userId}) from the stored user: the fields, and the sections 关注行业, 工作经历 and
// 教育经历 (the user's stored work and education entries).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MineApi {

	static void register(StubServer s) {
		s.route("v1/myIntoInfo/*", MineApi::myIntoInfo);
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
		sections.add(Json.map("title", "工作经历", "content", "", "children", entries(u, "work")));
		sections.add(Json.map("title", "教育经历", "content", "", "children", entries(u, "edu")));
		Map<String, Object> out = Json.obj(profile);
		out.put("returnData", sections);
		return out;
	}
}
