/*
 * Holds a list of banner entries in returnData; each bannerList entry is a set of String fields
 * with getters and setters and no further logic.
 */
package com.mivovel.app.bean.home;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class BannerBean extends BaseBean {

    /**
     * Null until setReturnData is called; the getter returns the stored list itself.
     */
    private List<bannerList> returnData;

    public void setReturnData(List<bannerList> returnData) {
        this.returnData = returnData;
    }

    public List<bannerList> getReturnData() {
        return returnData;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing BannerBean instance.
     */
    public class bannerList {

        private String retationId;
        private String retationTitle;
        private String retationType;
        private String retationUrl;
        private String userId;
        /**
         * Stored as a String rather than a boolean, so any check on it compares text.
         */
        private String isDisplay;
        private String retationImg;

        public String getRetationId() {
            return retationId;
        }

        public void setRetationId(String retationId) {
            this.retationId = retationId;
        }

        public String getRetationTitle() {
            return retationTitle;
        }

        public void setRetationTitle(String retationTitle) {
            this.retationTitle = retationTitle;
        }

        public String getRetationType() {
            return retationType;
        }

        public void setRetationType(String retationType) {
            this.retationType = retationType;
        }

        public String getRetationUrl() {
            return retationUrl;
        }

        public void setRetationUrl(String retationUrl) {
            this.retationUrl = retationUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIsDisplay() {
            return isDisplay;
        }

        public void setIsDisplay(String isDisplay) {
            this.isDisplay = isDisplay;
        }

        public String getRetationImg() {
            return retationImg;
        }

        public void setRetationImg(String retationImg) {
            this.retationImg = retationImg;
        }
    }

}
