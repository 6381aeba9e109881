/*
 * Holds one answer's status and body text and turns the body into a JSON object on request.
 */
package com.mivovel.app.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer: its status and body text.
 */
public class HdHttpResponse {

	private final int statusCode;
	private final String body;

	public HdHttpResponse(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	public int getStatusCode() {
		return statusCode;
	}

	/** The body as a JSON object; an empty body is a response error. */
	public JSONObject asJSONObject() throws HdHttpResponseException, JSONException {
		// Whitespace-only bodies count as empty; a body that is not a JSON object fails in the
		// constructor with JSONException.
		if (body == null || body.trim().isEmpty()) {
			throw new HdHttpResponseException("empty response", statusCode);
		}
		return new JSONObject(body);
	}
}
