/*
 * Builds the token request that logs a user in. The caller sets the six fields, then calls
 * postlogin, which sends them as form values to the oauth/token path with no Authorization header.
 */
package com.mivovel.app.http.request;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * OAuth2 password-grant login: the phone number is the username, the SMS code the password.
 * Sent with postlogin, so it carries no saved login.
 */
public class LoginHttp extends ParentControllor {
	/**
	 * Each setter only stores its value; the values reach the request when setParams runs during
	 * send.
	 */
	private String client_id;
	private String client_secret;
	private String grant_type;
	private String scope;
	private String username;
	private String password;

	public LoginHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public void setClient_secret(String client_secret) {
		this.client_secret = client_secret;
	}

	public void setGrant_type(String grant_type) {
		this.grant_type = grant_type;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	@Override
	public void setDomain(AjaxParams params) {
		// The parameters argument is unused; the path alone is added, and putDomain keeps a resend
		// from doubling it.
		putDomain("oauth/token");
	}

	@Override
	public void setParams() {
		// Runs on every send, so setters called between two sends change the next request.
		ajaxParams.put("client_id", client_id);
		ajaxParams.put("client_secret", client_secret);
		ajaxParams.put("grant_type", grant_type);
		ajaxParams.put("scope", scope);
		ajaxParams.put("username", username);
		ajaxParams.put("password", password);
	}

}
