/*
 * Maps the login reply into nested inner classes: the payload holds the user profile, including
 * the IM account's id, name and password, and a token pair of access_token and token_type. There
 * are only getters, so values are filled from the reply rather than set by callers.
 */
package com.mivovel.app.bean;

import com.mivovel.app.bean.BaseBean;

/**
 * Login response: {returnCode, returnObj:{user:{...}, token:{access_token, token_type}}}.
 */
public class LoginBean extends BaseBean {

    private LoginObj returnObj;

    public LoginObj getReturnObj() {
        return returnObj;
    }

    /**
     * Non-static inner class: building one from outside needs an enclosing LoginBean instance;
     * User and Token likewise need a LoginObj.
     */
    public class LoginObj {

        private User user;
        private Token token;

        public User getUser() {
            return user;
        }

        public Token getToken() {
            return token;
        }

        public class User {

            /**
             * All profile values are kept as Strings, ids included, so compare them with equals
             * rather than as numbers.
             */
            private String userId;
            private String userName;
            private String imUserId;
            private String imUserPass;
            private String imUserName;
            private String userOpenid;
            private String userHeader;
            private String userTelephone;

            public String getUserId() {
                return userId;
            }

            public String getUserName() {
                return userName;
            }

            public String getImUserId() {
                return imUserId;
            }

            public String getImUserPass() {
                return imUserPass;
            }

            public String getImUserName() {
                return imUserName;
            }

            public String getUserOpenid() {
                return userOpenid;
            }

            public String getUserHeader() {
                return userHeader;
            }

            public String getUserTelephone() {
                return userTelephone;
            }
        }

        public class Token {

            /**
             * The two fields keep the reply's snake_case names, and their getters follow the same
             * spelling.
             */
            private String access_token;
            private String token_type;

            public String getAccess_token() {
                return access_token;
            }

            public String getToken_type() {
                return token_type;
            }
        }
    }
}
