/*
 * Drives a first-login card screen through its save checks in order. With no avatar the save asks
 * for one; with an avatar but no name it asks for the name. Once every field is set, the save
 * opens the main screen and stores the user name. The avatar is a freshly written PNG in the cache
 * directory, handed back as the gallery result, and the pickers are popup windows and a dialog
 * found through Robolectric's shadows. A second login with the same number must then lead straight
 * to the main screen.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/** Completing the business card after the first login. */
@RunWith(RobolectricTestRunner.class)
public class EditInfo2ActivityTest {

	@Test
	public void aNewUsersCardIsSavedAndTheNextLoginOpensTheMainScreen() throws Exception {
		// The login's intent is launched as the card screen, so this number must have no saved
		// name. The phone field is expected to be prefilled and is never typed into.
		EditInfo2Activity card = TestSupport.launch(TestSupport.login("13755500091"));
		assertEquals("13755500091", Ui.text(card, R.id.et_edit_phone));
		card.findViewById(R.id.btn_save).performClick();
		// The first save is made with every field still empty, so the avatar check must come
		// before all the others.
		assertEquals("请上传头像!", ShadowToast.getTextOfLatestToast());

		// The timestamp keeps the file name unique between runs. The 32 by 32 ARGB bitmap
		// compressed as PNG at quality 100 gives a real image file for the gallery result to point
		// at.
		File png = new File(card.getCacheDir(), "card_" + System.currentTimeMillis() + ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		card.findViewById(R.id.iv_edit_avatar).performClick();
		popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		// getNextStartedActivity hands back the intent the photo item started, and receiveResult
		// answers that same intent with RESULT_OK and a file Uri, as a gallery would.
		Intent gallery = shadowOf(card).getNextStartedActivity();
		shadowOf(card).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		card.findViewById(R.id.btn_save).performClick();
		// With the avatar in place the next missing field is the name, so this toast shows that
		// the avatar was accepted.
		assertEquals("请输入姓名!", ShadowToast.getTextOfLatestToast());

		((EditText) card.findViewById(R.id.et_edit_name)).setText("周新");
		((EditText) card.findViewById(R.id.et_edit_company_name)).setText("新禾科技");
		((EditText) card.findViewById(R.id.et_edit_job_name)).setText("创始人");
		card.findViewById(R.id.tv_edit_industry).performClick();
		View industries = popup().getContentView();
		// One industry and one round are enough here; each popup is confirmed with its own button
		// before the next one opens.
		Ui.tap(Ui.rowScrolledTo((RecyclerView) industries.findViewById(R.id.hangye_recycle), "金融"));
		industries.findViewById(R.id.pop_view_queding).performClick();
		card.findViewById(R.id.tv_edit_rounds).performClick();
		View rounds = popup().getContentView();
		Ui.tap(Ui.rowScrolledTo((RecyclerView) rounds.findViewById(R.id.hangyexiao_recycle), "天使轮"));
		rounds.findViewById(R.id.pop_view_quedingxiao).performClick();
		card.findViewById(R.id.et_edit_work_area).performClick();
		// The work area picker is a dialog, not a popup, so it is taken as the latest dialog. Its
		// wheels are not moved before submitting, so it keeps its starting choice.
		Dialog picker = ShadowDialog.getLatestDialog();
		picker.findViewById(R.id.btnSubmit).performClick();
		((EditText) card.findViewById(R.id.et_edit_address)).setText("创业路1号");
		((EditText) card.findViewById(R.id.et_edit_email)).setText("zx@xinhe.example");
		card.findViewById(R.id.btn_save).performClick();

		// The save must start MainActivity, and the name typed above must be kept by SpUtils for
		// this context.
		Intent toMain = Ui.started(card, MainActivity.class);
		assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
		assertEquals("周新", SpUtils.getInstance(card).getUserName());
		// the server keeps the name: the next login is no longer a first one
		assertEquals(MainActivity.class.getName(), TestSupport.login("13755500091").getComponent().getClassName());
	}

	private static PopupWindow popup() {
		// The popups are shown after the click returns, so the latest one is awaited until it
		// exists and is showing, with a limit of 5000. The window is read again afterwards because
		// the lambda's local copy is not kept.
		TestSupport.idleUntil(() -> {
			PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			return p != null && p.isShowing();
		}, 5000);
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}
}
