/*
 * Maps a page of incoming requests: each entry holds the requester's id, name, avatar, job and
 * company, plus the channel code and the recommender's name, all as Strings.
 */
package com.mivovel.app.bean.message;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Paged response of v1/applyuser: {returnCode, returnData:[{userId, userName, userHeader, userJob,
 * userCompany, addChannel, recommendName}]}, the users asking to be friends.
 */
public class MessagePendingBean extends BaseBean {

    /**
     * Null until filled from the reply; the page's array sits straight under returnData.
     */
    private List<MessagePendingBeanList> returnData;

    public List<MessagePendingBeanList> getReturnData() {
        return returnData;
    }

    /**
     * addChannel: "1" recommended (by recommendName), "2" scan, "3" filter, "4" phone contacts.
     */
    public class MessagePendingBeanList {

        private String userId;
        private String userName;
        private String userHeader;
        private String userJob;
        private String userCompany;
        /**
         * Kept as a String, so test it with equals against literals such as "1"; values outside
         * the listed codes come through unchanged.
         */
        private String addChannel;
        private String recommendName;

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

        public String getUserCompany() {
            return userCompany;
        }

        public String getAddChannel() {
            return addChannel;
        }

        public String getRecommendName() {
            return recommendName;
        }
    }
}
