/*
 * Maps a list of users keyed by IM account: each entry pairs an imUserId with a display name and
 * an avatar.
 */
package com.mivovel.app.bean.message;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Response of v1/selectusers: {returnCode, returnData:[{imUserId, userName, userHeader}]}.
 */
public class AllHeaderBean extends BaseBean {

    /**
     * Unlike the classes that use returnObj, this reply puts its array straight under returnData.
     */
    private List<AllHeaderBeanList> returnData;

    public List<AllHeaderBeanList> getReturnData() {
        return returnData;
    }

    public class AllHeaderBeanList {

        private String imUserId;
        private String userName;
        private String userHeader;

        public String getImUserId() {
            return imUserId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserHeader() {
            return userHeader;
        }
    }
}
