// Stand-in for the app's backend (which can't be had): the message tab: its two summary rows, the
// names and avatars of chat partners, friend requests (asking, the pending list, accepting or
// refusing) and the contacts (the caller's friends), all over the stored friend requests.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class MessageApi {

	static void register(StubServer s) {
		s.route("v1/messageshowlist", MessageApi::summaries);
		s.route("v1/selectusers", MessageApi::chatUsers);
		s.route("v1/applyuser", MessageApi::requests);
		s.route("v1/friend", MessageApi::friend);
		s.route("v1/friendlist", MessageApi::friendList);
	}



	/** Requests to the user with the given friendApply, newest first. */
	static List<Store.Rec> requestsTo(Store store, String userId, String friendApply) {
		List<Store.Rec> out = new ArrayList<>();
		for (Store.Rec q : store.friendRequests.values()) {
			if (q.s("friendId").equals(userId) && q.s("friendApply").equals(friendApply)) {
				out.add(q);
			}
		}
		out.sort(Comparator.comparingLong((Store.Rec q) -> q.n("createTime")).reversed());
		return out;
	}

	/**
	 * v1/messageshowlist (userId): returnData[0] the pending friend requests to the user,
	 * returnData[1] the newest entry of the user's 投管家 feed.
	 */
	static Object summaries(Req r) {
		String userId = r.userParam("userId");
		List<Store.Rec> pending = requestsTo(r.store, userId, "0");
		String pendingText;
		if (pending.isEmpty()) {
			pendingText = "暂无待处理的好友申请";
		} else {
			Store.Rec from = r.store.users.get(pending.get(0).s("userId"));
			String name = from == null ? "" : from.s("userName");
			pendingText = pending.size() == 1 ? name + "申请添加您为好友" : name + "等" + pending.size() + "人申请添加您为好友";
		}
		Store.Rec newest = null;
		for (Store.Rec m : r.store.messages.values()) {
			if (m.s("userId").equals(userId) && (newest == null || m.n("createTime") >= newest.n("createTime"))) {
				newest = m;
			}
		}
		List<Object> rows = new ArrayList<>();
		rows.add(Json.map("title", "待处理事件", "content", pendingText));
		rows.add(Json.map("title", "投管家Q&A", "content", newest == null ? "暂无新消息" : newest.s("messageContent")));
		return Json.data(rows);
	}

	/** v1/selectusers (userIds: chat ids joined with ','): the users behind those chat ids, in that order. */
	static Object chatUsers(Req r) {
		List<Object> out = new ArrayList<>();
		for (String imId : Dics.split(r.p("userIds"))) {
			for (Store.Rec u : r.store.users.values()) {
				if (u.s("imUserId").equals(imId)) {
					out.add(Json.map("imUserId", imId, "userId", u.s("userId"), "userName", u.s("userName"),
							"userHeader", r.img(u.s("userHeader"))));
					break;
				}
			}
		}
		return Json.data(out);
	}

	/** v1/applyuser (friendId, friendApply, page, size): the requests to friendId in that state (default: pending), newest first. */
	static Object requests(Req r) {
		String apply = r.p("friendApply").trim();
		List<Object> out = new ArrayList<>();
		for (Store.Rec q : requestsTo(r.store, r.userParam("friendId"), apply.isEmpty() ? "0" : apply)) {
			Store.Rec from = r.store.users.get(q.s("userId"));
			if (from == null) {
				continue;
			}
			Store.Rec recommender = r.store.users.get(q.s("recommendUserId"));
			Map<String, Object> item = Json.map("applyId", q.s("applyId"), "userId", from.s("userId"),
					"userName", from.s("userName"), "userHeader", r.img(from.s("userHeader")),
					"userCompany", from.s("userCompany"), "userJob", from.s("userJob"),
					"addChannel", q.s("addChannel"), "recommendName", recommender == null ? "" : recommender.s("userName"),
					"createTime", q.s("createTime"));
			out.add(item);
		}
		return Json.pagedData(out, r);
	}

	/**
	 * POST v1/friend. With friendApply ("1" accept, "2" refuse) the addressee (friendId, the caller)
	 * answers the pending request from userId; without it the caller asks friendId (addChannel,
	 * recommendUserId). "TIP001": friendId has already asked the caller.
	 */
	static Object friend(Req r) {
		String me = r.user.s("userId");
		String apply = r.p("friendApply").trim();
		if (!apply.isEmpty()) {
			return answer(r, me, apply);
		}
		if (!r.p("userId").trim().isEmpty() && !r.p("userId").trim().equals(me)) {
			return Json.fail("0001", "只能以自己的身份申请好友");
		}
		String friendId = r.p("friendId").trim();
		if (r.store.users.get(friendId) == null) {
			return Json.fail("0001", "用户不存在");
		}
		if (friendId.equals(me)) {
			return Json.fail("0001", "不能添加自己为好友");
		}
		if (r.store.friends(me, friendId)) {
			return Json.fail("0002", "你们已经是好友");
		}
		if (r.store.friendRequest(friendId, me, "0") != null) {
			return Json.fail("TIP001", "对方已申请您为好友，请到待处理消息查看");
		}
		if (r.store.friendRequest(me, friendId, "0") != null) {
			return Json.ok("已申请，等待对方同意");
		}
		Store.Rec q = new Store.Rec();
		q.put("applyId", Store.nextId(r.store.friendRequests));
		q.put("userId", me);
		q.put("friendId", friendId);
		q.put("addChannel", r.p("addChannel").trim());
		q.put("recommendUserId", r.p("recommendUserId").trim());
		q.put("friendApply", "0");
		q.put("createTime", String.valueOf(System.currentTimeMillis()));
		r.store.friendRequests.put(q.s("applyId"), q);
		return Json.ok("申请好友成功");
	}

	/** The caller (friendId) accepts ("1") or refuses ("2") the pending request from userId; an acceptance goes into both feeds. */
	private static Object answer(Req r, String me, String apply) {
		if (!"1".equals(apply) && !"2".equals(apply)) {
			return Json.fail("0001", "friendApply 只能是 1(同意) 或 2(拒绝)");
		}
		String friendId = r.p("friendId").trim();
		if (!friendId.isEmpty() && !friendId.equals(me)) {
			return Json.fail("0001", "只能处理发给自己的好友申请");
		}
		String fromId = r.p("userId").trim();
		Store.Rec q = r.store.friendRequest(fromId, me, "0");
		if (q == null) {
			return Json.fail("0001", "没有待处理的好友申请");
		}
		q.put("friendApply", apply);
		q.put("answerTime", String.valueOf(System.currentTimeMillis()));
		if ("2".equals(apply)) {
			return Json.ok("已拒绝");
		}
		Store.Rec from = r.store.users.get(fromId);
		feed(r.store, fromId, me, r.user.s("userName") + "同意了您的好友申请");
		feed(r.store, me, fromId, "您与" + (from == null ? "" : from.s("userName")) + "已成为好友");
		return Json.ok("已同意");
	}

	/** One entry of a user's 投管家 feed about another user (messageClassify "1"). */
	private static void feed(Store store, String ownerId, String aboutUserId, String content) {
		Store.Rec m = new Store.Rec();
		m.put("messageId", Store.nextId(store.messages));
		m.put("userId", ownerId);
		m.put("messageClassify", "1");
		m.put("messageTypeId", aboutUserId);
		m.put("messageContent", content);
		m.put("createTime", String.valueOf(System.currentTimeMillis()));
		store.messages.put(m.s("messageId"), m);
	}

	/** v1/friendlist (userId, keyWord): the user's friends whose name holds keyWord, with their chat ids. */
	static Object friendList(Req r) {
		String keyWord = r.p("keyWord").trim().toLowerCase();
		List<Object> out = new ArrayList<>();
		for (Store.Rec u : r.store.friendsOf(r.userParam("userId"))) {
			if (keyWord.isEmpty() || u.s("userName").toLowerCase().contains(keyWord)) {
				out.add(Json.map("userId", u.s("userId"), "imUserId", u.s("imUserId"), "userName", u.s("userName"),
						"userHeader", r.img(u.s("userHeader")), "userCompany", u.s("userCompany"), "userJob", u.s("userJob")));
			}
		}
		return Json.data(out);
	}
}
