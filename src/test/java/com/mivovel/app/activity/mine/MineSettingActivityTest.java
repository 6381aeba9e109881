/*
 * Drives the mine tab's settings screen end to end under Robolectric, against the stub server
 * reached through TestSupport. Both tests log a user in, reach MineSettingActivity through
 * openSettings, and pass each started intent to TestSupport.launch so that the next screen
 * actually runs. Server replies arrive asynchronously, so outcomes are awaited with idleUntil on
 * the latest toast instead of being asserted at once. The phone test reads the code the server
 * texted from TestSupport.server().lastSmsCode, so it depends on the stub server recording every
 * code it sends.
 */
package com.mivovel.app.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.LoginActivity;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** 设置 (mine tab): changing the bound phone, about, clearing the cache and logging out. */
@RunWith(RobolectricTestRunner.class)
public class MineSettingActivityTest {

	@Test
	public void theBoundPhoneChangesOnlyWithTheCodeTextedToTheNewNumber() {
		// The intent returned by login is ignored here. MainActivity is started with a plain
		// intent, and the later checks show that it still picks up the saved login.
		TestSupport.login("13900005901");
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		MineSettingActivity settings = openSettings(main);
		settings.findViewById(R.id.bind_phone).performClick();
		ModBindPhoneActivity phone = TestSupport.launch(Ui.started(settings, ModBindPhoneActivity.class));
		assertEquals("当前绑定的手机号码为13900005901，请输入您希望绑定的新手机号", Ui.text(phone, R.id.tv_bind_phone));
		EditText number = (EditText) phone.findViewById(R.id.et_mod_phone);
		EditText code = (EditText) phone.findViewById(R.id.et_verify_code);
		View getCode = phone.findViewById(R.id.tv_get_verify_code);
		View done = phone.findViewById(R.id.btn_mod_phone_done);

		// An empty number is refused on the screen itself, with no round trip, so the toast can be
		// read at once without idling.
		getCode.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		number.setText("13800000001");
		// A number with no code is likewise rejected locally before any request is made.
		done.performClick();
		assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
		// a number another user has: the code comes, the change is refused
		getCode.performClick();
		TestSupport.idleUntil(() -> "获取验证码成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		// Once a code has been sent, the get-code button turns into a countdown whose text starts
		// with 重新获取(.
		assertTrue(Ui.text(phone, R.id.tv_get_verify_code).startsWith("重新获取("));
		// The code the server really recorded for this number is used, so the refusal can only
		// come from the number being bound already, not from a wrong code.
		code.setText(TestSupport.server().lastSmsCode("13800000001"));
		done.performClick();
		TestSupport.idleUntil(() -> "该手机号已被绑定".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);

		// a free number: a wrong code is refused, the texted one changes it
		number.setText("13900005902");
		getCode.performClick();
		// The wait is on the server's record rather than on a toast, because the texted code is
		// needed below to build both the wrong and the right attempt.
		TestSupport.idleUntil(() -> TestSupport.server().lastSmsCode("13900005902") != null, 8000);
		String texted = TestSupport.server().lastSmsCode("13900005902");
		// Any six digits that differ from the texted code give a wrong one: if the server sent
		// 000000 the test types 111111, otherwise it types 000000.
		code.setText(texted.equals("000000") ? "111111" : "000000");
		done.performClick();
		TestSupport.idleUntil(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		// A wrong code leaves the screen open, so the user can retry with the right code on the
		// same screen.
		assertFalse(phone.isFinishing());
		code.setText(texted);
		done.performClick();
		TestSupport.idleUntil(() -> "修改成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		assertTrue(phone.isFinishing());

		// the screen and my page show the new number
		settings.findViewById(R.id.bind_phone).performClick();
		// Reopening the screen shows the new number in its hint, so the stored login's phone was
		// updated locally as well as on the server.
		ModBindPhoneActivity again = TestSupport.launch(Ui.started(settings, ModBindPhoneActivity.class));
		assertTrue(Ui.text(again, R.id.tv_bind_phone).contains("13900005902"));
		main.findViewById(R.id.rl_top_header).performClick();
		MinePersonalPageActivity page = TestSupport.launch(Ui.started(main, MinePersonalPageActivity.class));
		// The personal page loads its phone from the server, so the new number is awaited rather
		// than asserted at once.
		TestSupport.idleUntil(() -> "13900005902".equals(Ui.text(page, R.id.tv_phone)), 8000);
	}

	@Test
	public void aboutClearingTheCacheAndLoggingOutBackToTheLoginScreen() throws Exception {
		MainActivity main = TestSupport.launch(TestSupport.login("13800000203"));
		MineSettingActivity settings = openSettings(main);

		settings.findViewById(R.id.about_tb).performClick();
		AboutTBActivity about = TestSupport.launch(Ui.started(settings, AboutTBActivity.class));
		// The about screen loads a fixed page in its WebView, and the shadow reports the last URL
		// it was asked to load.
		assertEquals("http://www.sample-portal.example/tb/about.html",
				shadowOf((WebView) about.findViewById(R.id.wv_about_tb)).getLastLoadedUrl());

		// the cache: its size is asked about, then it is emptied
		File cached = new File(settings.getCacheDir(), "cached_" + System.currentTimeMillis() + ".bin");
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[30 * 1024]);
		}
		settings.findViewById(R.id.clear_cache).performClick();
		View ask = Ui.popup();
		String question = ((TextView) ask.findViewById(R.id.pop_clean_title)).getText().toString();
		// The question gives the cache size with two decimals and a K, M or G unit, as in
		// "(12.34K)确认要清理吗". The exact size is not asserted, because other cached files count too.
		assertTrue(question, question.matches("\\(\\d+\\.\\d{2}[KMG]\\)确认要清理吗"));
		ask.findViewById(R.id.pop_clean_determine).performClick();
		assertEquals("清理成功!", ShadowToast.getTextOfLatestToast());
		assertFalse(cached.exists());

		// logging out goes back to the login screen, and the saved login is gone
		settings.findViewById(R.id.tv_logout).performClick();
		View confirm = Ui.popup();
		assertEquals("确定要退出登录吗", ((TextView) confirm.findViewById(R.id.pop_signout_title)).getText().toString());
		confirm.findViewById(R.id.pop_signout_determine).performClick();
		Intent toLogin = Ui.started(settings, LoginActivity.class);
		// Login is started with FLAG_ACTIVITY_CLEAR_TOP and the settings screen finishes, so the
		// back stack under login is cleared.
		assertTrue((toLogin.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(settings.isFinishing());
		// Toasts are reset so that the toast read next can only come from the new MainActivity.
		ShadowToast.reset();
		MainActivity next = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		// A fresh main screen sends the user to login with the expiry toast, which shows that
		// logging out removed the saved login.
		Ui.started(next, LoginActivity.class);
		assertEquals("登录过期,请重新登录!", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Switches to the mine tab, taps the settings entry in MineFragment and launches the activity
	 * it started. The caller must already be logged in.
	 */
	private static MineSettingActivity openSettings(MainActivity main) {
		main.findViewById(R.id.home_bottom_mine_Rb).performClick();
		Ui.page(main.getSupportFragmentManager(), MineFragment.class).findViewById(R.id.mine_setting).performClick();
		return TestSupport.launch(Ui.started(main, MineSettingActivity.class));
	}
}
