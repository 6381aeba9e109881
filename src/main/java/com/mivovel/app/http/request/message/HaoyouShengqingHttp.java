/*
 * Builds a paged request to "v1/friend" carrying userId, friendId, recommendUserId and addChannel.
 * The four values come from setters and are put into ajaxParams after the LoadMoreControllor base
 * adds its own.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class HaoyouShengqingHttp extends LoadMoreControllor{
    private String userId;
    private String friendId;
    private String recommendUserId;
    private String addChannel;
    
    
    
    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public void setRecommendUserId(String recommendUserId) {
        this.recommendUserId = recommendUserId;
    }

    public void setAddChannel(String addChannel) {
        this.addChannel = addChannel;
    }

    public HaoyouShengqingHttp(IResultHandler handler, String url) {
        super(handler, url);
    }
    
    @Override
    public void setDomain(AjaxParams ajaxParams) {
        // This is the same path MessageHaoyouQingqiuHttp uses. This class, however, extends
        // LoadMoreControllor and sends recommendUserId and addChannel instead of friendApply.
        putDomain("v1/friend");
        
    }

    
    @Override
    public void setParams() {
        // The base parameters are put first, then the four fields in the order below. An unset
        // field contributes a null value.
        super.setParams();
        ajaxParams.put("userId", userId);
        ajaxParams.put("friendId", friendId);
        ajaxParams.put("recommendUserId", recommendUserId);
        ajaxParams.put("addChannel", addChannel);
        
    }

    

}
