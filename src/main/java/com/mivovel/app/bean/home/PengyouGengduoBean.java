/*
 * Maps one page of the jingYing user list: the payload wraps a content list of users with the same
 * six profile strings as PengyouBean's lists, but as its own type, which
 * PengyouGengduoRecycleAdapter binds.
 */
package com.mivovel.app.bean.home;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Paged response of v1/user/jingYing: {returnCode, returnObj:{content:[user]}}.
 */
public class PengyouGengduoBean extends BaseBean {

    private JingyingObject returnObj;

    public JingyingObject getReturnObj() {
        return returnObj;
    }

    public class JingyingObject {

        /**
         * Null until filled; PengyouGengduoRecycleAdapter calls size() on the list it gets, so
         * give it a non-null one.
         */
        private List<JingyingList> content;

        public List<JingyingList> getContent() {
            return content;
        }

        /**
         * One user of the list.
         */
        public class JingyingList {

            /**
             * userId is the only field the adapter's card does not display.
             */
            private String userId;
            private String userName;
            private String userHeader;
            private String userJob;
            private String userIndustryDesc;
            private String userFinaceRoundDesc;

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
        }
    }
}
