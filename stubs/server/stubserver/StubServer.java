// Stand-in for the app's backend, which can't be had: a small HTTP server (the JDK's
// com.sun.net.httpserver behind LenientFront, and Gson) with in-memory state seeded from seed.json.
// Not part of the app: tests start it in-process (StubServer.start(0)), and it runs alone with
// java -cp <classes>:<gson jar> stubserver.StubServer [port]. It listens on localhost only.
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

	/** One endpoint: answers a Map/List (sent as JSON with HTTP 200) or a Json.Reply. */
	interface Handler {
		Object handle(Req r) throws Exception;
	}

	private static class Route {
		final boolean open;
		final Handler handler;

		Route(boolean open, Handler handler) {
			this.open = open;
			this.handler = handler;
		}
	}

	private final HttpServer http;
	private final LenientFront front;
	private final ExecutorService pool = Executors.newFixedThreadPool(4);
	final Store store = new Store();
	/** Path (after the module segment) → route; a path ending in "/*" takes every path below it. */
	private final Map<String, Route> routes = new LinkedHashMap<>();

	private StubServer(int port) throws IOException {
		AccountApi.register(this);
		ImageApi.register(this);
		DicApi.register(this);
		HomeApi.register(this);
		SearchApi.register(this);
		MessageApi.register(this);
		MineApi.register(this);
		DetailApi.register(this);
		JobApi.register(this);
		PublishApi.register(this);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		http.createContext("/", this::dispatch);
		http.setExecutor(pool);
		http.start();
		try {
			front = new LenientFront(port, http.getAddress().getPort());
		} catch (IOException e) {
			http.stop(0);
			pool.shutdownNow();
			throw e;
		}
	}

	/** Starts a server with fresh seed state on the port (0 = a free port). */
	public static StubServer start(int port) {
		try {
			return new StubServer(port);
		} catch (IOException e) {
			throw new IllegalStateException("stub server: cannot listen on port " + port, e);
		}
	}

	public int port() {
		return front.port();
	}

	public void stop() {
		front.stop();
		http.stop(0);
		pool.shutdownNow();
	}

	/** The last code the SMS stand-in made for the phone (what it would have texted), or null. */
	public String lastSmsCode(String phone) {
		synchronized (store) {
			return store.smsCodes.get(phone);
		}
	}

	public static void main(String[] args) {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		StubServer s = start(port);
		System.out.println("stub server listening on http://localhost:" + s.port() + "/");
	}

	/** A route needing the login token. */
	void route(String path, Handler h) {
		routes.put(path, new Route(false, h));
	}

	/** A route needing the login token that takes only one method (e.g. "GET") on a path another route serves for the rest. */
	void route(String method, String path, Handler h) {
		routes.put(method + " " + path, new Route(false, h));
	}

	/** A route open without a token (SMS, login, images). */
	void openRoute(String path, Handler h) {
		routes.put(path, new Route(true, h));
	}

	private void dispatch(HttpExchange ex) throws IOException {
		Json.Reply reply;
		try {
			Req r = new Req(ex, store, port());
			Route route = routes.get(r.method + " " + r.path);
			if (route == null) {
				route = routes.get(r.path);
			}
			if (route == null) {
				for (Map.Entry<String, Route> e : routes.entrySet()) {
					String k = e.getKey();
					if (k.endsWith("/*") && r.path.startsWith(k.substring(0, k.length() - 1))) {
						route = e.getValue();
						r.tail = r.path.substring(k.length() - 1);
						break;
					}
				}
			}
			synchronized (store) {
				if (route == null) {
					reply = Json.Reply.json(404, Json.fail("0404", "接口不存在: " + r.path));
				} else if (!route.open && (r.user = store.userByToken(token(ex))) == null) {
					reply = Json.Reply.json(401, Json.map("error", "unauthorized", "message", "登录已过期"));
				} else {
					Object out = route.handler.handle(r);
					reply = out instanceof Json.Reply ? (Json.Reply) out : Json.Reply.json(200, out);
				}
			}
			System.out.println("[stub server] " + r.method + " " + ex.getRequestURI() + " -> " + reply.status);
		} catch (Exception e) {
			e.printStackTrace();
			reply = Json.Reply.json(500, Json.fail("9999", "服务器错误: " + e));
		}
		ex.getResponseHeaders().set("Content-Type", reply.contentType);
		ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply.body);
		}
	}

	/** The access token of "Authorization: <token_type> <access_token>" (the type is not checked). */
	private static String token(HttpExchange ex) {
		String auth = ex.getRequestHeaders().getFirst("Authorization");
		if (auth == null || auth.trim().isEmpty()) {
			return null;
		}
		String[] parts = auth.trim().split("\\s+");
		return parts[parts.length - 1];
	}
}
