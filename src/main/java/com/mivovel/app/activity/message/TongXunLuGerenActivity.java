/*
 * Hosts a ContactList2Fragment and fills it with contacts fetched by
 * TongXunLuActivity.requestFriends, which is passed this activity as its result handler. The JSON
 * reply arrives in handleResult, is converted to EaseUser objects by TongXunLuActivity.toContacts
 * and is pushed into the fragment. onDestroy releases the request object returned at start.
 */
package com.mivovel.app.activity.message;

import android.os.Bundle;

import com.hyphenate.easeui.domain.EaseUser;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.fragment.message.ContactList2Fragment;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.request.message.TongXunLuHttp;

import java.util.List;

/**
 * 通讯录:好友列表(v1/friendlist),点击好友进入其主页(ContactList2Fragment)。
 */
public class TongXunLuGerenActivity extends BaseActivity implements IResultHandler {
    private static final String TAG = "TongXunLuGerenActivity";
    private ContactList2Fragment contactList2Fragment;
    private TongXunLuHttp tongXunLuHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tongxunlu);
        setNavHeader("通讯录");
        contactList2Fragment = new ContactList2Fragment();
        // The fragment field is assigned before the request starts, so it is already non-null
        // whenever handleResult runs.
        getSupportFragmentManager().beginTransaction().add(R.id.tongxunlu_fl, contactList2Fragment).commit();
        tongXunLuHttp = TongXunLuActivity.requestFriends(this);
    }

    @Override
    public void handleResult(String json, String tag) {
        // With no reply the fragment keeps whatever it shows; a null result from toContacts is
        // skipped the same way.
        if (json == null) {
            return;
        }
        List<EaseUser> easeUsers = TongXunLuActivity.toContacts(json);
        if (easeUsers != null) {
            contactList2Fragment.refreshContact(easeUsers);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the field after destroyHttp means a second onDestroy call does nothing.
        if (tongXunLuHttp != null) {
            tongXunLuHttp.destroyHttp();
            tongXunLuHttp = null;
        }
    }
}
