/*
 * Fills the publish forms the way a user would, and does by hand what a device would do between
 * screens. A tap's started intent is found with Ui.started, the editor or picker screen is
 * launched and used, and its result is delivered back with receiveResult. pick and time work on
 * the latest dialog, and gallery answers the image request with a small generated PNG. uploaded
 * polls the stub server for those same bytes. Each helper leaves the main looper idle, so the form
 * has handled the result before the test reads its fields.
 */
package com.mivovel.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/** Filling the publish forms as a user does: the editor screens, the pickers, the popups and the gallery. */
final class Forms {

	private Forms() {
	}

	/** Taps the view and returns the intent of the screen it starts (for a result). */
	static Intent tap(Activity form, int id, Class<? extends Activity> screen) {
		form.findViewById(id).performClick();
		return Ui.started(form, screen);
	}

	/** Hands what the finished screen set as its result to the form that started it with the intent. */
	static void answer(Activity form, Intent started, Activity screen) {
		// The screen must already have finished itself. Its result code and data are read from its
		// shadow and delivered to the form's onActivityResult.
		assertTrue(screen.isFinishing());
		shadowOf(form).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		// Runs whatever the form posts while handling the result, so its field already shows the
		// value when this returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens a field's text editor, types the text, saves it, and hands it back to the form. */
	static void type(Activity form, int fieldId, Class<? extends Activity> editor, int inputId, String text) {
		Intent started = tap(form, fieldId, editor);
		Activity screen = TestSupport.launch(started);
		((EditText) screen.findViewById(inputId)).setText(text);
		// The save button is expected to set the result and finish the editor, which answer() then
		// checks.
		screen.findViewById(R.id.view_header_title_baocun).performClick();
		answer(form, started, screen);
	}

	/**
	 * Taps the field until it opens a picker whose first column offers the first choice (a field
	 * may ignore taps, or offer nothing, until its list has come), turns the columns to the
	 * choices and confirms.
	 */
	static void pick(Activity form, int fieldId, String... choices) {
		int[] columns = {R.id.options1, R.id.options2, R.id.options3};
		Dialog[] picker = new Dialog[1];
		// Each poll taps again, because the field may open nothing, or an empty picker, while its
		// list is still loading.
		TestSupport.idleUntil(() -> {
			Dialog before = ShadowDialog.getLatestDialog();
			form.findViewById(fieldId).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			// Comparing with before stops a dialog from an earlier tap from being taken as new. A
			// dialog that is not showing is also passed over.
			if (d == null || d == before || !d.isShowing()) {
				return false;
			}
			if (Arrays.asList(Ui.shown((NumberPicker) d.findViewById(R.id.options1))).contains(choices[0])) {
				picker[0] = d;
				return true;
			}
			// A picker that lacks the first choice is closed before the next tap, so stale pickers
			// do not pile up.
			d.dismiss();
			return false;
		}, 8000);
		for (int i = 0; i < choices.length; i++) {
			NumberPicker column = (NumberPicker) picker[0].findViewById(columns[i]);
			// Choices are matched by their text, and the value set is the index plus the column
			// minimum. For example, a column from 0 showing A, B is turned to value 1 for B.
			int index = Arrays.asList(Ui.shown(column)).indexOf(choices[i]);
			assertTrue(choices[i] + " not offered: " + Arrays.toString(Ui.shown(column)), index >= 0);
			Ui.choose(column, index + column.getMinValue());
		}
		picker[0].findViewById(R.id.btnSubmit).performClick();
		assertTrue(!picker[0].isShowing());
	}

	/** Opens a time field's picker, turns it to the hour and minute and confirms. */
	static void time(Activity form, int fieldId, int hour, int minute) {
		form.findViewById(fieldId).performClick();
		// There is no wait here, because a time field opens its picker on the click itself.
		Dialog picker = ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// hour and minute are values, not indexes, so 14 turns the hour column to 14.
		Ui.choose((NumberPicker) picker.findViewById(R.id.pv_hour), hour);
		Ui.choose((NumberPicker) picker.findViewById(R.id.pv_minute), minute);
		picker.findViewById(R.id.btnSubmit).performClick();
		assertTrue(!picker.isShowing());
	}

	/** True once the server serves the file's bytes under activity_pic/ and its name (the upload has arrived). */
	static boolean uploaded(File file) {
		// The stub server serves an upload under activity_pic/ by the uploaded file's own name.
		String url = "http://localhost:" + TestSupport.server().port() + "/activity_pic/" + file.getName();
		try {
			// An empty array from Ui.get never equals the PNG's bytes, so a file that is not there
			// reads as not uploaded.
			return Arrays.equals(Files.readAllBytes(file.toPath()), Ui.get(url));
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Taps the view that opens the screen's photo popup, chooses 相册, and answers the gallery with a
	 * small PNG of one colour written under the name; returns the file.
	 */
	static File fromGallery(Activity screen, int openerId, String name, int color) throws Exception {
		screen.findViewById(openerId).performClick();
		Ui.popup().findViewById(R.id.item_popupwindows_Photo).performClick();
		return gallery(screen, name, color);
	}

	/** Answers the gallery the screen has opened with a small PNG of one colour written under the name; returns the file. */
	static File gallery(Activity screen, String name, int color) throws Exception {
		Intent gallery = null;
		// Drains all started intents and keeps the last gallery request. The others are discarded.
		for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; ) {
			if (Intent.ACTION_GET_CONTENT.equals(i.getAction())) {
				gallery = i;
			}
		}
		assertEquals("image/*", gallery.getType());
		// The file is written in the screen's cache folder under the given name. Callers add
		// System.nanoTime() to the name, so each run uploads a new name.
		File png = new File(screen.getCacheDir(), name);
		// A 24×24 bitmap filled with the colour.
		Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The chosen image comes back as a file URI in the result's data, as a gallery answer
		// would carry it.
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		shadowOf(Looper.getMainLooper()).idle();
		return png;
	}
}
