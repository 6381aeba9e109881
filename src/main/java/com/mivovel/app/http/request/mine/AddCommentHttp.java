/*
 * Builds a request to "v1/addComment" that carries three strings: the commenting user, the user
 * being commented on, and the comment text. Each setter only stores its value, and setParams later
 * copies all three into the inherited ajaxParams, so every setter must run before setParams.
 */
package com.mivovel.app.http.request.mine;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class AddCommentHttp extends ParentControllor {

	private String commentedUserId;
	private String commentContent;
	private String commentUserId;

	public void setCommentUserId(String commentUserId) {
		this.commentUserId = commentUserId;
	}

	public void setCommentedUserId(String commentedUserId) {
		this.commentedUserId = commentedUserId;
	}

	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	public AddCommentHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		// Only the path is set here; the params argument is never read.
		this.putDomain("v1/addComment");
	}

	@Override
	public void setParams() {
		ajaxParams.put("commentUserId", commentUserId);
		ajaxParams.put("commentedUserId", commentedUserId);
		ajaxParams.put("commentContent", commentContent);

	}

}
