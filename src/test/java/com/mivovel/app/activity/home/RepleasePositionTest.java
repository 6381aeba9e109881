/*
 * Robolectric tests fill in the job form screen by screen and check where the published job shows
 * up afterwards. Each test logs in through TestSupport and launches each screen from the intent
 * the previous screen started, using Ui.started or Forms.tap. It then hands the screen's result
 * back with Forms.answer, so the steps must run in the order a user would tap them. Server data
 * carries over between tests until freshServer resets it after each one. The helpers jobInfo,
 * fillInfo and tags hold the screen flows that several tests repeat.
 */
package com.mivovel.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.positionplease.AddZhiWeiXinXiActivity;
import com.mivovel.app.activity.home.positionplease.BiBeiNengLiActivity;
import com.mivovel.app.activity.home.positionplease.GongSiFuLiActivity;
import com.mivovel.app.activity.home.positionplease.ZhiWeiLiangdianActivity;
import com.mivovel.app.activity.home.positionplease.ZhiWeiMiaoShuActivity;
import com.mivovel.app.activity.home.positionplease.ZhiweiliulanActivity;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.activity.message.FindJobActivity;
import com.mivovel.app.fragment.home.search.SearchZhiWeiFragment;
import com.mivovel.app.fragment.message.jobrecruitment.PositionListFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Publishing a job: its company and logo, highlights and welfare, the preview that sends it, and the job lists that show it. */
@RunWith(RobolectricTestRunner.class)
public class RepleasePositionTest {

	/** 高远 (远景智造). */
	private static final String GAO_YUAN = "13800000301";

	/**
	 * Runs after every test, so jobs, companies and own tags saved by one test never reach another
	 * test's lists or searches.
	 */
	@After
	public void freshServer() {
		TestSupport.resetServer();
	}

