/*
 * Builds a paged request to "v1/jobswithcompany" with a keyword value on top of the parameters
 * LoadMoreControllor supplies.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MessageZhiweiListHttp extends LoadMoreControllor{
    private String keyword;

    
    
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }



    public MessageZhiweiListHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/jobswithcompany");
    }

    @Override
    public void setParams() {
        super.setParams();
        // The key is "keyword" in lower case, while TongXunLuHttp sends "keyWord". The spelling
        // must match what each path expects.
        ajaxParams.put("keyword", keyword);
    }

}
