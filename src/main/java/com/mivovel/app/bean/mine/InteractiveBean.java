/*
 * Wraps a list of interaction entries under returnData on top of BaseBean. Each entry carries six
 * String values about a record and a user, and the getters and setters store and return them as
 * given.
 */
package com.mivovel.app.bean.mine;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class InteractiveBean extends BaseBean {

    /**
     * Null until set, because nothing here creates a default list, so callers have to check for
     * null as well as empty before iterating.
     */
    private List<InteractiveBeanList> returnData;

    public List<InteractiveBeanList> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<InteractiveBeanList> returnData) {
        this.returnData = returnData;
    }

    /**
     * A non-static inner class, so each instance is bound to an enclosing InteractiveBean.
     * Creating one directly needs that outer instance, as in bean.new InteractiveBeanList(), and
     * the entry keeps a reference to it.
     */
    public class InteractiveBeanList{

        private String interactRecordContent;
        private String interactRecordUserId;
        private String interactRecordName;
        private String interactRecordHeader;
        private String userName;
        private String userHeader;

        public String getInteractRecordContent() {
            return interactRecordContent;
        }

        public void setInteractRecordContent(String interactRecordContent) {
            this.interactRecordContent = interactRecordContent;
        }

        public String getInteractRecordUserId() {
            return interactRecordUserId;
        }

        public void setInteractRecordUserId(String interactRecordUserId) {
            this.interactRecordUserId = interactRecordUserId;
        }

        public String getInteractRecordName() {
            return interactRecordName;
        }

        public void setInteractRecordName(String interactRecordName) {
            this.interactRecordName = interactRecordName;
        }

        public String getInteractRecordHeader() {
            return interactRecordHeader;
        }

        public void setInteractRecordHeader(String interactRecordHeader) {
            this.interactRecordHeader = interactRecordHeader;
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
    }
}
