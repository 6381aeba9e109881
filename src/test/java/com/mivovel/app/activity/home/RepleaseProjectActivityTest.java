/*
 * Robolectric tests drive the project form's sub-screens, then check where the published project
 * appears. The sub-screens are text editors, highlights, industry, funding amount and the
 * business-plan drive. Screens are opened from the intents the form starts (Forms.tap or
 * Ui.started) and their results are returned with Forms.answer, so each helper finishes one screen
 * before the next starts. Server data, such as projects, own tags and cloud files, is reset after
 * each test. Results are read through the home tab's project page, the search's project page and
 * the form's own field texts.
 */
package com.mivovel.app.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.home.projectreplease.CompanyNameActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectHangyeActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectJianjieActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectLiangdianActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectNameActivity;
import com.mivovel.app.activity.home.projectreplease.RongZiJine;
import com.mivovel.app.activity.home.projectreplease.TuanDuiYoushiActivity;
import com.mivovel.app.activity.home.projectreplease.WoDeBPActivity;
import com.mivovel.app.activity.home.projectreplease.YiJuHuaJianjieActivity;
import com.mivovel.app.activity.home.projectreplease.YiYouZifangActivity;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.fragment.home.search.SearchXiangMuFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Publishing a project: the form, its highlights, industry and business plan, and where the project shows afterwards. */
@RunWith(RobolectricTestRunner.class)
public class RepleaseProjectActivityTest {

	/** 高远 (远景智造): his cloud drive holds a plan, a forecast and a folder. */
	private static final String GAO_YUAN = "13800000301";

	/**
	 * Resets the server after each test, so published projects and own tags never leak into the
	 * next test.
	 */
	@After
	public void freshServer() {
		TestSupport.resetServer();
	}

	@Test
	public void aProjectPublishedFromTheHomePanelShowsInTheHomeProjectsAndTheSearch() throws Exception {
		MainActivity main = TestSupport.launch(TestSupport.login(GAO_YUAN));
		main.findViewById(R.id.weibiaoti).performClick();
		// The home panel must show the project entry for the logged-in account before it is
		// clicked.
		assertEquals(View.VISIBLE, main.findViewById(R.id.home_replease_xiangmu).getVisibility());
		main.findViewById(R.id.home_replease_xiangmu).performClick();
		RepleaseProjectActivity form = TestSupport.launch(Ui.started(main, RepleaseProjectActivity.class));

		// Picking a logo makes project_logo_img visible. The unique file name keeps runs apart.
		File logo = Forms.fromGallery(form, R.id.project_logo, "project_" + System.nanoTime() + ".png", Color.GREEN);
		assertEquals(View.VISIBLE, form.findViewById(R.id.project_logo_img).getVisibility());
		fill(form, "柔性产线云");
		chooseHighlight(form, "技术领先");
		Forms.pick(form, R.id.project_jieduan, "产品已上线");
		chooseIndustry(form, "人工智能");
		Forms.pick(form, R.id.rongzilunci, "天使轮");
		Intent toAmount = Forms.tap(form, R.id.rongzijine, RongZiJine.class);
		RongZiJine amount = TestSupport.launch(toAmount);
		((EditText) amount.findViewById(R.id.ed_jine)).setText("800");
		amount.findViewById(R.id.view_header_title_baocun).performClick();
		Forms.answer(form, toAmount, amount);
		assertEquals("800万", Ui.text(form, R.id.rongzijine));
		Forms.pick(form, R.id.chengshi, "北京市", "北京市", "朝阳区");
		// The city is the three picked parts joined with no separator.
		assertEquals("北京市北京市朝阳区", Ui.text(form, R.id.chengshi));

		// Publishing waits up to 8000 ms for both the success toast and the form finishing.
		form.findViewById(R.id.repleaseproject).performClick();
		TestSupport.idleUntil(() -> "项目发布成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && form.isFinishing(), 8000);

		// the home tab's projects (newest first) now lead with it, with its round, industry, amount and highlight
		MainActivity home = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(1);
		View projects = home.findViewById(R.id.home_viewpager);
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(projects).contains("柔性产线云"), 8000);
		String shown = TestSupport.visibleTexts(projects);
		assertTrue(shown, shown.contains("柔性产线云\n行业:人工智能\n轮次:天使轮\n需求:800万\n技术领先"));
		// its logo is the picture uploaded from the gallery
		TestSupport.idleUntil(() -> Forms.uploaded(logo), 5000);

		// and the search finds it
		Intent search = new Intent(TestSupport.app(), SearchGroupActivity.class).putExtra("strSearch", "柔性产线");
		SearchGroupActivity results = TestSupport.launch(search);
		((ViewPager) results.findViewById(R.id.search_group_viewpager)).setCurrentItem(1);
		// Page 1 of the search pager holds SearchXiangMuFragment. rowAfter waits until the
		// project's row appears.
		Ui.rowAfter(list(Ui.page(results.getSupportFragmentManager(), SearchXiangMuFragment.class)), "柔性产线云");
	}

