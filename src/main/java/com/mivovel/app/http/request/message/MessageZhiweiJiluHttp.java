/*
 * Builds a paged request to "v1/myfindjobrecord" for one userId. The inherited LoadMoreControllor
 * parameters are added first.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MessageZhiweiJiluHttp extends LoadMoreControllor{
    private String userId;

    
    
    public void setUserId(String userId) {
        this.userId = userId;
    }



    public MessageZhiweiJiluHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/myfindjobrecord");
    }

    @Override
    public void setParams() {
        // Calling super first keeps the base parameters in ajaxParams alongside userId.
        super.setParams();
            ajaxParams.put("userId", userId);
    }

}
