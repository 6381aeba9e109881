// Stand-in for afinal's net.tsz.afinal.http.AjaxCallBack (afinal is not served on Maven Central):
// the request callback; FinalHttp calls every method on the main thread. Each method does
// nothing until overridden.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	/** count = total bytes (-1 when unknown), current = bytes so far. */
	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	/**
	 * errorNo = the HTTP status when the server answered with an error (strMsg is then its body),
	 * 0 when no answer came (strMsg is then the error text).
	 */
	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
