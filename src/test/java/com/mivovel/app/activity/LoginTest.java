/*
 * Drives the login screen against the stub server. An empty phone, a missing code request and a
 * wrong SMS code are each refused with a toast, no started screen and no saved user. A phone the
 * server does not know leads to the profile card screen and a chat sign-in, while a known one
 * leads to the main screen. The agreement link opens its web page.
 */
package com.mivovel.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.activity.mine.EditInfo2Activity;
import com.mivovel.app.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Logging in with phone number and SMS code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void missingPhoneOrCodeAndAWrongCodeAreRefused() {
		TestSupport.server();
		// The toast is read without waiting, so the refusal happens on the click itself.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.verification).performClick();
		assertEquals("请输入手机号!", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.phono)).setText("13900000077");
		// The phone is typed but no code has been requested yet, so login is refused as well.
		login.findViewById(R.id.login).performClick();
		assertEquals("请输入手机号获取验证码!", ShadowToast.getTextOfLatestToast());

		login.findViewById(R.id.verification).performClick();
		TestSupport.idleUntil(() -> TestSupport.server().lastSmsCode("13900000077") != null, 5000);
		// Picks a code that surely differs from the one the server made: 000000, or 111111 when
		// 000000 is the real code.
		String wrong = TestSupport.server().lastSmsCode("13900000077").equals("000000") ? "111111" : "000000";
		((EditText) login.findViewById(R.id.password)).setText(wrong);
		login.findViewById(R.id.login).performClick();
		TestSupport.idleUntil(() -> "验证码错误请重试!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000);
		// A refused login starts no screen and leaves the saved user id empty.
		assertNull(shadowOf(login).getNextStartedActivity());
		assertEquals("", SpUtils.getInstance(login).getUserId());
	}

	@Test
	public void aNewUserFillsInTheCardFirstAndAKnownUserOpensTheMainScreen() {
		Intent first = TestSupport.login("13900000088");
		// A phone unknown to the server is a new account, which must fill in its card before
		// anything else.
		assertEquals(EditInfo2Activity.class.getName(), first.getComponent().getClassName());
		// the new account has a chat id of its own, and the login signs in to chat with it
		String chatId = SpUtils.getInstance(TestSupport.app()).getString("imUserId", "");
		assertNotEquals("", chatId);
		assertEquals(chatId, EMClient.getInstance().getCurrentUser());
		// A second login in the same test replaces the saved user. login() drains the intents left
		// from the first login.
		Intent known = TestSupport.login("13800000001");
		assertEquals(MainActivity.class.getName(), known.getComponent().getClassName());
		// The saved user id becomes the server's id for that number.
		assertEquals("1", SpUtils.getInstance(TestSupport.app()).getUserId());
	}

	@Test
	public void theUserAgreementOpensFromTheLoginScreen() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.login_xieyi).performClick();
		UserProtocolActivity agreement = TestSupport.launch(TestSupport.nextStarted(login, 2000));
		WebView page = (WebView) agreement.findViewById(R.id.wv_about_tb);
		assertEquals("http://www.app-portal.example/tb/userProtocol.html", shadowOf(page).getLastLoadedUrl());
		assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.view_header_title_Tx)).getText().toString());
	}
}
