package com.mivovel.app.http;

/**
 * Callback for finished requests; "what" identifies the request and "json" carries the response
 * body.
 */
public interface IResultHandler {
	void handleResult(String what, String json);
}
