/*
 * Checks which requests a pull on the home tab sends, by counting the stub server's console lines
 * that Ui.ServerLog records between listen and the checks. A pull must fetch the banner
 * (chart/getChart) and only the list of the ViewPager page in view: friends on the first page,
 * projects on 找项目. The head's hint and the footer's time are read before and after the main looper
 * is advanced past the two-second close delay.
 */
package com.mivovel.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Pulling the home tab down reloads the banner and the list of the page in view, and tells when it was updated. */
@RunWith(RobolectricTestRunner.class)
public class HomeRefreshTest {

	/** The stub server's console lines ("[stub server] GET /... -> 200") while the test listens. */
	private final Ui.ServerLog serverLog = new Ui.ServerLog();

	@After
	public void stopListening() {
		// Runs after every test, passing or failing, so that listening never carries over into the
		// next test.
		serverLog.stop();
	}

	@Test
	public void aPullReloadsTheBannerAndOnlyThePageInView() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000202"));
		View home = Ui.page(main.getSupportFragmentManager(), HomeFragment.class);
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(home.findViewById(R.id.home_viewpager)).contains("王芳"), 8000);
		View scroll = home.findViewById(R.id.home_pull_scrollview);
		TextView footer = (TextView) home.findViewById(R.id.pull_to_load_footer_time);
		TextView hint = (TextView) home.findViewById(R.id.head_view_tv);

		// Listening starts only after the first load has finished, so every counted request comes
		// from the pull.
		serverLog.listen();
		Ui.pullDown(scroll, 400);
		assertEquals("正在刷新...", hint.getText().toString());
		// Exactly one banner request and one friends request are expected, which rules out
		// duplicate requests.
		TestSupport.idleUntil(() -> asked("chart/getChart") == 1 && asked("v1/friends") == 1, 8000);
		assertEquals(0, asked("v1/project/list") + asked("v1/org/list"));
		// the head closes two seconds after the answer, and the footer tells the time
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals("下拉刷新", hint.getText().toString());
		assertTrue(footer.getText().toString(), footer.getText().toString().matches("最近更新时间:\\d{1,2}:\\d{2}"));

		// on 找项目 a pull reloads the projects instead of the people (the page beside it, 找资金,
		// loads once when it is made)
		((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(1);
		// The wait includes the org list load set off by the page switch, so that clear below
		// drops that load before the pull is counted.
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(home.findViewById(R.id.home_viewpager)).contains("康达智能问诊")
				&& asked("v1/org/list") == 1, 8000);
		serverLog.clear();
		Ui.pullDown(scroll, 400);
		TestSupport.idleUntil(() -> asked("chart/getChart") == 1 && asked("v1/project/list") == 1, 8000);
		assertEquals(0, asked("v1/friends") + asked("v1/org/list"));
	}

	/** How many requests for the path the server got while the test listened. */
	private int asked(String path) {
		int n = 0;
		for (String line : serverLog.lines()) {
			// A path counts only when followed by "?" or a space, so "/v1/friends?page=1" counts
			// for v1/friends while a longer path with the same start, such as "/v1/friendsList",
			// does not.
			if (line.contains("/" + path + "?") || line.contains("/" + path + " ")) {
				n++;
			}
		}
		return n;
	}
}
