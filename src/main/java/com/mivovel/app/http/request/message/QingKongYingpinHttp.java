/*
 * Holds publishUserId and deleteStatus through setters. Its overrides add no path segment and no
 * parameters of their own.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class QingKongYingpinHttp extends LoadMoreControllor{
    private String publishUserId;
    private String deleteStatus;
    
    
    
    public void setPublishUserId(String publishUserId) {
        this.publishUserId = publishUserId;
    }



    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }



    public QingKongYingpinHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {

    }

    @Override
    public void setParams() {
        // Only the LoadMoreControllor parameters end up in ajaxParams from this method.
        super.setParams();
    }

}
