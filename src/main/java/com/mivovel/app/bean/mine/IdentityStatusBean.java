/*
 * Holds a response that extends BaseBean with one nested record, returnObj. The record's six
 * String fields are read and written through plain getters and setters, with no checks or
 * conversion. Every value, the is-flags included, stays a String, so callers compare text rather
 * than test booleans.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

public class IdentityStatusBean extends BaseBean{

    /**
     * The declared type resolves to the inner class Object below, not java.lang.Object, because a
     * member class shadows that simple name everywhere inside this file.
     */
    private Object returnObj;

    public Object getReturnObj() {
        return returnObj;
    }

    public void setReturnObj(Object returnObj) {
        this.returnObj = returnObj;
    }

    public class Object {

        private String authId;
        private String authPic;
        private String authEmail;
        private String isAuthPic;
        private String isAuthEmail;
        private String notPassReason;

        public String getAuthId() {
            return authId;
        }

        public void setAuthId(String authId) {
            this.authId = authId;
        }

        public String getAuthPic() {
            return authPic;
        }

        public void setAuthPic(String authPic) {
            this.authPic = authPic;
        }

        public String getAuthEmail() {
            return authEmail;
        }

        public void setAuthEmail(String authEmail) {
            this.authEmail = authEmail;
        }

        public String getIsAuthPic() {
            return isAuthPic;
        }

        public void setIsAuthPic(String isAuthPic) {
            this.isAuthPic = isAuthPic;
        }

        public String getIsAuthEmail() {
            return isAuthEmail;
        }

        public void setIsAuthEmail(String isAuthEmail) {
            this.isAuthEmail = isAuthEmail;
        }

        public String getNotPassReason() {
            return notPassReason;
        }

        public void setNotPassReason(String notPassReason) {
            this.notPassReason = notPassReason;
        }
    }
}
