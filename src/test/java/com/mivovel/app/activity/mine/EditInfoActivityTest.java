/*
 * Walks a seeded user through editing an existing card from the mine tab, then follows the saved
 * values to every screen that shows them. The edit screen opens prefilled from the card and
 * refuses to save while the company or the email is empty. It uploads a gallery PNG that must come
 * back byte for byte from the test server's activity_pic path, and it finishes with result code 1
 * after a save. That result is fed back to the main activity so the mine tab reloads. The personal
 * page extra and the job preview are then checked for the new values.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.RepleasePosition;
import com.mivovel.app.activity.home.positionplease.ZhiweiliulanActivity;
import com.mivovel.app.bean.mine.PersonalDetailMyBean;
import com.mivovel.app.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/** Editing my business card (mine tab → 编辑): every field, the avatar from the gallery, and where the new card shows. */
@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

	@Test
	public void theEditedCardIsSavedAndShowsOnTheMineTabAndMyPage() throws Exception {
		// 孔亮 (远航物流有限公司, 人事经理)
		MainActivity main = TestSupport.launch(TestSupport.login("13800000203"));
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		// The mine fragment's view is kept so its edit row can be clicked again later without
		// looking it up.
		View mine = Ui.page(main.getSupportFragmentManager(), MineFragment.class);
		Ui.shows(main, "远航物流有限公司");
		mine.findViewById(R.id.ll_mine_edit).performClick();
		Intent toEdit = Ui.started(main, EditInfoActivity.class);
		EditInfoActivity edit = TestSupport.launch(toEdit);
		assertEquals("孔亮", Ui.text(edit, R.id.et_edit_name));
		assertEquals("人事经理", Ui.text(edit, R.id.et_edit_job_name));
		assertEquals("新零售", Ui.text(edit, R.id.tv_edit_industry));
		assertEquals("B轮", Ui.text(edit, R.id.tv_edit_rounds));
		assertEquals("广东省广州市天河区", Ui.text(edit, R.id.et_edit_work_area));
		assertEquals("13800000203", Ui.text(edit, R.id.et_edit_phone));
		// The phone is shown but not focusable, so it cannot be edited on this screen.
		assertFalse(edit.findViewById(R.id.et_edit_phone).isFocusable());

		// each required field is asked for before anything is sent
		EditText company = (EditText) edit.findViewById(R.id.et_edit_company_name);
		EditText email = (EditText) edit.findViewById(R.id.et_edit_email);
		// Each field is emptied one at a time and refilled before the next check, so each toast
		// can only come from the field under test. The other required fields still hold their
		// prefilled values.
		company.setText("");
		edit.findViewById(R.id.btn_save).performClick();
		assertEquals("请输入公司名称!", ShadowToast.getTextOfLatestToast());
		company.setText("远航供应链有限公司");
		email.setText("");
		edit.findViewById(R.id.btn_save).performClick();
		assertEquals("请填写常用邮箱!", ShadowToast.getTextOfLatestToast());
		// Neither refused save may close the screen.
		assertFalse(edit.isFinishing());

		// a new avatar from the gallery reaches the server
		File png = new File(edit.getCacheDir(), "kongliang_" + System.currentTimeMillis() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.GREEN);
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		edit.findViewById(R.id.iv_edit_avatar).performClick();
		popup().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
		Intent gallery = shadowOf(edit).getNextStartedActivity();
		// The photo item must start an ACTION_GET_CONTENT pick. That pick is answered at once with
		// the file's Uri and RESULT_OK.
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// The file's bytes are read before the wait. They are compared with what the server
		// returns for the same file name under its port, so the upload must keep both the name and
		// the content.
		byte[] sent = Files.readAllBytes(png.toPath());
		String served = "http://localhost:" + TestSupport.server().port() + "/activity_pic/" + png.getName();
		// The comparison is retried through idleUntil with a limit of 5000 because it is made over
		// the network against the test server.
		TestSupport.idleUntil(() -> Arrays.equals(sent, Ui.get(served)), 5000);

		// the other fields
		((EditText) edit.findViewById(R.id.et_edit_job_name)).setText("运营总监");
		// The female button sets the sex that the personal page extra is checked for at the end.
		edit.findViewById(R.id.tv_sex_female).performClick();
		edit.findViewById(R.id.tv_edit_industry).performClick();
		View industries = popup().getContentView();
		RecyclerView industryList = (RecyclerView) industries.findViewById(R.id.hangye_recycle);
		Ui.tap(Ui.rowScrolledTo(industryList, "金融"));
		// Tapping two rows selects both, and the field joins them with 、, giving 金融、人工智能 for these
		// two.
		Ui.tap(Ui.rowScrolledTo(industryList, "人工智能"));
		industries.findViewById(R.id.pop_view_queding).performClick();
		assertEquals("金融、人工智能", Ui.text(edit, R.id.tv_edit_industry));
		edit.findViewById(R.id.tv_edit_rounds).performClick();
		View rounds = popup().getContentView();
		// the card's round is chosen already
		Ui.tap(Ui.rowScrolledTo((RecyclerView) rounds.findViewById(R.id.hangyexiao_recycle), "C轮"));
		rounds.findViewById(R.id.pop_view_quedingxiao).performClick();
		// The tapped round is added after the one kept from the card, giving B轮、C轮.
		assertEquals("B轮、C轮", Ui.text(edit, R.id.tv_edit_rounds));
		edit.findViewById(R.id.et_edit_work_area).performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		// The indices 3 on the first wheel and 1 on the third must match the picker's data for the
		// text asserted next; the second wheel is left where it starts.
		Ui.choose((NumberPicker) picker.findViewById(R.id.options1), 3);
		Ui.choose((NumberPicker) picker.findViewById(R.id.options3), 1);
		picker.findViewById(R.id.btnSubmit).performClick();
		assertEquals("浙江省杭州市滨江区", Ui.text(edit, R.id.et_edit_work_area));
		((EditText) edit.findViewById(R.id.et_edit_address)).setText("网商路699号");
		email.setText("kl@yuanhang.example");
		edit.findViewById(R.id.btn_save).performClick();
		TestSupport.idleUntil(edit::isFinishing, 8000);
		// A successful save finishes the screen with result code 1, the code that is handed to the
		// main activity below.
		assertEquals(1, shadowOf(edit).getResultCode());

		// the mine tab loads the card again, and my page shows it with the new avatar
		shadowOf(main).receiveResult(toEdit, 1, null);
		TestSupport.idleUntil(() -> "远航供应链有限公司".equals(Ui.text(main, R.id.tv_mine_company)), 8000);
		assertEquals("运营总监", Ui.text(main, R.id.tv_mine_job));
		assertEquals("孔亮", Ui.text(main, R.id.tv_mine_name));
		// a company name with "&" is saved whole
		mine.findViewById(R.id.ll_mine_edit).performClick();
		Intent toEditAgain = Ui.started(main, EditInfoActivity.class);
		EditInfoActivity again = TestSupport.launch(toEditAgain);
		((EditText) again.findViewById(R.id.et_edit_company_name)).setText("远航&供应链");
		again.findViewById(R.id.btn_save).performClick();
		TestSupport.idleUntil(again::isFinishing, 8000);
		shadowOf(main).receiveResult(toEditAgain, 1, null);
		TestSupport.idleUntil(() -> "远航&供应链".equals(Ui.text(main, R.id.tv_mine_company)), 8000);
		mine.findViewById(R.id.rl_top_header).performClick();
		Intent toPage = Ui.started(main, MinePersonalPageActivity.class);
		// The personal page receives the card as the serializable pdBean extra. Its header must be
		// the URL the upload was served from, and its sex the one chosen with the female button.
		PersonalDetailMyBean.PDObject card = ((PersonalDetailMyBean) toPage.getSerializableExtra("pdBean")).getReturnObj();
		assertEquals(served, card.getUserHeader());
		assertEquals("女", card.getUserSex());
		MinePersonalPageActivity page = TestSupport.launch(toPage);
		Ui.shows(page, "kl@yuanhang.example");
		// The location is the picked area followed directly by the address, with no separator.
		assertEquals("浙江省杭州市滨江区网商路699号", Ui.text(page, R.id.tv_loc));
		// Each followed industry is one visible text, and each is ended by a newline.
		assertEquals("金融\n人工智能\n", TestSupport.visibleTexts(page.findViewById(R.id.ll_attention_tags)));

		// the job preview names the poster by the saved name
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		// The tribe tab's add button exists only after its page is built, so the view is awaited
		// before it is clicked.
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_tianjia) != null, 8000);
		main.findViewById(R.id.message_tianjia).performClick();
		main.findViewById(R.id.rl_messagezhiwei).performClick();
		RepleasePosition form = TestSupport.launch(Ui.started(main, RepleasePosition.class));
		form.findViewById(R.id.position_yulan).performClick();
		ZhiweiliulanActivity preview = TestSupport.launch(Ui.started(form, ZhiweiliulanActivity.class));
		assertEquals("孔亮", Ui.text(preview, R.id.zhiweixinxi_geren_name));
	}

	/**
	 * Expects the popup to be showing as soon as the click returns, and fails otherwise. It then
	 * calls idleUntil with an always-true condition and a zero limit before handing the window
	 * back.
	 */
	private static PopupWindow popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(p != null && p.isShowing());
		TestSupport.idleUntil(() -> true, 0);
		return p;
	}
}
