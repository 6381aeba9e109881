/*
 * Drives the job screens end to end under Robolectric: every test logs in by phone, walks from the
 * main screen's message tab into FindJobActivity through openJobs, then switches pages with the
 * segment views or the 求职/招聘 buttons and reaches each page's list through the fragment manager.
 * Server answers arrive later than the clicks, so every check after a search, an action tap or a
 * refresh waits on TestSupport.idleUntil with an 8000 timeout for a visible result rather than
 * asserting at once. The recruiter tests depend on the order of their steps, since clearing
 * applicants and then jobs changes what later lists show.
 */
package com.mivovel.app.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.Xiangqing.ZhiweiXinxiActivity;
import com.mivovel.app.activity.message.qiuzhi.MyZhiWeiRecordingActivity;
import com.mivovel.app.activity.message.qiuzhi.MyZhiWeiShouCangActivity;
import com.mivovel.app.activity.message.zhaopin.DangqianZhiweiListActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.fragment.message.jobrecruitment.PositionGuanliFragment;
import com.mivovel.app.fragment.message.jobrecruitment.PositionListFragment;
import com.mivovel.app.fragment.message.jobrecruitment.PositionYingpinListFragment;
import com.mivovel.app.fragment.message.jobrecruitment.ZhaoPinGuanliFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job hunting and hiring (message tab → 人脉 → 求职招聘): the job list, my applications and favourite jobs, my posted jobs and their applicants, clearing them. */
@RunWith(RobolectricTestRunner.class)
public class FindJobActivityTest {

	@Test
	public void theJobListShowsEachJobWithItsCompanyAndTheSearchNarrowsIt() {
		FindJobActivity jobs = openJobs("13900004801");
		View page = Ui.page(jobs.getSupportFragmentManager(), PositionListFragment.class);
		RecyclerView list = list(page.findViewById(R.id.recycler_positionlist_qiuzhi));
		// The 猎头顾问 row is found by scrolling to it, and all of its visible texts are read together
		// for the checks below.
		String lietou = TestSupport.visibleTexts(Ui.rowScrolledTo(list, "猎头顾问"));
		// Every field of that one row must show: company, salary range, district, description and
		// the three benefits.
		for (String shown : new String[]{"启航人力资源有限公司", "10K-20K", "上海市黄浦区", "为企业客户寻访中高端人才。", "五险一金", "带薪年假", "定期体检"}) {
			assertTrue(lietou, lietou.contains(shown));
		}
		// Only the name is checked here; it is the marker the waits below watch to tell the
		// unfiltered list from a filtered one.
		assertTrue(Ui.allTexts(list).contains("产品经理"));

		// the keyword finds a job by its name or its company's
		search(page, "人事");
		// The search reloads from the server, so the test waits until 产品经理 leaves the list before
		// reading it; reading at once could see the old rows.
		TestSupport.idleUntil(() -> !Ui.allTexts(list).contains("产品经理"), 8000);
		String renshi = Ui.allTexts(list);
		// 人事 keeps 人事助理 but drops 猎头顾问, and with it that row's benefit text 定期体检, though both jobs
		// show the same company.
		assertTrue(renshi, renshi.contains("人事助理") && !renshi.contains("猎头顾问") && !renshi.contains("定期体检"));
		// an emptied box lists every job again
		search(page, "");
		// Both markers must be back before the next search, so that its wait starts from the full
		// list.
		TestSupport.idleUntil(() -> Ui.allTexts(list).contains("产品经理") && Ui.allTexts(list).contains("猎头顾问"), 8000);
		search(page, "智学教育");
		TestSupport.idleUntil(() -> !Ui.allTexts(list).contains("人事助理"), 8000);
		String zhixue = Ui.allTexts(list);
		// 智学教育 keeps 运营专员 and 产品经理 though neither job name contains the keyword, so the match here
		// comes from the company.
		assertTrue(zhixue, zhixue.contains("运营专员") && zhixue.contains("产品经理") && !zhixue.contains("猎头顾问"));
		search(page, "区块链");
		// With no match the page shows its search_empty view; the wait is on that view because the
		// list has no row left to watch.
		TestSupport.idleUntil(() -> page.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE, 8000);

		search(page, "猎头");
		Ui.tap(Ui.rowScrolledTo(list, "猎头顾问"));
		// The tap is checked by the extra it passes: the started intent must carry jobId 4 for
		// 猎头顾问.
		assertEquals("4", Ui.started(jobs, ZhiweiXinxiActivity.class).getStringExtra("jobId"));
	}

