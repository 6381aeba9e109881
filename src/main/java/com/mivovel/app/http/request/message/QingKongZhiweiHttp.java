/*
 * Holds userId and deleteStatus through setters. Its overrides add no path segment and no
 * parameters beyond those from LoadMoreControllor.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class QingKongZhiweiHttp extends LoadMoreControllor{
    private String userId;
    private String deleteStatus;
    
    
    
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public QingKongZhiweiHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {

    }

    @Override
    public void setParams() {
        // Only the base class's parameters are put, so the values held by the two setters do not
        // reach ajaxParams here.
        super.setParams();
    }

}
