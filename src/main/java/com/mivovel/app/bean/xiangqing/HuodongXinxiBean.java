/*
 * Holds the detail record of one activity: the outer bean carries a single nested record in
 * returnObj, and that record keeps every attribute as a plain String behind a getter/setter pair.
 * No method here parses, validates or converts a value, so date, count and flag fields come back
 * exactly as they were set, and callers must interpret them. The nested class is named Object,
 * which inside this file shadows java.lang.Object, so every unqualified Object here, including the
 * type of returnObj, means the nested record.
 */
package com.mivovel.app.bean.xiangqing;

import com.mivovel.app.bean.BaseBean;

public class HuodongXinxiBean extends BaseBean {

    /**
     * Stays null until setReturnObj is called, so readers of the nested fields must check for null
     * before dereferencing.
     */
    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(Object returnObj) {
        this.returnObj = returnObj;
    }
    /**
     * Non-static inner class, so constructing one directly with new needs an enclosing
     * HuodongXinxiBean instance, e.g. outer.new Object(); code in this file that wants
     * java.lang.Object must write the qualified name.
     */
    public class Object {

        private String activityContent;//活动内容
        private String activityDate;//举办日期
        private String activityCityDesc;//主办城市
        private String activityId;//Id
        private String activityBigType;//活动类型
        private String activityPic;//封面 URL 地址
        private String activitySponsor;//主办单位
        private String userName;//主办人
        /**
         * Kept as a String, so any arithmetic on this count needs a parse by the caller, which
         * fails on null or non-numeric text.
         */
        private String surplus;//剩余名额
        private String activityAddress;//活动地址
        private String activityTheme;//主题
        private String houseNumber;
        /**
         * A single String with no structure imposed here; any splitting into parts is left to the
         * caller.
         */
        private String coordinate;
        private String userHeader;
        private String activityLogo;
        /**
         * A String rather than a boolean, so callers compare its text and must allow for null when
         * it was never set.
         */
        private String isCollection;
        /**
         * The start and end times are independent Strings; nothing here checks that start precedes
         * end or that either agrees with activityDate.
         */
        private String activityEndTime;
        private String activityStartTime;

        public String getActivityStartTime() {
            return activityStartTime;
        }

        public void setActivityStartTime(String activityStartTime) {
            this.activityStartTime = activityStartTime;
        }

        public String getActivityEndTime() {
            return activityEndTime;
        }

        public void setActivityEndTime(String activityEndTime) {
            this.activityEndTime = activityEndTime;
        }

        public String getIsCollection() {

            return isCollection;
        }

        public void setIsCollection(String isCollection) {
            this.isCollection = isCollection;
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

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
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

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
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

        public String getCoordinate() {
            return coordinate;
        }

        public void setCoordinate(String coordinate) {
            this.coordinate = coordinate;
        }
    }
}
