/*
 * Logs in as the seeded user 陈静, launches the main screen and checks what three bottom tabs show
 * on their first load. Each tab is picked by clicking its bottom radio button. The test then polls
 * the main looper for up to 8 seconds until a known text appears, and only then makes the exact
 * assertions. On the activity tab the lists are child fragments of HuoDongFragment: fragment()
 * finds that tab among the activity's fragments, and texts() reads one page's visible texts
 * through the tab's child fragment manager.
 */
package com.mivovel.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.fragment.huodong.HuidongGeRenFragment;
import com.mivovel.app.fragment.huodong.HuidongQiYeFragment;
import com.mivovel.app.fragment.huodong.HuidongTouBaFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The message, activity and mine tabs' first loads after login, from the server's stored data. */
@RunWith(RobolectricTestRunner.class)
public class TabsAfterLoginTest {

	@Test
	public void messageActivityAndMineTabsShowTheUsersData() {
		// 陈静: 李强's request to her is pending (seed); the other tests leave her data as it is
		MainActivity main = TestSupport.launch(TestSupport.login("13800000004"));

		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		TestSupport.idleUntil(() -> "李强申请添加您为好友".equals(Ui.text(main, R.id.message_tv_pending)), 8000);
		assertEquals("待处理事件", Ui.text(main, R.id.message_tv_pendingtitle));
		assertEquals("暂无新消息", Ui.text(main, R.id.message_tv_touguanjia));

		// the activity tab: one list per activityBigType (投吧 3, 企业 2, 个人 1)
		main.findViewById(R.id.home_bottom_huodong_Rb).performClick();
		TestSupport.idleUntil(() -> true, 0);
		HuoDongFragment huodong = (HuoDongFragment) fragment(main, HuoDongFragment.class);
		TestSupport.idleUntil(() -> texts(huodong, HuidongTouBaFragment.class).contains("年度路演大会")
				&& texts(huodong, HuidongQiYeFragment.class).contains("康达医疗产品发布会"), 8000);
		// A negative check: the 企业 event must not appear in the 投吧 list, which shows each page
		// keeps to its own type.
		assertFalse(texts(huodong, HuidongTouBaFragment.class).contains("康达医疗产品发布会"));
		((ViewPager) huodong.getView().findViewById(R.id.search_group_viewpager)).setCurrentItem(2);
		// Index 2 is the third page, 个人, which should hold both personal events but not the 投吧
		// one.
		TestSupport.idleUntil(() -> texts(huodong, HuidongGeRenFragment.class).contains("创业者周末沙龙")
				&& texts(huodong, HuidongGeRenFragment.class).contains("机器视觉技术交流会"), 8000);
		assertFalse(texts(huodong, HuidongGeRenFragment.class).contains("年度路演大会"));

		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		TestSupport.idleUntil(() -> "陈静".equals(Ui.text(main, R.id.tv_mine_name)), 8000);
		assertEquals("蓝海创投", Ui.text(main, R.id.tv_mine_company));
		assertEquals("合伙人", Ui.text(main, R.id.tv_mine_job));
	}

	/**
	 * Returns the first attached fragment of the given type. If there is none, it fails with an
	 * AssertionError that names the type, rather than with a later cast or null error.
	 */
	private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		throw new AssertionError(type.getSimpleName() + " not added");
	}

	/** The visible texts of one page of the activity tab, once it has its view. */
	private static String texts(HuoDongFragment huodong, Class<? extends Fragment> page) {
		return TestSupport.visibleTexts(Ui.page(huodong.getChildFragmentManager(), page));
	}
}
