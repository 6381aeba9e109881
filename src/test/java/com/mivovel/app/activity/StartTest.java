/*
 * Checks the start-up path with no saved login. The splash screen hands over to the main screen
 * and finishes, and the main screen shows its home tab first. The server's refusal of the home
 * tab's request then sends the user to login, with a toast. Skipping the splash must open the main
 * screen only once, even after the countdown runs out.
 */
package com.mivovel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start: splash, main screen, and the way to the login with no saved login. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensMainWhichSendsToLoginWithoutSavedLogin() {
		TestSupport.server();
		AdvPageActivity splash = Robolectric.buildActivity(AdvPageActivity.class).setup().get();
		// The splash starts the main screen by itself after its countdown, so this wait is long.
		Intent toMain = TestSupport.nextStarted(splash, 8000);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		MainActivity main = TestSupport.launch(toMain);
		// A zero timeout runs the main looper once and returns, letting the fragments attach.
		TestSupport.idleUntil(() -> true, 0);
		assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
		assertTrue(main.getSupportFragmentManager().getFragments().get(0).isVisible());
		// the server refuses the home tab's banner request
		Intent toLogin = TestSupport.nextStarted(main, 8000);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void skipOpensTheMainScreenOnce() {
		TestSupport.server();
		AdvPageActivity splash = Robolectric.buildActivity(AdvPageActivity.class).setup().get();
		splash.findViewById(R.id.jumpHomepage).performClick();
		Intent toMain = TestSupport.nextStarted(splash, 1000);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());

		// the countdown ends within about a second of the skip and must not open it again
		long end = System.currentTimeMillis() + 2500;
		TestSupport.idleUntil(() -> System.currentTimeMillis() > end, 4000);
		// Nothing else was queued after the skip's intent was popped.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}
}
