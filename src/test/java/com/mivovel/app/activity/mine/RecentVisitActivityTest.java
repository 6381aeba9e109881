/*
 * Checks the recent-visitors list from both sides. First one user opens another user's page
 * through her favourites; then the page owner logs in and reads his visitors. The seed already has
 * 罗丹 and, later, 孔亮 as visitors, so the new visit must move 罗丹 ahead of 孔亮 without adding a second
 * row for her. Logging in again in the middle of the test switches the saved login for every
 * screen launched after that point.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.fragment.MineFragment;
import com.mivovel.app.fragment.mine.FavouriteJingYingFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 最近访客 (mine tab): who opened my page, the latest visit first, each once. */
@RunWith(RobolectricTestRunner.class)
public class RecentVisitActivityTest {

	@Test
	public void theVisitorsOfMyPageAreListedLatestFirst() {
		// 罗丹 and later 孔亮 visited 何军's page (seed); 罗丹 opens it again from her favourites
		MainActivity hers = TestSupport.launch(TestSupport.login("13800000202"));
		hers.findViewById(R.id.home_bottom_mine_Rb).performClick();
		// Her company showing on the mine tab confirms that the tab has loaded her card.
		Ui.shows(hers, "启明软件");
		hers.findViewById(R.id.ll_mine_favorite).performClick();
		MineFavoriteActivity favourites = TestSupport.launch(Ui.started(hers, MineFavoriteActivity.class));
		RecyclerView people = list(Ui.page(favourites.getSupportFragmentManager(), FavouriteJingYingFragment.class));
		Ui.tap(Ui.rowScrolledTo(people, "何军"));
		UserFriendPageActivity profile = TestSupport.launch(Ui.started(favourites, UserFriendPageActivity.class));
		// Opening his profile is the visit under test; his company name shows that the page
		// loaded.
		Ui.shows(profile, "启航人力资源有限公司");

		MainActivity his = TestSupport.launch(TestSupport.login("13800000201"));
		his.findViewById(R.id.home_bottom_mine_Rb).performClick();
		Ui.shows(his, "启航人力资源有限公司");
		Ui.page(his.getSupportFragmentManager(), MineFragment.class).findViewById(R.id.recent_visit).performClick();
		RecentVisitActivity visitors = TestSupport.launch(Ui.started(his, RecentVisitActivity.class));
		RecyclerView list = list(visitors.findViewById(android.R.id.content));
		String luoDan = TestSupport.visibleTexts(Ui.rowScrolledTo(list, "罗丹"));
		// A visitor's row carries the job, the industry and the funding round beside the name, and
		// all three must appear in her row.
		assertTrue(luoDan, luoDan.contains("测试工程师") && luoDan.contains("企业服务") && luoDan.contains("天使轮"));
		// Scrolling to 孔亮 makes the RecyclerView bind his row; without this, allTexts could miss
		// him, because only bound rows exist as views.
		Ui.rowScrolledTo(list, "孔亮");
		String all = Ui.allTexts(list);
		// 罗丹's first index lies before 孔亮's, and her first and last index are the same, so she is
		// listed once and ahead of him.
		assertTrue(all, all.indexOf("罗丹") < all.indexOf("孔亮") && all.indexOf("罗丹") == all.lastIndexOf("罗丹"));

		Ui.tap(Ui.row(list, "孔亮"));
		// Tapping a visitor opens that visitor's page with their id as a string extra, 19 for 孔亮
		// in the seed.
		assertEquals("19", Ui.started(visitors, UserFriendPageActivity.class).getStringExtra("USER_ID"));
	}

	/**
	 * The list inside the PullToRefreshRecyclerView with id search_recycleView under the given
	 * root view.
	 */
	private static RecyclerView list(View root) {
		return ((PullToRefreshRecyclerView) root.findViewById(R.id.search_recycleView)).getRecyclerView();
	}
}
