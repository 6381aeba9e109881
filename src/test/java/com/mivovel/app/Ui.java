/*
 * Screen-reading and input helpers for the tests, all built on TestSupport.idleUntil with one
 * timeout. Lists are searched by the text their rows show, through visibleTexts. Started screens
 * are found by class name and fragment pages by type. The input helpers produce touches, picker
 * turns and popup or toast reads that Robolectric does not drive by itself. ServerLog copies the
 * stub server's console lines by swapping System.out between listen() and stop().
 */
package com.mivovel.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivovel.app.activity.mine.MineFavoriteActivity;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Finding things on the screens in the tests: rows of lists, started screens, pages, pickers, popups, toasts. */
public final class Ui {
	/**
	 * Timeout, in milliseconds, for every wait in this class.
	 */
	private static final long WAIT_MS = 8000;

	private Ui() {
	}

	/** The row (direct child) of a list that shows the text, or null. */
	public static View row(ViewGroup list, String text) {
		// Only direct children are checked, so the returned row is the list's child even when the
		// text sits deep inside it. The first match wins.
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
		// Looks the row up again after the wait, because the condition's result is not kept.
		return row(list, text);
	}

	/**
	 * Waits for a started screen of that class and returns its intent; other started intents
	 * (the main screen's permission requests) are passed over.
	 */
	public static Intent started(Activity from, Class<? extends Activity> screen) {
		Intent[] found = new Intent[1];
		TestSupport.idleUntil(() -> {
			// Each intent is popped as it is read. Intents for other screens are dropped, and a
			// matching one ends the scan.
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
				// An intent that names no class has a null component and is skipped.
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
		// A missing id or a view that is not a TextView gives an empty string instead of failing.
		return v instanceof TextView ? ((TextView) v).getText().toString() : "";
	}

	/** Waits until the screen shows the text somewhere. */
	public static void shows(Activity activity, String text) {
		// Searches only the activity's own decor view, so views in other windows, such as dialogs,
		// are not seen.
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(activity.getWindow().getDecorView()).contains(text), WAIT_MS);
	}

	/** Waits until the list has a row with the text, scrolling down to it when it lies further down, and returns that row. */
	public static View rowScrolledTo(RecyclerView list, String text) {
		View[] found = new View[1];
		TestSupport.idleUntil(() -> {
			// No adapter counts as an empty list, so the wait keeps polling until an adapter is
			// set.
			int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
			for (int i = 0; i < count && found[0] == null; i++) {
				// RecyclerView lays out only the rows near its scroll position. Scrolling to each
				// index and idling makes that row a child before row() checks it.
				list.scrollToPosition(i);
				shadowOf(Looper.getMainLooper()).idle();
				found[0] = row(list, text);
			}
			// found is kept across polls. Once it is set, the loop stops and the condition holds.
			return found[0] != null;
		}, WAIT_MS);
		return found[0];
	}

	/** The texts of all the list's rows (also those scrolled out of view). */
	public static String allTexts(RecyclerView list) {
		StringBuilder sb = new StringBuilder();
		// Walks every adapter position the same way, so rows never on screen together are all
		// read.
		int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
		for (int i = 0; i < count; i++) {
			list.scrollToPosition(i);
			shadowOf(Looper.getMainLooper()).idle();
			// The holder is null when position i has no laid-out row, and such a position adds
			// nothing.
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
		// The finger goes down at the horizontal middle, 10 pixels from the top.
		float x = v.getWidth() / 2f;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
		for (int step = 1; step <= 10; step++) {
			// Ten moves of a tenth of the distance each, 10 ms apart. With distance 400 the finger
			// reaches y = 50, 90, … up to 410.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x, 10 + distance * step / 10f, 0));
		}
		// The finger lifts at the full distance, 120 ms after the press.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 10 + distance, 0));
	}

	/**
	 * A finger pulls the list down and lets go. On a device, drawing ends the spinner's move into
	 * place, which starts the refresh; Robolectric does not draw, so that end is called here.
	 */
	public static void pullToRefresh(SwipeRefreshLayout list) {
		pullDown(list, 400);
		try {
			// onAnimationEnd is protected on View, so reflection opens it.
			Method end = View.class.getDeclaredMethod("onAnimationEnd");
			end.setAccessible(true);
			for (int i = 0; i < list.getChildCount(); i++) {
				// The spinner child is matched by its simple class name only.
				if (list.getChildAt(i).getClass().getSimpleName().equals("CircleImageView")) { // the spinner
					end.invoke(list.getChildAt(i));
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Taps a list row where its click listener sits: the row itself or the first view inside it that has one. */
	public static void tap(View row) {
		// The search is depth-first: the first view with a click listener, in child order, wins.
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
				// When several fragments match, the last one in the manager's list that has a view
				// is returned.
				if (type.isInstance(f) && f.getView() != null) {
					view[0] = f.getView();
				}
			}
			return view[0] != null;
		}, WAIT_MS);
		return view[0];
	}

	/** Waits until the latest toast shows the text. */
	public static void toast(String text) {
		// String.valueOf turns a missing toast into the text "null", so the comparison never
		// throws.
		TestSupport.idleUntil(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())), WAIT_MS);
	}

	/** My favourites (the mine tab's list) show the text on the tab of that page. */
	public static void favouritesShow(int tab, Class<? extends Fragment> page, String text) {
		// Each call launches a new favourites screen. tab is the ViewPager's page index.
		MineFavoriteActivity favourites = TestSupport.launch(new Intent(TestSupport.app(), MineFavoriteActivity.class));
		((ViewPager) favourites.findViewById(R.id.search_group_viewpager)).setCurrentItem(tab);
		View view = page(favourites.getSupportFragmentManager(), page);
		rowAfter(((PullToRefreshRecyclerView) view.findViewById(R.id.search_recycleView)).getRecyclerView(), text);
	}

	/** The content of the popup window shown last, which must be showing. */
	public static View popup() {
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Fails when no popup was shown or the last one has already been dismissed.
		assertTrue(pop != null && pop.isShowing());
		return pop.getContentView();
	}

	/** The texts a picker column offers. */
	public static String[] shown(NumberPicker column) {
		String[] all = column.getDisplayedValues();
		// One entry for each value from min to max. For example, min 1 and max 3 give three texts.
		String[] out = new String[column.getMaxValue() - column.getMinValue() + 1];
		if (all == null) {
			for (int i = 0; i < out.length; i++) {
				// Without displayed values, a column shows its numbers, so those become the texts.
				out[i] = String.valueOf(column.getMinValue() + i);
			}
			return out;
		}
		// Copies the displayed values starting at index getMinValue(), as many as the column has
		// values.
		System.arraycopy(all, column.getMinValue(), out, 0, out.length);
		return out;
	}

	/** Turns a column to the value; under Robolectric setValue does not call the listener. */
	public static void choose(NumberPicker column, int value) {
		// The old value is kept so the listener is told the change went from old to value.
		int old = column.getValue();
		column.setValue(value);
		// Calls the listener directly, so the code that reacts to a turn runs as it would on a
		// device.
		NumberPicker.OnValueChangeListener l = shadowOf(column).getOnValueChangeListener();
		if (l != null) {
			l.onValueChange(column, old, value);
		}
	}

	/** The bytes the URL answers with; none when it cannot be read. */
	public static byte[] get(String url) {
		try {
			// Each call opens a new connection. Any failure, including an HTTP error status that
			// makes getInputStream throw, yields an empty array.
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			try (InputStream in = c.getInputStream()) {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) != -1; ) {
					out.write(buf, 0, n);
				}
				return out.toByteArray();
			} finally {
				c.disconnect();
			}
		} catch (Exception e) {
			// An empty array tells the caller the URL could not be read. Forms.uploaded compares
			// it with a file's bytes.
			return new byte[0];
		}
	}

	/**
	 * The stub server's console lines ("[stub server] GET /... -> 200") while a test listens:
	 * listen() starts copying them, stop() (from the test's @After) gives the console back.
	 */
	public static final class ServerLog {
		/**
		 * Written by whichever thread prints, so every access locks it.
		 */
		private final List<String> lines = new ArrayList<>();
		/**
		 * The System.out that was in place at listen(). It is null until then, so stop() before
		 * listen() does nothing.
		 */
		private PrintStream realOut;

		public void listen() {
			realOut = System.out;
			// Wraps the original stream with autoflush on, so every line still reaches the
			// console.
			System.setOut(new PrintStream(realOut, true) {
				@Override
				public void println(String x) {
					// Only println(String) is overridden. Lines printed any other way are passed
					// on but not copied.
					if (x != null && x.startsWith("[stub server]")) {
						synchronized (lines) {
							lines.add(x);
						}
					}
					super.println(x);
				}
			});
		}

		public void stop() {
			if (realOut != null) {
				System.setOut(realOut);
			}
		}

		/** The lines copied so far. */
		public List<String> lines() {
			synchronized (lines) {
				// Returns a copy, so the caller can iterate over it while the server keeps
				// logging.
				return new ArrayList<>(lines);
			}
		}

		public void clear() {
			synchronized (lines) {
				lines.clear();
			}
		}
	}
}
