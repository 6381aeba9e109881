/*
 * Holds activity search results as a list of GroupHuodongBeanList entries in returnData. Each
 * entry is a flat record of text fields whose getters and setters store and return values
 * unchanged. Counts, dates and coordinates all stay as Strings, and no parsing or validation
 * happens here. The entry type is a non-static inner class, so creating one in code needs an
 * enclosing GroupHuodongBean.
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * 搜索 找活动
 */
public class GroupHuodongBean extends BaseBean {

	/**
	 * Null until setReturnData runs, so a missing list (null) and an empty result (an empty list)
	 * are distinct. The getter returns the same list, so callers that change it change the bean.
	 */
	private List<GroupHuodongBeanList> returnData;

	public void setReturnData(List<GroupHuodongBeanList> returnData) {
		this.returnData = returnData;
	}

	public List<GroupHuodongBeanList> getReturnData() {
		return returnData;
	}

	public class GroupHuodongBeanList{
		private String activityAddress;//活动地址
		private String houseNumber;//门牌号
		private String activityId;//活动ID
		/**
		 * Remaining places are held as text. A caller that compares them or does arithmetic must
		 * parse them first, and Integer.parseInt throws NumberFormatException on an empty or
		 * non-numeric value.
		 */
		private String surplus ;//剩余名额
		private String userName ;//活动发起人名字
		private String userHeader ;//活动发起人头像
		private String activityBigType ;//活动大类型
		private String activityPic ;//活动图片
		private String activitySponsor ;//活动赞助商
		private String activityLogo ;//活动logo
		private String activityTheme ;//活动主题
		private String activityContent ;//活动内容
		/**
		 * Stored as one String with no format enforced here. Any split into separate parts is left
		 * to the caller.
		 */
		private String coordinate ;
		/**
		 * Kept as text with no date parsing. Sorting these values as Strings orders them by
		 * characters, not by time, unless the text format happens to sort the same way.
		 */
		private String activityDate ;//活动时间
		private String activityCityDesc ;//活动城市
		
		public String getCoordinate() {
			return coordinate;
		}
		public void setCoordinate(String coordinate) {
			this.coordinate = coordinate;
		}
		public String getActivityAddress() {
			return activityAddress;
		}
		public void setActivityAddress(String activityAddress) {
			this.activityAddress = activityAddress;
		}
		public String getHouseNumber() {
			return houseNumber;
		}
		public void setHouseNumber(String houseNumber) {
			this.houseNumber = houseNumber;
		}
		public String getActivityId() {
			return activityId;
		}
		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}
		public String getSurplus() {
			return surplus;
		}
		public void setSurplus(String surplus) {
			this.surplus = surplus;
		}
		public String getUserName() {
			return userName;
		}
		public void setUserName(String userName) {
			this.userName = userName;
		}
		public String getUserHeader() {
			return userHeader;
		}
		public void setUserHeader(String userHeader) {
			this.userHeader = userHeader;
		}
		public String getActivityBigType() {
			return activityBigType;
		}
		public void setActivityBigType(String activityBigType) {
			this.activityBigType = activityBigType;
		}
		public String getActivityPic() {
			return activityPic;
		}
		public void setActivityPic(String activityPic) {
			this.activityPic = activityPic;
		}
		public String getActivitySponsor() {
			return activitySponsor;
		}
		public void setActivitySponsor(String activitySponsor) {
			this.activitySponsor = activitySponsor;
		}
		public String getActivityLogo() {
			return activityLogo;
		}
		public void setActivityLogo(String activityLogo) {
			this.activityLogo = activityLogo;
		}
		public String getActivityTheme() {
			return activityTheme;
		}
		public void setActivityTheme(String activityTheme) {
			this.activityTheme = activityTheme;
		}
		public String getActivityContent() {
			return activityContent;
		}
		public void setActivityContent(String activityContent) {
			this.activityContent = activityContent;
		}
		public String getActivityDate() {
			return activityDate;
		}
		
		public void setActivityDate(String activityDate) {
			this.activityDate = activityDate;
		}
		public String getActivityCityDesc() {
			return activityCityDesc;
		}
		public void setActivityCityDesc(String activityCityDesc) {
			this.activityCityDesc = activityCityDesc;
		}
		
	}

}
