/*
 * Helpers the Robolectric tests share: one stub server per sandbox, started lazily, a login driven
 * through the real login screen, and polling waits that run the main looper between checks.
 * server() must run before anything that talks HTTP, because it sets the JVM-wide base URL
 * property the app reads. login, nextStarted and the list helpers all build on idleUntil, which
 * keeps the main looper draining while HTTP answers arrive on other threads. resetServer drops the
 * static instance, so the next server() call starts a new server with its seed data.
 */
package com.mivovel.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests and the start command: the stub server on a free port, waiting, screens. */
public final class TestSupport {
	/**
	 * Null until the first server() call and again after resetServer(). The synchronized methods
	 * keep two callers from starting two servers.
	 */
	private static StubServer server;

	private TestSupport() {
	}

	/** Starts the stub server once and points the app's setting at it. */
	public static synchronized StubServer server() {
		if (server == null) {
			// Port 0 lets the stub server take any free port. port() then reports the port it got,
			// and the property's URL carries that port.
			server = StubServer.start(0);
		}
		// each Robolectric sandbox has its own server; the setting is the whole JVM's
		System.setProperty("mivovel.baseUrl", "http://localhost:" + server.port() + "/");
		return server;
	}

	/**
	 * Stops the stub server, so the next server() starts one with the seed state again: for tests
	 * that add to lists everyone sees (publishing), which other tests count.
	 */
	public static synchronized void resetServer() {
		// Does nothing when no server is running, so an @After may call it after a test that never
		// started one.
		if (server != null) {
			server.stop();
			server = null;
		}
	}

	/**
	 * Logs in through the real login screen: asks for the SMS code, types the code the server's
	 * SMS stand-in made, and returns the intent of the screen the login opens.
	 */
	public static Intent login(String phone) {
		// Makes sure the server is up and the base URL property is set before the login screen is
		// built.
		server();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.phono)).setText(phone);
		// The code from any earlier login with the same phone. The wait below needs a different
		// one, otherwise a code left from a previous login would end the wait at once.
		String before = server.lastSmsCode(phone);
		login.findViewById(R.id.verification).performClick();
		idleUntil(() -> server.lastSmsCode(phone) != null && !server.lastSmsCode(phone).equals(before), 5000);
		((EditText) login.findViewById(R.id.password)).setText(server.lastSmsCode(phone));
		// The empty loop only pops queued intents. After it, the intent nextStarted returns is the
		// screen that the login click starts.
		while (shadowOf(login).getNextStartedActivity() != null) {
			// the queue of started screens is the whole app's: drop what came before the login
		}
		login.findViewById(R.id.login).performClick();
		return nextStarted(login, 5000);
	}

	/** Runs the main looper until the condition holds; HTTP answers arrive from other threads. */
	public static void idleUntil(BooleanSupplier condition, long timeoutMs) {
		// Wall-clock deadline. The condition is checked after each idle, so even a timeout of 0
		// idles and checks at least once.
		long end = System.currentTimeMillis() + timeoutMs;
		while (true) {
			// Runs every queued main-thread task, including callbacks that HTTP threads have
			// posted since the last pass.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out after " + timeoutMs + " ms");
			}
			try {
				// A short sleep gives the other threads time to post their results before the next
				// idle.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the activity under test to start another one, and returns that intent. */
	public static Intent nextStarted(Activity from, long timeoutMs) {
		Intent[] next = new Intent[1];
		// getNextStartedActivity pops the intent, so the array keeps it for the return. An intent
		// started before this call would also be returned.
		idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null, timeoutMs);
		return next[0];
	}

	/** Starts the activity that an intent names, as the host would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T launch(Intent intent) {
		try {
			// The intent must name a component. Its class is loaded by name, so the return type is
			// whatever the caller assigns it to.
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup() runs create, start, post-create, resume and visible. The idle after it runs
			// the tasks those steps posted.
			ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
			shadowOf(Looper.getMainLooper()).idle();
			return c.get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The texts of the visible views, one a line. */
	public static String visibleTexts(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		// A view that is not visible hides its whole subtree, because its children are never
		// visited.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				sb.append(t).append('\n');
			} else if (((TextView) v).getHint() != null) {
				sb.append('[').append(((TextView) v).getHint()).append("]\n");
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), sb);
			}
		}
	}

	/** Writes a PNG of the activity's window to target/screenshots/NAME.png. */
	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A view not yet laid out has a width or height of 0, which createBitmap refuses, so each
		// side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				Bitmap.Config.ARGB_8888);
		// animated drawables (the tabs' radio buttons) start on the first draw: let them finish
		root.draw(new Canvas(bitmap));
		// Two seconds of looper time pass between the draws, so the second draw shows the
		// animations' later frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Clears the first frame so none of it shows through the second draw.
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screenshots");
		// The result of mkdirs is not used. It is false when the folder already exists.
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/**
	 * The application of the current Robolectric test, used to build intents and to read
	 * preferences.
	 */
	public static android.content.Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
