// Stand-in for the app's backend (which can't be had): the dictionaries of the stub server
// (industries, cities, rounds, tags...) and the users' own tags, with code <-> name lookups.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Dics {

	static class Node {
		String dicId, dicCode, dicValue, dicPid, categoryId, userId = "";
		int level, sort;
		List<Node> children = new ArrayList<>();
	}

	static class Category {
		String code, categoryId;
		List<Node> roots = new ArrayList<>();
	}

	final Map<String, Category> categories = new LinkedHashMap<>();
	/** Every code ever made, the users' own tags included (also deleted ones, so old Descs still resolve). */
	private final Map<String, Node> byCode = new HashMap<>();
	/** code → the code of its parent entry (top-level entries have none). */
	private final Map<String, String> parentCode = new HashMap<>();
	/** The users' own tags that are still in use. */
	private final List<Node> userDefined = new ArrayList<>();
	private int nextDicId = 1000;

	Dics(JsonObject seed) {
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			Category c = new Category();
			c.code = e.getKey();
			JsonObject o = e.getValue().getAsJsonObject();
			c.categoryId = o.get("categoryId").getAsString();
			add(c, c.roots, "0", 1, o.getAsJsonArray("items"));
			categories.put(c.code, c);
		}
	}

	/** Items are a name, or {name, id?, code?, children?}. */
	private void add(Category c, List<Node> into, String pid, int level, JsonArray items) {
		for (JsonElement it : items) {
			Node n = new Node();
			JsonObject o = it.isJsonObject() ? it.getAsJsonObject() : null;
			n.dicValue = o == null ? it.getAsString() : o.get("name").getAsString();
			n.dicId = o != null && o.has("id") ? o.get("id").getAsString() : String.valueOf(nextDicId++);
			n.categoryId = c.categoryId;
			n.level = level;
			n.dicPid = pid;
			n.sort = into.size() + 1;
			n.dicCode = o != null && o.has("code") ? o.get("code").getAsString()
					: c.categoryId + "_" + level + "_" + n.dicId;
			into.add(n);
			byCode.put(n.dicCode, n);
			if (o != null && o.has("children")) {
				add(c, n.children, n.dicId, level + 1, o.getAsJsonArray("children"));
				for (Node k : n.children) {
					parentCode.put(k.dicCode, n.dicCode);
				}
			}
		}
	}

	Category category(String code) {
		return categories.get(code);
	}

	Category categoryById(String categoryId) {
		for (Category c : categories.values()) {
			if (c.categoryId.equals(categoryId)) {
				return c;
			}
		}
		return null;
	}

	/** Codes and names are joined with ';' or '、' (also ','); blanks are dropped. */
	static List<String> split(String s) {
		List<String> out = new ArrayList<>();
		if (s == null) {
			return out;
		}
		for (String p : s.split("[;、,]")) {
			if (!p.trim().isEmpty()) {
				out.add(p.trim());
			}
		}
		return out;
	}

	/** Names of the given codes joined with "、"; unknown codes are skipped. */
	String desc(String codes) {
		StringBuilder sb = new StringBuilder();
		for (String code : split(codes)) {
			Node n = byCode.get(code);
			if (n != null) {
				if (sb.length() > 0) {
					sb.append("、");
				}
				sb.append(n.dicValue);
			}
		}
		return sb.toString();
	}

	/** True if one of the codes is the given code or lies below it in its tree (a sub-industry under its industry). */
	boolean within(String codes, String code) {
		for (String c : split(codes)) {
			for (String at = c; at != null; at = parentCode.get(at)) {
				if (at.equals(code)) {
					return true;
				}
			}
		}
		return false;
	}

	/** "provinceCode;cityCode;districtCode" → the names one after the other (a repeated name once: 北京市海淀区). */
	String areaDesc(String codes) {
		StringBuilder sb = new StringBuilder();
		String last = "";
		for (String code : split(codes)) {
			Node n = byCode.get(code);
			if (n != null && !n.dicValue.equals(last)) {
				sb.append(n.dicValue);
				last = n.dicValue;
			}
		}
		return sb.toString();
	}

	/** Seed text → codes joined with ";". A city is a path of names ("省;市;区"), other names are looked up anywhere in the category. */
	String codesOf(String category, String names) {
		Category c = categories.get(category);
		List<String> out = new ArrayList<>();
		List<Node> level = c.roots;
		for (String name : split(names)) {
			Node n = "city".equals(category) ? findIn(level, name, false) : findIn(c.roots, name, true);
			if (n == null) {
				throw new IllegalArgumentException("seed: no '" + name + "' in dictionary " + category);
			}
			out.add(n.dicCode);
			level = n.children;
		}
		return String.join(";", out);
	}

	private static Node findIn(List<Node> nodes, String name, boolean deep) {
		for (Node n : nodes) {
			if (n.dicValue.equals(name)) {
				return n;
			}
			Node m = deep ? findIn(n.children, name, true) : null;
			if (m != null) {
				return m;
			}
		}
		return null;
	}

	/** The users' own tags of one category for one user. */
	List<Node> userDefined(String categoryId, String userId) {
		List<Node> out = new ArrayList<>();
		for (Node n : userDefined) {
			if (n.categoryId.equals(categoryId) && n.userId.equals(userId)) {
				out.add(n);
			}
		}
		return out;
	}

	Node addUserDefined(Category c, String name, String userId) {
		Node n = new Node();
		n.dicId = String.valueOf(nextDicId++);
		n.dicValue = name;
		n.categoryId = c.categoryId;
		n.level = 1;
		n.dicPid = "0";
		n.userId = userId;
		n.dicCode = c.categoryId + "_1_" + n.dicId;
		n.sort = c.roots.size() + userDefined(c.categoryId, userId).size() + 1;
		userDefined.add(n);
		byCode.put(n.dicCode, n);
		return n;
	}

	boolean deleteUserDefined(String code, String userId) {
		Node n = byCode.get(code);
		if (n == null || !userDefined.contains(n) || !n.userId.equals(userId)) {
			return false;
		}
		userDefined.remove(n);
		return true;
	}

	/**
	 * One dictionary item as the app's beans read it ("selected" a boolean, always false).
	 * childKeys: the key of the child list per level (null = no child list); activity types name
	 * their levels LeixingList2/LeixingList3, the other trees "children".
	 */
	static Map<String, Object> item(Node n, String... childKeys) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("dicId", n.dicId);
		m.put("dicCode", n.dicCode);
		m.put("dicValue", n.dicValue);
		m.put("dicRemark", "");
		m.put("dicPid", n.dicPid);
		m.put("dicSort", String.valueOf(n.sort));
		m.put("dicSql", "");
		m.put("isUseSql", "0");
		m.put("level", String.valueOf(n.level));
		m.put("categoryId", n.categoryId);
		m.put("haveChildren", n.children.isEmpty() ? "0" : "1");
		m.put("selected", false);
		if (!n.userId.isEmpty()) {
			m.put("userId", n.userId);
			m.put("userDefinedId", n.dicCode);
		}
		if (childKeys.length > 0 && childKeys[0] != null) {
			String[] rest = new String[childKeys.length - 1];
			System.arraycopy(childKeys, 1, rest, 0, rest.length);
			if (rest.length == 0) {
				rest = new String[]{childKeys[0]};
			}
			List<Object> kids = new ArrayList<>();
			for (Node k : n.children) {
				kids.add(item(k, rest));
			}
			m.put(childKeys[0], kids);
		}
		return m;
	}

	static List<Object> items(List<Node> nodes, String... childKeys) {
		List<Object> out = new ArrayList<>();
		for (Node n : nodes) {
			out.add(item(n, childKeys));
		}
		return out;
	}
}
