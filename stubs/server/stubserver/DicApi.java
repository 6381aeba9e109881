// Stand-in for the app's backend (which can't be had): the dictionaries (v1/dics by categoryCode
// and type, the users' own tags) and the search filters' batch of lists (v1/dics/batch).
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class DicApi {

	static void register(StubServer s) {
		s.route("v1/dics", DicApi::dics);
		s.route("v1/dics/batch", DicApi::batch);
	}

	/**
	 * type=getRelationDic: the tree (children, or LeixingList2/LeixingList3 for activity types);
	 * sameTypeLevelDic: the top level as a flat list; getUserDefinedAndDic: the flat list plus the
	 * caller's own tags; addUserDefined / deleteUserDefined: add or remove one of the caller's tags.
	 */
	static Object dics(Req r) {
		String type = r.p("type");
		Dics dics = r.store.dics;
		if ("addUserDefined".equals(type)) {
			Dics.Category c = dics.categoryById(r.p("categoryId"));
			String name = r.p("userDefinedName").trim();
			if (c == null || name.isEmpty()) {
				return Json.fail("0001", c == null ? "分类不存在" : "名称不能为空");
			}
			return Json.obj(Dics.item(dics.addUserDefined(c, name, r.user.s("userId"))));
		}
		if ("deleteUserDefined".equals(type)) {
			return dics.deleteUserDefined(r.p("userDefinedId"), r.user.s("userId"))
					? Json.ok("删除成功") : Json.fail("0001", "标签不存在");
		}
		Dics.Category c = dics.category(r.p("categoryCode"));
		if (c == null) {
			Map<String, Object> out = Json.fail("0001", "字典不存在: " + r.p("categoryCode"));
			out.put("returnData", new ArrayList<>());
			return out;
		}
		if ("getRelationDic".equals(type)) {
			return Json.data("activityType".equals(c.code)
					? Dics.items(c.roots, "LeixingList2", "LeixingList3")
					: Dics.items(c.roots, "children"));
		}
		List<Object> flat = Dics.items(c.roots);
		if ("getUserDefinedAndDic".equals(type)) {
			flat.addAll(Dics.items(dics.userDefined(c.categoryId, r.user.s("userId"))));
		}
		return Json.data(flat);
	}

	/** The search filters' lists in one object (SearchShaixuanBean.returnObj, its field names), each a flat list of items. */
	static Object batch(Req r) {
		Dics dics = r.store.dics;
		List<Object> cities = new ArrayList<>();
		for (Dics.Node province : dics.category("city").roots) {
			cities.addAll(Dics.items(province.children));
		}
		return Json.obj(Json.map(
				"hangyeList", Dics.items(dics.category("dahangye").roots),
				"jieduanList", Dics.items(dics.category("projectStage").roots),
				"cityList", cities,
				"shichangList", Dics.items(dics.category("publishTime").roots),
				"xingzhiList", Dics.items(dics.category("jobProperties").roots),
				"xinziList", Dics.items(dics.category("moneyArea").roots),
				"huodongleixingList", Dics.items(dics.category("activityType").roots),
				"huodongXingzhiList", Dics.items(dics.category("activityBigType").roots)));
	}
}
