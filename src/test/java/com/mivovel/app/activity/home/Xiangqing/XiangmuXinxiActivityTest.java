/*
 * Opens a project from the home pager's second page and checks its detail screen. Every expected
 * field is found in the collected visible text. The favourite is toggled on, off and on again,
 * each time on a fresh launch, and the bottom button then opens the owner's user page. The
 * favourites list is checked only after the third toggle, so the project is favourited when
 * favouritesShow looks for it.
 */
package com.mivovel.app.activity.home.Xiangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.fragment.mine.FavouriteXiangMuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** A project opened from the home tab's "找项目" page: its details, favouriting it and taking it back, its owner. */
@RunWith(RobolectricTestRunner.class)
public class XiangmuXinxiActivityTest {

	@Test
	public void aProjectFromTheHomeTabShowsItsDetailsAndIsFavouritedThenUnfavourited() {
		TestSupport.login("13755500001"); // a new user: no favourites yet
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		((ViewPager) main.findViewById(R.id.home_viewpager)).setCurrentItem(1);
		RecyclerView chosen = (RecyclerView) main.findViewById(R.id.xiangmu_recycle);
		Ui.rowAfter(chosen, "视界AI质检").findViewById(R.id.ll_search_Xiangmu).performClick();
		Intent toDetail = Ui.started(main, XiangmuXinxiActivity.class);
		assertEquals("3", toDetail.getStringExtra("jobId"));

		XiangmuXinxiActivity detail = TestSupport.launch(toDetail);
		Ui.shows(detail, "工业产线的机器视觉质检");
		String texts = TestSupport.visibleTexts(detail.getWindow().getDecorView());
		// The creation date is formatted from a fixed millisecond value in the default time zone.
		// It matches only if the screen formats the same value the same way.
		String created = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(1544300000000L));
		for (String shown : new String[]{"视界AI质检", "视界科技有限公司", "人工智能", "四川省成都市武侯区", "天使轮", "500万", created,
				"视界AI质检用摄像头和深度学习模型在产线上实时发现产品缺陷。", "算法团队拥有多项视觉检测专利。", "技术领先", "专利壁垒"}) {
			assertTrue(shown + " in\n" + texts, texts.contains(shown));
		}

		detail.findViewById(R.id.xiangmu_shoucang).performClick();
		Ui.toast("收藏成功");
		// opened again, the project is a favourite, so the button takes it back, and then adds it again
		XiangmuXinxiActivity again = TestSupport.launch(toDetail);
		Ui.shows(again, "视界AI质检");
		again.findViewById(R.id.xiangmu_shoucang).performClick();
		Ui.toast("取消收藏成功");
		// A third launch shows that each toggle follows the state loaded at launch, so the
		// favourite is added back rather than removed twice.
		XiangmuXinxiActivity third = TestSupport.launch(toDetail);
		Ui.shows(third, "视界AI质检");
		third.findViewById(R.id.xiangmu_shoucang).performClick();
		Ui.toast("收藏成功");
		// Given 1 and the project favourites fragment. After the re-add, the title must be present
		// there.
		Ui.favouritesShow(1, FavouriteXiangMuFragment.class, "视界AI质检");

		// "投递" opens the owner's page (李强)
		third.findViewById(R.id.xiangmuxinxin_toudi).performClick();
		// The button starts the owner's user page rather than an application, passing USER_ID "5".
		assertEquals("5", Ui.started(third, UserFriendPageActivity.class).getStringExtra("USER_ID"));
	}
}
