/*
 * Shows the EaseUI contact list with its title bar hidden; tapping a contact opens that friend's
 * home page with the contact's user id. The list is filled only through refreshContact, which
 * replaces and sorts the entries, while the base refresh is overridden to do nothing.
 */
package com.mivovel.app.fragment.message;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.mivovel.app.activity.mine.UserFriendPageActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactList2Fragment extends EaseContactListFragment {
    private static final String TAG = ContactList2Fragment.class.getSimpleName();

    @Override
    protected void initView() {
        super.initView();
        titleBar.setVisibility(View.GONE);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is only checked for null; the user id is read from contactList
                // at the same position, so both must line up.
                EaseUser easeUser = (EaseUser) listView.getItemAtPosition(position);
                EaseUser easeUser1 = contactList.get(position);
                if (easeUser != null) {
                    String username = easeUser.getUsername();
                    // 进入好友主页
                    Intent intent = new Intent(getActivity(),
                            UserFriendPageActivity.class);
                    Log.e(TAG, "onItemClick: easeUser.getUserId()" + easeUser1.getUserId());
                    intent.putExtra("USER_ID",
                            easeUser1.getUserId());

                    startActivity(intent);


                }
            }

        });


    }

    /**
     * Left empty so the base class never reloads the list on its own; content changes only through
     * refreshContact.
     */
    @Override
    public void refresh() {
        // 列表由refreshContact刷新
    }

    /**
     * 刷新好友列表
     */
    public void refreshContact(List<EaseUser> easeUsers){
        // Clearing and refilling keeps the same contactList instance instead of replacing it.
        contactList.clear();
        contactList.addAll(easeUsers);
        // 对list进行排序
        Collections.sort(contactList, new Comparator<EaseUser>() {

            @Override
            public int compare(EaseUser lhs, EaseUser rhs) {
                // Equal initials fall back to nickname order. Otherwise "#" sorts after every
                // other initial, so initials A, Z and # come out in that order.
                if(lhs.getInitialLetter().equals(rhs.getInitialLetter())){
                    return lhs.getNickname().compareTo(rhs.getNickname());
                                }else{
                    if("#".equals(lhs.getInitialLetter())){
                        return 1;
                                        }else if("#".equals(rhs.getInitialLetter())){
                        return -1;
                                        }
                    return lhs.getInitialLetter().compareTo(rhs.getInitialLetter());
                                }
                            }
        });

        // Redraws the layout after the in-place sort.
        contactListLayout.refresh();
    }

}
