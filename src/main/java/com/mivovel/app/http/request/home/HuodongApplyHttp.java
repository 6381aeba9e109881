package com.mivovel.app.http.request.home;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * Request that adds a member to an activity at the v1/activity/addmember path. Five setters store
 * the activity ID and the member's name, phone, email and user ID. setParams copies each one into
 * the inherited ajaxParams under a key spelled exactly like its field. Values are read only when
 * setParams runs, so later setter calls do not affect that call.
 */
public class HuodongApplyHttp extends ParentControllor {
	private String activityId;
	private String activityMemberName;
	private String activityMemberTel;
	private String activityMemberEmail;
	private String activityMemberUserId;

	/**
	 * @param activityId 活动ID
	 */
	public void setActivityId(String activityId) {
		this.activityId = activityId;

	}

	/**
	 * @param activityMemberName
	 *            添加人姓名
	 */
	public void setActivityMemberName(String activityMemberName) {
		this.activityMemberName = activityMemberName;

	}

	/**
	 * @param activityMemberTel
	 *            添加人联系方式
	 */
	public void setActivityMemberTel(String activityMemberTel) {
		this.activityMemberTel = activityMemberTel;

	}

	/**
	 * @param activityMemberEmail
	 *            添加人邮箱
	 */
	public void setActivityMemberEmail(String activityMemberEmail) {
		this.activityMemberEmail = activityMemberEmail;
	}

	/**
	 * @param activityMemberUserId  用户ID
	 */
	public void setActivityMemberUserId(String activityMemberUserId) {
		this.activityMemberUserId = activityMemberUserId;
	}

	public HuodongApplyHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	/**
	 * The params argument is not read; the path goes through the inherited putDomain instead.
	 */
	@Override
	public void setDomain(AjaxParams params) {
		putDomain("v1/activity/addmember");

	}

	@Override
	public void setParams() {
		// Nothing here checks for null or empty input; a field whose setter was never called is
		// passed as null.
		ajaxParams.put("activityId", activityId);
		ajaxParams.put("activityMemberName", activityMemberName);
		ajaxParams.put("activityMemberTel", activityMemberTel);
		ajaxParams.put("activityMemberEmail", activityMemberEmail);
		ajaxParams.put("activityMemberUserId", activityMemberUserId);

	}

}
