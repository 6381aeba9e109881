/*
 * Before each test, starts an HTTP server on the loopback address and sets mivovel.baseUrl to its
 * root. The server records every request (method, URI, content type, Authorization and body) and
 * answers with a fixed JSON body picked by the status field. The IResultHandler lambda records
 * each (json, tag) pair that the layer delivers. Answers come back on other threads, so tests call
 * awaitResults or awaitRequests, which spin the main looper until enough entries exist;
 * awaitResults also fails when too many arrived.
 */
package com.mivovel.app.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.mivovel.app.http.request.AddFavouriteHttp;
import com.mivovel.app.http.request.LoginHttp;
import com.mivovel.app.http.request.YanZhengMaHttp;
import com.mivovel.app.http.request.home.PengyouGengduoHttp;
import com.mivovel.app.http.request.message.QingKongZhiweiHttp;
import com.mivovel.app.http.request.mine.CommentHttp;
import com.mivovel.app.http.request.mine.GetVerifyCodeHttp;
import com.mivovel.app.utils.SpUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * The rules the network layer rests on, driven through the app's own request classes against a
 * small HTTP server started here on localhost.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkLayerTest {

	private static final String OK_BODY = "{\"returnCode\":\"0000\",\"returnMsg\":\"ok\"}";
	private static final String UNAUTHORIZED_BODY = "{\"error\":\"invalid_token\"}";

	/** One request as the server saw it. */
	private static class Recorded {
		String method;
		String uri;
		String contentType;
		String authorization;
		String body;
	}

	private HttpServer server;
	/**
	 * Filled from the server's thread and read from the test thread, hence a copy-on-write list.
	 */
	private final List<Recorded> requests = new CopyOnWriteArrayList<>();
	/**
	 * Written by the test thread and read by the server thread on each request, hence volatile. It
	 * sets the next answer's code and body.
	 */
	private volatile int status = 200;

	/** The (json, what) pairs handed to handleResult, in order. */
	private final List<String[]> results = new CopyOnWriteArrayList<>();
	/**
	 * Stores the json and the tag given to the request's constructor, in arrival order; tests
	 * index results by that order.
	 */
	private final IResultHandler handler = (json, what) -> results.add(new String[] { json, what });

	private Context ctx;

	@Before
	public void startServer() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		// Port 0 lets the system pick a free port, which is read back when the base URL is set;
		// backlog 0 means the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			Recorded r = new Recorded();
			r.method = exchange.getRequestMethod();
			r.uri = exchange.getRequestURI().toString();
			r.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			r.authorization = exchange.getRequestHeaders().getFirst("Authorization");
			r.body = read(exchange.getRequestBody());
			requests.add(r);
			int code = status;
			// Only 200 gets the success body; the 401 test relies on every other code getting the
			// error body.
			byte[] answer = (code == 200 ? OK_BODY : UNAUTHORIZED_BODY).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(code, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		System.setProperty("mivovel.baseUrl", "http://localhost:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** ZhiweiXinxiActivity reuses one QingKongZhiweiHttp and puts its path again on every click. */
	@Test
	public void putDomainAppendsThePathOnce() {
		QingKongZhiweiHttp http = new QingKongZhiweiHttp(handler, RequestCode.DelectFavouriteHttp);
		// Two rounds on one object. If putDomain appended to the earlier path, the second URI
		// would differ from the first and the check below would fail.
		for (int click = 1; click <= 2; click++) {
			http.putDomain("v1/collection?userId=u1&collectionType=5&collectionContentId=j1");
			http.delete("user");
			// click doubles as the running total of results, so round 2 waits for the second one.
			awaitResults(click);
		}
		for (Recorded r : requests) {
			assertEquals("DELETE", r.method);
			assertEquals("/user/v1/collection?userId=u1&collectionType=5&collectionContentId=j1&page=1&size=10",
					r.uri);
		}
	}

	@Test
	public void getSendsAQueryAndPostAFormBody() {
		GetVerifyCodeHttp get = new GetVerifyCodeHttp(handler, RequestCode.GetVerifyCodeHttp);
		get.setPhone("13800000000");
		get.get("user");
		awaitResults(1);
		Recorded g = requests.get(0);
		assertEquals("GET", g.method);
		assertEquals("/user/v1/editTel/sms?phone=13800000000", g.uri);
		// A GET puts its fields in the query string and sends an empty body.
		assertEquals("", g.body);

		// as UserPageActivity favourites a user
		AddFavouriteHttp post = new AddFavouriteHttp(handler, RequestCode.AddFavouriteHttp);
		post.setUserId("u1");
		post.setType("add");
		post.setCollectionContentId("f1");
		post.setCollectiontype("1");
		post.post("user");
		awaitResults(2);
		Recorded p = requests.get(1);
		assertEquals("POST", p.method);
		assertEquals("/user/v1/collection", p.uri);
		assertTrue(p.contentType, p.contentType.startsWith("application/x-www-form-urlencoded"));
		// page=1 and size=10 come first, then the request's own fields in this order. The check
		// matches the whole string, so the order matters.
		assertEquals("page=1&size=10&userId=u1&collectionContentId=f1&collectiontype=1&type=add", p.body);
	}

	/** As CommentActivity loads the first page, then more. */
	@Test
	public void loadMoreSendsPageOneThenPageTwo() {
		CommentHttp http = new CommentHttp(handler, "");
		http.setUserId("u1");
		http.requestFirst1("user");
		awaitResults(1);
		http.requestMore1("user");
		awaitResults(2);
		// Only the page number changes between the first load and the next: 1, then 2.
		assertEquals("/user/v1/comment?page=1&size=10&userId=u1", requests.get(0).uri);
		assertEquals("/user/v1/comment?page=2&size=10&userId=u1", requests.get(1).uri);
	}

	@Test
	public void offlineSendsNothingAndShowsTheToast() {
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the layer treats the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		CommentHttp offline = new CommentHttp(handler, "offline");
		offline.setUserId("u1");
		offline.requestFirst1("user");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络不可用，请检查后重试", ShadowToast.getTextOfLatestToast());

		// A request sent after the offline one has its answer back: only it reached the server.
		shadowOf(cm).setActiveNetworkInfo(online);
		new CommentHttp(handler, "online").requestFirst1("user");
		awaitResults(1);
		// awaitResults(1) already showed that only one result came back. This check shows the
		// offline request never reached the server, and the next one shows the single result is
		// the online request's.
		assertEquals(1, requests.size());
		assertEquals("online", results.get(0)[1]);
	}

	/** The SMS-code requests of LoginActivity (login) and ModBindPhoneActivity (normal), and the login. */
	@Test
	public void normalRequestsCarryTheSavedLoginAndLoginRequestsNone() {
		// The Authorization check below expects the saved type and token joined by a space:
		// "bearer tok".
		SpUtils.getInstance(ctx).putAccessToken("tok");
		SpUtils.getInstance(ctx).putTokenTtpe("bearer");

		GetVerifyCodeHttp normal = new GetVerifyCodeHttp(handler, RequestCode.GetVerifyCodeHttp);
		normal.setPhone("13800000000");
		normal.get("user");
		awaitResults(1);
		YanZhengMaHttp code = new YanZhengMaHttp(handler, RequestCode.YanZhengMaHttp);
		code.setPhone("13800000000");
		code.getlogin("user");
		awaitResults(2);
		LoginHttp login = new LoginHttp(handler, RequestCode.LoginHttp);
		login.setUsername("13800000000");
		login.setPassword("1234");
		login.postlogin("user");
		awaitResults(3);

		assertEquals("bearer tok", requests.get(0).authorization);
		assertEquals("/user/v1/login/sms?phone=13800000000", requests.get(1).uri);
		// The login SMS request carries no Authorization header, even though a token is saved.
		assertNull(requests.get(1).authorization);
		assertEquals("/user/oauth/token", requests.get(2).uri);
		assertNull(requests.get(2).authorization);
	}

	/** As PengYouGengduoActivity loads; a 401 answer's body comes back too; none after destroyHttp. */
	@Test
	public void handlerGetsBodyAndTagAndNothingAfterDestroy() {
		PengyouGengduoHttp http = new PengyouGengduoHttp(handler, RequestCode.PengyouGengduoHttp);
		http.requestFirst1("search");
		awaitResults(1);
		// The next answer is a 401, and the handler still gets its body with the same tag.
		status = 401;
		http.requestMore1("search");
		awaitResults(2);
		assertEquals(OK_BODY, results.get(0)[0]);
		assertEquals(RequestCode.PengyouGengduoHttp, results.get(0)[1]);
		assertEquals(UNAUTHORIZED_BODY, results.get(1)[0]);
		assertEquals(RequestCode.PengyouGengduoHttp, results.get(1)[1]);

		status = 200;
		http.requestMore1("search");
		// destroyHttp runs right after sending, before any looper pass could deliver the answer.
		http.destroyHttp();
		awaitRequests(3);
		// A later request's answer arrives after the destroyed one's would have.
		new PengyouGengduoHttp(handler, "after").requestFirst1("search");
		// Exactly three results: the destroyed request's answer was sent but never reached the
		// handler, and the third result belongs to the later request.
		awaitResults(3);
		assertEquals(4, requests.size());
		assertEquals("after", results.get(2)[1]);
	}

	private void awaitResults(int n) {
		await(() -> results.size() >= n);
		// The equality check after the wait catches surplus results, such as one from an offline
		// or destroyed request.
		assertEquals(n, results.size());
	}

	private void awaitRequests(int n) {
		await(() -> requests.size() >= n);
	}

	/** Runs the main looper until the condition holds; answers arrive from other threads. */
	private static void await(BooleanSupplier condition) {
		// A ten-second deadline. Each pass idles the main looper first, so results posted to it
		// are counted, then sleeps 20 ms.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * Reads the stream to its end in 4 KB chunks and decodes it as UTF-8; an empty body gives "".
	 */
	private static String read(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
