/*
 * Exercises UserFriendPageActivity, the page of another user, reached from the home tab's people
 * list, from a USER_ID extra, or from comment and circle rows. Each test logs in as a seeded user,
 * launches the page and waits until tv_user_name shows the expected name, because the details
 * arrive from the server after launch. What the page offers depends on the relation: a friend sees
 * the full phone number, 存入手机通讯录 and the comment entry, while a stranger sees a masked number and
 * 加好友. Some tests log in as the other user part way through to check what that side sees.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.message.TouGuanJiaActivity;
import com.mivovel.app.fragment.mine.FavouriteJingYingFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

/** Another user's page: what it shows, friend requests, favouriting, comments, the interaction circle and the feed. */
@RunWith(RobolectricTestRunner.class)
public class UserFriendPageActivityTest {

	@Test
	public void aFriendFromTheHomeTabShowsTheirPageCanBeCalledAndSavedAndSeesTheVisit() {
		// 张伟 and 王芳 are friends (seed)
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		RecyclerView people = (RecyclerView) main.findViewById(R.id.pengyou_recycle);
		Ui.rowAfter(people, "王芳").findViewById(R.id.ll_search_jingying).performClick();
		Intent toPage = Ui.started(main, UserFriendPageActivity.class);
		// The people row passes the user's id as a string extra, 2 for 王芳.
		assertEquals("2", toPage.getStringExtra("USER_ID"));

		UserFriendPageActivity page = TestSupport.launch(toPage);
		TestSupport.idleUntil(() -> "王芳".equals(Ui.text(page, R.id.tv_user_name)), 8000);
		assertEquals("康达医疗科技有限公司", Ui.text(page, R.id.tv_company));
		assertEquals("创始人&CEO", Ui.text(page, R.id.tv_job));
		assertEquals("13800000002", Ui.text(page, R.id.tv_phone));
		assertEquals("wangfang@kangda.example", Ui.text(page, R.id.tv_email));
		assertEquals("广东省深圳市南山区、科技园南区", Ui.text(page, R.id.tv_loc));
		assertEquals("医疗健康", Ui.text(page, R.id.frrend_pager_hangye1));
		assertEquals("存入手机通讯录", Ui.text(page, R.id.btn_add_friend));
		// The add-comment entry is shown only to friends; the stranger test expects it to be GONE.
		assertEquals(View.VISIBLE, page.findViewById(R.id.tv_mine_add_comment).getVisibility());

		// her newest publication comes first and opens the project
		RecyclerView published = (RecyclerView) page.findViewById(R.id.recycle_mypublish);
		Ui.rowAfter(published, "康达智能问诊").findViewById(R.id.ll_search_Xiangmu).performClick();
		// A publication's row opens the project screen with the project id under jobId.
		assertEquals("1", Ui.started(page, XiangmuXinxiActivity.class).getStringExtra("jobId"));

		page.findViewById(R.id.tv_phone).performClick();
		Intent dial = shadowOf(page).getNextStartedActivity();
		// Tapping the phone number opens the dialer with a tel: URI. ACTION_DIAL needs no call
		// permission and places no call by itself.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13800000002", dial.getDataString());

		page.findViewById(R.id.btn_add_friend).performClick();
		// Every insert into the content resolver is joined into one string, so the check passes
		// wherever the name and the number were written; a null ContentValues adds nothing.
		String saved = "";
		for (ShadowContentResolver.InsertStatement s : shadowOf(page.getContentResolver()).getInsertStatements()) {
			ContentValues v = s.getContentValues();
			saved += v == null ? "" : v.toString();
		}
		assertTrue(saved, saved.contains("王芳") && saved.contains("13800000002"));

		// 王芳 sees 张伟 among her visitors
		TestSupport.login("13800000002");
		RecentVisitActivity visitors = TestSupport.launch(new Intent(TestSupport.app(), RecentVisitActivity.class));
		Ui.rowAfter(list(visitors), "张伟");
	}

	@Test
	public void aStrangerIsAskedOnceAndFavouritedAndAskingSomeoneWhoAskedYouPointsToThePendingList() {
		TestSupport.login("13755500006"); // a new user
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		Ui.rowAfter((RecyclerView) main.findViewById(R.id.pengyou_recycle), "李强")
				.findViewById(R.id.ll_search_jingying).performClick();
		Intent toPage = Ui.started(main, UserFriendPageActivity.class);
		UserFriendPageActivity page = TestSupport.launch(toPage);
		TestSupport.idleUntil(() -> "李强".equals(Ui.text(page, R.id.tv_user_name)), 8000);
		// A stranger sees only a masked phone number.
		assertEquals("138********", Ui.text(page, R.id.tv_phone));
		assertEquals("加好友", Ui.text(page, R.id.btn_add_friend));
		assertEquals(View.GONE, page.findViewById(R.id.tv_mine_add_comment).getVisibility());

		page.findViewById(R.id.btn_add_friend).performClick();
		Ui.toast("申请好友成功!");
		// After a successful request the button switches to 等待同意 at once, without reloading the
		// page.
		assertEquals("等待同意", Ui.text(page, R.id.btn_add_friend));
		page.findViewById(R.id.btn_collect).performClick();
		Ui.toast("收藏成功");
		Ui.favouritesShow(0, FavouriteJingYingFragment.class, "李强");
		// opened again, the request is pending
		UserFriendPageActivity again = TestSupport.launch(toPage);
		TestSupport.idleUntil(() -> "等待同意".equals(Ui.text(again, R.id.btn_add_friend)), 8000);
		assertFalse(again.findViewById(R.id.btn_add_friend).isEnabled());

		// 李强 has asked 陈静 (seed): her request to him is refused with TIP001
		TestSupport.login("13800000004");
		UserFriendPageActivity hers = TestSupport.launch(new Intent(TestSupport.app(), UserFriendPageActivity.class)
				.putExtra("USER_ID", "5"));
		TestSupport.idleUntil(() -> "李强".equals(Ui.text(hers, R.id.tv_user_name)), 8000);
		hers.findViewById(R.id.btn_add_friend).performClick();
		// Because 李强 already asked her, the server refuses the reverse request and the page points
		// to the pending messages; the button stays 加好友.
		Ui.toast("已申请您为好友，请移驾待处理消息查看！");
		assertEquals("加好友", Ui.text(hers, R.id.btn_add_friend));
	}

