// Stand-in for afinal's net.tsz.afinal.FinalHttp (afinal is not served on Maven Central):
// real HTTP through HttpURLConnection on a background thread; every AjaxCallBack method runs on
// the main thread. get/delete send the parameters as a query string, post/put as a UTF-8 form body.
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class FinalHttp {

	private static final int CONNECT_TIMEOUT = 15000;
	private static final int READ_TIMEOUT = 30000;

	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalHttp");
			t.setDaemon(true);
			return t;
		}
	});

	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	public void addHeader(String header, String value) {
		headers.put(header, value);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("GET", withQuery(url, params), null, callBack);
	}

	public void delete(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("DELETE", withQuery(url, params), null, callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("POST", url, params == null ? "" : params.getParamString(), callBack);
	}

	public void put(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		send("PUT", url, params == null ? "" : params.getParamString(), callBack);
	}

	/** Saves the body of a GET of url into the file target (its folder is created). */
	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		final Map<String, String> requestHeaders = new LinkedHashMap<String, String>(headers);
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open("GET", url, requestHeaders);
					final int status = conn.getResponseCode();
					if (status >= 400) {
						final String body = readBody(conn, status);
						failure(callBack, new IOException("HTTP " + status), status, body);
						return;
					}
					final long total = conn.getContentLength();
					File file = new File(target);
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					try {
						byte[] buffer = new byte[8192];
						long current = 0;
						long lastReport = 0;
						int n;
						while ((n = in.read(buffer)) != -1) {
							out.write(buffer, 0, n);
							current += n;
							long now = System.currentTimeMillis();
							// Progress goes out at most every 100 ms, a fixed rate, whereas afinal
							// reports at the rate set on the callback, by default once a second.
							if (now - lastReport >= 100) {
								lastReport = now;
								loading(callBack, total, current);
							}
						}
						loading(callBack, total, current);
					} finally {
						out.close();
						in.close();
					}
					final File result = file;
					onMain(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (IOException e) {
					failure(callBack, e, 0, e.toString());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private void send(final String method, final String url, final String formBody,
			final AjaxCallBack<String> callBack) {
		final Map<String, String> requestHeaders = new LinkedHashMap<String, String>(headers);
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(method, url, requestHeaders);
					if (formBody != null) {
						byte[] bytes = formBody.getBytes(StandardCharsets.UTF_8);
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(bytes);
						out.close();
					}
					final int status = conn.getResponseCode();
					final String body = readBody(conn, status);
					if (status >= 400) {
						failure(callBack, new IOException("HTTP " + status), status, body);
					} else {
						onMain(new Runnable() {
							@Override
							public void run() {
								callBack.onSuccess(body);
							}
						});
					}
				} catch (IOException e) {
					failure(callBack, e, 0, e.toString());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private static HttpURLConnection open(String method, String url, Map<String, String> headers)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(safeUrl(url)).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setRequestMethod(method);
		for (Map.Entry<String, String> h : headers.entrySet()) {
			conn.setRequestProperty(h.getKey(), h.getValue());
		}
		return conn;
	}

	/** The body as UTF-8 text; null when there is none. */
	private static String readBody(HttpURLConnection conn, int status) throws IOException {
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		if (in == null) {
			return null;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	/** Appends the parameters with "?", or with "&" when the url already has a query. */
	private static String withQuery(String url, AjaxParams params) {
		String query = params == null ? "" : params.getParamString();
		if (query.isEmpty()) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + query;
	}

	/**
	 * Percent-encodes (UTF-8) the characters a URL can't carry as they are: spaces, non-ASCII
	 * text and the like, as screens put raw user input into paths and queries. Everything else,
	 * including existing %xx escapes, is kept.
	 */
	private static String safeUrl(String url) {
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < url.length()) {
			int cp = url.codePointAt(i);
			i += Character.charCount(cp);
			if (cp <= 0x20 || cp >= 0x7f || "\"<>\\^`{|}#".indexOf(cp) >= 0) {
				for (byte b : new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8)) {
					sb.append('%').append(String.format("%02X", b & 0xff));
				}
			} else {
				sb.appendCodePoint(cp);
			}
		}
		return sb.toString();
	}

	private static <T> void failure(final AjaxCallBack<T> callBack, final Throwable t,
			final int errorNo, final String strMsg) {
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
	}

	private static <T> void loading(final AjaxCallBack<T> callBack, final long count, final long current) {
		onMain(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current);
			}
		});
	}

	private static void onMain(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
