/*
 * Builds a request to "v1/friend" with userId, friendId and friendApply. It extends
 * ParentControllor directly, so only these three keys are put by this class.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.ParentControllor;

import net.tsz.afinal.http.AjaxParams;

public class MessageHaoyouQingqiuHttp extends ParentControllor{
    private String userId;
    private String friendId;
    private String friendApply;
    
    
    
    public void setUserId(String userId) {
        this.userId = userId;
    }



    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }



    public void setFriendApply(String friendApply) {
        this.friendApply = friendApply;
    }



    public MessageHaoyouQingqiuHttp(IResultHandler handler, String url) {
        super(handler, url);
    }

    @Override
    public void setDomain(AjaxParams ajaxParams) {
        // The path is shared with HaoyouShengqingHttp. The two requests differ in their parameter
        // keys and base class, not in their path.
        putDomain("v1/friend");
    }

    @Override
    public void setParams() {
        // There is no super.setParams call here. This matches the other ParentControllor
        // subclasses in this document, which put only their own keys.
        ajaxParams.put("userId", userId);
        ajaxParams.put("friendId", friendId);
        ajaxParams.put("friendApply", friendApply);
    }

}
