/*
 * Request that sends a job ID, the publisher's user ID and the job seeker's user ID to the
 * v1/findjob path. The setters only store values, setDomain registers the path through the
 * inherited putDomain, and setParams copies the three fields into the inherited ajaxParams.
 */
package com.mivovel.app.http.request.Xiangqing;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class PositionToudiHttp extends ParentControllor {
	private String jobId;// 职位ID
	private String publishUserId;// 招聘职位发布者ID
	private String findUserId;// 求职者ID

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public void setPublishUserId(String publishUserId) {
		this.publishUserId = publishUserId;
	}

	public void setFindUserId(String findUserId) {
		this.findUserId = findUserId;

	}

	public PositionToudiHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/findjob");
	}

	@Override
	public void setParams() {
		// Fields are read only when setParams runs, so the setters must be called first; any ID
		// never set is passed as null.
		ajaxParams.put("jobId", jobId);
		ajaxParams.put("publishUserId", publishUserId);
		ajaxParams.put("findUserId", findUserId);
	}

}
