package com.mivovel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding things on the screens in the tests: rows of lists, started screens, pages. */
public final class Ui {
	private static final long WAIT_MS = 8000;

	private Ui() {
	}

	/** The row (direct child) of a list that shows the text, or null. */
	public static View row(ViewGroup list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			View child = list.getChildAt(i);
			if (TestSupport.visibleTexts(child).contains(text)) {
				return child;
			}
		}
		return null;
	}

	/** Waits until the list shows a row with the text, and returns that row. */
	public static View rowAfter(ViewGroup list, String text) {
		TestSupport.idleUntil(() -> row(list, text) != null, WAIT_MS);
		return row(list, text);
	}

	/**
	 * Waits for a started screen of that class and returns its intent; other started intents
	 * (the main screen's permission requests) are passed over.
	 */
	public static Intent started(Activity from, Class<? extends Activity> screen) {
		Intent[] found = new Intent[1];
		TestSupport.idleUntil(() -> {
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
				if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		}, WAIT_MS);
		return found[0];
	}

	/** The text of a view of the screen, "" while the view is not there. */
	public static String text(Activity activity, int id) {
		View v = activity.findViewById(id);
		return v instanceof TextView ? ((TextView) v).getText().toString() : "";
	}

	/** Waits until the screen shows the text somewhere. */
	public static void shows(Activity activity, String text) {
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(activity.getWindow().getDecorView()).contains(text), WAIT_MS);
	}

	/** Waits for the fragment of that type in the manager to have a view, and returns the view. */
	public static View page(FragmentManager fm, Class<? extends Fragment> type) {
		View[] view = new View[1];
		TestSupport.idleUntil(() -> {
			for (Fragment f : fm.getFragments()) {
				if (type.isInstance(f) && f.getView() != null) {
					view[0] = f.getView();
				}
			}
			return view[0] != null;
		}, WAIT_MS);
		return view[0];
	}
}