	@Test
	public void publishingStopsAtTheFirstFieldLeftEmptyAndAPrivateProjectStaysOutOfTheLists() {
		TestSupport.login(GAO_YUAN);
		RepleaseProjectActivity form = TestSupport.launch(new Intent(TestSupport.app(), RepleaseProjectActivity.class));
		// every field still shows "请填写"
		form.findViewById(R.id.repleaseproject).performClick();
		// The toast is read at once: these checks need no server.
		assertEquals("请填写项目名称!", ShadowToast.getTextOfLatestToast());
		fill(form, "内部产线诊断");
		form.findViewById(R.id.repleaseproject).performClick();
		assertEquals("请选择项目亮点", ShadowToast.getTextOfLatestToast());
		chooseHighlight(form, "团队优秀");
		Forms.pick(form, R.id.project_jieduan, "创意阶段");
		chooseIndustry(form, "互联网");
		Forms.pick(form, R.id.rongzilunci, "种子轮");
		form.findViewById(R.id.repleaseproject).performClick();
		assertEquals("请填写融资金额", ShadowToast.getTextOfLatestToast());
		Intent toAmount = Forms.tap(form, R.id.rongzijine, RongZiJine.class);
		RongZiJine amount = TestSupport.launch(toAmount);
		((EditText) amount.findViewById(R.id.ed_jine)).setText("2");
		// Tapping danwei opens the unit choice, and danwei2 picks 亿, giving "2亿" instead of the
		// default 万.
		amount.findViewById(R.id.danwei).performClick();
		amount.findViewById(R.id.danwei2).performClick(); // 万 → 亿
		amount.findViewById(R.id.view_header_title_baocun).performClick();
		Forms.answer(form, toAmount, amount);
		assertEquals("2亿", Ui.text(form, R.id.rongzijine));
		form.findViewById(R.id.repleaseproject).performClick();
		assertEquals("请选择所在城市", ShadowToast.getTextOfLatestToast());
		Forms.pick(form, R.id.chengshi, "上海市", "上海市", "黄浦区");

		// not public: published, yet neither the home projects nor the search show it
		form.findViewById(R.id.img_swich).performClick();
		form.findViewById(R.id.repleaseproject).performClick();
		TestSupport.idleUntil(() -> "项目发布成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && form.isFinishing(), 8000);
		MainActivity home = TestSupport.launch(new Intent(TestSupport.app(), MainActivity.class));
		((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(1);
		View projects = home.findViewById(R.id.home_viewpager);
		// Another project's row is awaited first, so the absence check runs on a loaded list.
		TestSupport.idleUntil(() -> TestSupport.visibleTexts(projects).contains("康达智能问诊"), 8000);
		assertFalse(TestSupport.visibleTexts(projects).contains("内部产线诊断"));
		// 视界AI质检 works "在产线上"
		Intent search = new Intent(TestSupport.app(), SearchGroupActivity.class).putExtra("strSearch", "产线");
		SearchGroupActivity results = TestSupport.launch(search);
		((ViewPager) results.findViewById(R.id.search_group_viewpager)).setCurrentItem(1);
		RecyclerView found = list(Ui.page(results.getSupportFragmentManager(), SearchXiangMuFragment.class));
		Ui.rowAfter(found, "视界AI质检");
		// Ui.row returns null when the row is absent. rowAfter, by contrast, waits for a row to
		// appear.
		assertNull(Ui.row(found, "内部产线诊断"));
	}

	@Test
	public void highlightsAreTheDictionarysAndTheUsersOwnTagsWhichStayHisUntilRemoved() {
		TestSupport.login(GAO_YUAN);
		RepleaseProjectActivity form = TestSupport.launch(new Intent(TestSupport.app(), RepleaseProjectActivity.class));
		Intent toHighlights = Forms.tap(form, R.id.project_liangdian, ProjectLiangdianActivity.class);
		ProjectLiangdianActivity screen = TestSupport.launch(toHighlights);
		RecyclerView dictionary = (RecyclerView) screen.findViewById(R.id.liangdian_recycle);
		// A dictionary tag is chosen before any own tags, so the saved text starts with it.
		tag(dictionary, "团队优秀").performClick();

		// an empty entry adds nothing; two tags are added and the second one taken away again
		addOwnTag(screen, "");
		addOwnTag(screen, "军工资质");
		addOwnTag(screen, "临时标签");
		RecyclerView own = (RecyclerView) screen.findViewById(R.id.liangdian2_recycle);
		// liangdian_item_biaoqianadd on an own row removes that tag. The count of 1 leaves only
		// 军工资质.
		Ui.rowAfter(own, "临时标签").findViewById(R.id.liangdian_item_biaoqianadd).performClick();
		TestSupport.idleUntil(() -> Ui.row(own, "临时标签") == null, 2000);
		assertEquals(1, own.getAdapter().getItemCount());
		screen.findViewById(R.id.view_header_title_baocun).performClick();
		Forms.answer(form, toHighlights, screen);
		// Dictionary tags come first, then own tags, joined by 、.
		assertEquals("团队优秀、军工资质", Ui.text(form, R.id.project_liangdian));

		// next time his own tag is offered beside the dictionary's, the removed one is not
		TestSupport.idleUntil(() -> {
			RecyclerView tags = openHighlights();
			return !TestSupport.visibleTexts(tags).contains("临时标签");
		}, 5000);
		assertTrue(TestSupport.visibleTexts(openHighlights()).contains("军工资质"));
		// another user is not offered it
		TestSupport.login("13800000002");
		RecyclerView hers = openHighlights();
		assertFalse(TestSupport.visibleTexts(hers).contains("军工资质"));
	}

	@Test
	public void theIndustryIsAMajorOneWhoseMinorOnesAreOfferedOnceItIsChosen() {
		TestSupport.login(GAO_YUAN);
		RepleaseProjectActivity form = TestSupport.launch(new Intent(TestSupport.app(), RepleaseProjectActivity.class));
		Intent toIndustry = Forms.tap(form, R.id.project_hangye, ProjectHangyeActivity.class);
		ProjectHangyeActivity screen = TestSupport.launch(toIndustry);
		screen.findViewById(R.id.projecthangye_xiao).performClick();
		// Asking for a minor industry before any major one is refused with this toast.
		assertEquals("请先选择大行业", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.projecthangye_da).performClick();
		View majors = Ui.popup();
		RecyclerView majorList = (RecyclerView) majors.findViewById(R.id.hangye_recycle);
		Ui.rowAfter(majorList, "金融").findViewById(R.id.hangyeda_item_biaoqian).performClick();
		majors.findViewById(R.id.pop_view_queding).performClick();
		// chosen again: 金融 unselected and 医疗健康 selected give 医疗健康 alone
		screen.findViewById(R.id.projecthangye_da).performClick();
		Ui.rowAfter(majorList, "金融").findViewById(R.id.hangyeda_item_biaoqian).performClick();
		Ui.rowAfter(majorList, "医疗健康").findViewById(R.id.hangyeda_item_biaoqian).performClick();
		majors.findViewById(R.id.pop_view_queding).performClick();
		assertEquals("医疗健康", Ui.text(screen, R.id.projecthangye_da));

		screen.findViewById(R.id.projecthangye_xiao).performClick();
		View minors = Ui.popup();
		RecyclerView minorList = (RecyclerView) minors.findViewById(R.id.hangyexiao_recycle);
		Ui.rowAfter(minorList, "生物医药").findViewById(R.id.hangyexiao_item_biaoqian).performClick();
		// After tapping a minor, the minor list holds exactly the three for 医疗健康, in this order.
		assertEquals("医疗器械\n生物医药\n互联网医疗\n", TestSupport.visibleTexts(minorList));
		minors.findViewById(R.id.pop_view_quedingxiao).performClick();
		assertEquals("生物医药", Ui.text(screen, R.id.projecthangye_xiao));

		// the form takes the major industry
		screen.findViewById(R.id.view_header_title_baocun).performClick();
		Forms.answer(form, toIndustry, screen);
		// The form field takes only the major industry. The minor stays on the industry screen.
		assertEquals("医疗健康", Ui.text(form, R.id.project_hangye));
	}

	@Test
	public void theBusinessPlanIsOneOfTheUsersOwnCloudFilesWhichIsFetchedWhenChosen() throws Exception {
		TestSupport.login(GAO_YUAN);
		RepleaseProjectActivity form = TestSupport.launch(new Intent(TestSupport.app(), RepleaseProjectActivity.class));
		Intent toDrive = Forms.tap(form, R.id.guanlianBP, WoDeBPActivity.class);
		WoDeBPActivity drive = TestSupport.launch(toDrive);
		// The header's right text names the drive screen.
		assertEquals("我的云盘", Ui.text(drive, R.id.view_header_rightTx));
		RecyclerView files = (RecyclerView) drive.findViewById(R.id.wodebp_recycle);
		Ui.rowAfter(files, "远景智造商业计划书.pdf");
		// his folder and files, not another user's
		assertEquals("路演资料\n远景智造商业计划书.pdf\n远景智造财务预测.xlsx\n", TestSupport.visibleTexts(files));

		EditText box = (EditText) drive.findViewById(R.id.home_search_et);
		box.setText("财务");
		// The search action filters the list by name. Only the file containing 财务 remains.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.idleUntil(() -> "远景智造财务预测.xlsx\n".equals(TestSupport.visibleTexts(files)), 5000);
		// an emptied box lists them all again
		box.setText("");
		// Searching with an empty box restores the full list.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		TestSupport.idleUntil(() -> "路演资料\n远景智造商业计划书.pdf\n远景智造财务预测.xlsx\n".equals(TestSupport.visibleTexts(files)), 5000);
		// Tapping a file row chooses it, and the form then shows "已关联".
		Ui.row(files, "远景智造财务预测.xlsx").performClick();
		Forms.answer(form, toDrive, drive);
		assertEquals("已关联", Ui.text(form, R.id.guanlianBP));

		// the chosen file is fetched into the app's downloads under its name
		File dir = TestSupport.app().getExternalFilesDir("download");
		// The app's external download directory is used, or a "download" folder under its files
		// directory when external storage is null.
		File got = new File(dir == null ? new File(TestSupport.app().getFilesDir(), "download") : dir, "远景智造财务预测.xlsx");
		TestSupport.idleUntil(() -> got.length() > 0, 5000);
		// The fetched file is compared, as UTF-8 text, with the drive file's content.
		assertEquals("2019年营收预测 1200万；2020年营收预测 3000万。", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));
	}

	/** Types the form's text fields through their editor screens. */
	private static void fill(RepleaseProjectActivity form, String name) {
		// Every text editor screen uses the same input id, et_projectname. The company, pitch,
		// intro, team and funders are fixed values.
		Forms.type(form, R.id.project_name, ProjectNameActivity.class, R.id.et_projectname, name);
		Forms.type(form, R.id.qiye_name, CompanyNameActivity.class, R.id.et_projectname, "远景智造有限公司");
		Forms.type(form, R.id.yijuhuajianjie, YiJuHuaJianjieActivity.class, R.id.et_projectname, "中小工厂的柔性产线改造");
		Forms.type(form, R.id.project_jianjie, ProjectJianjieActivity.class, R.id.et_projectname, "把传统产线改造成可快速换型的柔性产线。");
		Forms.type(form, R.id.tuanduiyoushi, TuanDuiYoushiActivity.class, R.id.et_projectname, "核心成员来自大型装备企业。");
		Forms.type(form, R.id.yiyouzifang, YiYouZifangActivity.class, R.id.et_projectname, "无");
		assertEquals(name, Ui.text(form, R.id.project_name));
	}

	/** Picks one dictionary highlight and saves. */
	private static void chooseHighlight(RepleaseProjectActivity form, String highlight) {
		// Opens the highlight screen, taps one dictionary tag, and checks the form shows that tag
		// alone.
		Intent toHighlights = Forms.tap(form, R.id.project_liangdian, ProjectLiangdianActivity.class);
		ProjectLiangdianActivity screen = TestSupport.launch(toHighlights);
		tag((RecyclerView) screen.findViewById(R.id.liangdian_recycle), highlight).performClick();
		screen.findViewById(R.id.view_header_title_baocun).performClick();
		Forms.answer(form, toHighlights, screen);
		assertEquals(highlight, Ui.text(form, R.id.project_liangdian));
	}

	/** Chooses a major industry and saves. */
	private static void chooseIndustry(RepleaseProjectActivity form, String industry) {
		// Chooses one major industry in the popup. The popup must be confirmed before the industry
		// screen is saved.
		Intent toIndustry = Forms.tap(form, R.id.project_hangye, ProjectHangyeActivity.class);
		ProjectHangyeActivity screen = TestSupport.launch(toIndustry);
		screen.findViewById(R.id.projecthangye_da).performClick();
		View majors = Ui.popup();
		Ui.rowAfter((RecyclerView) majors.findViewById(R.id.hangye_recycle), industry)
				.findViewById(R.id.hangyeda_item_biaoqian).performClick();
		majors.findViewById(R.id.pop_view_queding).performClick();
		screen.findViewById(R.id.view_header_title_baocun).performClick();
		Forms.answer(form, toIndustry, screen);
		assertEquals(industry, Ui.text(form, R.id.project_hangye));
	}

	/** The tag of a highlight list, once the list shows it. */
	private static View tag(RecyclerView list, String text) {
		// Waits for the row with this text and returns its tappable tag view.
		return Ui.rowAfter(list, text).findViewById(R.id.liangdian_item_biaoqian);
	}

	/** Adds an own tag through the add popup; a name is shown among the own tags once the server has it. */
	private static void addOwnTag(ProjectLiangdianActivity screen, String name) {
		// A non-empty name is awaited in the own-tag list. The wait covers the server round trip.
		screen.findViewById(R.id.addliangdian).performClick();
		View pop = Ui.popup();
		((EditText) pop.findViewById(R.id.pop_liangdian_et)).setText(name);
		pop.findViewById(R.id.pop_liangdian_qd).performClick();
		if (!name.isEmpty()) {
			Ui.rowAfter((RecyclerView) screen.findViewById(R.id.liangdian2_recycle), name);
		}
	}

	/** A new highlight screen's dictionary list, once loaded. */
	private static RecyclerView openHighlights() {
		// 技术领先 is a dictionary entry, so its row signals that the list has loaded.
		ProjectLiangdianActivity screen = TestSupport.launch(new Intent(TestSupport.app(), ProjectLiangdianActivity.class));
		RecyclerView list = (RecyclerView) screen.findViewById(R.id.liangdian_recycle);
		Ui.rowAfter(list, "技术领先");
		return list;
	}

	private static RecyclerView list(View page) {
		// The search page's PullToRefreshRecyclerView wraps the RecyclerView that holds the rows.
		return ((PullToRefreshRecyclerView) page.findViewById(R.id.search_recycleView)).getRecyclerView();
	}
}
