/*
 * Shows the current user's friends as chat contacts. onCreate adds ContactListFragment and
 * requests the friend list, and handleResult turns the JSON reply into EaseUser entries for the
 * fragment. The two static helpers keep the request and the parsing separate from the activity and
 * accept any result handler.
 */
package com.mivovel.app.activity.message;

import android.os.Bundle;

import com.hyphenate.easeui.domain.EaseUser;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.fragment.message.ContactListFragment;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.request.message.TongXunLuHttp;
import com.mivovel.app.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 发起聊天:好友列表(v1/friendlist),点击好友进入聊天(ContactListFragment)。
 */
public class TongXunLuActivity extends BaseActivity implements IResultHandler {
    private static final String TAG = "TongXunLuActivity";
    private ContactListFragment contactListFragment;
    private TongXunLuHttp tongXunLuHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongxunlu);
        setNavHeader("发起聊天");
        contactListFragment = new ContactListFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.tongxunlu_fl, contactListFragment).commit();
        // Kept so onDestroy can release it.
        tongXunLuHttp = requestFriends(this);
    }

    /**
     * 请求我的好友列表
     */
    static TongXunLuHttp requestFriends(IResultHandler handler) {
        // The tag is empty, and handleResult here does not check tags.
        TongXunLuHttp http = new TongXunLuHttp(handler, "");
        http.setUserId(SpUtils.getInstance(BaseApplication.getInstance()).getUserId());
        http.setKeyWord("");
        http.get("user");
        return http;
    }

    /**
     * 好友列表 {returnCode, returnData:[{userId, imUserId, userName, userHeader}]} 转成联系人;
     * 失败时为 null。
     */
    static List<EaseUser> toContacts(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Any returnCode other than "0000" gives null, which handleResult treats as no update.
            if (!"0000".equals(jsonObject.optString("returnCode"))) {
                return null;
            }
            List<EaseUser> easeUsers = new ArrayList<>();
            JSONArray returnData = jsonObject.optJSONArray("returnData");
            // A missing returnData array gives an empty list, not null.
            for (int i = 0; returnData != null && i < returnData.length(); i++) {
                JSONObject friend = returnData.getJSONObject(i);
                // optString returns "" for a missing field, so incomplete entries are still added.
                String imUserId = friend.optString("imUserId");
                String userName = friend.optString("userName");
                String userHeader = friend.optString("userHeader");
                // The IM id is the EaseUser constructor argument and is also stored through
                // setImUserId. The name and header each go into two setters as well.
                EaseUser easeUser = new EaseUser(imUserId);
                easeUser.setNickname(userName);
                easeUser.setAvatar(userHeader);
                easeUser.setUserHeader(userHeader);
                easeUser.setUserName(userName);
                easeUser.setImUserId(imUserId);
                easeUser.setUserId(friend.optString("userId"));
                easeUsers.add(easeUser);
            }
            return easeUsers;
        } catch (Exception e) {
            // Malformed JSON, or an entry in returnData that is not an object, ends parsing with
            // null and drops any entries read so far.
            return null;
        }
    }

    @Override
    public void handleResult(String json, String tag) {
        if (json == null) {
            return;
        }
        List<EaseUser> easeUsers = toContacts(json);
        // A null result keeps the fragment's current contacts, while an empty list is passed on.
        if (easeUsers != null) {
            contactListFragment.refreshContact(easeUsers);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (tongXunLuHttp != null) {
            tongXunLuHttp.destroyHttp();
            tongXunLuHttp = null;
        }
    }
}
