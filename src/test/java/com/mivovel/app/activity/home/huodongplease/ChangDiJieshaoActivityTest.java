/*
 * Checks the web page screen from its two entry points. Opened from a home banner, it shows the
 * banner's title, loads the banner's page, and back simply finishes. Opened from the splash ad,
 * whose intent carries toWhere, back finishes and also starts the main screen. The WebView's
 * loaded URL is read through Robolectric's shadow.
 */
package com.mivovel.app.activity.home.huodongplease;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.AdvPageActivity;
import com.mivovel.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The web page screen: a banner's page under its title, and the splash ad's page that leads on to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ChangDiJieshaoActivityTest {

	@Test
	public void aBannerTapShowsItsPageUnderItsTitle() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000002"));
		// The banner's first child is taken as its image pager. Its pages exist only once the
		// adapter is set and has children, hence the wait before the first one is tapped.
		ViewPager images = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
		TestSupport.idleUntil(() -> images.getAdapter() != null && images.getChildCount() > 0, 8000);
		images.getChildAt(0).performClick();

		Intent toPage = Ui.started(main, ChangDiJieshaoActivity.class);
		ChangDiJieshaoActivity page = TestSupport.launch(toPage);
		assertEquals("创业大赛火热报名中", Ui.text(page, R.id.view_header_title_Tx));
		String url = "http://www.app-portal.example/tb/banner1.html";
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_about_tb)).getLastLoadedUrl());

		// leaving it goes back where the user came from, starting nothing
		shadowOf(page).clearNextStartedActivities();
		page.findViewById(R.id.view_header_back_Img).performClick();
		assertTrue(page.isFinishing());
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void theSplashAdsPageLeadsOnToTheMainScreen() {
		// No login here: the splash screen is built directly, and only the server from
		// TestSupport.server is set up.
		TestSupport.server();
		String ad = "http://www.app-portal.example/tb/ad.html";
		AdvPageActivity splash = Robolectric.buildActivity(AdvPageActivity.class,
				new Intent().putExtra("advertUrl", ad)).setup().get();
		splash.findViewById(R.id.image_advpage).performClick();

		Intent toPage = Ui.started(splash, ChangDiJieshaoActivity.class);
		// toWhere names the splash screen, and the back check below shows that it leads on to the
		// main screen instead of only finishing.
		assertEquals("AdvPageActivity", toPage.getStringExtra("toWhere"));
		ChangDiJieshaoActivity page = TestSupport.launch(toPage);
		assertEquals(ad, shadowOf((WebView) page.findViewById(R.id.wv_about_tb)).getLastLoadedUrl());
		page.findViewById(R.id.view_header_back_Img).performClick();
		assertTrue(page.isFinishing());
		Ui.started(page, MainActivity.class);
	}
}
