/*
 * Builds a paged request to "v1/collection" with userId, collectionType and type. All three are
 * put after the LoadMoreControllor parameters.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MessageZhiweiShoucangHttp extends LoadMoreControllor{
    private String userId;
    private String collectionType;
    private String type;
    
    
    
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCollectionType(String collectionType) {
        this.collectionType = collectionType;
    }

    public void setType(String type) {
        this.type = type;
    }

    public MessageZhiweiShoucangHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/collection");
    }

    @Override
    public void setParams() {
        // Base parameters come first, then the three fields. Each one is sent as the raw string
        // given to its setter, with no check that collectionType or type holds an expected value.
        super.setParams();
        ajaxParams.put("userId", userId);
        ajaxParams.put("collectionType", collectionType);
        ajaxParams.put("type", type);

    }

}
