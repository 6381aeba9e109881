package com.mivovel.app.http;

/**
 * Callback for finished requests; "json" (first) carries the response body and "what" (second)
 * identifies the request.
 */
public interface IResultHandler {
	void handleResult(String json, String what);
}
