/*
 * Drives the activity detail screen under Robolectric through two scenarios. The first reaches the
 * screen the way a user does, from the main screen's activity tab and its list. It then checks the
 * shown fields, the hand-off to the map screen, a favourite toggled on and then off, and the
 * sign-up button. The second opens the screen straight from an intent and walks the sign-up form
 * through each validation message, one accepted sign-up and a refused repeat. Both scenarios rely
 * on server-side state lasting across relaunches within a test: the favourite state and the count
 * of remaining places change between launches.
 */
package com.mivovel.app.activity.home.Xiangqing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.BaiduMapActivity;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.HuodongApplyActivity;
import com.mivovel.app.fragment.HuoDongFragment;
import com.mivovel.app.fragment.huodong.HuidongTouBaFragment;
import com.mivovel.app.fragment.mine.FavouriteHuoDongFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** An activity opened from the activity tab: its details, its place on the map, favouriting it, signing up for it. */
@RunWith(RobolectricTestRunner.class)
public class HuodongXinxiActivityTest {

	@Test
	public void anActivityFromTheActivityTabShowsItsDetailsAndMapAndIsFavouritedThenUnfavourited() {
		// Logging in first matters because the favourite steps below assume nothing is favourited
		// yet. If this activity were already a favourite, the first toggle would take it back and
		// the toasts would come in the other order.
		TestSupport.login("13755500003"); // a new user: no favourites yet
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		main.findViewById(R.id.home_bottom_huodong_Rb).performClick();
		// The tab's fragment is not there at once after the click, so the test idles until the
		// helper stops returning null, with 8000 passed as idleUntil's limit.
		TestSupport.idleUntil(() -> fragment(main, HuoDongFragment.class) != null, 8000);
		View page = Ui.page(fragment(main, HuoDongFragment.class).getChildFragmentManager(), HuidongTouBaFragment.class);
		RecyclerView list = ((PullToRefreshRecyclerView) page.findViewById(R.id.search_recycleView)).getRecyclerView();
		// The click goes to the row's inner layout. The intent it starts must carry the jobId "3"
		// that the detail screen reads.
		Ui.rowAfter(list, "年度路演大会").findViewById(R.id.ll_search_huodong).performClick();
		Intent toDetail = Ui.started(main, HuodongXinxiActivity.class);
		assertEquals("3", toDetail.getStringExtra("jobId"));

		// Launching the captured intent, rather than a hand-built one, checks that the extras set
		// by the list are enough for the detail screen to load.
		HuodongXinxiActivity detail = TestSupport.launch(toDetail);
		Ui.shows(detail, "剩余名额 200 人");
		// The expected day is formatted from the fixed millisecond value in the JVM's default time
		// zone. The assertion below holds on any machine only because the screen's date is built
		// the same way.
		String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(1547510400000L));
		assertEquals("年度路演大会", Ui.text(detail, R.id.huodongxinxi_name));
		assertEquals(day + " 13:30-18:00", Ui.text(detail, R.id.huodongxinxi_sj));
		assertEquals("北京市海淀区 中关村大街1号", Ui.text(detail, R.id.huodongxinxi_dizhi));
		// an activity of the platform (type 3) shows its sponsor
		assertEquals("路演中心", Ui.text(detail, R.id.huodongxinxi_renyuan_name));

		// Tapping the location row must start the map screen with the coordinate extra as one
		// comma-joined string. Launching that intent afterwards checks that the map screen starts
		// from it.
		detail.findViewById(R.id.huodongxinxi_rl_weizhi).performClick();
		Intent toMap = Ui.started(detail, BaiduMapActivity.class);
		assertEquals("116.31,39.98", toMap.getStringExtra("coordinate"));
		TestSupport.launch(toMap);

