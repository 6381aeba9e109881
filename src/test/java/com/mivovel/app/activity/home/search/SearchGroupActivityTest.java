/*
 * Drives the search results screen, whose pager holds one list page per kind at indexes 0 to 4:
 * people, projects, organisations, activities and jobs. The tests check which rows each keyword
 * brings and how the industry filter narrows the people list together with the keyword. They also
 * check that scrolling to the end of the people list pages on with the last searched keyword, not
 * the text in the box. The list helper is shared with HomeSearchActivityTest, and rows counts row
 * views while skipping the footer.
 */
package com.mivovel.app.activity.home.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.fragment.home.search.SearchHuoDongFragment;
import com.mivovel.app.fragment.home.search.SearchJiGouFragment;
import com.mivovel.app.fragment.home.search.SearchJingYingFragment;
import com.mivovel.app.fragment.home.search.SearchXiangMuFragment;
import com.mivovel.app.fragment.home.search.SearchZhiWeiFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The search results: people, projects, organisations, activities and jobs by keyword, and the industry filter. */
@RunWith(RobolectricTestRunner.class)
public class SearchGroupActivityTest {

	@Test
	public void aSearchFromHomeListsTheMatchesOnEachTab() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		main.findViewById(R.id.home_search_et).performClick();
		HomeSearchActivity home = TestSupport.launch(Ui.started(main, HomeSearchActivity.class));
		EditText box = (EditText) home.findViewById(R.id.home_search_tv);
		box.setText("康达");
		// The keyboard's search action, not a button, is what starts the results screen here.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent toResults = Ui.started(home, SearchGroupActivity.class);
		assertEquals("康达", toResults.getStringExtra("strSearch"));

