// Stand-in for the app's backend (which can't be had): SMS codes (the SMS service is itself a
// stand-in that prints the code it would text), login with phone + code (a new phone gets an account
// with its own chat id and password), changing the phone, and the cloud drive's login by QR code.
package stubserver;

import java.util.Map;

class AccountApi {

	static void register(StubServer s) {
		s.openRoute("v1/login/sms", AccountApi::sms);
		s.openRoute("oauth/token", AccountApi::login);
		s.route("v1/editTel/sms", AccountApi::sms);
		s.route("v1/login/sms/auth", AccountApi::changePhone);
		s.openRoute("v1/qrlogin", AccountApi::newQrLogin);
		s.route("v1/qrlogin/*", AccountApi::confirmQrLogin);
	}

	/** v1/login/sms, v1/editTel/sms (phone): makes a code for the phone and "texts" it to the console. */
	static Object sms(Req r) {
		String phone = r.p("phone").trim();
		if (phone.isEmpty()) {
			return Json.fail("0001", "手机号不能为空");
		}
		String code = r.store.newSmsCode(phone);
		System.out.println("[stub SMS] code for " + phone + ": " + code);
		return Json.ok("验证码已发送");
	}

	private static boolean codeMatches(Req r, String phone, String code) {
		String made = r.store.smsCodes.get(phone);
		return made != null && !code.isEmpty() && made.equals(code);
	}

	/** oauth/token (password grant: username = phone, password = SMS code) → LoginBean's shape. */
	static Object login(Req r) {
		String phone = r.p("username").trim();
		if (phone.isEmpty() || !codeMatches(r, phone, r.p("password").trim())) {
			return Json.fail("0001", "验证码错误");
		}
		Store.Rec u = r.store.userByPhone(phone);
		if (u == null) {
			u = new Store.Rec();
			u.put("userId", Store.nextId(r.store.users));
			u.put("userName", "");
			u.put("userTelephone", phone);
			u.put("userHeader", "");
			u.put("createTime", String.valueOf(System.currentTimeMillis()));
			u.put("imUserId", "im_user" + u.s("userId"));
			u.put("imUserPass", "im_pass" + u.s("userId"));
			r.store.users.put(u.s("userId"), u);
		}
		Map<String, Object> user = Json.map(
				"userId", u.s("userId"), "userName", u.s("userName"),
				"imUserId", u.s("imUserId"), "imUserPass", u.s("imUserPass"), "imUserName", u.s("imUserName"),
				"userOpenid", u.s("userOpenid"), "userHeader", r.img(u.s("userHeader")),
				"userTelephone", u.s("userTelephone"));
		Map<String, Object> token = Json.map("access_token", r.store.newToken(u.s("userId")), "token_type", "bearer");
		Map<String, Object> out = Json.obj(Json.map("user", user, "token", token));
		out.put("returnMsg", "登录成功");
		return out;
	}

	/** v1/login/sms/auth (userTelephone, code): the caller's phone becomes the new one. */
	static Object changePhone(Req r) {
		String phone = r.p("userTelephone").trim();
		if (phone.isEmpty() || !codeMatches(r, phone, r.p("code").trim())) {
			return Json.fail("0001", "验证码错误");
		}
		Store.Rec other = r.store.userByPhone(phone);
		if (other != null && other != r.user) {
			return Json.fail("0002", "该手机号已被绑定");
		}
		r.user.put("userTelephone", phone);
		return Json.ok("修改成功");
	}

	/**
	 * v1/qrlogin: what the cloud drive's web page calls to show a login code. Makes a session and
	 * answers the code's text as returnObj {url, reuqestType}; url is the session's confirm route.
	 */
	static Object newQrLogin(Req r) {
		String url = r.base + "user/v1/qrlogin/" + r.store.newQrLogin();
		return Json.obj(Json.map("url", url, "reuqestType", "login"));
	}

	/** v1/qrlogin/<session> (reuqestType), from the app that scanned the code: the caller confirms the session. */
	static Object confirmQrLogin(Req r) {
		if (!r.store.qrLogins.containsKey(r.tail)) {
			return Json.fail("0001", "二维码已失效");
		}
		r.store.qrLogins.put(r.tail, r.user.s("userId"));
		return Json.ok("登录成功");
	}
}
