package com.mivovel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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

	/** Waits until the list has a row with the text, scrolling down to it when it lies further down, and returns that row. */
	public static View rowScrolledTo(RecyclerView list, String text) {
		View[] found = new View[1];
		TestSupport.idleUntil(() -> {
			int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
			for (int i = 0; i < count && found[0] == null; i++) {
				list.scrollToPosition(i);
				shadowOf(Looper.getMainLooper()).idle();
				found[0] = row(list, text);
			}
			return found[0] != null;
		}, WAIT_MS);
		return found[0];
	}

	/** The texts of all the list's rows (also those scrolled out of view). */
	public static String allTexts(RecyclerView list) {
		StringBuilder sb = new StringBuilder();
		int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
		for (int i = 0; i < count; i++) {
			list.scrollToPosition(i);
			shadowOf(Looper.getMainLooper()).idle();
			RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
			if (holder != null) {
				sb.append(TestSupport.visibleTexts(holder.itemView));
			}
		}
		return sb.toString();
	}

	/** A finger pulls the view down by the distance (pixels) and lets go. */
	public static void pullDown(View v, int distance) {
		long t = SystemClock.uptimeMillis();
		float x = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int step = 1; step <= 10; step++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 10 + distance * step / 10f, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 10 + distance, 0));
	}

	/** Taps a list row where its click listener sits: the row itself or the first view inside it that has one. */
	public static void tap(View row) {
		View target = clickable(row);
		if (target == null) {
			throw new AssertionError("nothing to tap in the row");
		}
		target.performClick();
	}

	private static View clickable(View v) {
		if (v.hasOnClickListeners()) {
			return v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = clickable(((ViewGroup) v).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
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
