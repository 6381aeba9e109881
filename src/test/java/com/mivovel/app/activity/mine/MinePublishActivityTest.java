/*
 * Checks the publications screen in two ways: for the signed-in user from the mine tab, and for
 * another user opened from that user's page through the more-publications link. For the user's own
 * list, the private project is listed with its round, industry and need, and each tab's row opens
 * its detail screen with the id as jobId. A search from the shared box then reloads only the jobs
 * tab in view. For the other user, the projects, activities and jobs tabs must show that user's
 * entries.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.fragment.MineFragment;
import com.mivovel.app.fragment.mine.PublishHuoDongFragment;
import com.mivovel.app.fragment.mine.PublishXiangMuFragment;
import com.mivovel.app.fragment.mine.PublishZhiWeiFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 我的发布 (mine tab): my projects (the private one too), activities and jobs, and the search of one tab; another user's 更多发布. */
@RunWith(RobolectricTestRunner.class)
public class MinePublishActivityTest {

	@Test
	public void myPublicationsAreListedByKindAndTheSearchNarrowsTheTabInView() {
		// 何军 published the private project 启航招聘云, an activity and two jobs (seed)
		MainActivity main = TestSupport.launch(TestSupport.login("13800000201"));
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		Ui.shows(main, "启航人力资源有限公司");
		Ui.page(main.getSupportFragmentManager(), MineFragment.class).findViewById(R.id.mine_publish).performClick();
		MinePublishActivity published = TestSupport.launch(Ui.started(main, MinePublishActivity.class));
		ViewPager pages = (ViewPager) published.findViewById(R.id.search_group_viewpager);

		// Projects and activities are tabs 0 and 1, which the pager keeps without moving; the jobs
		// tab needs setCurrentItem(2).
		RecyclerView projects = list(published, PublishXiangMuFragment.class);
		String project = TestSupport.visibleTexts(Ui.rowScrolledTo(projects, "启航招聘云"));
		// Each detail is shown with its label and a colon, as in 轮次:A轮.
		assertTrue(project, project.contains("轮次:A轮") && project.contains("行业:企业服务") && project.contains("需求:1000万"));
		Ui.tap(Ui.row(projects, "启航招聘云"));
		assertEquals("15", Ui.started(published, XiangmuXinxiActivity.class).getStringExtra("jobId"));

		RecyclerView activities = list(published, PublishHuoDongFragment.class);
		Ui.tap(Ui.rowScrolledTo(activities, "人力资源从业者交流会"));
		assertEquals("5", Ui.started(published, HuodongXinxiActivity.class).getStringExtra("jobId"));

		pages.setCurrentItem(2);
		RecyclerView jobs = list(published, PublishZhiWeiFragment.class);
		String job = TestSupport.visibleTexts(Ui.rowScrolledTo(jobs, "猎头顾问"));
		// The job row shows its pay range, experience and type together.
		assertTrue(job, job.contains("10K-20K") && job.contains("1-3年") && job.contains("全职"));
		Ui.rowScrolledTo(jobs, "人事助理");
		// A job published by another user must not appear in this list.
		assertFalse(Ui.allTexts(jobs).contains("产品经理"));

		// the search reloads the tab in view only
		EditText box = (EditText) published.findViewById(R.id.et_findpeople);
		// The search runs while the jobs tab is current, so only the jobs list is filtered; the
		// projects list checked below must keep its row.
		box.setText("助理");
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.idleUntil(() -> !Ui.allTexts(jobs).contains("猎头顾问"), 8000);
		Ui.tap(Ui.rowScrolledTo(jobs, "人事助理"));
		// The job id also travels as jobId, the same key used for projects and activities.
		assertEquals("5", Ui.started(published, ZhiweiXinxiActivity.class).getStringExtra("jobId"));
		assertTrue(Ui.allTexts(projects).contains("启航招聘云"));
	}

	@Test
	public void anotherUsersPageListsTheirPublicationsNotMine() {
		// 张伟 opens 王芳's 更多发布: her project, activity and job (seed)
		TestSupport.login("13800000001");
		// The page is launched directly with USER_ID 2 as a string. The name is awaited because
		// the profile arrives after launch.
		UserFriendPageActivity page = TestSupport.launch(new Intent(TestSupport.app(), UserFriendPageActivity.class)
				.putExtra("USER_ID", "2"));
		TestSupport.idleUntil(() -> "王芳".equals(Ui.text(page, R.id.tv_user_name)), 8000);
		page.findViewById(R.id.tv_more_publish).performClick();
		MinePublishActivity hers = TestSupport.launch(Ui.started(page, MinePublishActivity.class));
		Ui.rowScrolledTo(list(hers, PublishXiangMuFragment.class), "康达智能问诊");
		Ui.rowScrolledTo(list(hers, PublishHuoDongFragment.class), "康达医疗产品发布会");
		((ViewPager) hers.findViewById(R.id.search_group_viewpager)).setCurrentItem(2);
		Ui.rowScrolledTo(list(hers, PublishZhiWeiFragment.class), "高级Java工程师");
	}

	/**
	 * Unwraps the RecyclerView from the tab fragment's pull-to-refresh view; every tab uses the
	 * same search_recycleView id.
	 */
	private static RecyclerView list(MinePublishActivity published, Class<? extends Fragment> tab) {
		View view = Ui.page(published.getSupportFragmentManager(), tab);
		return ((PullToRefreshRecyclerView) view.findViewById(R.id.search_recycleView)).getRecyclerView();
	}
}
