/*
 * Builds a paged request to "v1/messagelist" with messageType and userId. The LoadMoreControllor
 * parameters are put first.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class TouGuanJiaHttp extends LoadMoreControllor{
    private String messageType;
    private String userId;
    
    
    
    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }



    public TouGuanJiaHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/messagelist");
        
    }

    @Override
    public void setParams() {
        // Base parameters go in before messageType and userId. Neither value is validated, so a
        // null or arbitrary string is passed through as given.
        super.setParams();
        ajaxParams.put("messageType", messageType);
        ajaxParams.put("userId", userId);
    }

}
