/*
 * Checks the mine tab's card for a seeded user: the name, company and job from the server, the
 * menu entries, a pull that reloads the card, and the quick-contact entry. The pull is made with
 * Ui.pullDown, and the head's hint is watched until it closes, after which the footer's update
 * time is checked.
 */
package com.mivovel.app.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The mine tab's card summary: name, company and job from the server, again after a pull. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

	/** A screen tall enough for the whole card, so the scroll view has nothing to scroll. */
	@Test
	@Config(qualifiers = "h1500dp")
	public void theCardSummaryShowsTheUserAndAPullLoadsItAgain() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000202"));
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		View mine = Ui.page(main.getSupportFragmentManager(), MineFragment.class);
		// Waiting for the name ensures the server's data has arrived before the other fields are
		// asserted.
		TestSupport.idleUntil(() -> "罗丹".equals(text(mine, R.id.tv_mine_name)), 8000);
		assertEquals("启明软件", text(mine, R.id.tv_mine_company));
		assertEquals("测试工程师", text(mine, R.id.tv_mine_job));
		assertEquals("我的", text(mine, R.id.view_header_title_Tx));
		// The menu entries are checked as text anywhere under about_menu_container, so their order
		// is not tested.
		String menu = TestSupport.visibleTexts(mine.findViewById(R.id.about_menu_container));
		assertTrue(menu, menu.contains("最近访客") && menu.contains("我参加的活动") && menu.contains("我的发布")
				&& menu.contains("身份认证") && menu.contains("设置"));

		// the pull starts on the card's clickable header row
		Ui.pullDown(mine.findViewById(R.id.mine_pull_scrollview), 400);
		assertEquals("正在刷新...", text(mine, R.id.head_view_tv));
		// the answer closes the head two seconds later and the footer tells the time
		TestSupport.idleUntil(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return "下拉刷新".equals(text(mine, R.id.head_view_tv));
		}, 8000);
		assertTrue(text(mine, R.id.pull_to_load_footer_time).matches("最近更新时间:\\d{1,2}:\\d{2}"));
		// The reloaded card still shows the same user.
		assertEquals("罗丹", text(mine, R.id.tv_mine_name));

		mine.findViewById(R.id.ll_mine_quick_contact).performClick();
		// The quick-contact entry only shows a "coming soon" toast.
		assertEquals("活动准备中，敬请期待", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The text of the TextView with this id under the given root, as a String.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