	@Test
	public void anApplicationAndAFavouriteFromTheJobListShowInMyRecordsAndMyFavouriteJobs() {
		FindJobActivity jobs = openJobs("13900004802");
		RecyclerView list = list(Ui.page(jobs.getSupportFragmentManager(), PositionListFragment.class)
				.findViewById(R.id.recycler_positionlist_qiuzhi));
		Ui.tap(Ui.rowScrolledTo(list, "人事助理"));
		ZhiweiXinxiActivity job = TestSupport.launch(Ui.started(jobs, ZhiweiXinxiActivity.class));
		Ui.shows(job, "协助办理入职和考勤。");
		// Applying and then favouriting each waits for its own success toast, so both are stored
		// before the management page reads them.
		job.findViewById(R.id.zhiweixinxin_toudi).performClick();
		TestSupport.idleUntil(() -> "简历投递成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		job.findViewById(R.id.zhiweixinxin_shoucang).performClick();
		TestSupport.idleUntil(() -> "收藏成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);

		// 求职管理: 投递记录 and 职位收藏 each hold the job, and open it
		segment(jobs, R.id.findjobqiuzhi_segmentView, 1);
		View manage = Ui.page(jobs.getSupportFragmentManager(), ZhaoPinGuanliFragment.class);
		manage.findViewById(R.id.rl_positionguanli_jilu).performClick();
		MyZhiWeiRecordingActivity records = TestSupport.launch(Ui.started(jobs, MyZhiWeiRecordingActivity.class));
		RecyclerView applied = list(records.findViewById(R.id.search_recycleView));
		String row = TestSupport.visibleTexts(Ui.rowScrolledTo(applied, "人事助理"));
		assertTrue(row, row.contains("启航人力资源有限公司") && row.contains("3K-5K"));
		// The records hold only what this user applied to: 猎头顾问, seen in the job list, is absent.
		assertFalse(Ui.allTexts(applied).contains("猎头顾问"));
		Ui.tap(Ui.row(applied, "人事助理"));
		// Records and favourites both pass jobId 5 for 人事助理.
		assertEquals("5", Ui.started(records, ZhiweiXinxiActivity.class).getStringExtra("jobId"));

		manage.findViewById(R.id.rl_positionguanli_shoucang).performClick();
		MyZhiWeiShouCangActivity favourites = TestSupport.launch(Ui.started(jobs, MyZhiWeiShouCangActivity.class));
		RecyclerView kept = list(favourites.findViewById(R.id.search_recycleView));
		String fav = TestSupport.visibleTexts(Ui.rowScrolledTo(kept, "人事助理"));
		// The favourites row is checked for fields the records row was not: 兼职 and 应届生.
		assertTrue(fav, fav.contains("兼职") && fav.contains("应届生"));
		Ui.tap(Ui.row(kept, "人事助理"));
		assertEquals("5", Ui.started(favourites, ZhiweiXinxiActivity.class).getStringExtra("jobId"));
	}

	@Test
	public void aRecruiterSeesOnlyTheJobsPostedAndWhoAppliedToEach() {
		// 何军 posted 猎头顾问 and 人事助理; 罗丹 applied to 猎头顾问
		FindJobActivity jobs = openJobs("13800000201");
		// The 招聘 button switches to the recruiter side, where PositionYingpinListFragment lists
		// this user's postings.
		jobs.findViewById(R.id.findjob_zhaopin).performClick();
		PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) Ui.page(jobs.getSupportFragmentManager(),
				PositionYingpinListFragment.class).findViewById(R.id.recycler_positionlist_zhaopin);
		RecyclerView mine = list(pull);
		// Finding both posted jobs first shows the list has loaded, so the absence of 产品经理 below
		// is not just an empty list.
		Ui.rowScrolledTo(mine, "猎头顾问");
		Ui.rowScrolledTo(mine, "人事助理");
		assertFalse(Ui.allTexts(mine).contains("产品经理"));
		// a pull loads the list again, and its answer stops the spinner
		((TextView) Ui.row(mine, "猎头顾问").findViewById(R.id.zhiweilist_recycle_name)).setText("");
		Ui.pullToRefresh(pull);
		TestSupport.idleUntil(() -> !pull.isRefreshing() && Ui.row(mine, "猎头顾问") != null, 8000);

		Ui.tap(Ui.row(mine, "猎头顾问"));
		Intent toApplicants = Ui.started(jobs, DangqianZhiweiListActivity.class);
		// A recruiter's tap leads to the applicants of that job rather than its details, and
		// passes the same jobId 4.
		assertEquals("4", toApplicants.getStringExtra("jobId"));
		DangqianZhiweiListActivity applicants = TestSupport.launch(toApplicants);
		RecyclerView people = list(applicants.findViewById(R.id.search_recycleView));
		String luoDan = TestSupport.visibleTexts(Ui.rowScrolledTo(people, "罗丹"));
		assertTrue(luoDan, luoDan.contains("测试工程师"));
		Ui.tap(Ui.row(people, "罗丹"));
		// Tapping an applicant opens that person's page with USER_ID 18 as a string extra.
		assertEquals("18", Ui.started(applicants, UserFriendPageActivity.class).getStringExtra("USER_ID"));
	}

	@Test
	public void clearingTheApplicationsAndThenTheJobsEmptiesTheRecruitersLists() {
		// 孔亮 posted 仓储主管, which 何军 applied to
		FindJobActivity jobs = openJobs("13800000203");
		jobs.findViewById(R.id.findjob_zhaopin).performClick();
		// The recruiter list must hold 仓储主管 before anything is cleared, so the later empty views
		// show the effect of the clearing.
		Ui.rowScrolledTo(list(Ui.page(jobs.getSupportFragmentManager(), PositionYingpinListFragment.class)
				.findViewById(R.id.recycler_positionlist_zhaopin)), "仓储主管");

		segment(jobs, R.id.findjobzhaopin_segmentView, 1);
		View manage = Ui.page(jobs.getSupportFragmentManager(), PositionGuanliFragment.class);
		manage.findViewById(R.id.guanjiazhaopin).performClick();
		// This toast is asserted without any wait, so it must be shown during the click itself.
		assertEquals("待开发!", ShadowToast.getTextOfLatestToast());
		// Clearing applications comes first and leaves the posting in place, which the next block
		// checks.
		manage.findViewById(R.id.qingkongyingpin).performClick();
		TestSupport.idleUntil(() -> "清空应聘成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);

		// the job stays, without its applicant
		segment(jobs, R.id.findjobzhaopin_segmentView, 0);
		RecyclerView mine = list(Ui.page(jobs.getSupportFragmentManager(), PositionYingpinListFragment.class)
				.findViewById(R.id.recycler_positionlist_zhaopin));
		Ui.tap(Ui.rowScrolledTo(mine, "仓储主管"));
		DangqianZhiweiListActivity applicants = TestSupport.launch(Ui.started(jobs, DangqianZhiweiListActivity.class));
		// The applicants screen of the kept job waits for its search_empty view rather than for a
		// row.
		TestSupport.idleUntil(() -> applicants.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE, 8000);

		// Earlier toasts are dropped so the wait below can only be met by what the next tap shows.
		ShadowToast.reset();
		segment(jobs, R.id.findjobzhaopin_segmentView, 1);
		Ui.page(jobs.getSupportFragmentManager(), PositionGuanliFragment.class).findViewById(R.id.qingkonghziwei).performClick();
		TestSupport.idleUntil(() -> "清空发布的职位成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		segment(jobs, R.id.findjobzhaopin_segmentView, 0);
		View cleared = Ui.page(jobs.getSupportFragmentManager(), PositionYingpinListFragment.class);
		// After the postings are cleared, the recruiter list shows its empty view.
		TestSupport.idleUntil(() -> cleared.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE, 8000);

		// nor does the job list offer it any more
		jobs.findViewById(R.id.findjob_qiuzhi).performClick();
		RecyclerView all = list(Ui.page(jobs.getSupportFragmentManager(), PositionListFragment.class)
				.findViewById(R.id.recycler_positionlist_qiuzhi));
		// Scrolling to 猎头顾问 first waits for the public job list to load, so 仓储主管 missing from it
		// means the clearing removed it there too.
		Ui.rowScrolledTo(all, "猎头顾问");
		assertFalse(Ui.allTexts(all).contains("仓储主管"));
	}

	/** Logs in and opens 求职招聘 from the message tab's 人脉 page. */
	private static FindJobActivity openJobs(String phone) {
		// The path is fixed: tribe tab, then the second segment of message_segmentView, then the
		// 求职招聘 row; each wait covers a view that appears only after the previous click.
		TestSupport.login(phone);
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_segmentView) != null, 8000);
		((ViewGroup) main.findViewById(R.id.message_segmentView)).getChildAt(1).performClick();
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_rl_qiuzhizhaopin) != null, 8000);
		main.findViewById(R.id.message_rl_qiuzhizhaopin).performClick();
		return TestSupport.launch(Ui.started(main, FindJobActivity.class));
	}

	private static void segment(FindJobActivity jobs, int segmentView, int index) {
		((ViewGroup) jobs.findViewById(segmentView)).getChildAt(index).performClick();
		// An always-true condition with a zero timeout: it is there for the idling TestSupport
		// does around the check, so the page switch is processed before the caller looks the page
		// up.
		TestSupport.idleUntil(() -> true, 0);
	}

	private static void search(View page, String keyword) {
		EditText box = (EditText) page.findViewById(R.id.et_findpeople);
		box.setText(keyword);
		// The keyword is submitted through the editor action IME_ACTION_SEARCH, as the keyboard's
		// search key would; an empty string is submitted the same way.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private static RecyclerView list(View pullToRefresh) {
		// Every list here is a PullToRefreshRecyclerView; the cast throws ClassCastException for
		// any other view, and the inner RecyclerView is what the Ui row helpers search.
		return ((PullToRefreshRecyclerView) pullToRefresh).getRecyclerView();
	}
}
