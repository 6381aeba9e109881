/*
 * Checks the organisation detail screen, reached from the home pager's third page, and its
 * behaviour for an id the server does not know. The first test collects every visible text once
 * the description has loaded and asserts that each expected value appears in it. It then expands
 * the invested projects, opens the contact's page and toggles the favourite across a relaunch. The
 * second test only asserts that tapping "全部" before any list has arrived leaves the screen open.
 */
package com.mivovel.app.activity.home.Xiangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.fragment.mine.FavouriteJiGouFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An investor organisation opened from the home tab's "找资金" page: its details, its contact, favouriting it. */
@RunWith(RobolectricTestRunner.class)
public class JiGouXinxiActivityTest {

	@Test
	public void anOrganisationFromTheHomeTabShowsItsContactAndProjectsAndIsFavouritedThenUnfavourited() {
		TestSupport.login("13755500002"); // a new user: no favourites yet
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		((ViewPager) main.findViewById(R.id.home_viewpager)).setCurrentItem(2);
		RecyclerView partners = (RecyclerView) main.findViewById(R.id.zijin_recycle);
		Ui.rowAfter(partners, "星河资本").findViewById(R.id.ll_home_zijin).performClick();
		Intent toDetail = Ui.started(main, JiGouXinxiActivity.class);
		assertEquals("1", toDetail.getStringExtra("jobId"));

		JiGouXinxiActivity detail = TestSupport.launch(toDetail);
		Ui.shows(detail, "专注早期科技项目的创投机构。");
		// All texts are gathered into one string so that a failed assertion can print everything
		// on screen. Using contains tolerates labels and prefixes around each value.
		String texts = TestSupport.visibleTexts(detail.getWindow().getDecorView());
		for (String shown : new String[]{"星河资本", "机构管理资本当前总量：¥单笔投资500万-3000万", "官网:http://www.xinghe.example",
				"张伟", "投资经理", "当前关注:互联网、人工智能", "康达智能问诊"}) {
			assertTrue(shown + " in\n" + texts, texts.contains(shown));
		}
		// the invested projects show one row until "全部" opens the whole list
		assertTrue(texts, !texts.contains("视界AI质检"));
		// Before this tap only the first project row shows. The absence of the second project,
		// asserted just above, is what proves that the list expanded.
		detail.findViewById(R.id.yitouxiangmu_quanbu).performClick();
		Ui.shows(detail, "视界AI质检");
		// the contact is the organisation's only member: the other members' list is hidden
		assertEquals(View.GONE, detail.findViewById(R.id.jigouxinxi_qitachengyuan).getVisibility());

		// The contact's button opens the user page keyed by USER_ID, here the contact's id "1".
		detail.findViewById(R.id.jigouxinxi_duijieren_goutong).performClick();
		assertEquals("1", Ui.started(detail, UserFriendPageActivity.class).getStringExtra("USER_ID"));

		detail.findViewById(R.id.jigouxinxi_shoucang).performClick();
		Ui.toast("收藏成功");
		// Given 2 and the organisation favourites fragment, favouritesShow must find the title
		// before the favourite is taken back on a fresh launch.
		Ui.favouritesShow(2, FavouriteJiGouFragment.class, "星河资本");
		JiGouXinxiActivity again = TestSupport.launch(toDetail);
		Ui.shows(again, "星河资本");
		again.findViewById(R.id.jigouxinxi_shoucang).performClick();
		Ui.toast("取消收藏成功");
	}

	@Test
	public void allOnAnUnknownOrganisationKeepsItsPageOpen() {
		TestSupport.login("13755500002");
		JiGouXinxiActivity detail = TestSupport.launch(new Intent(TestSupport.app(), JiGouXinxiActivity.class)
				.putExtra("jobId", "999"));
		// the server knows no organisation 999: the lists never come
		long end = System.currentTimeMillis() + 1000;
		TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 3000);
		// Tapping "全部" with no loaded list must neither throw nor close the screen.
		detail.findViewById(R.id.yitouxiangmu_quanbu).performClick();
		assertFalse(detail.isFinishing());
	}
}
