/*
 * Builds a request to "v1/friendlist" with userId and keyWord. It extends ParentControllor
 * directly, so only these two keys are put.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class TongXunLuHttp extends ParentControllor{
    private String keyWord;
    private String userId;
    
    
    
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }



    public void setUserId(String userId) {
        this.userId = userId;
    }



    public TongXunLuHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/friendlist");
    }

    @Override
    public void setParams() {
        // The key "keyWord" has a capital W, unlike "keyword" in MessageZhiweiListHttp. Renaming
        // the field would not change it, since the key is a separate literal.
        ajaxParams.put("userId", userId);
            ajaxParams.put("keyWord", keyWord);
    }

}
