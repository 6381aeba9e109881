/*
 * Models a response with two levels of nesting: BaseBean fields at the top, returnObj holding a
 * records list, and each record holding fifteen String fields about an activity and the user
 * attached to it. Data is reached only downward through the getters: getReturnObj(), then
 * getRecords(), then an index into the list. Each of those steps can yield null. No method
 * converts, validates or copies what it stores.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class MineJoinBean extends BaseBean{

    /**
     * Stays null until setReturnObj is called, so getReturnObj().getRecords() throws a
     * NullPointerException on a bean that never received a returnObj.
     */
    private MineJoinObj returnObj;

    public MineJoinObj getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(MineJoinObj returnObj) {
        this.returnObj = returnObj;
    }

    /**
     * Non-static inner class, so an instance needs an enclosing MineJoinBean, for example bean.new
     * MineJoinObj(), and it keeps a reference to that outer bean.
     */
    public class MineJoinObj {
        /**
         * The list is kept by reference, so changes a caller makes to the list it passed in or got
         * back show up in this object too.
         */
        private List<MineJoinBeanList> records;

        public List<MineJoinBeanList> getRecords() {
            return records;
        }

        public void setRecords(List<MineJoinBeanList> records) {
            this.records = records;
        }

        /**
         * Also non-static and nested one level deeper, so constructing it directly needs a
         * MineJoinObj instance, as in obj.new MineJoinBeanList().
         */
        public class MineJoinBeanList{

            /**
             * Kept as one String with no parsing here, so a caller that needs numeric parts has to
             * split and parse it itself.
             */
            private String coordinate;
            private String activityAddress;
            private String houseNumber;
            private String activityId;
            /**
             * surplus is a String too, so any arithmetic or comparison on it needs a parse, and
             * that parse can fail on empty or non-numeric text.
             */
            private String surplus;
            private String userName;
            private String userHeader;
            private String activityBigType;
            private String activityPic;
            private String activitySponsor;
            private String activityLogo;
            private String activityTheme;
            private String activityContent;
            /**
             * The date is stored as raw text, so ordering records by it compares characters, not
             * times, unless the caller parses it first.
             */
            private String activityDate;
            private String activityCityDesc;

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
}
