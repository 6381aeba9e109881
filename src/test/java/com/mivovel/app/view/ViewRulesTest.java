/*
 * Logs in as a seeded user, opens screens that use the project's own views and checks how those
 * views behave. The paging tests read the stub server's console through serverLog and turn its
 * lines into page numbers with pagesAsked. scrollToEnd scrolls without running the main looper, so
 * a test can scroll again while a page is still loading. The picker test drives the dialog's three
 * NumberPickers directly. The editor test answers the gallery request with a file, then reads the
 * HTML the screen hands back.
 */
package com.mivovel.app.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.home.PengYouGengduoActivity;
import com.mivovel.app.activity.home.huodongplease.GeRenHuodongNeirongActivity;
import com.mivovel.app.activity.mine.EditInfoActivity;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;
import com.mivovel.app.view.pulltorefersh.recycleview.loadingview.DefaultLoadingFooter;
import com.mivovel.app.view.pulltorefersh.recycleview.util.RecyclerViewStateUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The rules the project's own views carry, through the screens that use them: a list's end asks
 * for the next page once and its footer shows the end, the linked city columns hand back the
 * chosen indexes, and the activity-content editor's HTML keeps its text and pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewRulesTest {

	/** The stub server's console lines ("[stub server] GET /... -> 200") while a test listens. */
	private final Ui.ServerLog serverLog = new Ui.ServerLog();

	@After
	public void stopListening() {
		serverLog.stop();
	}

	@Test
	public void theEndOfAListAsksForTheNextPageOnceAndAnEmptyPageEndsIt() {
		TestSupport.login("13800000001");
		serverLog.listen();
		// 精选项目: 13 public projects, 10 a page
		PengYouGengduoActivity screen = TestSupport.launch(more("2", "精选项目"));
		PullToRefreshRecyclerView pull = (PullToRefreshRecyclerView) screen.findViewById(R.id.pengyou_recycle);
		RecyclerView list = pull.getRecyclerView();
		// 13 projects at 10 a page, so the first load shows exactly 10.
		TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 10, 5000);
		assertTrue(TestSupport.visibleTexts(list).contains("链付通"));
		// a pull asks for the first page again; its answer, a full page, stops the spinner
		Ui.pullToRefresh(pull);
		// Two requests so far, both for page 1: the first load and the refresh.
		TestSupport.idleUntil(() -> pagesAsked("careChooseProjects").size() == 2 && !pull.isRefreshing(), 5000);

		scrollToEnd(list);
		// Reaching the end starts loading page 2 and sets the footer to Loading.
		assertEquals(DefaultLoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(list));
		scrollToEnd(list); // the footer comes into view while page 2 loads: no second request
		// the three items of page 2, and the footer; the screen appends a later page whatever its
		// size, and only an empty page ends the list
		TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 13 + 1, 5000);
		assertEquals(DefaultLoadingFooter.State.Loading, RecyclerViewStateUtils.getFooterViewState(list));

		scrollToEnd(list); // page 3 is empty: the list ends and keeps what it shows
		TestSupport.idleUntil(() -> RecyclerViewStateUtils.getFooterViewState(list) == DefaultLoadingFooter.State.TheEnd, 5000);
		// The empty page adds nothing: there are still 13 items plus the footer.
		assertEquals(13 + 1, list.getAdapter().getItemCount());
		scrollToEnd(list);
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(list).contains("没有更多了"), 2000);
		assertTrue(TestSupport.visibleTexts(list).contains("药研智算"));

		// Page numbers in order: 1 for the first load, 1 for the refresh, then 2 and 3 once each.
		// So the repeated scrolls sent no more requests.
		assertArrayEquals(new Integer[]{1, 1, 2, 3}, pagesAsked("careChooseProjects").toArray(new Integer[0]));
	}

	@Test
	public void aFirstPageShorterThanAPageEndsTheListAtOnce() {
		TestSupport.login("13800000001");
		serverLog.listen();
		// 找资金: three cooperating organisations
		PengYouGengduoActivity screen = TestSupport.launch(more("3", "找资金"));
		RecyclerView list = ((PullToRefreshRecyclerView) screen.findViewById(R.id.pengyou_recycle)).getRecyclerView();
		TestSupport.idleUntil(() -> RecyclerViewStateUtils.getFooterViewState(list) == DefaultLoadingFooter.State.TheEnd, 5000);
		// 3 items plus the footer. That is fewer than a page of 10, so the screen sets TheEnd
		// without asking for page 2.
		assertEquals(3 + 1, list.getAdapter().getItemCount());
		scrollToEnd(list);
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(list).contains("没有更多了"), 2000);
		assertTrue(TestSupport.visibleTexts(list).contains("远山产业基金"));

		assertArrayEquals(new Integer[]{1}, pagesAsked("cooperationOrgs").toArray(new Integer[0]));
	}

	@Test
	public void theCityColumnsRefillAndHandBackTheChosenProvinceCityAndDistrict() {
		TestSupport.login("13800000001");
		EditInfoActivity screen = TestSupport.launch(new Intent(TestSupport.app(), EditInfoActivity.class));
		TextView area = (TextView) screen.findViewById(R.id.et_edit_work_area);
		// the area field opens the picker once the city tree has arrived
		Dialog[] picker = new Dialog[1];
		// Clicks on every poll until a click opens a dialog. The one-element array lets the lambda
		// hand that dialog out.
		TestSupport.idleUntil(() -> {
			area.performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			// The assignment runs only when a showing dialog exists, and the options1 check makes
			// sure that dialog is the picker.
			return d != null && d.isShowing() && (picker[0] = d).findViewById(R.id.options1) != null;
		}, 5000);
		NumberPicker provinces = (NumberPicker) picker[0].findViewById(R.id.options1);
		NumberPicker cities = (NumberPicker) picker[0].findViewById(R.id.options2);
		NumberPicker districts = (NumberPicker) picker[0].findViewById(R.id.options3);
		assertArrayEquals(new String[]{"北京市", "上海市", "广东省", "浙江省", "四川省"}, Ui.shown(provinces));
		// Before any choice, the columns show the first province's cities and the first city's
		// districts.
		assertArrayEquals(new String[]{"北京市"}, Ui.shown(cities));
		assertArrayEquals(new String[]{"东城区", "朝阳区", "海淀区"}, Ui.shown(districts));

		// Choosing index 2, 广东省, refills the cities and resets the city to index 0, so the
		// districts shown are 广州市's.
		Ui.choose(provinces, 2);
		assertArrayEquals(new String[]{"广州市", "深圳市"}, Ui.shown(cities));
		assertEquals(0, cities.getValue());
		assertArrayEquals(new String[]{"天河区", "越秀区"}, Ui.shown(districts));
		// Index 1 is 深圳市, and its districts replace 广州市's.
		Ui.choose(cities, 1);
		assertArrayEquals(new String[]{"南山区", "福田区"}, Ui.shown(districts));
		Ui.choose(districts, 1);

		picker[0].findViewById(R.id.btnSubmit).performClick();
		TestSupport.idleUntil(() -> !picker[0].isShowing(), 2000);
		// Confirming joins province, city and district with no separator: 广东省 + 深圳市 + 福田区.
		assertEquals("广东省深圳市福田区", area.getText().toString());
	}

	@Test
	public void theActivityContentKeepsItsTextAndTheUploadedPicture() throws Exception {
		TestSupport.login("13800000001");
		GeRenHuodongNeirongActivity screen = TestSupport.launch(new Intent(TestSupport.app(), GeRenHuodongNeirongActivity.class));
		EditText editor = (EditText) screen.findViewById(R.id.edit_text);
		editor.setText("活动流程：签到");
		editor.setSelection(editor.length());

		// the gallery answers with a small PNG file
		File png = new File(screen.getCacheDir(), "huodong_" + System.currentTimeMillis() + ".png");
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		screen.findViewById(R.id.xiangce).performClick();
		Intent gallery = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// U+FFFC, the object replacement character, marks the inserted picture in the text.
		TestSupport.idleUntil(() -> editor.getText().toString().contains("\uFFFC"), 2000);
		editor.append("，分享");

		// the picture reaches the server under its file name
		byte[] sent = Files.readAllBytes(png.toPath());
		String served = "http://localhost:" + TestSupport.server().port() + "/activity_pic/" + png.getName();
		// Polls until the server returns the same bytes under /activity_pic/ plus the file name.
		TestSupport.idleUntil(() -> Arrays.equals(sent, Ui.get(served)), 5000);

		screen.findViewById(R.id.view_header_rightTx).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		String html = shadowOf(screen).getResultIntent().getStringExtra("content");
		assertNotNull(html);
		String img = "<img src=\"http://localhost:" + TestSupport.server().port() + "/activity_pic/" + png.getName() + "\">";
		assertTrue(html, html.contains(img));
		// No part of the HTML may be the literal text null, as a missing URL or text joined into
		// it would give.
		assertFalse(html, html.contains("null"));
		String before = html.substring(0, html.indexOf(img));
		String after = html.substring(html.indexOf(img) + img.length());
		// The text before the img tag must render to what was typed first, and the text after to
		// what was appended, so the order survives.
		assertEquals("活动流程：签到", Html.fromHtml(before).toString().trim());
		assertEquals("，分享", Html.fromHtml(after).toString().trim());
	}

	private static Intent more(String type, String title) {
		// type picks the list the screen loads; these tests use "2" for 精选项目 and "3" for 找资金.
		return new Intent(TestSupport.app(), PengYouGengduoActivity.class).putExtra("type", type).putExtra("title", title);
	}

	/**
	 * Scrolls the list down until its last row is in view, as a finger would; the main looper
	 * does not run meanwhile, so no answer from the server comes in between.
	 */
	private static void scrollToEnd(RecyclerView list) {
		// A list not yet laid out has height 0 and no children, so scrolling it would do nothing.
		if (list.getHeight() == 0 || list.getChildCount() == 0) {
			TestSupport.idleUntil(() -> list.getHeight() > 0 && list.getChildCount() > 0, 2000);
		}
		int i = 0;
		do {
			// Scrolls half the height per step, for at most 50 steps, and stops once the list
			// cannot scroll further down.
			list.scrollBy(0, list.getHeight() / 2);
		} while (++i < 50 && list.canScrollVertically(1));
	}

	/** The page numbers of the requests the server got for the list, in order. */
	private List<Integer> pagesAsked(String list) {
		// For example, "[stub server] GET /careChooseProjects?size=10&page=2 -> 200" gives 2. \b
		// stops a parameter such as subpage from matching.
		Pattern p = Pattern.compile(Pattern.quote(list) + "\\?.*\\bpage=(\\d+)");
		List<Integer> pages = new ArrayList<>();
		for (String line : serverLog.lines()) {
			Matcher m = p.matcher(line);
			if (m.find()) {
				pages.add(Integer.parseInt(m.group(1)));
			}
		}
		return pages;
	}
}
