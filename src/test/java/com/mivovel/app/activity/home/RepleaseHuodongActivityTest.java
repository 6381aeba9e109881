/*
 * End-to-end publishing tests against the stub server. A user logs in, opens a form from the home
 * panel, fills it through Forms (editors, pickers, place search, venue, gallery uploads) and
 * publishes. A new main screen's activity tab must then list the entry and hand the right extras
 * to the detail screen. The third test checks the order of the forms' required-field toasts and
 * that the street field waits for the place field. Publishing adds to lists the server keeps for
 * everyone, so each test ends with resetServer.
 */
package com.mivovel.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.Xiangqing.HuodongXinxiActivity;
import com.mivovel.app.activity.home.huodongplease.ChangDiJieshaoActivity;
import com.mivovel.app.activity.home.huodongplease.GeRenHuodongActivity;
import com.mivovel.app.activity.home.huodongplease.GeRenHuodongNeirongActivity;
import com.mivovel.app.activity.home.huodongplease.HuoDongChangDiActivity;
import com.mivovel.app.activity.home.huodongplease.HuodonDiZhiSearch;
import com.mivovel.app.activity.home.huodongplease.QiYeHuodongActivity;
import com.mivovel.app.fragment.HuoDongFragment;
import com.mivovel.app.fragment.huodong.HuidongGeRenFragment;
import com.mivovel.app.fragment.huodong.HuidongQiYeFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Publishing an activity from the home panel: a personal one (content with an emoji, the street
 * found on the map) and an organisation's (logo, poster, a recommended venue), and the activity
 * tab's lists that show them afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public class RepleaseHuodongActivityTest {

	/** 高远 (远景智造). */
	private static final String GAO_YUAN = "13800000301";
	/** 👍, one of the editor's emoji. */
	private static final String THUMBS_UP = new String(Character.toChars(0x1F44D));

	@After
	public void freshServer() {
		// Runs after every test, whether it passed or failed, so published entries never reach
		// another test's counts.
		TestSupport.resetServer();
	}

	@Test
	public void aPersonalActivityWithAnEmojiAndAStreetFromTheMapShowsInThePersonalTab() {
		// The screen the login opens is launched as the main screen.
		MainActivity main = TestSupport.launch(TestSupport.login(GAO_YUAN));
		GeRenHuodongActivity form = TestSupport.launch(fromHomePanel(main, R.id.huodong_geren, GeRenHuodongActivity.class));

		// Times are set through their pickers, and the fields then show them as HH:mm.
		Forms.time(form, R.id.star_sj, 14, 0);
		Forms.time(form, R.id.stop_sj, 17, 30);
		assertEquals("14:00", Ui.text(form, R.id.star_sj));
		assertEquals("17:30", Ui.text(form, R.id.stop_sj));
		((EditText) form.findViewById(R.id.et_hudong_zhuti)).setText("柔性制造沙龙");

		// the content: text and an emoji from the editor's emoji pages
		Intent toContent = Forms.tap(form, R.id.et_hudong_neirong, GeRenHuodongNeirongActivity.class);
		GeRenHuodongNeirongActivity editor = TestSupport.launch(toContent);
		((EditText) editor.findViewById(R.id.edit_text)).setText("欢迎参加");
		// Opens the emoji pages. The grid exists only once the pager has built its first page.
		editor.findViewById(R.id.biaoqing).performClick();
		ViewPager emoji = (ViewPager) editor.findViewById(R.id.emoji_viewpager);
		assertEquals(View.VISIBLE, emoji.getVisibility());
		TestSupport.idleUntil(() -> emoji.findViewById(R.id.gridview) != null, 2000);
		GridView faces = (GridView) emoji.findViewById(R.id.gridview);
		// Position 14 of the first page is checked to show the thumbs-up before it is tapped, so a
		// changed emoji order fails here rather than later.
		assertEquals(THUMBS_UP, TestSupport.visibleTexts(faces.getAdapter().getView(14, null, faces)).trim());
		// A null view still calls the grid's item listener with position and id 14.
		faces.performItemClick(null, 14, 14);
		assertEquals("欢迎参加" + THUMBS_UP, ((EditText) editor.findViewById(R.id.edit_text)).getText().toString());
		// The right header button hands the content back to the form.
		editor.findViewById(R.id.view_header_rightTx).performClick();
		Forms.answer(form, toContent, editor);
		// The field shows a marker text instead of the content itself.
		assertEquals("已填写", Ui.text(form, R.id.et_hudong_neirong));

		Forms.pick(form, R.id.et_hudong_leixing, "沙龙");
		((EditText) form.findViewById(R.id.maxrs)).setText("30");
		((EditText) form.findViewById(R.id.minrs)).setText("5");
		((EditText) form.findViewById(R.id.et_hudong_lxr)).setText("高远");
		((EditText) form.findViewById(R.id.et_hudong_lxfs)).setText("13800000301");
		// Province, city and district are chosen column by column. The street search below is
		// limited to the province.
		Forms.pick(form, R.id.et_hudong_xxdz, "广东省", "深圳市", "南山区");

		// the street: a place search in the chosen province's cities, whose pick brings its name and position
		Intent toStreet = Forms.tap(form, R.id.et_hudong_dd, HuodonDiZhiSearch.class);
		// The chosen province reaches the search under the extra named city.
		assertEquals("广东省", toStreet.getStringExtra("city"));
		HuodonDiZhiSearch search = TestSupport.launch(toStreet);
		EditText keyword = (EditText) search.findViewById(R.id.dizhi_search_et);
		// a keyword that finds nothing shows the no-address picture instead of the list
		keyword.setText("无此地点");
		// Running the search editor action starts the screen's search, as the keyboard's search
		// key would.
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.idleUntil(() -> search.findViewById(R.id.dizhi_unaddress_img).getVisibility() == View.VISIBLE, 2000);
		assertEquals(View.GONE, search.findViewById(R.id.dizhi_listview).getVisibility());
		keyword.setText("创业");
		keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		ListView places = (ListView) search.findViewById(R.id.dizhi_listview);
		TestSupport.idleUntil(() -> places.getAdapter() != null && places.getAdapter().getCount() > 0, 2000);
		// Exactly one place in the stub data matches this keyword.
		assertEquals(1, places.getAdapter().getCount());
		assertEquals("深圳湾创业广场\n南山区科苑南路2666号\n",
				TestSupport.visibleTexts(places.getAdapter().getView(0, null, places)));
		// Picking the place sets the search's result with its name and position, which answer()
		// delivers to the form.
		places.performItemClick(null, 0, 0);
		Forms.answer(form, toStreet, search);
		assertEquals("深圳湾创业广场", Ui.text(form, R.id.et_hudong_dd));
		((EditText) form.findViewById(R.id.et_hudong_mph)).setText("3号楼201");

		form.findViewById(R.id.view_header_rightTx).performClick();
		// Both the success toast and the form finishing must happen, because the toast alone could
		// come before the form closes.
		TestSupport.idleUntil(() -> "发布成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && form.isFinishing(), 8000);

		// the activity tab's 个人活动 list shows it under the publisher's name, on today's date
		RecyclerView personal = activityList(2, HuidongGeRenFragment.class);
		View row = Ui.rowAfter(personal, "柔性制造沙龙");
		// The row shows the publish date as yyyy-MM-dd, so today's date is formatted the same way.
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
		assertEquals("柔性制造沙龙\n高远\n" + today + "\n深圳湾创业广场\n", TestSupport.visibleTexts(row));
		// and hands the detail screen its content and the street's position
		row.findViewById(R.id.ll_search_huodong).performClick();
		// The list lives in a fragment of that new main screen, and its context is the activity
		// whose started intents are searched.
		Intent detail = Ui.started((Activity) personal.getContext(), HuodongXinxiActivity.class);
		// The position from the place search is passed on as one comma-separated string.
		assertEquals("113.94501,22.52347", detail.getStringExtra("coordinate"));
		// The content extra is HTML. Turned back into plain text, it is the typed text followed by
		// the emoji.
		assertEquals("欢迎参加" + THUMBS_UP, Html.fromHtml(detail.getStringExtra("content")).toString().trim());
	}

	@Test
	public void anOrganisationActivityWithLogoPosterAndARecommendedVenueShowsInTheOrganisationTab() throws Exception {
		MainActivity main = TestSupport.launch(TestSupport.login(GAO_YUAN));
		QiYeHuodongActivity form = TestSupport.launch(fromHomePanel(main, R.id.huodong_qiye, QiYeHuodongActivity.class));

		((EditText) form.findViewById(R.id.et_hudong_zbf)).setText("远景智造");
		Forms.time(form, R.id.star_sj, 9, 30);
		Forms.time(form, R.id.stop_sj, 12, 0);
		((EditText) form.findViewById(R.id.et_hudong_zhuti)).setText("柔性产线开放日");
		Intent toContent = Forms.tap(form, R.id.et_hudong_neirong, GeRenHuodongNeirongActivity.class);
		GeRenHuodongNeirongActivity editor = TestSupport.launch(toContent);
		((EditText) editor.findViewById(R.id.edit_text)).setText("参观改造后的产线");
		File[] pictures = new File[2];
		// Two gallery pictures go into the content. nanoTime in each name keeps their uploaded
		// names distinct.
		for (int i = 0; i < 2; i++) {
			editor.findViewById(R.id.xiangce).performClick();
			pictures[i] = Forms.gallery(editor, "picture" + i + "_" + System.nanoTime() + ".png", Color.CYAN);
		}
		editor.findViewById(R.id.view_header_rightTx).performClick();
		Forms.answer(form, toContent, editor);
		Forms.pick(form, R.id.et_hudong_leixing, "峰会");
		((EditText) form.findViewById(R.id.maxrs)).setText("50");
		((EditText) form.findViewById(R.id.minrs)).setText("10");
		((EditText) form.findViewById(R.id.et_hudong_lxr)).setText("高远");
		((EditText) form.findViewById(R.id.et_hudong_lxfs)).setText("13800000301");

		// a recommended venue: choosing A shows its page, B can't be chosen beside it, leaving brings A's place
		Intent toVenue = Forms.tap(form, R.id.rl_tuijian, HuoDongChangDiActivity.class);
		HuoDongChangDiActivity venue = TestSupport.launch(toVenue);
		// img_tb chooses venue A and opens its page, whose title and URL are checked.
		venue.findViewById(R.id.img_tb).performClick();
		Intent page = Ui.started(venue, ChangDiJieshaoActivity.class);
		assertEquals("A场地", page.getStringExtra("title"));
		assertEquals("http://www.venue.example/tb/tb.html", page.getStringExtra("url"));
		// Clears A's page intent, so the next check sees only what the tap on B starts.
		shadowOf(venue).clearNextStartedActivities();
		venue.findViewById(R.id.img_rb).performClick();
		// With A chosen, tapping B starts nothing.
		assertNull(shadowOf(venue).getNextStartedActivity());
		// Leaving with the back button carries A's address into the form's three place fields.
		venue.findViewById(R.id.view_header_back_Img).performClick();
		Forms.answer(form, toVenue, venue);
		assertEquals("示例市示例区", Ui.text(form, R.id.et_hudong_xxdz));
		assertEquals("示例路1号", Ui.text(form, R.id.et_hudong_dd));
		assertEquals("示例中心A座5层501室", Ui.text(form, R.id.et_hudong_mph));

		// the poster and then the logo are asked for before it goes out
		form.findViewById(R.id.view_header_rightTx).performClick();
		assertEquals("请上传活动宣传图", ShadowToast.getTextOfLatestToast());
		File poster = Forms.fromGallery(form, R.id.qiyehuodong_xct, "poster_" + System.nanoTime() + ".png", Color.YELLOW);
		form.findViewById(R.id.view_header_rightTx).performClick();
		assertEquals("请上传活动LOGO", ShadowToast.getTextOfLatestToast());
		File logo = Forms.fromGallery(form, R.id.qiyehuodong_logo, "logo_" + System.nanoTime() + ".png", Color.MAGENTA);
		// All four uploads must be on the server before the final publish, because the detail
		// checks below look for their uploaded names.
		TestSupport.idleUntil(() -> Forms.uploaded(poster) && Forms.uploaded(logo) && Forms.uploaded(pictures[0]) && Forms.uploaded(pictures[1]), 5000);
		form.findViewById(R.id.view_header_rightTx).performClick();
		TestSupport.idleUntil(() -> "发布成功!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && form.isFinishing(), 8000);

		// the 机构活动 list shows it under the sponsor's name
		RecyclerView organisations = activityList(1, HuidongQiYeFragment.class);
		View row = Ui.rowAfter(organisations, "柔性产线开放日");
		// Only the start of the row is compared, so its later lines are not fixed here.
		assertTrue(TestSupport.visibleTexts(row).startsWith("柔性产线开放日\n远景智造\n"));
		row.findViewById(R.id.ll_search_huodong).performClick();
		Intent detail = Ui.started((Activity) organisations.getContext(), HuodongXinxiActivity.class);
		// The poster and logo extras only need to end with the uploaded names, so the host and
		// port in them do not matter.
		assertTrue(detail.getStringExtra("activityPic").endsWith("/activity_pic/" + poster.getName()));
		assertTrue(detail.getStringExtra("activityLogo").endsWith("/activity_pic/" + logo.getName()));
		assertEquals("示例路1号示例中心A座5层501室", detail.getStringExtra("activityCityDesc"));
		assertEquals("远景智造", detail.getStringExtra("activitySponsor"));
		// each picture of the content keeps its own uploaded name
		for (File picture : pictures) {
			// The closing quote makes the match end exactly at the file name, so a longer name
			// that merely begins with it does not count.
			assertTrue(detail.getStringExtra("content").contains("/activity_pic/" + picture.getName() + "\""));
		}
	}

	@Test
	public void theFormsStopAtTheFirstMissingFieldAndTheStreetWaitsForTheCity() {
		// The login only sets the saved user, so its returned intent is not needed.
		TestSupport.login(GAO_YUAN);
		// The forms are opened directly by intent, skipping the home panel.
		GeRenHuodongActivity personal = TestSupport.launch(new Intent(TestSupport.app(), GeRenHuodongActivity.class));
		personal.findViewById(R.id.view_header_rightTx).performClick();
		assertEquals("请输入活动开始时间", ShadowToast.getTextOfLatestToast());
		Forms.time(personal, R.id.star_sj, 14, 0);
		Forms.time(personal, R.id.stop_sj, 16, 0);
		personal.findViewById(R.id.view_header_rightTx).performClick();
		assertEquals("请填写活动主题", ShadowToast.getTextOfLatestToast());
		// Clears earlier intents, so the null check below sees only what the street tap starts.
		shadowOf(personal).clearNextStartedActivities();
		personal.findViewById(R.id.et_hudong_dd).performClick();
		// With no place chosen first, the street field shows a toast and opens no search.
		assertEquals("请先选择活动地点", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(personal).getNextStartedActivity());

		QiYeHuodongActivity organisation = TestSupport.launch(new Intent(TestSupport.app(), QiYeHuodongActivity.class));
		organisation.findViewById(R.id.view_header_rightTx).performClick();
		assertEquals("请填写主办方名称", ShadowToast.getTextOfLatestToast());
		((EditText) organisation.findViewById(R.id.et_hudong_zbf)).setText("远景智造");
		organisation.findViewById(R.id.view_header_rightTx).performClick();
		assertEquals("请输入活动开始时间", ShadowToast.getTextOfLatestToast());
		// A refused publish leaves the form open.
		assertFalse(organisation.isFinishing());
	}

	/** The home panel's 发布活动, then the kind chosen on the next screen: the intent of the form it opens. */
	private static Intent fromHomePanel(MainActivity main, int kindId, Class<? extends Activity> form) {
		// The tap on weibiaoti opens the panel that holds home_replease_huodong, which starts the
		// kind chooser.
		main.findViewById(R.id.weibiaoti).performClick();
		main.findViewById(R.id.home_replease_huodong).performClick();
		RepleaseHuodongActivity kinds = TestSupport.launch(Ui.started(main, RepleaseHuodongActivity.class));
		kinds.findViewById(kindId).performClick();
		return Ui.started(kinds, form);
	}

	/** One page of a new main screen's activity tab (0 投吧, 1 机构, 2 个人), once it has its view. */
	private static RecyclerView activityList(int page, Class<? extends Fragment> type) {
		// Each call launches a new main screen, so the tab's lists are built after whatever was
		// published.
		MainActivity main = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		main.findViewById(R.id.home_bottom_huodong_Rb).performClick();
		HuoDongFragment[] tab = new HuoDongFragment[1];
		// Waits for the activity tab's fragment to have a view. When several match, the last one
		// found is used.
		TestSupport.idleUntil(() -> {
			for (Fragment f : main.getSupportFragmentManager().getFragments()) {
				if (f instanceof HuoDongFragment && f.getView() != null) {
					tab[0] = (HuoDongFragment) f;
				}
			}
			return tab[0] != null;
		}, 8000);
		((ViewPager) tab[0].getView().findViewById(R.id.search_group_viewpager)).setCurrentItem(page);
		View view = Ui.page(tab[0].getChildFragmentManager(), type);
		// The rows the tests read sit in the RecyclerView that PullToRefreshRecyclerView holds.
		return ((PullToRefreshRecyclerView) view.findViewById(R.id.search_recycleView)).getRecyclerView();
	}
}
