/*
 * Checks the home tab as loaded from the stub server after login: how many banner images show, and
 * the three ViewPager pages of people, projects and investors. Every check waits through
 * idleUntil, since the lists fill only after the requests answer. The second test recreates the
 * activity, as a rotation would, and expects the investors' page to fill again on the new
 * instance.
 */
package com.mivovel.app.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home tab after login: the banner and the people / projects / investors pages from the server. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

	@Test
	public void homeShowsBannerPeopleProjectsAndInvestors() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		View banner = main.findViewById(R.id.banner);
		// The banner's first child is its ViewPager of images, and that pager's adapter count is
		// the number of banners shown.
		ViewPager images = (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
		// four banners are stored, one of them hidden
		TestSupport.idleUntil(() -> images.getAdapter() != null && images.getAdapter().getCount() == 3, 5000);

		ViewPager pages = (ViewPager) main.findViewById(R.id.home_viewpager);
		// people: the other users, not the one logged in
		showsAfter(main, "王芳", 5000);
		// This is checked only after 王芳 has appeared, so the list has loaded and the logged-in
		// user's absence is meaningful.
		assertEquals(false, shows(main, "张伟"));
		pages.setCurrentItem(1);
		showsAfter(main, "康达智能问诊", 5000);
		pages.setCurrentItem(2);
		showsAfter(main, "星河资本", 5000);
	}

	@Test
	public void theHomePagesComeBackWhenTheScreenIsRecreated() {
		Intent toMain = TestSupport.login("13800000001");
		ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, toMain).setup();
		// all three pages are made once the investors' page has been shown
		((ViewPager) screen.get().findViewById(R.id.home_viewpager)).setCurrentItem(2);
		// Showing the investors' page ensures all three pages exist before the recreate.
		showsAfter(screen.get(), "星河资本", 5000);

		// as on a rotation
		screen.recreate();
		// After recreate, screen.get() returns the new activity, so the check runs against the
		// rebuilt pages.
		showsAfter(screen.get(), "星河资本", 5000);
	}

	/**
	 * Looks once, with no waiting, for the text among the visible texts inside the home ViewPager.
	 */
	private static boolean shows(MainActivity main, String text) {
		return TestSupport.visibleTexts(main.findViewById(R.id.home_viewpager)).contains(text);
	}

	private static void showsAfter(MainActivity main, String text, long ms) {
		TestSupport.idleUntil(() -> shows(main, text), ms);
	}
}
