/*
 * Logs in as one seed user, opens TouGuanJiaActivity from the message tab and taps its entries
 * from top to bottom with opens, checking the screen each starts and the id it passes. opens only
 * ever scrolls down, so the entries must be checked in their order in the feed. The last step
 * launches the job intent to show the id reaches a screen that loads that job.
 */
package com.mivovel.app.activity.message;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.JiGouXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 投管家 feed from the message tab: its entries, each opening what it is about. */
@RunWith(RobolectricTestRunner.class)
public class TouGuanJiaActivityTest {

	@Test
	public void theFeedFromTheMessageTabOpensTheUserProjectOrganisationActivityOrJobOfEachEntry() {
		// 王芳's feed (seed): her friendship, her project, job and activity, an investment in her project
		MainActivity main = TestSupport.launch(TestSupport.login("13800000002"));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		// Waits for the 投管家 row and for its text to be filled before opening the feed.
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_rl_touguanjia) != null
				&& !Ui.text(main, R.id.message_tv_touguanjia).isEmpty(), 8000);
		main.findViewById(R.id.message_rl_touguanjia).performClick();
		TouGuanJiaActivity feed = TestSupport.launch(Ui.started(main, TouGuanJiaActivity.class));
		RecyclerView list = ((PullToRefreshRecyclerView) feed.findViewById(R.id.search_recycleView)).getRecyclerView();

		// newest first
		opens(feed, list, "您与张伟已成为好友", UserFriendPageActivity.class, "USER_ID", "1");
		// An investment entry opens the organisation screen; every screen but the user page reads
		// its id from the extra named jobId.
		opens(feed, list, "星河资本投资了您的项目：康达智能问诊", JiGouXinxiActivity.class, "jobId", "1");
		opens(feed, list, "您发布了活动：康达医疗产品发布会", HuodongXinxiActivity.class, "jobId", "2");
		Intent toJob = opens(feed, list, "您发布了职位：高级Java工程师", ZhiweiXinxiActivity.class, "jobId", "1");
		opens(feed, list, "您发布了项目：康达智能问诊", XiangmuXinxiActivity.class, "jobId", "1");

		ZhiweiXinxiActivity job = TestSupport.launch(toJob);
		TestSupport.idleUntil(() -> "高级Java工程师".equals(Ui.text(job, R.id.zhiweixinxi_zhiwei_name)), 8000);
	}

	/** Taps the entry (scrolling down to it) and checks the screen it starts and the id it passes. */
	private static Intent opens(Activity feed, RecyclerView list, String text, Class<? extends Activity> screen,
			String extra, String id) {
		TestSupport.idleUntil(() -> {
			if (Ui.row(list, text) != null) {
				return true;
			}
			// Each failed poll scrolls 200 pixels further down; nothing scrolls back, so an entry
			// above the current place would not be found.
			list.scrollBy(0, 200);
			return false;
		}, 8000);
		View row = Ui.row(list, text);
		row.findViewById(R.id.rl_adapter_touguanjia).performClick();
		Intent started = Ui.started(feed, screen);
		// The entry text is the failure message, so a mismatch names the entry whose id was wrong.
		assertEquals(text, id, started.getStringExtra(extra));
		return started;
	}
}
