/*
 * Walks one seed user from the message tab into FindPeopleActivity and checks its four ViewPager
 * pages, each a fragment whose list is reached through people. 同事 and 同行 are read into their
 * second page to show that dropping friends does not cut the paging short. The pager is then moved
 * before searching, so the keyword applies to the page on screen, and the keyword is finally
 * followed into the home search history.
 */
package com.mivovel.app.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.search.HomeSearchActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.fragment.message.findrenmai.FindTongHangFragment;
import com.mivovel.app.fragment.message.findrenmai.FindTongXiangFragment;
import com.mivovel.app.fragment.message.findrenmai.FindTongshiFragment;
import com.mivovel.app.fragment.message.findrenmai.FindXiaoyouFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 发现人脉 (message tab → 人脉): the four people lists, which of them leave out friends, and the search of the visible one. */
@RunWith(RobolectricTestRunner.class)
public class FindPeopleActivityTest {

	@Test
	public void theFourListsShowThePeopleAndTheSearchReloadsOnlyTheVisibleOne() {
		// 张伟 and 王芳 are friends (seed)
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_segmentView) != null, 8000);
		((ViewGroup) main.findViewById(R.id.message_segmentView)).getChildAt(1).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_rl_faxianrenmai) != null, 8000);
		main.findViewById(R.id.message_rl_faxianrenmai).performClick();
		FindPeopleActivity find = TestSupport.launch(Ui.started(main, FindPeopleActivity.class));
		// Pages are addressed by index below: 2 holds 同乡 and 3 holds 同行, as the lookups after each
		// setCurrentItem show.
		ViewPager pages = (ViewPager) find.findViewById(R.id.find_people_viewpager);

		// 同事 and 同行 leave friends out, 校友 and 同乡 keep them
		RecyclerView tongshi = people(find, FindTongshiFragment.class);
		String liQiang = TestSupport.visibleTexts(Ui.rowScrolledTo(tongshi, "李强"));
		assertTrue(liQiang, liQiang.contains("技术负责人"));
		// a friend on the full first page does not end 同事 (nor 同行, below): scrolling down brings the next page's 高远
		for (int i = 0; i < 50 && tongshi.canScrollVertically(1); i++) {
			tongshi.scrollBy(0, tongshi.getHeight() / 2);
		}
		// 高远 appears only once the next page has arrived; 王芳 still absent after that shows the
		// friend is left out on both pages.
		TestSupport.idleUntil(() -> Ui.allTexts(tongshi).contains("高远"), 8000);
		assertFalse(Ui.allTexts(tongshi).contains("王芳"));
		RecyclerView xiaoyou = people(find, FindXiaoyouFragment.class);
		assertTrue(TestSupport.visibleTexts(Ui.rowScrolledTo(xiaoyou, "王芳")).contains("创始人&CEO"));
		// The pager is moved to each of the last two pages before that page's list is looked up.
		pages.setCurrentItem(2);
		RecyclerView tongxiang = people(find, FindTongXiangFragment.class);
		Ui.rowScrolledTo(tongxiang, "王芳");
		pages.setCurrentItem(3);
		RecyclerView tonghang = people(find, FindTongHangFragment.class);
		Ui.rowScrolledTo(tonghang, "李强");
		for (int i = 0; i < 50 && tonghang.canScrollVertically(1); i++) {
			tonghang.scrollBy(0, tonghang.getHeight() / 2);
		}
		TestSupport.idleUntil(() -> Ui.allTexts(tonghang).contains("高远"), 8000);
		assertFalse(Ui.allTexts(tonghang).contains("王芳"));

		// a search on 同乡 reloads 同乡 alone
		pages.setCurrentItem(2);
		EditText box = (EditText) find.findViewById(R.id.et_findpeople);
		box.setText("启航");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// 启航 drops 王芳 from 同乡 and keeps 何军, whose row shows 招聘总监.
		TestSupport.idleUntil(() -> !Ui.allTexts(tongxiang).contains("王芳"), 8000);
		String found = TestSupport.visibleTexts(Ui.rowScrolledTo(tongxiang, "何军"));
		assertTrue(found, found.contains("招聘总监"));
		// The other pages still hold their earlier rows, showing they were not reloaded with the
		// keyword.
		assertTrue(Ui.allTexts(xiaoyou).contains("王芳"));
		assertTrue(Ui.allTexts(tongshi).contains("李强"));

		// a row opens the person's page
		Ui.rowScrolledTo(tongxiang, "何军").findViewById(R.id.ll_fingtonghang_jingying).performClick();
		assertEquals("17", Ui.started(find, UserFriendPageActivity.class).getStringExtra("USER_ID"));

		// the keyword joins the search history the home search shows
		main.findViewById(R.id.home_bottom_consultation_Rb).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.home_search_et) != null, 8000);
		main.findViewById(R.id.home_search_et).performClick();
		HomeSearchActivity search = TestSupport.launch(Ui.started(main, HomeSearchActivity.class));
		assertTrue(TestSupport.visibleTexts(search.findViewById(R.id.activity_home_search_history)).contains("启航"));
	}

	private static RecyclerView people(FindPeopleActivity find, Class<? extends Fragment> page) {
		View view = Ui.page(find.getSupportFragmentManager(), page);
		// The pages share the view id search_recycleView, so the fragment class alone decides
		// which list is returned.
		return ((PullToRefreshRecyclerView) view.findViewById(R.id.search_recycleView)).getRecyclerView();
	}
}
