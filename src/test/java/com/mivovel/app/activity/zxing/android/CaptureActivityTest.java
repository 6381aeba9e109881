/*
 * Tests the QR scanner screen without a camera. Pictures are drawn with ZXing's QRCodeWriter,
 * saved as PNG files or passed as bitmaps, and handed to CaptureActivity through receiveResult, as
 * the gallery or camera would hand them over. The NATIVE graphics mode gives real pixel data, so
 * the screen's decoder can read the drawn code. A decoded cloud-login code opens
 * WangPangLoginActivity, any other text is shown in capture_result, and an image without a code
 * gives a toast.
 */
package com.mivovel.app.activity.zxing.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.WangPangLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Scanning a QR code from a picked image or a photo (the camera and gallery answer through their intents). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

	@Test
	public void aCloudLoginCodeFromTheGalleryIsConfirmedInTheCloudLogin() throws Exception {
		// the cloud drive's web page asks the server for a login code; the logged-in user scans it
		MainActivity main = TestSupport.launch(TestSupport.login("13800000001"));
		// The login code is fetched straight from the stub server's qrlogin endpoint. The text of
		// its returnObj JSON object is what gets encoded, so the scanner reads the same JSON that
		// the web page would show.
		String code = new JSONObject(new String(Ui.get("http://localhost:" + TestSupport.server().port()
				+ "/user/v1/qrlogin"), StandardCharsets.UTF_8)).getJSONObject("returnObj").toString();
		main.findViewById(R.id.home_saomiao).performClick();
		CaptureActivity capture = TestSupport.launch(Ui.started(main, CaptureActivity.class));

		capture.findViewById(R.id.capture_xiangce).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		// The picked image is handed over as a file URI for a PNG in the app's cache directory.
		Uri picked = Uri.fromFile(png(qr(code), "cloud.png"));
		shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

		Intent toLogin = Ui.started(capture, WangPangLoginActivity.class);
		// The url field of the scanned JSON is passed on as the url extra.
		assertEquals(new JSONObject(code).getString("url"), toLogin.getStringExtra("url"));
		assertTrue(capture.isFinishing());
		// a session the server never made stays unconfirmed; the scanned one is confirmed
		WangPangLoginActivity unknown = TestSupport.launch(new Intent(toLogin)
				.putExtra("url", toLogin.getStringExtra("url") + "0"));
		unknown.findViewById(R.id.wangpan_queren).performClick();
		// The wait is on the log, because for an unknown session neither a toast nor finishing
		// signals the outcome.
		TestSupport.idleUntil(() -> !ShadowLog.getLogsForTag("WangPangLoginActivity").isEmpty(), 8000);
		assertFalse(unknown.isFinishing());
		WangPangLoginActivity cloudLogin = TestSupport.launch(toLogin);
		cloudLogin.findViewById(R.id.wangpan_queren).performClick();
		// The real session is confirmed, and the screen finishes.
		TestSupport.idleUntil(cloudLogin::isFinishing, 8000);
	}

	@Test
	public void otherContentIsShownAndAnImageWithoutACodeIsReported() throws Exception {
		// No login is set up here: this test builds the screen directly and only checks on-screen
		// results.
		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();

		// a photo: the camera hands back its picture in "data"
		capture.findViewById(R.id.capture_paizhao).performClick();
		ShadowActivity.IntentForResult photo = shadowOf(capture).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
		// Without an output URI the camera returns a small bitmap in the data extra, so the QR
		// bitmap is passed there.
		shadowOf(capture).receiveResult(photo.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", qr("会议室B-302 签到")));
		assertEquals("会议室B-302 签到", Ui.text(capture, R.id.capture_result));

		// a picked image with no code in it
		capture.findViewById(R.id.capture_xiangce).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(capture).getNextStartedActivityForResult();
		// A 200 by 200 image painted all white holds no code.
		Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
		blank.eraseColor(Color.WHITE);
		shadowOf(capture).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png(blank, "blank.png"))));
		assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
		// A failed scan keeps the previous result on screen and leaves the screen open.
		assertEquals("会议室B-302 签到", Ui.text(capture, R.id.capture_result));
		assertFalse(capture.isFinishing());
	}

	/** A QR code of the text, black on white, as a bitmap. */
	private static Bitmap qr(String text) throws Exception {
		// The matrix is asked for 300 by 300 pixels. The UTF-8 character-set hint makes the
		// Chinese text encode as UTF-8 instead of ZXing's default ISO-8859-1.
		BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
				Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
		Bitmap b = Bitmap.createBitmap(m.getWidth(), m.getHeight(), Bitmap.Config.ARGB_8888);
		for (int y = 0; y < m.getHeight(); y++) {
			for (int x = 0; x < m.getWidth(); x++) {
				// Each set cell of the matrix becomes a black pixel and every other cell a white
				// one.
				b.setPixel(x, y, m.get(x, y) ? Color.BLACK : Color.WHITE);
			}
		}
		return b;
	}

	/** The bitmap as a PNG file, as the gallery would hand it over. */
	private static File png(Bitmap bitmap, String name) throws Exception {
		File file = new File(TestSupport.app().getCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the code survives the round trip; the quality value 100 has no
			// effect for PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
