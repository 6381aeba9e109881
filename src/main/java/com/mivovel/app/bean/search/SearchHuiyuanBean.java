/*
 * Carries the recommended search words, each entry holding only its dicValue text, with no code.
 */
package com.mivovel.app.bean.search;

import com.mivovel.app.bean.BaseBean;

import java.util.List;

/**
 * Recommended search words from v1/dics (recommendSearch): {returnCode, returnData:[{dicValue}]}.
 */
public class SearchHuiyuanBean extends BaseBean {

    private List<SearchList> returnData;

    public List<SearchList> getReturnData() {
        return returnData;
    }

    public class SearchList {

        private String dicValue;

        public String getDicValue() {
            return dicValue;
        }
    }
}
