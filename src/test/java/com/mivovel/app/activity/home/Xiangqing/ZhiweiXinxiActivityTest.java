/*
 * Covers the job detail screen from two sides. A new user finds the job on the search results'
 * fifth pager page and checks every field by view id. The same user applies twice, seeing the
 * server accept and then refuse, and toggles the favourite across a relaunch. The publisher's own
 * account is then refused outright. Each launch waits until the job name shows, since the fields
 * appear only after the server answers.
 */
package com.mivovel.app.activity.home.Xiangqing;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivovel.app.R;
import com.mivovel.app.TestSupport;
import com.mivovel.app.Ui;
import com.mivovel.app.activity.home.search.SearchGroupActivity;
import com.mivovel.app.fragment.home.search.SearchZhiWeiFragment;
import com.mivovel.app.fragment.mine.FavouriteZhiWeiFragment;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A job opened from the search results: its details, applying to it, favouriting it. */
@RunWith(RobolectricTestRunner.class)
public class ZhiweiXinxiActivityTest {

	@Test
	public void aJobFromTheSearchShowsItsDetailsTakesOneApplicationAndIsFavouritedThenUnfavourited() {
		TestSupport.login("13755500005"); // a new user
		SearchGroupActivity results = TestSupport.launch(
				new Intent(TestSupport.app(), SearchGroupActivity.class).putExtra("strSearch", "产品经理"));
		((ViewPager) results.findViewById(R.id.search_group_viewpager)).setCurrentItem(4);
		// The pager was moved to index 4 first so that the jobs page has been created before its
		// root view is looked up.
		View page = Ui.page(results.getSupportFragmentManager(), SearchZhiWeiFragment.class);
		RecyclerView jobs = ((PullToRefreshRecyclerView) page.findViewById(R.id.search_recycleView)).getRecyclerView();
		Ui.rowAfter(jobs, "产品经理").findViewById(R.id.ll_search_zhiwei).performClick();
		Intent toDetail = Ui.started(results, ZhiweiXinxiActivity.class);
		assertEquals("2", toDetail.getStringExtra("jobId"));

		ZhiweiXinxiActivity detail = TestSupport.launch(toDetail);
		// The other fields are asserted without waiting, so they must all be filled by the time
		// the name is.
		TestSupport.idleUntil(() -> "产品经理".equals(Ui.text(detail, R.id.zhiweixinxi_zhiwei_name)), 8000);
		assertEquals("浙江省杭州市西湖区", Ui.text(detail, R.id.zhiweixinxi_company_dizhi));
		assertEquals("1-3年", Ui.text(detail, R.id.zhiweixinxi_company_jingyan));
		assertEquals("全职", Ui.text(detail, R.id.zhiweixinxi_company_leixing));
		assertEquals("10K-20K", Ui.text(detail, R.id.zhiweixinxi_company_xinzi));
		assertEquals("发展空间大", Ui.text(detail, R.id.zhiwei_biaoqian));
		// With one job tag, the second tag view is hidden rather than left blank. Likewise, with
		// two benefits the third benefit view is hidden.
		assertEquals(View.GONE, detail.findViewById(R.id.zhiwei_biaoqian2).getVisibility());
		assertEquals("五险一金", Ui.text(detail, R.id.fuli_biaoqian));
		assertEquals("免费午餐", Ui.text(detail, R.id.fuli_biaoqian2));
		assertEquals(View.GONE, detail.findViewById(R.id.fuli_biaoqian3).getVisibility());
		assertEquals("刘洋", Ui.text(detail, R.id.zhiweixinxi_geren_name));
		assertEquals("产品总监", Ui.text(detail, R.id.zhiweixinxi_geren_zhiwei));
		assertEquals("负责学习产品的需求和设计。", Ui.text(detail, R.id.zhiweixinxi_gangweizhize));
		assertEquals("需求分析、原型设计", Ui.text(detail, R.id.zhiweixinxi_gangweiyaoqiu));
		assertEquals("智学教育科技有限公司", Ui.text(detail, R.id.zhiweixinxi_conoany_name));
		assertEquals("http://www.zhixue.example", Ui.text(detail, R.id.zhiweixinxi_conoany_wanghzi));
		assertEquals("个性化学习产品公司。", Ui.text(detail, R.id.zhiweixinxi_company_jianjie));

		// Whether an application is accepted is decided by the server. The first tap succeeds and
		// the second, on the same screen, gets the duplicate message, so the button stays tappable
		// after success.
		detail.findViewById(R.id.zhiweixinxin_toudi).performClick();
		Ui.toast("简历投递成功!");
		detail.findViewById(R.id.zhiweixinxin_toudi).performClick();
		Ui.toast("您已投递过该职位");

		detail.findViewById(R.id.zhiweixinxin_shoucang).performClick();
		Ui.toast("收藏成功");
		// Given 4 and the job favourites fragment, favouritesShow must find the job title listed.
		Ui.favouritesShow(4, FavouriteZhiWeiFragment.class, "产品经理");
		ZhiweiXinxiActivity again = TestSupport.launch(toDetail);
		TestSupport.idleUntil(() -> "产品经理".equals(Ui.text(again, R.id.zhiweixinxi_zhiwei_name)), 8000);
		again.findViewById(R.id.zhiweixinxin_shoucang).performClick();
		Ui.toast("取消收藏成功");
	}

	@Test
	public void applyingToOnesOwnJobShowsTheServersRefusal() {
		TestSupport.login("13800000003"); // 刘洋 published 产品经理
		ZhiweiXinxiActivity detail = TestSupport.launch(
				new Intent(TestSupport.app(), ZhiweiXinxiActivity.class).putExtra("jobId", "2"));
		TestSupport.idleUntil(() -> "产品经理".equals(Ui.text(detail, R.id.zhiweixinxi_zhiwei_name)), 8000);
		// The publisher's tap is refused by the server with a message of its own, distinct from
		// the duplicate one.
		detail.findViewById(R.id.zhiweixinxin_toudi).performClick();
		Ui.toast("不能投递自己发布的职位");
	}
}
