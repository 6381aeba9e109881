/*
 * Checks the joined-activities screen reached from a seeded user's mine tab. It checks the screen
 * title, one activity row with its place and organiser, and the absence of an activity that the
 * same user only favourited. Tapping the row must open the activity screen with id 5 as the jobId
 * extra.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.fragment.MineFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我参加的活动 (mine tab): the activities I signed up for. */
@RunWith(RobolectricTestRunner.class)
public class MineJoinActivityTest {

	@Test
	public void theActivitiesISignedUpForAreListedAndOpen() {
		// 罗丹 signed up for 何军's 人力资源从业者交流会 (seed)
		MainActivity main = TestSupport.launch(TestSupport.login("13800000202"));
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		// The company text must show before the joined row is clicked, so the mine tab has loaded.
		Ui.shows(main, "启明软件");
		Ui.page(main.getSupportFragmentManager(), MineFragment.class).findViewById(R.id.mine_join).performClick();
		MineJoinActivity joined = TestSupport.launch(Ui.started(main, MineJoinActivity.class));
		assertEquals("我参与的", Ui.text(joined, R.id.view_header_title_Tx));
		RecyclerView list = ((PullToRefreshRecyclerView) joined.findViewById(R.id.search_recycleView)).getRecyclerView();
		String row = TestSupport.visibleTexts(Ui.rowScrolledTo(list, "人力资源从业者交流会"));
		// The row's visible text is the failure message, so a mismatch shows what was rendered.
		assertTrue(row, row.contains("2019-01-29") && row.contains("上海市黄浦区") && row.contains("何军"));
		// An indexOf below zero means the text appears nowhere in the list's texts.
		assertTrue(Ui.allTexts(list).indexOf("年度路演大会") < 0);

		Ui.tap(Ui.row(list, "人力资源从业者交流会"));
		// The activity's id travels under the jobId key, as on the other detail screens.
		assertEquals("5", Ui.started(joined, HuodongXinxiActivity.class).getStringExtra("jobId"));
	}
}
