/*
 * Builds a request to "v1/messageshowlist" carrying one userId. setUserId stores it and setParams
 * copies it into the inherited ajaxParams.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class MessageHttp extends ParentControllor{
    private String userId;
    
    

    public void setUserId(String userId) {
        this.userId = userId;
    }



    public MessageHttp(IResultHandler handler, String url) {
        super(handler, url);
    }
    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/messageshowlist");
    }
    @Override
    public void setParams() {
        // The key is the only one this class adds. If setUserId was not called, its value is null.
        ajaxParams.put("userId", userId);
    }
}
