/*
 * Builds a paged request to "v1/findjobs" for one jobId. It extends LoadMoreControllor, so the
 * base class contributes its own parameters before jobId is added.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class DangqinaZhiweiListHttp extends LoadMoreControllor{
    private String jobId;
    
    
    
    public void setJobId(String jobId) {
        this.jobId = jobId;
    }



    public DangqinaZhiweiListHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/findjobs");
    }

    @Override
    public void setParams() {
        // super.setParams runs first, so the LoadMoreControllor parameters are already in
        // ajaxParams when jobId is put.
        super.setParams();
        ajaxParams.put("jobId", jobId);
    }

}