		// The first tap on an activity that is not yet favourited adds it. favouritesShow is given
		// 3 and the activity favourites fragment, and looks for the title there.
		detail.findViewById(R.id.huodongxinxi_shoucang).performClick();
		Ui.toast("收藏成功");
		Ui.favouritesShow(3, FavouriteHuoDongFragment.class, "年度路演大会");
		// A fresh launch is used because the toggle direction comes from the favourite state
		// loaded when the screen opens. This second tap must therefore take the favourite back.
		HuodongXinxiActivity again = TestSupport.launch(toDetail);
		// Waiting for the remaining-places text makes sure the detail has loaded before the
		// favourite button is tapped.
		Ui.shows(again, "剩余名额 200 人");
		again.findViewById(R.id.huodongxinxi_shoucang).performClick();
		Ui.toast("取消收藏成功");

		// The sign-up button only starts the apply screen with the same jobId. The sign-up itself
		// is covered by the second test.
		again.findViewById(R.id.huodongxinxi_toudi).performClick();
		assertEquals("3", Ui.started(again, HuodongApplyActivity.class).getStringExtra("jobId"));
	}

	@Test
	public void signingUpChecksTheFormTakesAPlaceOnceAndAskingTwiceShowsTheServersAnswer() {
		// A different user from the first test, so no sign-up exists yet for this account.
		TestSupport.login("13755500004");
		// 机器视觉技术交流会: 40 places
		Intent toDetail = new Intent(TestSupport.app(), HuodongXinxiActivity.class).putExtra("jobId", "4");
		HuodongXinxiActivity detail = TestSupport.launch(toDetail);
		// The count of 40 is the baseline that the later 39 is compared against.
		Ui.shows(detail, "剩余名额 40 人");
		detail.findViewById(R.id.huodongxinxi_toudi).performClick();
		Intent toApply = Ui.started(detail, HuodongApplyActivity.class);

		HuodongApplyActivity apply = TestSupport.launch(toApply);
		// Each submit fills one more field, checking that validation runs in the order name,
		// phone, email and that the toast names the first failing field. The failures come in
		// turn: an empty name, then a ten-digit phone, then an empty email.
		apply.findViewById(R.id.btn_apply_submit).performClick();
		assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());
		((TextView) apply.findViewById(R.id.et_apply_name)).setText("周宁");
		((TextView) apply.findViewById(R.id.et_apply_phono)).setText("1375550000");
		apply.findViewById(R.id.btn_apply_submit).performClick();
		assertEquals("请输入正确的手机号!", ShadowToast.getTextOfLatestToast());
		((TextView) apply.findViewById(R.id.et_apply_phono)).setText("13755500004");
		apply.findViewById(R.id.btn_apply_submit).performClick();
		assertEquals("请输入正确的邮箱!", ShadowToast.getTextOfLatestToast());
		((TextView) apply.findViewById(R.id.et_apply_email)).setText("zhouning@example.com");
		apply.findViewById(R.id.btn_apply_submit).performClick();
		// A successful sign-up both toasts and finishes the apply screen.
		Ui.toast("报名成功!");
		assertTrue(apply.isFinishing());

		// the place is taken: the detail shows one fewer; a second sign-up is refused with the server's message
		Ui.shows(TestSupport.launch(toDetail), "剩余名额 39 人");
		// Relaunching from the same intent with the same valid data reaches the server, which
		// refuses the duplicate. The screen stays open so the message is seen.
		HuodongApplyActivity twice = TestSupport.launch(toApply);
		((TextView) twice.findViewById(R.id.et_apply_name)).setText("周宁");
		((TextView) twice.findViewById(R.id.et_apply_phono)).setText("13755500004");
		((TextView) twice.findViewById(R.id.et_apply_email)).setText("zhouning@example.com");
		twice.findViewById(R.id.btn_apply_submit).performClick();
		Ui.toast("您已报名该活动");
		assertTrue(!twice.isFinishing());
	}

	/**
	 * Returns the first fragment of the given type held directly by the activity's manager, or
	 * null while none is attached. Child fragments are not searched, which is why the tab's page
	 * is looked up through the tab fragment's own child manager.
	 */
	private static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
		for (Fragment f : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return f;
			}
		}
		return null;
	}
}
