// Stand-in for afinal's net.tsz.afinal.http.AjaxParams (afinal is not served on Maven Central):
// the request parameters, kept in insertion order and URL-encoded as UTF-8 when sent.
package net.tsz.afinal.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

	/**
	 * Keeps insertion order, unlike afinal's AjaxParams, which holds its values in a
	 * ConcurrentHashMap with no set order.
	 */
	private final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

	/** A null key or value is not sent. Putting a key again replaces its value. */
	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	/** "a=1&b=x%20y", or "" when there are no parameters. */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	@Override
	public String toString() {
		return getParamString();
	}
}
