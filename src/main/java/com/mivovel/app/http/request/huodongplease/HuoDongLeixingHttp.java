/*
 * Builds a request to the "v1/dics" path carrying two values, categoryCode and type. Each is
 * stored by its setter and copied into the inherited ajaxParams by setParams.
 */
package com.mivovel.app.http.request.huodongplease;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class HuoDongLeixingHttp extends ParentControllor{
    private String categoryCode;
    private String type;
    
    
    /**
     * The setter names keep the field's lower-case start (setcategoryCode, settype), so callers
     * must use these exact spellings.
     */
    public void setcategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
    
    public void settype(String type) {
        this.type = type;
    }
    
    public HuoDongLeixingHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    
    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/dics");
    }

    
    @Override
    public void setParams() {
        ajaxParams.put("categoryCode", categoryCode);
        ajaxParams.put("type", type);
    }

}