	@Test
	public void aCommentAboutAFriendShowsOnTheirPageAndInAllComments() {
		TestSupport.login("13800000001");
		UserFriendPageActivity page = wangFang();
		page.findViewById(R.id.tv_mine_add_comment).performClick();
		// The comment screen is started for a result, so the page learns when a comment was saved.
		Intent toAdd = shadowOf(page).getNextStartedActivityForResult().intent;
		assertEquals("2", toAdd.getStringExtra("userId"));

		AddCommentActivity add = TestSupport.launch(toAdd);
		add.findViewById(R.id.view_header_title_baocun).performClick();
		// Saving with empty text is refused on the screen before any request is made.
		assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
		((EditText) add.findViewById(R.id.et_add_comment)).setText("合作愉快，值得信赖");
		add.findViewById(R.id.view_header_title_baocun).performClick();
		Ui.toast("评论成功!");
		assertTrue(add.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// the page takes the result and loads again: the comment is among the friends' comments
		shadowOf(page).receiveResult(toAdd, Activity.RESULT_OK, shadowOf(add).getResultIntent());
		Ui.rowAfter((RecyclerView) page.findViewById(R.id.recycle_evaluation), "合作愉快，值得信赖");

		page.findViewById(R.id.tv_allcomment).performClick();
		Intent toAll = Ui.started(page, CommentActivity.class);
		assertEquals("2", toAll.getStringExtra("userId"));
		CommentActivity all = TestSupport.launch(toAll);
		View row = Ui.rowAfter(list(all), "合作愉快，值得信赖");
		// The row in all comments names its writer, 张伟, and tapping it opens his page with id 1.
		assertTrue(TestSupport.visibleTexts(row).contains("张伟"));
		row.findViewById(R.id.ll_search_jingying).performClick();
		assertEquals("1", Ui.started(all, UserFriendPageActivity.class).getStringExtra("USER_ID"));
	}

	@Test
	public void theInteractionCircleAndTheFeedOfAUser() {
		TestSupport.login("13800000001");
		UserFriendPageActivity page = wangFang();

		page.findViewById(R.id.ll_tv_interactive).performClick();
		Intent toCircle = Ui.started(page, InteractiveActivity.class);
		assertEquals("2", toCircle.getStringExtra("userId"));
		InteractiveActivity circle = TestSupport.launch(toCircle);
		// A circle row describes an event between two users, and tapping it opens the other
		// person's page, here 张伟's.
		Ui.rowAfter(list(circle), "王芳结识了张伟").findViewById(R.id.ll_search_jingying).performClick();
		UserFriendPageActivity met = TestSupport.launch(Ui.started(circle, UserFriendPageActivity.class));
		TestSupport.idleUntil(() -> "张伟".equals(Ui.text(met, R.id.tv_user_name)), 8000);

		page.findViewById(R.id.ll_tv_dynamic).performClick();
		Intent toFeed = Ui.started(page, TouGuanJiaActivity.class);
		// The feed receives the id under friendUserId, not under the userId name that the comment
		// and circle screens use.
		assertEquals("2", toFeed.getStringExtra("friendUserId"));
		TouGuanJiaActivity feed = TestSupport.launch(toFeed);
		Ui.rowAfter(list(feed), "您与张伟已成为好友");
	}

	@Test
	public void moreOfAPageThatDidNotLoadOpensNothing() {
		TestSupport.login("13800000001");
		UserFriendPageActivity page = TestSupport.launch(new Intent(TestSupport.app(), UserFriendPageActivity.class)
				.putExtra("USER_ID", "9999"));
		// the server answers 用户不存在: the page stays empty
		long end = System.currentTimeMillis() + 1000;
		TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 3000);
		assertEquals("", Ui.text(page, R.id.tv_user_name));
		page.findViewById(R.id.tv_more_publish).performClick();
		// With no user loaded, tapping 更多 for publications starts nothing and the page stays open.
		assertNull(shadowOf(page).getNextStartedActivity());
		assertFalse(page.isFinishing());
	}

	/** 王芳's page, opened by the logged-in user, once it has loaded. */
	private static UserFriendPageActivity wangFang() {
		UserFriendPageActivity page = TestSupport.launch(new Intent(TestSupport.app(), UserFriendPageActivity.class)
				.putExtra("USER_ID", "2"));
		TestSupport.idleUntil(() -> "王芳".equals(Ui.text(page, R.id.tv_user_name)), 8000);
		return page;
	}

	/**
	 * The list inside the PullToRefreshRecyclerView with id search_recycleView on the given
	 * screen.
	 */
	private static RecyclerView list(Activity screen) {
		return ((PullToRefreshRecyclerView) screen.findViewById(R.id.search_recycleView)).getRecyclerView();
	}
}
