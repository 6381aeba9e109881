/*
 * Exercises two contact screens reached from the message tab: TongXunLuActivity, opened through
 * message_tianjia and rl_messageliaotian, starts a chat, while TongXunLuGerenActivity opens a
 * friend's page. The chat tests send through ChatActivity and then show the tab's conversation
 * list anew by switching its segments away and back. The server is reset after every test and also
 * at the start of the last one, since accepting requests there changes who is a friend. Rows are
 * tapped through tap, which finds the first ListView under a screen and clicks the row showing a
 * name.
 */
package com.mivovel.app.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.im.ChatActivity;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The contacts (the friends from the server): starting a chat, and opening a friend's page. */
@RunWith(RobolectricTestRunner.class)
public class TongXunLuActivityTest {

	/** A friend request accepted here would change the lists other tests see. */
	@After
	public void freshServer() {
		TestSupport.resetServer();
	}

	@Test
	public void aContactOpensTheChatAndTheSentMessageListsInTheMessageTab() {
		// 张伟 (chat id im_user1) and 王芳 (im_user2) are friends
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		// The two clicks must come in this order: message_tianjia, then rl_messageliaotian, which
		// starts TongXunLuActivity.
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_tianjia) != null, 8000);
		main.findViewById(R.id.message_tianjia).performClick();
		main.findViewById(R.id.rl_messageliaotian).performClick();
		TongXunLuActivity contacts = TestSupport.launch(Ui.started(main, TongXunLuActivity.class));
		tap(contacts.findViewById(android.R.id.content), "王芳");

		Intent toChat = Ui.started(contacts, ChatActivity.class);
		// The chat is started with the friend's chat id rather than the numeric user id, together
		// with the display name.
		assertEquals("im_user2", toChat.getStringExtra("userId"));
		assertEquals("王芳", toChat.getStringExtra("userName"));
		ChatActivity chat = TestSupport.launch(toChat);
		assertEquals("王芳", Ui.text(chat, R.id.view_header_title_Tx));
		chat.findViewById(R.id.chat_send).performClick();
		// Sending with an empty box only shows a toast; the message list stays at zero items.
		assertEquals("请输入消息内容", ShadowToast.getTextOfLatestToast());
		assertEquals(0, ((ListView) chat.findViewById(R.id.chat_list)).getAdapter().getCount());
		((EditText) chat.findViewById(R.id.chat_et)).setText("明天下午三点路演见");
		chat.findViewById(R.id.chat_send).performClick();
		Ui.shows(chat, "明天下午三点路演见");
		// After a successful send the input box is emptied.
		assertEquals("", Ui.text(chat, R.id.chat_et));

		// the message tab's conversation list (shown anew) names the partner through the server
		ViewGroup segments = (ViewGroup) main.findViewById(R.id.message_segmentView);
		// Switching to segment 1 and back to 0 shows the conversation list anew, so it is read
		// fresh rather than as first drawn.
		segments.getChildAt(1).performClick();
		segments.getChildAt(0).performClick();
		// The list may not exist yet and its row may lack the message at first, so all three are
		// checked inside one wait.
		TestSupport.idleUntil(() -> {
			ViewGroup conversations = (ViewGroup) main.findViewById(R.id.easeContactList);
			View row = conversations == null ? null : Ui.row(conversations, "王芳");
			return row != null && TestSupport.visibleTexts(row).contains("明天下午三点路演见");
		}, 8000);

		// 陈静 (user 4) logs in to chat as herself: 张伟's conversation is not in her list
		MainActivity hers = TestSupport.launch(TestSupport.login("13800000004"));
		hers.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		// A one-element array lets the lambda store the list it found, since a lambda can only
		// assign through an effectively final reference.
		ListView[] herConversations = new ListView[1];
		TestSupport.idleUntil(() -> (herConversations[0] = hers.findViewById(R.id.easeContactList)) != null
				&& herConversations[0].getAdapter() != null, 8000);
		// Once the adapter exists it must hold no conversation for the second user.
		assertEquals(0, herConversations[0].getAdapter().getCount());
	}

	@Test
	public void aContactInTheAddressBookOpensThatFriendsPage() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_tongxunlu) != null, 8000);
		main.findViewById(R.id.message_tongxunlu).performClick();
		TongXunLuGerenActivity contacts = TestSupport.launch(Ui.started(main, TongXunLuGerenActivity.class));
		assertEquals("通讯录", Ui.text(contacts, R.id.view_header_title_Tx));
		tap(contacts.findViewById(android.R.id.content), "王芳");
		// From this screen a contact opens the friend's page with USER_ID 2 instead of a chat.
		assertEquals("2", Ui.started(contacts, UserFriendPageActivity.class).getStringExtra("USER_ID"));
	}

	@Test
	public void tappingAConversationKeepsTheNamesOfTheOthers() {
		// from the seed, where 李强 and 刘洋 have asked 张伟 (another class answers them), he accepts
		// both and writes to each, 刘洋 last (not to 王芳, whose chat the case above finds empty)
		TestSupport.resetServer();
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_rl_pending) != null, 8000);
		main.findViewById(R.id.message_rl_pending).performClick();
		MessagePendingActivity pending = TestSupport.launch(Ui.started(main, MessagePendingActivity.class));
		RecyclerView requests = ((PullToRefreshRecyclerView) pending.findViewById(R.id.search_recycleView)).getRecyclerView();
		// Each name is accepted, then found among the contacts and written to, in this order, so
		// 刘洋 holds the latest message.
		for (String name : new String[] {"李强", "刘洋"}) {
			Ui.rowAfter(requests, name).findViewById(R.id.tv_messagepending_tongyi).performClick();
			// The request must have left the list before the contacts are opened, so the new
			// friend is among them.
			TestSupport.idleUntil(() -> !Ui.allTexts(requests).contains(name), 8000);
			main.findViewById(R.id.message_tianjia).performClick();
			main.findViewById(R.id.rl_messageliaotian).performClick();
			TongXunLuActivity contacts = TestSupport.launch(Ui.started(main, TongXunLuActivity.class));
			tap(contacts.findViewById(android.R.id.content), name);
			ChatActivity chat = TestSupport.launch(Ui.started(contacts, ChatActivity.class));
			((EditText) chat.findViewById(R.id.chat_et)).setText("你好");
			chat.findViewById(R.id.chat_send).performClick();
			Ui.shows(chat, "你好");
		}

		// the message tab, shown anew, lists both: 刘洋's conversation first, 李强's last
		ViewGroup segments = (ViewGroup) main.findViewById(R.id.message_segmentView);
		segments.getChildAt(1).performClick();
		segments.getChildAt(0).performClick();
		ListView[] conversations = new ListView[1];
		TestSupport.idleUntil(() -> (conversations[0] = main.findViewById(R.id.easeContactList)) != null
				&& Ui.row(conversations[0], "李强") != null && Ui.row(conversations[0], "刘洋") != null, 8000);
		tap(conversations[0], "刘洋");
		// The tapped conversation passes its own display name, 刘洋, to the chat.
		assertEquals("刘洋", Ui.started(main, ChatActivity.class).getStringExtra("userName"));
		// drawn again (as on the tab's next refresh), 李强's conversation still shows his name
		((BaseAdapter) conversations[0].getAdapter()).notifyDataSetChanged();
		// Idles once with an always-true condition so the redraw is processed before the row is
		// read.
		TestSupport.idleUntil(() -> true, 0);
		assertTrue(TestSupport.visibleTexts(conversations[0]), Ui.row(conversations[0], "李强") != null);
	}

	/** Taps the row of the screen's contact list that shows the name. */
	private static void tap(View screen, String name) {
		ListView[] list = new ListView[1];
		// Waits up to 8000 for both a ListView under the screen and a row showing the name.
		TestSupport.idleUntil(() -> (list[0] = listOf(screen)) != null && Ui.row(list[0], name) != null, 8000);
		View row = Ui.row(list[0], name);
		int position = list[0].getPositionForView(row);
		// getPositionForView gives a negative position for a view that is not in the list, so the
		// click never goes to a stale row.
		assertTrue(position >= 0);
		// performItemClick runs the list's item click listener as a real tap would, with the row's
		// position and id.
		list[0].performItemClick(row, position, list[0].getItemIdAtPosition(position));
	}

	private static ListView listOf(View v) {
		// Depth-first search: the view itself, then each child in order; the first ListView found
		// wins and null means there is none.
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView found = listOf(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
