package com.mivovel.app.http.request;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

/**
 * Request for v1/collection. It extends LoadMoreControllor, so the parameters added by the
 * superclass are sent along with the four fields below.
 */
public class AddFavouriteHttp extends LoadMoreControllor {
	private String userId;// 用户ID
	private String collectionContentId;// （收藏）对象id
	private String collectiontype; // 收藏对象类型
	private String type; // 收藏或取消收藏

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * @return the collectionContentId
	 */
	public String getCollectionContentId() {
		return collectionContentId;
	}

	/**
	 * @param collectionContentId
	 *            the collectionContentId to set
	 */
	public void setCollectionContentId(String collectionContentId) {
		this.collectionContentId = collectionContentId;
	}

	/**
	 * @return the collectiontype
	 */
	public String getCollectiontype() {
		return collectiontype;
	}

	/**
	 * @param collectiontype
	 *            the collectiontype to set
	 */
	public void setCollectiontype(String collectiontype) {
		this.collectiontype = collectiontype;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 *            the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}

	public AddFavouriteHttp(IResultHandler handler, String tag) {
		super(handler, tag);
	}

	@Override
	public void setDomain(AjaxParams params) {
		// The params argument is ignored here. Only the path given to putDomain decides where the
		// request goes.
		putDomain("v1/collection");
	}

	@Override
	public void setParams() {
		// The superclass parameters go in first, and the four fields are added after them. A field
		// that was never set is passed to put as null.
		super.setParams();
		ajaxParams.put("userId", userId);
		ajaxParams.put("collectionContentId", collectionContentId);
		ajaxParams.put("collectiontype", collectiontype);
		ajaxParams.put("type", type);
	}

}
