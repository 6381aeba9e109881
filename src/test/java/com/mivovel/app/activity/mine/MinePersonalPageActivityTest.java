/*
 * Opens the personal page from the mine tab's header, which must receive the card as the pdBean
 * extra, and checks the card's fields and followed industries. It then adds a work entry and an
 * education entry through AddExpActivity, started with ExpType 1 and 2, and fills their dates
 * through a year and month picker dialog. The first save of the work entry is made without a
 * description and must leave the screen open. After each save, result code 1 is fed back so the
 * page's list shows the new entry, whose dates read as start and end joined by a dash.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My personal page (mine tab → my card): the card, the industries I follow, and adding work and education entries. */
@RunWith(RobolectricTestRunner.class)
public class MinePersonalPageActivityTest {

	@Test
	public void thePageShowsMyCardAndTheEntriesIAdd() {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000202"));
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		Ui.shows(main, "启明软件");
		main.findViewById(R.id.rl_top_header).performClick();
		Intent toPage = Ui.started(main, MinePersonalPageActivity.class);
		assertNotNull(toPage.getSerializableExtra("pdBean"));
		MinePersonalPageActivity page = TestSupport.launch(toPage);
		// The email is awaited first, so the page has loaded before its other fields are read.
		Ui.shows(page, "luodan@qiming.example");
		assertEquals("罗丹", Ui.text(page, R.id.tv_user_name));
		assertEquals("测试工程师", Ui.text(page, R.id.tv_job));
		assertEquals("13800000202", Ui.text(page, R.id.tv_phone));
		assertEquals("浙江省杭州市滨江区江南大道88号", Ui.text(page, R.id.tv_loc));
		// Each followed industry is one visible text ended by a newline; this user follows exactly
		// one.
		assertEquals("企业服务\n", TestSupport.visibleTexts(page.findViewById(R.id.ll_attention_tags)));
		// The page's entries and its add rows sit in one RecyclerView.
		RecyclerView entries = (RecyclerView) page.findViewById(R.id.rv_list);

		// a work entry: nothing is sent while a field is empty
		Ui.rowScrolledTo(entries, "添加工作经历").performClick();
		Intent toWork = Ui.started(page, AddExpActivity.class);
		assertEquals(1, toWork.getIntExtra("ExpType", 0));
		AddExpActivity work = TestSupport.launch(toWork);
		assertEquals("添加工作经历", Ui.text(work, R.id.view_header_title_Tx));
		RecyclerView tags = (RecyclerView) work.findViewById(R.id.rv_exp_tags);
		// The tag list must hold the technical tag before any tag is tapped.
		Ui.rowScrolledTo(tags, "技术");
		((EditText) work.findViewById(R.id.et_add_exp_name)).setText("启明软件");
		((EditText) work.findViewById(R.id.et_add_exp_title)).setText("测试工程师");
		month(work, R.id.et_exp_start_time, 2016, 3);
		month(work, R.id.et_exp_end_time, 2019, 6);
		// The field shows the year and month joined by a dash, with the month padded to two
		// digits, as in 2016-03.
		assertEquals("2016-03", Ui.text(work, R.id.et_exp_start_time));
		work.findViewById(R.id.view_header_rightTx).performClick();
		TestSupport.idleUntil(() -> true, 0);
		// The save with an empty description must be refused, so the screen is not finishing.
		assertFalse(work.isFinishing());
		((EditText) work.findViewById(R.id.et_add_exp_desc)).setText("负责支付系统的自动化测试");
		// Two tags are tapped, and the entry lists them on separate lines in the order they were
		// tapped.
		Ui.tap(Ui.row(tags, "管理"));
		Ui.tap(Ui.row(tags, "技术"));
		work.findViewById(R.id.view_header_rightTx).performClick();
		TestSupport.idleUntil(work::isFinishing, 8000);
		assertEquals(1, shadowOf(work).getResultCode());
		// The finished screen's result code 1 is passed to the page with the same intent, which
		// must make the page show the new entry.
		shadowOf(page).receiveResult(toWork, 1, null);
		View job = Ui.rowScrolledTo(entries, "负责支付系统的自动化测试");
		String shown = TestSupport.visibleTexts(job);
		// The entry's dates read as start-end, so the two dashed months run together as
		// 2016-03-2019-06.
		assertTrue(shown, shown.contains("启明软件") && shown.contains("2016-03-2019-06") && shown.contains("管理\n技术"));

		// an education entry: the degree comes from its picker
		Ui.rowScrolledTo(entries, "添加教育经历").performClick();
		Intent toSchool = Ui.started(page, AddExpActivity.class);
		assertEquals(2, toSchool.getIntExtra("ExpType", 0));
		AddExpActivity school = TestSupport.launch(toSchool);
		Ui.rowScrolledTo((RecyclerView) school.findViewById(R.id.rv_exp_tags), "奖学金");
		// The name field of an education entry opens a degree picker instead of taking typed text.
		// Index 2 on its wheel must give 本科.
		school.findViewById(R.id.et_add_exp_name).performClick();
		Dialog degrees = ShadowDialog.getLatestDialog();
		Ui.choose((NumberPicker) degrees.findViewById(R.id.options1), 2);
		degrees.findViewById(R.id.btnSubmit).performClick();
		assertEquals("本科", Ui.text(school, R.id.et_add_exp_name));
		((EditText) school.findViewById(R.id.et_add_exp_title)).setText("浙江大学");
		month(school, R.id.et_exp_start_time, 2008, 9);
		month(school, R.id.et_exp_end_time, 2012, 6);
		((EditText) school.findViewById(R.id.et_add_exp_desc)).setText("计算机科学与技术专业");
		Ui.tap(Ui.row((RecyclerView) school.findViewById(R.id.rv_exp_tags), "奖学金"));
		school.findViewById(R.id.view_header_rightTx).performClick();
		TestSupport.idleUntil(school::isFinishing, 8000);
		shadowOf(page).receiveResult(toSchool, 1, null);
		String edu = TestSupport.visibleTexts(Ui.rowScrolledTo(entries, "计算机科学与技术专业"));
		assertTrue(edu, edu.contains("浙江大学") && edu.contains("本科") && edu.contains("2008-09-2012-06") && edu.contains("奖学金"));
		// The earlier work entry must still be listed after the second reload.
		assertTrue(Ui.allTexts(entries).contains("负责支付系统的自动化测试"));
	}

	/** Opens the month picker of the field and chooses the year and month. */
	private static void month(AddExpActivity screen, int field, int year, int month) {
		screen.findViewById(field).performClick();
		// The picker is a dialog, taken as the latest one right after the click. Its year and
		// month wheels are set and then submitted.
		Dialog picker = ShadowDialog.getLatestDialog();
		Ui.choose((NumberPicker) picker.findViewById(R.id.pv_year), year);
		Ui.choose((NumberPicker) picker.findViewById(R.id.pv_month), month);
		picker.findViewById(R.id.btnSubmit).performClick();
	}
}