	@Test
	public void aJobPublishedFromThePreviewShowsInTheJobSearchAndTheJobListWithItsCompany() throws Exception {
		// The weibiaoti click opens the panel that holds home_replease_zhiwei, so the two clicks
		// must stay in this order.
		MainActivity main = TestSupport.launch(TestSupport.login(GAO_YUAN));
		main.findViewById(R.id.weibiaoti).performClick();
		main.findViewById(R.id.home_replease_zhiwei).performClick();
		// The form is launched from the intent the main screen actually started, which proves the
		// panel leads to it.
		RepleasePosition form = TestSupport.launch(Ui.started(main, RepleasePosition.class));
		// the form's own publish button is hidden: the preview publishes
		assertEquals(View.GONE, form.findViewById(R.id.view_header_rightTx).getVisibility());

		// With only the job info saved, completeness reads 10%. Each later field raises it, and it
		// reaches 100% only after the publication length, the last field, is picked.
		File logo = jobInfo(form, "产线工艺工程师");
		assertEquals("完成度10%", Ui.text(form, R.id.position_wanchengdu));
		form.findViewById(R.id.position_zhiweixingzhi).performClick();
		// The popup's item_popupwindows_camera entry is the one that yields 全职, as the next line
		// checks.
		Ui.popup().findViewById(R.id.item_popupwindows_camera).performClick();
		assertEquals("全职", Ui.text(form, R.id.position_zhiweixingzhi));
		Forms.pick(form, R.id.position_gongzuodizhi, "上海市", "上海市", "浦东新区");
		Forms.pick(form, R.id.position_zhiweixinzi, "10K-20K");
		Forms.pick(form, R.id.position_gongzuojingyan, "3-5年");
		// Highlights: the dictionary tag 股票期权 plus the own tag 产线补贴. The preview later shows the
		// dictionary tag in zhiwei_biaoqian and the own tag in zhiwei_biaoqian2.
		tags(form, R.id.position_zhiweilaingdian, ZhiWeiLiangdianActivity.class, "产线补贴", "股票期权");
		// Welfare takes two dictionary tags and no own tag.
		tags(form, R.id.position_gongsifuli, GongSiFuLiActivity.class, null, "五险一金", "免费午餐");
		Forms.type(form, R.id.position_zhiweimiaoshu, ZhiWeiMiaoShuActivity.class, R.id.position_zhiwei_title_et, "负责产线改造的工艺设计。");
		Forms.type(form, R.id.position_bibeinengli, BiBeiNengLiActivity.class, R.id.position_zhiwei_title_et, "机械制造、PLC编程");
		Forms.pick(form, R.id.position_fabushichang, "30天");
		assertEquals("完成度100%", Ui.text(form, R.id.position_wanchengdu));

		// the preview shows the draft under the user's own name, and publishes it
		form.findViewById(R.id.position_yulan).performClick();
		// The address is the three picked parts joined with no separator: 上海市 + 上海市 + 浦东新区. The
		// name field shows the logged-in account's name, not the company typed into the job info.
		ZhiweiliulanActivity preview = TestSupport.launch(Ui.started(form, ZhiweiliulanActivity.class));
		assertEquals("高远", Ui.text(preview, R.id.zhiweixinxi_geren_name));
		assertEquals("上海市上海市浦东新区", Ui.text(preview, R.id.zhiweixinxi_company_dizhi));
		assertEquals("股票期权", Ui.text(preview, R.id.zhiwei_biaoqian));
		assertEquals("产线补贴", Ui.text(preview, R.id.zhiwei_biaoqian2));
		assertEquals("http://www.yuanjing.example", Ui.text(preview, R.id.zhiweixinxi_conoany_wanghzi));
		assertEquals("远景智造有限公司", Ui.text(preview, R.id.zhiweixinxi_conoany_name));
		// The header's right text publishes. The wait needs both the success toast and the preview
		// finishing, because either can happen first. It gives up after 8000 ms.
		preview.findViewById(R.id.view_header_rightTx).performClick();
		TestSupport.idleUntil(() -> "职位发布成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && preview.isFinishing(), 8000);

		// the job search finds it with its choices
		SearchGroupActivity results = TestSupport.launch(new Intent(TestSupport.app(), SearchGroupActivity.class)
				.putExtra("strSearch", "产线工艺"));
		((ViewPager) results.findViewById(R.id.search_group_viewpager)).setCurrentItem(4);
		// Page 4 of the search pager holds SearchZhiWeiFragment. rowAfter waits for the job's row,
		// and visibleTexts joins that row's texts into one string.
		String found = TestSupport.visibleTexts(Ui.rowAfter(list(Ui.page(results.getSupportFragmentManager(),
				SearchZhiWeiFragment.class), R.id.search_recycleView), "产线工艺工程师"));
		// Each choice is checked as a substring, with the whole row passed as the failure message.
		// The row shows the address as 上海市浦东新区, without the repeated province part.
		for (String shown : new String[]{"10K-20K", "上海市浦东新区", "3-5年", "全职", "股票期权", "产线补贴"}) {
			assertTrue(found, found.contains(shown));
		}
		// the job list (求职) shows it with the company saved for it and its welfare
		FindJobActivity jobs = TestSupport.launch(new Intent(TestSupport.app(), FindJobActivity.class));
		// The job list row carries the company name and intro from the job info, plus the welfare
		// tags and the description.
		RecyclerView all = list(Ui.page(jobs.getSupportFragmentManager(), PositionListFragment.class), R.id.recycler_positionlist_qiuzhi);
		String first = TestSupport.visibleTexts(Ui.rowAfter(all, "产线工艺工程师"));
		for (String shown : new String[]{"远景智造有限公司", "五险一金", "免费午餐", "负责产线改造的工艺设计。"}) {
			assertTrue(first, first.contains(shown));
		}
		// jobInfo already waited for the logo upload, so the logo is still on the server after
		// publishing.
		assertTrue(Forms.uploaded(logo));
	}

	@Test
	public void theJobInfoSavesTheCompanyAndKeepsItsLogoWhenOpenedAgain() throws Exception {
		TestSupport.login(GAO_YUAN);
		RepleasePosition form = TestSupport.launch(new Intent(TestSupport.app(), RepleasePosition.class));
		// The intent the form started is kept, because Forms.answer needs it to deliver the result
		// to that same request.
		Intent toInfo = Forms.tap(form, R.id.position_zhiweixinxi, AddZhiWeiXinXiActivity.class);
		AddZhiWeiXinXiActivity info = TestSupport.launch(toInfo);
		fillInfo(info, "质量工程师");
		// The nanoTime suffix gives each run a new file name. Unlike jobInfo, this does not wait
		// for the upload before saving.
		File logo = Forms.fromGallery(info, R.id.position_zhiweixinxi_logo, "company_" + System.nanoTime() + ".png", Color.CYAN);
		info.findViewById(R.id.view_header_title_baocun).performClick();
		TestSupport.idleUntil(info::isFinishing, 8000);
		Intent saved = shadowOf(info).getResultIntent();
		// logo2 is "activity_pic/" plus the file name, while logo holds the local path, as the
		// second save checks.
		assertEquals("activity_pic/" + logo.getName(), saved.getStringExtra("logo2"));
		String firstCompany = saved.getStringExtra("companyId");
		assertFalse(firstCompany == null || firstCompany.isEmpty());
		// The saved result goes back to the form, which is why reopening the info screen shows the
		// values entered.
		Forms.answer(form, toInfo, info);

		// opened again it shows what was entered; saved unchanged it keeps the logo and saves the company anew
		Intent again = Forms.tap(form, R.id.position_zhiweixinxi, AddZhiWeiXinXiActivity.class);
		AddZhiWeiXinXiActivity second = TestSupport.launch(again);
		assertEquals("质量工程师", Ui.text(second, R.id.position_zhiweixinxi_zhiweiname));
		assertEquals("远景智造有限公司", Ui.text(second, R.id.position_zhiweixinxi_qiyename));
		second.findViewById(R.id.view_header_title_baocun).performClick();
		TestSupport.idleUntil(second::isFinishing, 8000);
		Intent resaved = shadowOf(second).getResultIntent();
		assertEquals("activity_pic/" + logo.getName(), resaved.getStringExtra("logo2"));
		assertEquals(logo.getPath(), resaved.getStringExtra("logo"));
		// Saving again with nothing changed still returns a new companyId, so each save creates
		// the company anew.
		assertNotEquals(firstCompany, resaved.getStringExtra("companyId"));
	}

	@Test
	public void ownWelfareTagsAreOfferedAsWelfareOnlyAndCancellingKeepsTheForm() {
		TestSupport.login(GAO_YUAN);
		RepleasePosition form = TestSupport.launch(new Intent(TestSupport.app(), RepleasePosition.class));
		// The field reads "年终奖、弹性午休": the dictionary tag comes before the own tag, joined by 、.
		tags(form, R.id.position_gongsifuli, GongSiFuLiActivity.class, "弹性午休", "年终奖");
		assertEquals("年终奖、弹性午休", Ui.text(form, R.id.position_gongsifuli));

		// the welfare screen offers it next time, the highlight screen doesn't
		GongSiFuLiActivity welfare = TestSupport.launch(new Intent(TestSupport.app(), GongSiFuLiActivity.class));
		// A fresh welfare screen must come to list the own tag. rowAfter waits for it to appear.
		Ui.rowAfter((RecyclerView) welfare.findViewById(R.id.liangdian_recycle), "弹性午休");
		Intent toLights = Forms.tap(form, R.id.position_zhiweilaingdian, ZhiWeiLiangdianActivity.class);
		ZhiWeiLiangdianActivity lights = TestSupport.launch(toLights);
		RecyclerView offered = (RecyclerView) lights.findViewById(R.id.liangdian_recycle);
		// The test waits for a known dictionary tag first, so the absence check below runs against
		// a loaded list, not an empty one.
		Ui.rowAfter(offered, "发展空间大");
		assertFalse(TestSupport.visibleTexts(offered).contains("弹性午休"));
		// cancelling hands nothing back: the field keeps its placeholder
		Ui.row(offered, "弹性工作").findViewById(R.id.liangdian_item_biaoqian).performClick();
		lights.findViewById(R.id.view_header_quxiao).performClick();
		Forms.answer(form, toLights, lights);
		assertEquals("请填写", Ui.text(form, R.id.position_zhiweilaingdian));
	}

	@Test
	public void theMessageTabOpensTheFormTooAndAnIncompleteJobIsRefused() throws Exception {
		MainActivity main = TestSupport.launch(TestSupport.login(GAO_YUAN));
		main.findViewById(R.id.home_bottom_tribe_Rb).performClick();
		// message_tianjia exists only once the tab's content has loaded, so the test waits for it
		// before clicking.
		TestSupport.idleUntil(() -> main.findViewById(R.id.message_tianjia) != null, 8000);
		main.findViewById(R.id.message_tianjia).performClick();
		main.findViewById(R.id.rl_messagezhiwei).performClick();
		RepleasePosition form = TestSupport.launch(Ui.started(main, RepleasePosition.class));

		// nothing filled: the preview asks for the job info
		form.findViewById(R.id.position_yulan).performClick();
		ZhiweiliulanActivity empty = TestSupport.launch(Ui.started(form, ZhiweiliulanActivity.class));
		empty.findViewById(R.id.view_header_rightTx).performClick();
		// The refusal toast is read at once: this check needs no server round trip.
		assertEquals("请填写职位信息!", ShadowToast.getTextOfLatestToast());

		// only the job info: the preview lets it go, the server refuses it, the preview stays
		jobInfo(form, "装配技术员");
		form.findViewById(R.id.position_yulan).performClick();
		ZhiweiliulanActivity preview = TestSupport.launch(Ui.started(form, ZhiweiliulanActivity.class));
		preview.findViewById(R.id.view_header_rightTx).performClick();
		// With job info but nothing else, the preview sends the job anyway. The server's refusal
		// arrives as this toast, and the preview stays open.
		TestSupport.idleUntil(() -> "网络错误,请重试!".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 8000);
		assertFalse(preview.isFinishing());
	}

	@Test
	public void savingTheWelfareBeforeItsListArrivesHandsBackNothing() {
		TestSupport.login(GAO_YUAN);
		// the main looper has not run since the screen opened: the welfare list has not arrived
		GongSiFuLiActivity welfare = Robolectric.buildActivity(GongSiFuLiActivity.class).create().start().resume().get();
		welfare.findViewById(R.id.view_header_title_baocun).performClick();
		assertTrue(welfare.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(welfare).getResultCode());
		assertEquals("", shadowOf(welfare).getResultIntent().getStringExtra("allvalue"));
	}

	/** Fills the job info screen (with a logo from the gallery), saves it, and hands it back; returns the logo file. */
	private static File jobInfo(RepleasePosition form, String jobName) throws Exception {
		// Forms.tap returns the intent the form started. It is used both to launch the info screen
		// and to answer it.
		Intent toInfo = Forms.tap(form, R.id.position_zhiweixinxi, AddZhiWeiXinXiActivity.class);
		AddZhiWeiXinXiActivity info = TestSupport.launch(toInfo);
		fillInfo(info, jobName);
		File logo = Forms.fromGallery(info, R.id.position_zhiweixinxi_logo, "company_" + System.nanoTime() + ".png", Color.BLUE);
		// The upload must finish before saving, so that the saved info carries the uploaded logo.
		// The wait is capped at 5000 ms.
		TestSupport.idleUntil(() -> Forms.uploaded(logo), 5000);
		info.findViewById(R.id.view_header_title_baocun).performClick();
		TestSupport.idleUntil(info::isFinishing, 8000);
		Forms.answer(form, toInfo, info);
		// Once answered, the form's job info field shows the job name.
		assertEquals(jobName, Ui.text(form, R.id.position_zhiweixinxi));
		return logo;
	}

	/**
	 * Fixed company name, website and intro. The first test's preview asserts the name and the
	 * website.
	 */
	private static void fillInfo(AddZhiWeiXinXiActivity info, String jobName) {
		((EditText) info.findViewById(R.id.position_zhiweixinxi_zhiweiname)).setText(jobName);
		((EditText) info.findViewById(R.id.position_zhiweixinxi_qiyename)).setText("远景智造有限公司");
		((EditText) info.findViewById(R.id.position_zhiweixinxi_qiyeguanwang)).setText("http://www.yuanjing.example");
		((EditText) info.findViewById(R.id.position_zhiweixinxi_qiyejieshao)).setText("柔性产线改造服务商。");
	}

	/**
	 * On a tag screen (highlights or welfare): adds an own tag (unless null), taps the dictionary
	 * tags, saves and hands the choice back to the form.
	 */
	private static void tags(RepleasePosition form, int fieldId, Class<? extends Activity> screenType, String own, String... chosen) {
		// Opens the highlight or welfare screen given by screenType, from the form field fieldId.
		Intent toTags = Forms.tap(form, fieldId, screenType);
		Activity screen = TestSupport.launch(toTags);
		RecyclerView dictionary = (RecyclerView) screen.findViewById(R.id.liangdian_recycle);
		// Dictionary tags are tapped first. rowAfter waits for each row, since the dictionary
		// loads after launch.
		for (String tag : chosen) {
			Ui.rowAfter(dictionary, tag).findViewById(R.id.liangdian_item_biaoqian).performClick();
		}
		if (own != null) {
			screen.findViewById(R.id.addliangdian).performClick();
			View pop = Ui.popup();
			((EditText) pop.findViewById(R.id.pop_liangdian_et)).setText(own);
			pop.findViewById(R.id.pop_liangdian_qd).performClick();
			// Waits until the own tag shows in liangdian2_recycle, so that saving includes it.
			Ui.rowAfter((RecyclerView) screen.findViewById(R.id.liangdian2_recycle), own);
		}
		screen.findViewById(R.id.view_header_title_baocun).performClick();
		// Hands the saved choice back to the form for the toTags request.
		Forms.answer(form, toTags, screen);
	}

	/**
	 * The page holds a PullToRefreshRecyclerView. Rows are read from the RecyclerView inside it.
	 */
	private static RecyclerView list(View page, int id) {
		return ((PullToRefreshRecyclerView) page.findViewById(id)).getRecyclerView();
	}
}
