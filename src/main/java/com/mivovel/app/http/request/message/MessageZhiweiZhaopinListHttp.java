/*
 * Builds a paged request to "v1/myjobs" for one userId, after the LoadMoreControllor parameters.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MessageZhiweiZhaopinListHttp extends LoadMoreControllor{
    private String userId;

    public MessageZhiweiZhaopinListHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/myjobs");
    }

    
    @Override
    public void setParams() {
        // The base parameters are put before userId. Because the setter is declared below, callers
        // must still call setUserId before this runs.
        super.setParams();
        ajaxParams.put("userId", userId);
    }


    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
   
    
}
