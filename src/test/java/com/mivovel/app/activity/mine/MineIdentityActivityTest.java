/*
 * Drives the identity screens through Robolectric: each test logs in a seeded or a new user, opens
 * the mine tab's identity page and follows its rows into the photo ID and email screens. Those
 * screens show the status carried as extras on the Intent their row starts, and that status only
 * arrives after the page has loaded. Photos are written as PNG files to the cache folder and
 * handed back as a gallery result. Every step that talks to the server is awaited by polling the
 * latest toast for up to 8000 ms.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** 身份认证 (mine tab): the photo ID and the email, their review status, and submitting them again. */
@RunWith(RobolectricTestRunner.class)
public class MineIdentityActivityTest {

	@Test
	public void aRefusedPhotoIdIsSentAgainAndThenWaitsForReview() throws Exception {
		// 何军's photo ID was refused, his email passed (seed)
		MainActivity main = TestSupport.launch(TestSupport.login("13800000201"));
		MineIdentityActivity identity = openIdentity(main);
		// In this seed a refused status is "0"; after a new photo is sent the same extra reads
		// "2", the waiting state.
		Intent toPhoto = rowWithStatus(identity, R.id.id_auth, "isAuthPic");
		assertEquals(IdAuthActivity.class.getName(), toPhoto.getComponent().getClassName());
		assertEquals("0", toPhoto.getStringExtra("isAuthPic"));
		IdAuthActivity photo = TestSupport.launch(toPhoto);
		assertEquals("未通过:证件照片不清晰", Ui.text(photo, R.id.tv_auth_status));

		// a new photo from the gallery
		File png = new File(photo.getCacheDir(), "idcard_" + System.currentTimeMillis() + ".png");
		// A 60x40 grey bitmap is just enough to be a real, decodable PNG.
		Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.LTGRAY);
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		photo.findViewById(R.id.iv_auth).performClick();
		// Tapping the photo opens a popup, and its Photo item is what starts the
		// ACTION_GET_CONTENT intent checked below.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent gallery = shadowOf(photo).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// The file Uri comes back as if the gallery had returned it.
		shadowOf(photo).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		photo.findViewById(R.id.btn_post_auth).performClick();
		// String.valueOf turns a missing toast into "null", so the poll keeps waiting instead of
		// throwing.
		TestSupport.idleUntil(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		assertEquals("认证中,请耐心等待", Ui.text(photo, R.id.tv_auth_status));
		// After a successful submit the button stays disabled, so the same photo cannot be sent
		// twice.
		assertFalse(photo.findViewById(R.id.btn_post_auth).isEnabled());

		// opened again, the page tells the photo waits for review and sends nothing more
		MineIdentityActivity again = openIdentity(main);
		Intent toPhotoAgain = rowWithStatus(again, R.id.id_auth, "isAuthPic");
		assertEquals("2", toPhotoAgain.getStringExtra("isAuthPic"));
		// The stored picture address ends in the upload key, "activity_pic/" plus the file name.
		assertTrue(toPhotoAgain.getStringExtra("authPic").endsWith("/activity_pic/" + png.getName()));
		IdAuthActivity waiting = TestSupport.launch(toPhotoAgain);
		assertEquals("认证中,请耐心等待", Ui.text(waiting, R.id.tv_auth_status));
		assertFalse(waiting.findViewById(R.id.btn_post_auth).isEnabled());

		EmailAuthActivity email = TestSupport.launch(rowWithStatus(again, R.id.email_auth, "isAuthEmail"));
		assertEquals("已通过认证", Ui.text(email, R.id.tv_email_status));
		assertEquals("hejun@qihang.example", Ui.text(email, R.id.et_email_auth));
	}

	@Test
	public void nothingIsSentWithoutAPhotoOrAnEmailAndASentEmailWaitsForReview() {
		// a new user: no status yet
		TestSupport.login("13900005701");
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		MineIdentityActivity identity = openIdentity(main);
		identity.findViewById(R.id.id_auth).performClick();
		IdAuthActivity photo = TestSupport.launch(Ui.started(identity, IdAuthActivity.class));
		// An empty status line is how a user with no record shows up.
		assertEquals("", Ui.text(photo, R.id.tv_auth_status));
		photo.findViewById(R.id.btn_post_auth).performClick();
		// The empty-form check gives its toast at once, so no polling is needed here.
		assertEquals("请上传相关信息!", ShadowToast.getTextOfLatestToast());

		identity.findViewById(R.id.email_auth).performClick();
		EmailAuthActivity email = TestSupport.launch(Ui.started(identity, EmailAuthActivity.class));
		email.findViewById(R.id.btn_email_auth_post).performClick();
		assertEquals("邮箱内容不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) email.findViewById(R.id.et_email_auth)).setText("new.user@mail.example");
		email.findViewById(R.id.btn_email_auth_post).performClick();
		TestSupport.idleUntil(() -> "提交成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);

		// Opening the page again fetches the status afresh, which now says the email is waiting.
		MineIdentityActivity again = openIdentity(main);
		EmailAuthActivity waiting = TestSupport.launch(rowWithStatus(again, R.id.email_auth, "isAuthEmail"));
		assertEquals("认证中,请耐心等待", Ui.text(waiting, R.id.tv_email_status));
		assertEquals("new.user@mail.example", Ui.text(waiting, R.id.et_email_auth));
	}

	@Test
	public void aPhotoThatCannotBeUploadedIsReported() throws Exception {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000201"));
		IdAuthActivity photo = TestSupport.launch(rowWithStatus(openIdentity(main), R.id.id_auth, "isAuthPic"));
		File png = new File(photo.getCacheDir(), "offline_" + System.currentTimeMillis() + ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		TestSupport.resetServer(); // the server can no longer be reached
		photo.findViewById(R.id.iv_auth).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.item_popupwindows_Photo).performClick();
		// The post button is never pressed, so the failure toast comes from the upload that starts
		// when the photo is picked.
		shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// The failure toast is posted to the main looper from the upload's background thread,
		// which is why the test has to idle until it shows.
		TestSupport.idleUntil(() -> "图片上传失败".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
	}

	/** The mine tab's 身份认证 row. */
	private static MineIdentityActivity openIdentity(MainActivity main) {
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		// The identity row lives in the mine tab's fragment, so that tab is selected first.
		Ui.page(main.getSupportFragmentManager(), MineFragment.class).findViewById(R.id.mine_identity).performClick();
		return TestSupport.launch(Ui.started(main, MineIdentityActivity.class));
	}

	/** Taps the row until the screen it opens is handed the status (the status arrives after the page opens). */
	private static Intent rowWithStatus(MineIdentityActivity identity, int row, String statusExtra) {
		// A one-element array lets the lambda hand the Intent out of the poll.
		Intent[] opened = new Intent[1];
		TestSupport.idleUntil(() -> {
			// Each attempt taps again, because a tap made before the status loaded starts an
			// Intent without the extra; getNextStartedActivity takes that Intent off the queue, so
			// it is not returned later.
			identity.findViewById(row).performClick();
			opened[0] = shadowOf(identity).getNextStartedActivity();
			return opened[0] != null && opened[0].getStringExtra(statusExtra) != null;
		}, 8000);
		return opened[0];
	}
}
