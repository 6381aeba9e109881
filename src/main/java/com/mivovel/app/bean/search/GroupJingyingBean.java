/*
 * Holds one page of users, each with display fields and a friendship state. Rows are read only
 * through getters, and the list is null when the reply has no returnData.
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Paged user list (v1/jingying, v1/findjobs, v1/collectionFirends): {returnCode, returnData:[user]}.
 */
public class GroupJingyingBean extends BaseBean {

    private List<GroupJingyingBeanList> returnData;

    public List<GroupJingyingBeanList> getReturnData() {
        // Returns the same list instance, not a copy.
        return returnData;
    }

    /**
     * One user; isFriend is text: "1" friend, "2" can be added, "3" request pending.
     */
    public class GroupJingyingBeanList {

        private String userId;
        private String userName;
        private String userHeader;
        private String userJob;
        private String userIndustryDesc;
        private String userFinaceRoundDesc;
        /**
         * A String here, unlike the int isFriend of PersonalDetailBean.PDObject, so checks read
         * "1".equals(isFriend); a missing value is null and matches none of the codes.
         */
        private String isFriend;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public String getUserJob() {
            return userJob;
        }

        public String getUserIndustryDesc() {
            return userIndustryDesc;
        }

        public String getUserFinaceRoundDesc() {
            return userFinaceRoundDesc;
        }

        public String getIsFriend() {
            return isFriend;
        }
    }
}