		SearchGroupActivity results = TestSupport.launch(toResults);
		// The results screen copies the keyword into its own search box.
		assertEquals("康达", Ui.text(results, R.id.home_search_tv));
		ViewPager tabs = (ViewPager) results.findViewById(R.id.search_group_viewpager);
		// people: 王芳 works at 康达医疗科技; the user searching is never listed
		RecyclerView people = list(results, SearchJingYingFragment.class);
		Ui.rowAfter(people, "王芳");
		// Exactly one row of the people layout is left, with the footer excluded by rows.
		assertEquals(1, rows(people, R.id.ll_search_jingying));
		tabs.setCurrentItem(1);
		Ui.rowAfter(list(results, SearchXiangMuFragment.class), "康达智能问诊");
		tabs.setCurrentItem(2);
		View orgs = Ui.page(results.getSupportFragmentManager(), SearchJiGouFragment.class);
		// No organisation matches, so the page shows its empty view. Waiting for that view stands
		// for asserting an empty result.
		TestSupport.idleUntil(() -> orgs.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE, 8000);
		tabs.setCurrentItem(3);
		Ui.rowAfter(list(results, SearchHuoDongFragment.class), "康达医疗产品发布会");
		tabs.setCurrentItem(4);
		RecyclerView jobs = list(results, SearchZhiWeiFragment.class);
		Ui.rowAfter(jobs, "高级Java工程师");
		// A single job row means the keyword matches just one job.
		assertEquals(1, rows(jobs, R.id.ll_search_zhiwei));
	}

	@Test
	public void theIndustryFilterKeepsItsSubIndustriesAndCombinesWithTheKeyword() {
		TestSupport.login("13800000001");
		Intent intent = new Intent(TestSupport.app(), SearchGroupActivity.class);
		intent.putExtra("strSearch", "科技");
		SearchGroupActivity results = TestSupport.launch(intent);
		RecyclerView people = list(results, SearchJingYingFragment.class);
		Ui.rowAfter(people, "李强");
		Ui.rowAfter(people, "刘洋");
		Ui.rowAfter(people, "王芳");
		// the projects page (loaded beside it) sets the filters' listeners too; once it has its
		// answer, opening the filters makes the people page search again and take them back
		Ui.rowAfter(list(results, SearchXiangMuFragment.class), "视界AI质检");
		// Blanking the shown name lets the test detect a rebuild: the name comes back only if the
		// people page searched again.
		TextView liQiang = (TextView) Ui.row(people, "李强").findViewById(R.id.jingying_recycle_name);
		liQiang.setText("");
		results.findViewById(R.id.home_search_shaixuan).performClick();
		TestSupport.idleUntil(() -> "李强".equals(liQiang.getText().toString()), 8000);

		// 李强's 机器视觉 lies under 人工智能; 刘洋 (教育、互联网) and 王芳 (医疗健康) don't
		RecyclerView industries = (RecyclerView) results.findViewById(R.id.search_group_hangye);
		// The wanted industry is near the end of the list, so the list is scrolled to its last
		// position before rowAfter looks for it.
		industries.scrollToPosition(industries.getAdapter().getItemCount() - 1);
		Ui.rowAfter(industries, "人工智能").performClick();
		// The filtered answer arrives later, so the test waits until the non-matching rows are
		// gone and then checks that one row is left.
		TestSupport.idleUntil(() -> Ui.row(people, "刘洋") == null && Ui.row(people, "王芳") == null, 8000);
		assertEquals(1, rows(people, R.id.ll_search_jingying));
		Ui.rowAfter(people, "李强");

		// a keyword no one under that industry matches: the empty page
		((EditText) results.findViewById(R.id.home_search_tv)).setText("智学");
		// The search button sends the new keyword while the chosen industry still applies.
		results.findViewById(R.id.home_search_sousuo).performClick();
		View page = Ui.page(results.getSupportFragmentManager(), SearchJingYingFragment.class);
		TestSupport.idleUntil(() -> page.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE, 8000);
		// On an empty result the list view is hidden, not merely left empty.
		assertEquals(View.GONE, page.findViewById(R.id.search_recycleView).getVisibility());
		// and a keyword no project matches: the projects page is empty too (typed before the page
		// opens, so an answer for the last keyword can't arrive after it)
		((EditText) results.findViewById(R.id.home_search_tv)).setText("潜水");
		((ViewPager) results.findViewById(R.id.search_group_viewpager)).setCurrentItem(1);
		// The pager has already moved, so the projects page is the one whose empty view answers
		// this keyword.
		results.findViewById(R.id.home_search_sousuo).performClick();
		View projects = Ui.page(results.getSupportFragmentManager(), SearchXiangMuFragment.class);
		TestSupport.idleUntil(() -> projects.findViewById(R.id.search_empty).getVisibility() == View.VISIBLE, 8000);
	}

	@Test
	public void reachingTheEndOfThePeopleListAddsTheNextPage() {
		TestSupport.login("13800000001");
		Intent intent = new Intent(TestSupport.app(), SearchGroupActivity.class);
		intent.putExtra("strSearch", "科技"); // three people: the list ends at once
		SearchGroupActivity results = TestSupport.launch(intent);
		RecyclerView people = list(results, SearchJingYingFragment.class);
		Ui.rowAfter(people, "李强");
		// a new search pages again
		((EditText) results.findViewById(R.id.home_search_tv)).setText("云帆"); // eleven people work there: a page of ten, then one
		results.findViewById(R.id.home_search_sousuo).performClick();
		// Waits for the first page of ten, then for the list to be scrollable, since only a list
		// taller than the screen can reach its end by scrolling.
		TestSupport.idleUntil(() -> people.getAdapter().getItemCount() >= 10, 8000);
		TestSupport.idleUntil(() -> people.canScrollVertically(1), 2000);
		// typed but not searched: the next page is still 云帆's (a search for 创 would page on to 周杰)
		((EditText) results.findViewById(R.id.home_search_tv)).setText("创");
		// Scrolls half a screen at a time, at most 50 times, until the list cannot scroll further.
		// Reaching the end is what asks for the next page.
		for (int i = 0; i < 50 && people.canScrollVertically(1); i++) {
			people.scrollBy(0, people.getHeight() / 2);
		}
		// the eleventh (the one who joined first) comes once, after the first ten; the footer row is last
		TestSupport.idleUntil(() -> people.getAdapter().getItemCount() == 11 + 1, 8000);
		// Position 10 is the eleventh person, scrolled into view so that its row is attached
		// before rowAfter looks for it.
		people.scrollToPosition(10);
		Ui.rowAfter(people, "赵磊");
	}

	/**
	 * Finds the result page's root in the activity's own fragment manager and returns the
	 * RecyclerView inside its pull-to-refresh view. The method is package-visible so that
	 * HomeSearchActivityTest can reuse it.
	 */
	static RecyclerView list(SearchGroupActivity results, Class<? extends Fragment> page) {
		View view = Ui.page(results.getSupportFragmentManager(), page);
		return ((PullToRefreshRecyclerView) view.findViewById(R.id.search_recycleView)).getRecyclerView();
	}

	/** The list's rows of that layout (not its footer). */
	private static int rows(RecyclerView list, int rowId) {
		int n = 0;
		for (int i = 0; i < list.getChildCount(); i++) {
			// Only attached children are counted, so rows scrolled out of view are missed; the
			// callers use it on lists short enough to be fully shown.
			n += list.getChildAt(i).getId() == rowId ? 1 : 0;
		}
		return n;
	}
}
