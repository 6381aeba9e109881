/*
 * Builds a paged request to "v1/applyuser" with friendId and friendApply. LoadMoreControllor
 * contributes its parameters first.
 */
package com.mivovel.app.http.request.message;

import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.LoadMoreControllor;

import net.tsz.afinal.http.AjaxParams;

public class MessagePendingHttp extends LoadMoreControllor{
    private String friendId;
    private String friendApply;
    public void setFriendApply(String friendApply) {
        this.friendApply = friendApply;
    }
    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }
    public MessagePendingHttp(IResultHandler handler, String url) {
        super(handler, url);
    }
    @Override
    public void setDomain(AjaxParams ajaxParams) {
        putDomain("v1/applyuser");
        
    }
    @Override
    public void setParams() {
        // Base parameters go in before friendId and friendApply. Either value is null if its
        // setter was skipped.
        super.setParams();
        ajaxParams.put("friendId", friendId);
        ajaxParams.put("friendApply", friendApply);
    }

}
