/*
 * Adds paged loading on top of ParentControllor: it keeps a page counter, sets it to 1 for a first
 * load or raises it by one for the next page, then calls get or get(String). setParams writes that
 * counter and the fixed page size into ajaxParams. When the network check fails, it shows a toast
 * and sends no request.
 */
package com.mivovel.app.http;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.utils.CommonUtils;
import com.mivovel.app.utils.ToastUtils;

public abstract class LoadMoreControllor extends ParentControllor {
	private int pageSize = 10;

	private int pageNo = 1;

	public LoadMoreControllor(IResultHandler handler, String RESULT_CODE) {
		super(handler, RESULT_CODE);
	}

	public LoadMoreControllor(IResultHandler handler, String loginUrl,
			String type) {
		super(handler, loginUrl, type);
	}

	public void requestFirst() {
		if (netUsable()) {
			pageNo = 1;
			get();
		}else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}

	public void requestFirst1(String str) {
		if (netUsable()) {
			pageNo = 1;
			get(str);
		}else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}

	public void requestMore() {
		if (netUsable()) {
			// The counter changes only after the network check passes, so an offline call leaves
			// the page where it was.
			pageNo++;
			get();
		}else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}
	
	public void requestMore1(String str) {
		if (netUsable()) {
			pageNo++;
			get(str);
		}else {
			ToastUtils.getInstance(BaseApplication.getInstance()).show("网络不可用，请检查后重试");
		}
	}

	private boolean netUsable(){
		int netType = CommonUtils.isNetworkAvailable(BaseApplication.getInstance());
		// Only codes 1, 2 and 3 from CommonUtils count as usable; any other value, such as 0,
		// fails.
		if (netType == 1 || netType == 2 || netType == 3) {
			return true;
		}
		return false;
	}

	@Override
	public void setParams() {
		ajaxParams.put("page", "" + pageNo);
		ajaxParams.put("size", "" + pageSize);
	}
	
}
