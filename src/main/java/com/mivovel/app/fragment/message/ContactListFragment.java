/*
 * Shows the EaseUI contact list with its title bar hidden, and tapping a contact opens a single
 * chat with that user. Entries come only from refreshContact, which replaces and sorts them; the
 * base refresh is left empty.
 */
package com.mivovel.app.fragment.message;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseContactListFragment;
import com.mivovel.app.im.ChatActivity;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 联系人列表页
 * 
 */
public class ContactListFragment extends EaseContactListFragment {
	private static final String TAG = "ContactListFragment";

	@Override
	protected void initView() {
		super.initView();
		titleBar.setVisibility(View.GONE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				EaseUser easeUser = (EaseUser) listView
						.getItemAtPosition(position);
				// Name and avatar come from contactList at the tapped position, while the chat
				// user id comes from the adapter item, which is the only one null-checked.
				EaseUser easeUser1 = contactList.get(position);
				String useName = easeUser1.getUserName();
				String imBg = easeUser1.getAvatar();
				if (easeUser != null) {
					String username = easeUser.getUsername();
					// 进入聊天页面
					Intent intent = new Intent(getActivity(), ChatActivity.class);

					// it's single chat
					intent.putExtra("userId", username);
					intent.putExtra("userName", useName);
					intent.putExtra("userHeader",imBg);
					startActivity(intent);
				}
			}

		});

	}

	/**
	 * Empty, so the list changes only when refreshContact supplies new users.
	 */
	@Override
	public void refresh() {
		// 列表由refreshContact刷新
	}

	/**
	 * 刷新好友列表
	 */
	public void refreshContact(List<EaseUser> easeUsers) {
		// The same list instance is cleared and refilled rather than reassigned.
		contactList.clear();
		contactList.addAll(easeUsers);
		// 对list进行排序
		Collections.sort(contactList, new Comparator<EaseUser>() {

			@Override
			public int compare(EaseUser lhs, EaseUser rhs) {
				// Same initial means nickname order. "#" goes after all other initials, so B comes
				// before #.
				if (lhs.getInitialLetter().equals(rhs.getInitialLetter())) {
					return lhs.getNickname().compareTo(rhs.getNickname());
				} else {
					if ("#".equals(lhs.getInitialLetter())) {
						return 1;
					} else if ("#".equals(rhs.getInitialLetter())) {
						return -1;
					}
					return lhs.getInitialLetter().compareTo(
							rhs.getInitialLetter());
				}
			}
		});

		// Redraws after sorting.
		contactListLayout.refresh();
	}

}
