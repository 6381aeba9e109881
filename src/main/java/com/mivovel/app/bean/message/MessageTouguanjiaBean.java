/*
 * Holds a response whose returnData is a flat list of message entries. Each entry carries a type
 * id, classification, message id, content and userHeader, all as plain strings with getters and
 * setters.
 */
package com.mivovel.app.bean.message;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

public class MessageTouguanjiaBean extends BaseBean {
    /**
     * Null until setReturnData is called. The getter returns this same reference, so check for
     * null before iterating, and note that edits to the returned list change the bean.
     */
    private List<MessageTouGuanjiaBeanList> returnData;

    public List<MessageTouGuanjiaBeanList> getReturnData() {
        return returnData;
    }

    public void setReturnData(List<MessageTouGuanjiaBeanList> returnData) {
        this.returnData = returnData;
    }

    /**
     * Non-static inner class, so an entry can only be constructed through an enclosing bean, as
     * bean.new MessageTouGuanjiaBeanList().
     */
    public class MessageTouGuanjiaBeanList {
        private String messageTypeId;
        private String messageClassify;
        private String messageId;
        private String messageContent;
        private String userHeader;

        public String getMessageTypeId() {
            return messageTypeId;
        }

        public void setMessageTypeId(String messageTypeId) {
            this.messageTypeId = messageTypeId;
        }

        public String getMessageClassify() {
            return messageClassify;
        }

        public void setMessageClassify(String messageClassify) {
            this.messageClassify = messageClassify;
        }

        public String getMessageId() {
            return messageId;
        }

        public void setMessageId(String messageId) {
            this.messageId = messageId;
        }

        public String getMessageContent() {
            return messageContent;
        }

        public void setMessageContent(String messageContent) {
            this.messageContent = messageContent;
        }

        public String getUserHeader() {
            return userHeader;
        }

        public void setUserHeader(String userHeader) {
            this.userHeader = userHeader;
        }
    }
}
