/*
 * Opens the favourites screen from a seeded user's mine tab and checks each of its five pager
 * tabs. For each tab it checks the rows listed and the detail screen, with its id extra, that
 * tapping a row opens. Tabs are reached by setting the ViewPager item, and each tab's list is
 * found through its fragment's pull-to-refresh wrapper. A search is then run from the shared box
 * while the second tab is in view. Only that tab's list may shrink; the people and jobs lists keep
 * their rows.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.JiGouXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.fragment.mine.FavouriteHuoDongFragment;
import com.mivovel.app.fragment.mine.FavouriteJiGouFragment;
import com.mivovel.app.fragment.mine.FavouriteJingYingFragment;
import com.mivovel.app.fragment.mine.FavouriteXiangMuFragment;
import com.mivovel.app.fragment.mine.FavouriteZhiWeiFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的收藏 (mine tab): the favourite people, projects, organisations, activities and jobs, and the search of one tab. */
@RunWith(RobolectricTestRunner.class)
public class MineFavoriteActivityTest {

	@Test
	public void eachTabListsItsFavouritesAndOpensThemAndTheSearchNarrowsTheTabInView() {
		// 罗丹 keeps 王芳 and 何军, 鲜果到家 and 智学在线, 星河资本, 年度路演大会, 产品经理 and 猎头顾问
		MainActivity main = TestSupport.launch(TestSupport.login("13800000202"));
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		// The mine tab must show the user's company before the favourites row is clicked, so the
		// tab has loaded.
		Ui.shows(main, "启明软件");
		main.findViewById(R.id.ll_mine_favorite).performClick();
		MineFavoriteActivity favourites = TestSupport.launch(Ui.started(main, MineFavoriteActivity.class));
		ViewPager pages = (ViewPager) favourites.findViewById(R.id.search_group_viewpager);

		// ViewPager's default offscreen limit of one keeps tabs 0 and 1 created, so the people and
		// projects lists are reachable without moving the pager.
		RecyclerView people = list(favourites, FavouriteJingYingFragment.class);
		String heJun = TestSupport.visibleTexts(Ui.rowScrolledTo(people, "何军"));
		// The row's visible text is the failure message, so a mismatch shows what was rendered.
		assertTrue(heJun, heJun.contains("招聘总监") && heJun.contains("企业服务"));
		Ui.rowScrolledTo(people, "王芳");
		Ui.tap(Ui.row(people, "何军"));
		// The user screen gets the id as the string extra USER_ID. Every other detail screen here
		// gets it as jobId, whatever kind of item it is.
		assertEquals("17", Ui.started(favourites, UserFriendPageActivity.class).getStringExtra("USER_ID"));

		RecyclerView projects = list(favourites, FavouriteXiangMuFragment.class);
		Ui.rowScrolledTo(projects, "智学在线");
		Ui.tap(Ui.rowScrolledTo(projects, "鲜果到家"));
		assertEquals("4", Ui.started(favourites, XiangmuXinxiActivity.class).getStringExtra("jobId"));

		// Later tabs are made current first, so the pager creates their fragments before the list
		// is looked up.
		pages.setCurrentItem(2);
		RecyclerView orgs = list(favourites, FavouriteJiGouFragment.class);
		Ui.tap(Ui.rowScrolledTo(orgs, "星河资本"));
		assertEquals("1", Ui.started(favourites, JiGouXinxiActivity.class).getStringExtra("jobId"));

		pages.setCurrentItem(3);
		RecyclerView activities = list(favourites, FavouriteHuoDongFragment.class);
		Ui.tap(Ui.rowScrolledTo(activities, "年度路演大会"));
		assertEquals("3", Ui.started(favourites, HuodongXinxiActivity.class).getStringExtra("jobId"));

		pages.setCurrentItem(4);
		RecyclerView jobs = list(favourites, FavouriteZhiWeiFragment.class);
		Ui.rowScrolledTo(jobs, "产品经理");
		Ui.tap(Ui.rowScrolledTo(jobs, "猎头顾问"));
		Intent toJob = Ui.started(favourites, ZhiweiXinxiActivity.class);
		assertEquals("4", toJob.getStringExtra("jobId"));

		// the search reloads the tab in view only
		pages.setCurrentItem(1);
		EditText box = (EditText) favourites.findViewById(R.id.et_findpeople);
		box.setText("鲜果");
		// The search is fired through the editor action IME_ACTION_SEARCH after the text is set.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The projects list is awaited until the non-matching project is gone, and then the
		// matching one must remain.
		TestSupport.idleUntil(() -> !Ui.allTexts(projects).contains("智学在线"), 8000);
		assertTrue(Ui.allTexts(projects).contains("鲜果到家"));
		// The people and jobs lists still hold rows that do not contain the term, which shows they
		// were not reloaded.
		assertTrue(Ui.allTexts(people).contains("王芳"));
		assertTrue(Ui.allTexts(jobs).contains("产品经理"));
		// A term with no match must also drop the project the first search kept.
		box.setText("没有这个项目");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.idleUntil(() -> !Ui.allTexts(projects).contains("鲜果到家"), 8000);
	}

	/**
	 * Finds the tab's fragment page and unwraps the RecyclerView inside its pull-to-refresh view;
	 * every tab uses the same search_recycleView id.
	 */
	private static RecyclerView list(MineFavoriteActivity favourites, Class<? extends Fragment> tab) {
		View view = Ui.page(favourites.getSupportFragmentManager(), tab);
		return ((PullToRefreshRecyclerView) view.findViewById(R.id.search_recycleView)).getRecyclerView();
	}
}
