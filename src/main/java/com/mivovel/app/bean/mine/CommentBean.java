/*
 * Holds one page of comments left on a user, parsed from the server reply: callers read returnData
 * and, for each row, the author's name, avatar, job and company plus the comment text. All fields
 * are private and have getters only, so nothing here changes a value after it is filled.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Paged response of v1/comment: {returnCode, returnData:[{userId, userName, userHeader, userJob,
 * userCompany, commentContent}]}.
 */
public class CommentBean extends BaseBean {

    /**
     * Stays null unless the reply fills it. The getter hands back this same list, not a copy.
     */
    private List<CommentBeanList> returnData;

    public List<CommentBeanList> getReturnData() {
        return returnData;
    }

    public class CommentBeanList {

        private String userId;
        private String userName;
        private String userHeader;
        private String userJob;
        private String userCompany;
        private String commentContent;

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

        public String getCommentContent() {
            return commentContent;
        }
    }
}
