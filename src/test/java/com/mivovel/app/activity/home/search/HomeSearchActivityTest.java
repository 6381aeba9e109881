/*
 * Walks the home search screen. A recommended term opens the results, and on returning the term
 * heads the history. The delete button then hides the history and empties the stored record read
 * through SpUtils. The screen is built through an ActivityController that the test keeps, so pause
 * and resume can be driven by hand to stand for coming back from the results.
 */
package com.mivovel.app.activity.home.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.fragment.home.search.SearchJingYingFragment;
import com.mivovel.app.fragment.home.search.SearchXiangMuFragment;
import com.mivovel.app.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Searching from home: the recommended terms, the history of searched terms, and clearing it. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {

	@Test
	public void aRecommendedTermSearchesAndLeadsTheHistoryUntilItIsCleared() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		main.findViewById(R.id.home_search_et).performClick();
		ActivityController<HomeSearchActivity> controller =
				Robolectric.buildActivity(HomeSearchActivity.class, Ui.started(main, HomeSearchActivity.class)).setup();
		HomeSearchActivity search = controller.get();
		ViewGroup recommended = (ViewGroup) search.findViewById(R.id.activity_home_search_recommed);
		// The recommended terms are not there at once, so the test waits for exactly five children
		// before searching among them.
		TestSupport.idleUntil(() -> recommended.getChildCount() == 5, 5000);

		TextView term = null;
		// Scans every term and keeps the last match. If none matches, term stays null and the
		// click below throws a NullPointerException.
		for (int i = 0; i < recommended.getChildCount(); i++) {
			TextView t = (TextView) recommended.getChildAt(i);
			term = "医疗健康".equals(t.getText().toString()) ? t : term;
		}
		term.performClick();
		Intent toResults = Ui.started(search, SearchGroupActivity.class);
		assertEquals("医疗健康", toResults.getStringExtra("strSearch"));
		// it finds what carries it as industry: 王芳 and the project 药研智算
		SearchGroupActivity results = TestSupport.launch(toResults);
		// Reuses the package-visible list helper from SearchGroupActivityTest to reach the people
		// page's RecyclerView.
		Ui.rowAfter(SearchGroupActivityTest.list(results, SearchJingYingFragment.class), "王芳");
		((ViewPager) results.findViewById(R.id.search_group_viewpager)).setCurrentItem(1);
		// The project may sit below the visible rows, so rowScrolledTo is used instead of
		// rowAfter.
		Ui.rowScrolledTo(SearchGroupActivityTest.list(results, SearchXiangMuFragment.class), "药研智算");

		// back on the search screen: the term leads the history
		controller.pause().resume();
		ViewGroup history = (ViewGroup) search.findViewById(R.id.activity_home_search_history);
		assertEquals(View.VISIBLE, search.findViewById(R.id.activity_home_search_historyLayout).getVisibility());
		assertEquals("医疗健康", ((TextView) history.getChildAt(0)).getText().toString());

		search.findViewById(R.id.activity_home_search_history_delete).performClick();
		assertEquals(View.GONE, search.findViewById(R.id.activity_home_search_historyLayout).getVisibility());
		// Clearing must also empty the stored record, not only hide the layout.
		assertEquals("", SpUtils.getInstance(search).getFind_RECODER());
	}
}
