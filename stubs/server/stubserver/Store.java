// Stand-in for the app's backend (which can't be had): the stub server's in-memory state, seeded
// from seed.json (users, tokens, SMS codes, dictionaries, projects, organisations, activities,
// companies, jobs, banners, friend requests, the users' message feeds, favourites, profile visits,
// comments, job applications, cloud-drive files, uploaded images).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Store {

	/** A stored thing (user, project...): field name → value (String, or a List for member lists). */
	static class Rec extends LinkedHashMap<String, Object> {
		String s(String key) {
			Object v = get(key);
			return v == null ? "" : v.toString();
		}

		/** A numeric field (times, counts, sort keys); 0 when it is not a number. */
		long n(String key) {
			try {
				return Long.parseLong(s(key));
			} catch (NumberFormatException e) {
				return 0L;
			}
		}
	}

	/** Coded fields and the dictionary their codes come from (seed text is turned into codes). */
	static final Map<String, String> CODED = new LinkedHashMap<>();

	static {
		String[] pairs = {
				"userIndustry", "dahangye", "userFinaceRound", "projectFinaceRound", "userWorkArea", "city",
				"projectIndustry", "dahangye", "projectStage", "projectStage", "projectFinaceRound", "projectFinaceRound",
				"projectCity", "city", "dataHighlight", "dataHighlight",
				"orgFollowIndustry", "dahangye", "orgFollowRound", "projectFinaceRound",
				"activityType", "activityType", "activityCity", "city",
				"jobProperties", "jobProperties", "workAddress", "city", "jobSalary", "moneyArea",
				"workExperience", "workExperience", "jobLight", "jobHighlight", "companyWelfare", "companyWelfare",
				"publishDuration", "publishTime"};
		for (int i = 0; i < pairs.length; i += 2) {
			CODED.put(pairs[i], pairs[i + 1]);
		}
	}

	final Dics dics;
	final Map<String, Rec> users = new LinkedHashMap<>();
	final Map<String, Rec> projects = new LinkedHashMap<>();
	final Map<String, Rec> orgs = new LinkedHashMap<>();
	/** Activities; "members" lists the sign-ups {activityMemberUserId, activityMemberName, activityMemberTel, activityMemberEmail, createTime}. */
	final Map<String, Rec> activities = new LinkedHashMap<>();
	final Map<String, Rec> companies = new LinkedHashMap<>();
	final Map<String, Rec> jobs = new LinkedHashMap<>();
	final Map<String, Rec> banners = new LinkedHashMap<>();
	/** Friend requests {applyId, userId (from), friendId (to), addChannel, recommendUserId, friendApply, createTime}; friendApply "0" pending, "1" accepted (the two are friends), "2" refused. */
	final Map<String, Rec> friendRequests = new LinkedHashMap<>();
	/** The users' 投管家 feeds {messageId, userId (owner), messageClassify, messageTypeId (target id), messageContent, createTime}. */
	final Map<String, Rec> messages = new LinkedHashMap<>();
	/** The users' cloud-drive files and folders {cloudId, userId (owner), cloudName, cloudType ("1" file, "2" folder), fileType ("1"/"4" word, "2" pdf, "3" excel), content}. */
	final Map<String, Rec> clouds = new LinkedHashMap<>();
	/** Favourites {userId, collectionType ("1" user, "2" project, "3" organisation, "4" activity, "5" job), collectionContentId}, oldest first. */
	final List<Rec> favourites = new ArrayList<>();
	/** Profile visits {visitorUserId, viewedUserId, visitTime}, oldest first. */
	final List<Rec> visits = new ArrayList<>();
	/** Comments about users {commentUserId (writer), commentedUserId, commentContent, createTime}, oldest first. */
	final List<Rec> comments = new ArrayList<>();
	/** Job applications {jobId, findUserId (applicant), publishUserId, createTime, deleteStatus ("2" = cleared by the publisher)}, oldest first. */
	final List<Rec> applications = new ArrayList<>();
	/** access_token → userId. */
	final Map<String, String> tokens = new HashMap<>();
	/** phone → the last SMS code made for it. */
	final Map<String, String> smsCodes = new HashMap<>();
	/** The cloud drive's QR-login sessions: session id → the user who confirmed it ("" until then). */
	final Map<String, String> qrLogins = new HashMap<>();
	/** "activity_pic/<file>" → uploaded bytes. */
	final Map<String, byte[]> images = new HashMap<>();
	private final Random random = new SecureRandom();

	Store() {
		JsonObject seed;
		try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
			if (in == null) {
				throw new IllegalStateException("class-path resource /stubserver/seed.json not found");
			}
			seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
		dics = new Dics(seed.getAsJsonObject("dics"));
		load(seed, "users", "userId", users);
		load(seed, "projects", "projectId", projects);
		load(seed, "orgs", "orgId", orgs);
		load(seed, "activities", "activityId", activities);
		load(seed, "companies", "companyId", companies);
		load(seed, "jobs", "jobId", jobs);
		load(seed, "banners", "retationId", banners);
		load(seed, "friendRequests", "applyId", friendRequests);
		load(seed, "messages", "messageId", messages);
		loadList(seed, "favourites", favourites);
		loadList(seed, "visits", visits);
		loadList(seed, "applications", applications);
		load(seed, "clouds", "cloudId", clouds);
	}

	/** Seed rows of a list without ids (absent in the seed: none). */
	private void loadList(JsonObject seed, String name, List<Rec> into) {
		if (!seed.has(name)) {
			return;
		}
		Type t = new TypeToken<Rec>() { }.getType();
		for (JsonElement e : seed.getAsJsonArray(name)) {
			into.add(Json.GSON.fromJson(e, t));
		}
	}

	private void load(JsonObject seed, String name, String idKey, Map<String, Rec> into) {
		Type t = new TypeToken<Rec>() { }.getType();
		for (JsonElement e : seed.getAsJsonArray(name)) {
			Rec r = Json.GSON.fromJson(e, t);
			for (Map.Entry<String, String> c : CODED.entrySet()) {
				if (r.containsKey(c.getKey())) {
					r.put(c.getKey(), dics.codesOf(c.getValue(), r.s(c.getKey())));
				}
			}
			into.put(r.s(idKey), r);
		}
	}

	/** The next free numeric id of a table. */
	static String nextId(Map<String, Rec> table) {
		long max = 0;
		for (String id : table.keySet()) {
			try {
				max = Math.max(max, Long.parseLong(id));
			} catch (NumberFormatException ignored) {
				// non-numeric ids don't take part
			}
		}
		return String.valueOf(max + 1);
	}

	Rec userByPhone(String phone) {
		for (Rec u : users.values()) {
			if (u.s("userTelephone").equals(phone)) {
				return u;
			}
		}
		return null;
	}

	Rec userByToken(String token) {
		String id = token == null ? null : tokens.get(token);
		return id == null ? null : users.get(id);
	}

	String newSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		return code;
	}

	String newToken(String userId) {
		String token = randomHex();
		tokens.put(token, userId);
		return token;
	}

	String newQrLogin() {
		String session = randomHex();
		qrLogins.put(session, "");
		return session;
	}

	private String randomHex() {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 32; i++) {
			sb.append(Character.forDigit(random.nextInt(16), 16));
		}
		return sb.toString();
	}

	/** The newest request from one user to another with the given friendApply, or null. */
	Rec friendRequest(String fromId, String toId, String friendApply) {
		Rec found = null;
		for (Rec q : friendRequests.values()) {
			if (q.s("userId").equals(fromId) && q.s("friendId").equals(toId) && q.s("friendApply").equals(friendApply)) {
				found = q;
			}
		}
		return found;
	}

	/** Two users are friends once a request between them was accepted. */
	boolean friends(String a, String b) {
		return friendRequest(a, b, "1") != null || friendRequest(b, a, "1") != null;
	}

	/** The user's friends, in the order they became friends. */
	List<Rec> friendsOf(String userId) {
		List<Rec> out = new ArrayList<>();
		for (Rec q : friendRequests.values()) {
			if (!"1".equals(q.s("friendApply"))) {
				continue;
			}
			String other = q.s("userId").equals(userId) ? q.s("friendId") : q.s("friendId").equals(userId) ? q.s("userId") : null;
			Rec u = other == null ? null : users.get(other);
			if (u != null && !out.contains(u)) {
				out.add(u);
			}
		}
		return out;
	}

	/** How another user stands to the caller in the user lists: "1" friend, "3" the caller's request is pending, "2" may be asked. */
	String isFriend(String callerId, String otherId) {
		if (friends(callerId, otherId)) {
			return "1";
		}
		return friendRequest(callerId, otherId, "0") != null ? "3" : "2";
	}
}
