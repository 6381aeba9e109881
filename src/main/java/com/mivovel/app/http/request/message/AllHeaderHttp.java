/*
 * Builds a request to "v1/selectusers" with a single "userIds" value. The caller passes that value
 * as one string through setUserIds, and setParams places it in the inherited ajaxParams.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class AllHeaderHttp extends ParentControllor{
    private String userIds;
    
    
    
    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }



    public AllHeaderHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/selectusers");
    }

    /**
     * The string is sent as given. Any joining of several ids into it happens before setUserIds.
     */
    @Override
    public void setParams() {
            ajaxParams.put("userIds", userIds);

    }

}
