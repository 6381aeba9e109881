/*
 * Blocking HTTP client built on HttpURLConnection. Three chainable switches are set before use:
 * gzip, the main-thread refusal and time limits with retry. get appends a URL-encoded query, and
 * post builds a multipart body of text parts followed by an optional file part. Both end in
 * execute, which opens a new connection per try. It reads the body from the normal or error
 * stream, turns a 400-or-above status into HdHttpResponseException, and keeps only the last
 * IOException. When every try fails, that exception is thrown wrapped in HdHttpRequestException.
 */
package com.mivovel.app.net;

import android.os.Looper;

import org.apache.http.NameValuePair;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * HTTP for the bie services: GET with a query string and multipart POST (CustomMultipartEntity),
 * through HttpURLConnection. A status of 400 or more is an HdHttpResponseException; no answer at
 * all is an HdHttpRequestException.
 */
public class HdHttpClient {

	/**
	 * Used for the text parts and for decoding every answer body.
	 */
	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * Each flag is set by its support method, which returns this so the switches can be chained
	 * before a request.
	 */
	private boolean gzip;
	private boolean mainThreadCheck;
	private boolean timeoutAndRetry;

	/** A file part of a multipart POST: the part name and the file. */
	public static class UploadFile {
		private final String name;
		private final File file;

		public UploadFile(String name, File file) {
			this.name = name;
			this.file = file;
		}

		public String getName() {
			return name;
		}

		public File getFile() {
			return file;
		}
	}

	/** Asks for gzip and unpacks a gzip answer. */
	public HdHttpClient supportGzip() {
		gzip = true;
		return this;
	}

	/** Refuses requests made on the main thread. */
	public HdHttpClient supportMainThreadCheck() {
		mainThreadCheck = true;
		return this;
	}

	/** Connect/read time limits, and up to two more tries when no answer came. */
	public HdHttpClient supportTimeoutAndRetry() {
		timeoutAndRetry = true;
		return this;
	}

	/** "a=1&b=x+y", UTF-8 URL-encoded. */
	public String buildQueryString(List<? extends NameValuePair> params) throws HdHttpRequestException {
		StringBuilder sb = new StringBuilder();
		try {
			for (NameValuePair p : params) {
				// The '&' goes only between pairs, never first or last.
				if (sb.length() > 0) {
					sb.append('&');
				}
				// A null value is sent as empty, so [("a","1"),("b",null)] gives "a=1&b=".
				sb.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(p.getValue() == null ? "" : p.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new HdHttpRequestException(e);
		}
		return sb.toString();
	}

	public HdHttpResponse get(String url, ArrayList<BasicNameValuePair> params)
			throws HdHttpRequestException, HdHttpResponseException {
		String fullUrl = url;
		if (params != null && !params.isEmpty()) {
			fullUrl += (url.contains("?") ? "&" : "?") + buildQueryString(params);
		}
		return execute("GET", fullUrl, null);
	}

	/** Multipart POST: the params as text parts, then the file part. */
	public HdHttpResponse post(String url, UploadFile file, ArrayList<BasicNameValuePair> params)
			throws HdHttpRequestException, HdHttpResponseException {
		// The progress listener is given the file's byte length as its total, or 0 when there is
		// no file.
		CustomMultipartEntity entity = new CustomMultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE,
				null, UTF_8, new CustomMultipartEntity.DefaultProgressListener(
						file == null || file.getFile() == null ? 0 : file.getFile().length()));
		if (params != null) {
			for (BasicNameValuePair p : params) {
				try {
					// Text parts go in list order, before the file part.
					entity.addPart(p.getName(), new StringBody(p.getValue() == null ? "" : p.getValue(), UTF_8));
				} catch (UnsupportedEncodingException e) {
					throw new HdHttpRequestException(e);
				}
			}
		}
		if (file != null && file.getFile() != null) {
			entity.addPart(file.getName(), new FileBody(file.getFile()));
		}
		return execute("POST", url, entity);
	}

	private HdHttpResponse execute(String method, String url, CustomMultipartEntity entity)
			throws HdHttpRequestException, HdHttpResponseException {
		// Checks the calling thread's looper, so the refusal covers only the main thread.
		if (mainThreadCheck && Looper.myLooper() == Looper.getMainLooper()) {
			throw new HdHttpRequestException("network request on the main thread");
		}
		// Three tries with retry on, one without; a try is repeated only after an IOException.
		int tries = timeoutAndRetry ? 3 : 1;
		IOException last = null;
		for (int i = 0; i < tries; i++) {
			HttpURLConnection conn = null;
			try {
				conn = (HttpURLConnection) new URL(url).openConnection();
				if (timeoutAndRetry) {
					// Limits of 15 seconds to connect and 30 to read; without the retry switch the
					// platform defaults apply.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(30000);
				}
				conn.setRequestMethod(method);
				if (gzip) {
					conn.setRequestProperty("Accept-Encoding", "gzip");
				}
				// Only post supplies an entity, so only it writes a body.
				if (entity != null) {
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
					OutputStream out = conn.getOutputStream();
					entity.writeTo(out);
					out.close();
				}
				// The status is read before the body so that readBody can pick the stream.
				int status = conn.getResponseCode();
				String body = readBody(conn, status);
				// The error body is put into the message, so a 404 gives "HTTP 404: " followed by
				// the server's text.
				if (status >= 400) {
					throw new HdHttpResponseException("HTTP " + status + ": " + body, status);
				}
				return new HdHttpResponse(status, body);
			} catch (IOException e) {
				last = e;
			} finally {
				// Every try closes its own connection, whether it succeeded or failed.
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
		// Reached only when every try ended in an IOException; the last one is the cause.
		throw new HdHttpRequestException(last);
	}

	private static String readBody(HttpURLConnection conn, int status) throws IOException {
		// Statuses of 400 and above are read from the error stream, as HttpURLConnection requires.
		InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
		// A missing stream gives a null body rather than an error.
		if (in == null) {
			return null;
		}
		// Unpacked whenever the server marks the answer as gzip, whether or not supportGzip was
		// called.
		if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
			in = new GZIPInputStream(in);
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			// Always decoded as UTF-8, whatever charset the answer declares.
			return new String(bytes.toByteArray(), UTF_8);
		} finally {
			in.close();
		}
	}
}
