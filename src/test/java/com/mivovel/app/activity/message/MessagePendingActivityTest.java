/*
 * Covers friend requests from both sides: one test accepts and refuses the requests pending for a
 * seed user and then checks the contacts, the other sends requests from the 同事 list and opens
 * MessagePendingActivity as each side in turn. Screens are reached from MainActivity by tapping
 * and launching the intent it started. Each wait ties a toast to a change in the list, so the
 * server's answer has been applied before the next step.
 */
package com.mivovel.app.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.fragment.message.findrenmai.FindTongshiFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Friend requests: the pending ones to me, accepting and refusing them, and asking someone. */
@RunWith(RobolectricTestRunner.class)
public class MessagePendingActivityTest {

	@Test
	public void pendingRequestsAreAcceptedOrRefusedAndAnAcceptedOneBecomesAContact() {
		// 张伟 (user 1): 刘洋 and 李强 (recommended by 王芳) have asked him
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		// Before the list is opened, the message tab sums up the pending requests as one name and
		// a count, here 2.
		Ui.shows(main, "李强等2人申请添加您为好友");
		main.findViewById(R.id.message_rl_pending).performClick();
		MessagePendingActivity pending = TestSupport.launch(Ui.started(main, MessagePendingActivity.class));

		RecyclerView list = list(pending.findViewById(R.id.search_recycleView));
		// Each row's visible texts join company and title with · and name how the request was
		// made.
		String liQiang = TestSupport.visibleTexts(Ui.rowAfter(list, "李强"));
		assertTrue(liQiang, liQiang.contains("视界科技·技术负责人") && liQiang.contains("通过王芳推荐添加"));
		assertTrue(TestSupport.visibleTexts(Ui.rowAfter(list, "刘洋")).contains("通过定向筛选添加"));

		Ui.row(list, "刘洋").findViewById(R.id.tv_messagepending_tongyi).performClick();
		// Accepting counts as done only when the toast shows and the row has left the list.
		TestSupport.idleUntil(() -> "已同意".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
				&& Ui.row(list, "刘洋") == null, 8000);
		Ui.row(list, "李强").findViewById(R.id.tv_messagepending_jujue).performClick();
		// Refusing the last request empties the list, so the empty view is the sign that it was
		// taken out.
		TestSupport.idleUntil(() -> "已拒绝".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))
				&& pending.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE, 8000);

		// the contacts (通讯录) now hold 刘洋 beside 王芳, and not 李强
		main.findViewById(R.id.message_tongxunlu).performClick();
		TongXunLuGerenActivity contacts = TestSupport.launch(Ui.started(main, TongXunLuGerenActivity.class));
		Ui.shows(contacts, "刘洋");
		String names = TestSupport.visibleTexts(contacts.getWindow().getDecorView());
		// The whole window's text is read, so 李强 must be missing anywhere on the screen, not just
		// from one list.
		assertTrue(names, names.contains("王芳") && !names.contains("李强"));
	}

	@Test
	public void askingSomeoneWhoAlreadyAskedYouIsRefusedAndANewRequestReachesTheOtherSide() {
		// 陈静 (user 4): 李强 has asked her (seed); she asks 李强 back, then asks 刘洋
		MainActivity main = TestSupport.launch(TestSupport.login("13800000004"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_segmentView) != null, 8000);
		((ViewGroup) main.findViewById(R.id.message_segmentView)).getChildAt(1).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_rl_faxianrenmai) != null, 8000);
		main.findViewById(R.id.message_rl_faxianrenmai).performClick();
		FindPeopleActivity find = TestSupport.launch(Ui.started(main, FindPeopleActivity.class));
		RecyclerView people = list(Ui.page(find.getSupportFragmentManager(), FindTongshiFragment.class)
				.findViewById(R.id.search_recycleView));

		// Asking 李强 back while his own request to her is pending is the case the server refuses.
		Ui.rowAfter(people, "李强").findViewById(R.id.findtonghang_img_jiahaoyou).performClick();
		// the server answers TIP001; this list's handler shows its one failure text for it
		TestSupport.idleUntil(() -> "网络错误,请重试!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		Ui.rowAfter(people, "刘洋").findViewById(R.id.findtonghang_img_jiahaoyou).performClick();
		TestSupport.idleUntil(() -> "申请好友成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);

		// her pending list still holds 李强's request, once, and nothing from 刘洋
		Intent toPending = new Intent(main, MessagePendingActivity.class);
		RecyclerView hers = list(TestSupport.launch(toPending).findViewById(R.id.search_recycleView));
		Ui.rowAfter(hers, "李强");
		String herRows = TestSupport.visibleTexts(hers);
		// The first and last index of the name followed by a line break are equal only when it
		// shows once: two rows would give, say, 0 and 40.
		assertEquals(herRows, herRows.indexOf("李强\n"), herRows.lastIndexOf("李强\n"));
		// Her one request came through the phone contacts, and her own request to 刘洋 is not in her
		// list.
		assertTrue(herRows, herRows.contains("通过手机通讯录添加") && !herRows.contains("刘洋"));

		// 刘洋 has her request
		shadowOf(main).clearNextStartedActivities();
		// The second login must yield an intent for MainActivity before his pending list is
		// opened.
		assertEquals(MainActivity.class.getName(), TestSupport.login("13800000003").getComponent().getClassName());
		RecyclerView his = list(TestSupport.launch(toPending).findViewById(R.id.search_recycleView));
		String chenJing = TestSupport.visibleTexts(Ui.rowAfter(his, "陈静"));
		assertTrue(chenJing, chenJing.contains("蓝海创投·合伙人") && chenJing.contains("通过定向筛选添加"));
		// The request from 李强 went to her, so his list lacks it.
		assertNull(Ui.row(his, "李强"));
	}

	private static RecyclerView list(View pullToRefresh) {
		return ((PullToRefreshRecyclerView) pullToRefresh).getRecyclerView();
	}
}
