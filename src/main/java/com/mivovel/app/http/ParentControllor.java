/*
 * Sends one HTTP request per call and hands the answer back to a handler. Each send first clears
 * the parameters and has the subclass fill them. The subclass then adds its path, and the URL is
 * built from the base, the module and that path. A login header is attached unless a login call is
 * used, and the answer goes to the handler unless destroyHttp came first.
 */
package com.mivovel.app.http;

import com.mivovel.app.AppConstants;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.utils.SpUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * Base of every request. Each send builds new parameters (setParams), lets the subclass set its
 * path (setDomain), and sends to
 * AppConstants.baseUrl() + (module == null ? "" : module + "/") + domain
 * (a domain that is already a full http(s) URL is used as is). get/delete send the parameters as
 * a query string, post/put as a form body. All but getlogin/postlogin carry the saved login as
 * "Authorization: &lt;token_type&gt; &lt;access_token&gt;". The response body, whatever the HTTP
 * status, comes back on the main thread as handler.handleResult(body, tag); the body is null when
 * no answer came.
 */
public abstract class ParentControllor {

	/**
	 * Cleared by destroyHttp, so deliver checks it for null.
	 */
	protected IResultHandler handler;

	/** Handed back as the second argument of handleResult. */
	protected String tag;

	/**
	 * Replaced at the start of every send; subclasses write into it from setParams.
	 */
	protected AjaxParams ajaxParams = new AjaxParams();

	/**
	 * Grows across calls, because setDomain runs on every send; putDomain's contains check keeps a
	 * repeated path from being appended twice.
	 */
	private String domain = "";

	/**
	 * Set once and never cleared, so a destroyed controller stays silent for good.
	 */
	private boolean destroyed;

	public ParentControllor(IResultHandler handler, String tag) {
		this.handler = handler;
		this.tag = tag;
	}

	/**
	 * url starts the path; setDomain's putDomain appends to it.
	 */
	public ParentControllor(IResultHandler handler, String tag, String url) {
		this(handler, tag);
		putDomain(url);
	}

	public abstract void setParams();

	public abstract void setDomain(AjaxParams ajaxParams);

	/** Appends path to the domain, unless the domain already contains it. */
	public void putDomain(String path) {
		// The check is a substring test, so a path already present anywhere in the domain is
		// skipped; with domain "user/info", putDomain("info") adds nothing.
		if (path != null && !domain.contains(path)) {
			domain += path;
		}
	}

	public void get() {
		send("GET", null, true);
	}

	public void get(String module) {
		send("GET", module, true);
	}

	public void post() {
		send("POST", null, true);
	}

	public void post(String module) {
		send("POST", module, true);
	}

	public void put(String module) {
		send("PUT", module, true);
	}

	public void delete(String module) {
		send("DELETE", module, true);
	}

	/** GET without the saved login. */
	public void getlogin(String module) {
		send("GET", module, false);
	}

	/** POST without the saved login. */
	public void postlogin(String module) {
		send("POST", module, false);
	}

	/** No result is handed to the handler after this. */
	public void destroyHttp() {
		destroyed = true;
		handler = null;
	}

	private void send(String method, String module, boolean withLogin) {
		// A fresh object per send, so values from an earlier request never leak into a resend.
		ajaxParams = new AjaxParams();
		// setParams runs before setDomain, so setDomain receives the parameters already filled.
		setParams();
		setDomain(ajaxParams);
		String url = buildUrl(module);

		FinalHttp http = new FinalHttp();
		if (withLogin) {
			SpUtils sp = SpUtils.getInstance(BaseApplication.getInstance());
			String token = sp.getAccessToken();
			// With no saved token the request goes out with no Authorization header at all.
			if (!token.isEmpty()) {
				String type = sp.getTokenTtpe();
				// With no saved type the bare token is sent; with type "Bearer" and token "abc"
				// the header is "Bearer abc".
				http.addHeader("Authorization", type.isEmpty() ? token : type + " " + token);
			}
		}
		AjaxCallBack<String> callBack = new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				deliver(body);
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				// errorNo > 0: the server answered with an error status and strMsg is its body.
				deliver(errorNo > 0 ? strMsg : null);
			}
		};
		if ("GET".equals(method)) {
			http.get(url, ajaxParams, callBack);
		} else if ("POST".equals(method)) {
			http.post(url, ajaxParams, callBack);
		} else if ("PUT".equals(method)) {
			http.put(url, ajaxParams, callBack);
		} else {
			// Any method other than GET, POST or PUT is sent as DELETE.
			http.delete(url, ajaxParams, callBack);
		}
	}

	private String buildUrl(String module) {
		// A full URL skips both the base and the module.
		if (domain.startsWith("http://") || domain.startsWith("https://")) {
			return domain;
		}
		// With module "user" and domain "info" the result is baseUrl() + "user/info"; a null or
		// empty module adds nothing.
		String prefix = module == null || module.isEmpty() ? "" : module + "/";
		return AppConstants.baseUrl() + prefix + domain;
	}

	private void deliver(String body) {
		// Results arriving after destroyHttp are dropped here.
		if (!destroyed && handler != null) {
			handler.handleResult(body, tag);
		}
	}
}
