/*
 * The loop keeps one current Activity and replaces it only when a started intent names a
 * component. show prints each screen as it becomes current, so the output is the chain of screens
 * in the order they were opened.
 */
package com.mivovel.app;

import android.app.Activity;
import android.content.Intent;

import com.mivovel.app.activity.AdvPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): starts the stub server, runs the app from
 * its launcher under Robolectric, follows the screens the app itself opens until it settles, and
 * prints each screen's activity and visible texts; the last one is saved as a PNG screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		TestSupport.server();
		// setup() takes the activity through create, start, resume and visible before it is
		// printed.
		Activity screen = Robolectric.buildActivity(AdvPageActivity.class).setup().get();
		show(screen);
		while (true) {
			Intent next;
			try {
				// An AssertionError here ends the loop; the screen printed last is the one saved
				// below.
				next = TestSupport.nextStarted(screen, 8000);
			} catch (AssertionError settled) {
				break;
			}
			// The current screen is kept, so the next pass waits on it again.
			if (next.getComponent() == null) {
				continue; // the host's own screens, such as the permission request
			}
			screen = TestSupport.launch(next);
			show(screen);
		}
		System.out.println("screenshot: " + TestSupport.screenshot(screen, "start").getAbsolutePath());
	}

	private static void show(Activity a) {
		System.out.println("== " + a.getClass().getName());
		System.out.print(TestSupport.visibleTexts(a.getWindow().getDecorView()));
	}
}
