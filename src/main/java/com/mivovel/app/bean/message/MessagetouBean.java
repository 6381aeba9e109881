/*
 * Holds the message page's header rows as plain title and content strings; entries carry no type
 * field, so a reader tells them apart only by their index.
 */
package com.mivovel.app.bean.message;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Response of v1/messageshowlist: {returnData:[{title, content}]}; [0] pending requests, [1] 投管家.
 */
public class MessagetouBean extends BaseBean {

    private List<MessageTouBeanList> returnData;

    public List<MessageTouBeanList> getReturnData() {
        return returnData;
    }

    public class MessageTouBeanList {

        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
