/*
 * Shows the user's profile header (name, company, job and avatar) and a menu of rows that open
 * profile-related activities. onCreateView binds the views and sends the profile request.
 * onActivityCreated then sets the header title and builds the menu rows in code. handleResult
 * fills the header when the response arrives. The same request is sent again on pull-to-refresh
 * through startRefresh, and whenever a launched activity returns result code 1. pdBean holds the
 * last parsed response and is handed to the personal-page and edit screens.
 */
package com.mivovel.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.R;
import com.mivovel.app.activity.mine.EditInfoActivity;
import com.mivovel.app.activity.mine.MineFavoriteActivity;
import com.mivovel.app.activity.mine.MineIdentityActivity;
import com.mivovel.app.activity.mine.MineJoinActivity;
import com.mivovel.app.activity.mine.MinePersonalPageActivity;
import com.mivovel.app.activity.mine.MinePublishActivity;
import com.mivovel.app.activity.mine.MineSettingActivity;
import com.mivovel.app.activity.mine.MineSyncContactActivity;
import com.mivovel.app.activity.mine.RecentVisitActivity;
import com.mivovel.app.bean.mine.PersonalDetailMyBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.PersonalDetailHttp;
import com.mivovel.app.utils.DataUtil;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.AboutMenuItem;
import com.mivovel.app.view.pulltorefersh.PullToRefreshScrollView;

/**
 * Mine fragment
 */

public class MineFragment extends Fragment implements View.OnClickListener, IResultHandler,
        PullToRefreshScrollView.RefreshListener {

    private View view;
    /**
     * Last parsed profile response. It is null until the first handleResult and is replaced,
     * possibly with null, on each later response.
     */
    private PersonalDetailMyBean pdBean;
    private LinearLayout container;
    private boolean isGetData = false;
    private RelativeLayout headView;
    private TextView head_view_tv;
    private TextView pull_to_load_footer_time;
    private TextView tvMyName;
    private ImageView ivMyAvatar;
    private TextView tvMyCompany;
    private TextView tvMyJob;
    private RelativeLayout user_info_layout;
    private LinearLayout mine_ll;
    private ListView listview;
    private PullToRefreshScrollView mine_pull_scrollview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mine, null);
        mine_ll = (LinearLayout) view.findViewById(R.id.mine_ll);
        mine_pull_scrollview = (PullToRefreshScrollView) view.findViewById(R.id.mine_pull_scrollview);
        headView = (RelativeLayout) view.findViewById(R.id.head_view);
        head_view_tv = (TextView) view.findViewById(R.id.head_view_tv);
        ivMyAvatar = (ImageView) view.findViewById(R.id.iv_mine_avatar);
        tvMyName = (TextView) view.findViewById(R.id.tv_mine_name);
        tvMyCompany = (TextView) view.findViewById(R.id.tv_mine_company);
        tvMyJob = (TextView) view.findViewById(R.id.tv_mine_job);
        user_info_layout = (RelativeLayout) view.findViewById(R.id.user_info_layout);
        pull_to_load_footer_time = (TextView) view.findViewById(R.id.pull_to_load_footer_time);
        // Registers this fragment for the scroll view's callbacks (startRefresh, hintChange) and
        // gives it the header to show while pulling.
        mine_pull_scrollview.setListsner(this);
        mine_pull_scrollview.setHeadView(headView);

        // The request is sent before onActivityCreated builds the menu. Its answer arrives later
        // through handleResult.
        getPersonalInfo();
        return view;
    }

    public void getPersonalInfo() {
        // This fragment is the IResultHandler, so the response comes back to handleResult with
        // this request code. handleResult compares against that code to recognise the reply.
        PersonalDetailHttp pdh = new PersonalDetailHttp(this, RequestCode.PersonalDetailHttp);
        // The user id comes from SpUtils for the current context.
        pdh.setUserId(SpUtils.getInstance(getContext()).getUserId());
        pdh.get("user");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so view is already inflated for the findViewById calls in both
        // helpers.
        setNavHeader();
        initView();
    }

    private void setNavHeader() {
        // Hides the header's back image and right text and sets the title text.
        view.findViewById(R.id.view_header_back_Img).setVisibility(View.INVISIBLE);
        view.findViewById(R.id.view_header_rightTx).setVisibility(View.INVISIBLE);
        TextView tvTitle = (TextView) view.findViewById(R.id.view_header_title_Tx);
        tvTitle.setText("我的");
    }

    private void initView() {
        ((RelativeLayout) view.findViewById(R.id.rl_top_header)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_mine_edit)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_mine_favorite)).setOnClickListener(this);
        ((LinearLayout) view.findViewById(R.id.ll_mine_quick_contact)).setOnClickListener(this);

        // Each AboutMenuItem gets text, an icon, an R.id value that onClick switches on, and this
        // fragment as listener. The first row and the settings row go through
        // AboutMenuItem.attMarginTop. generateLine dividers sit between the first four rows.
        container = (LinearLayout) view.findViewById(R.id.about_menu_container);
        AboutMenuItem item0 = new AboutMenuItem(getContext());
        item0.setContent(R.string.recent_visit);
        item0.setLeftImage(R.drawable.mine_visit);
        // This id must match a case in onClick; a row without a matching id opens nothing.
        item0.setId(R.id.recent_visit);
        item0.setOnClickListener(this);
        container.addView(AboutMenuItem.attMarginTop(getContext(), item0));
        container.addView(AboutMenuItem.generateLine(getContext()));

        AboutMenuItem item1 = new AboutMenuItem(getContext());
        item1.setContent(R.string.mine_join);
        item1.setLeftImage(R.drawable.mine_join);
        item1.setId(R.id.mine_join);
        item1.setOnClickListener(this);
        container.addView(item1);
        container.addView(AboutMenuItem.generateLine(getContext()));

        AboutMenuItem item2 = new AboutMenuItem(getContext());
        item2.setContent(R.string.mine_publish);
        item2.setLeftImage(R.drawable.mine_publish);
        item2.setId(R.id.mine_publish);
        item2.setOnClickListener(this);
        container.addView(item2);
        container.addView(AboutMenuItem.generateLine(getContext()));

        AboutMenuItem item3 = new AboutMenuItem(getContext());
        item3.setContent(R.string.mine_identity);
        item3.setLeftImage(R.drawable.mine_identity);
        item3.setId(R.id.mine_identity);
        item3.setOnClickListener(this);
        container.addView(item3);

        AboutMenuItem item6 = new AboutMenuItem(getContext());
        item6.setContent(R.string.mine_setting);
        item6.setLeftImage(R.drawable.mine_setting);
        item6.setId(R.id.mine_setting);
        item6.setOnClickListener(this);
        container.addView(AboutMenuItem.attMarginTop(getContext(), item6));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_top_header:
                // With no parsed response yet, a toast is shown instead of opening the personal
                // page.
                if (pdBean == null) {
                    ToastUtils.getInstance(getContext()).show("获取数据失败");
                    return;
                }
                Intent intent1 = new Intent(getContext(), MinePersonalPageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pdBean", pdBean);
                intent1.putExtras(bundle);
                // Request code 2 is used for both the personal page and the edit screen.
                // onActivityResult ignores the request code and reloads the profile whenever
                // resultCode is 1.
                startActivityForResult(intent1, 2);
                break;
            case R.id.ll_mine_edit:
                Intent intent5 = new Intent(getContext(), EditInfoActivity.class);
                intent5.putExtra("pdBean", pdBean);
                startActivityForResult(intent5, 2);
                break;
            case R.id.ll_mine_favorite:
                startActivity(new Intent(getContext(), MineFavoriteActivity.class));
                break;
            case R.id.ll_mine_quick_contact:
                ToastUtils.getInstance(getContext()).show("活动准备中，敬请期待");
                break;
            case R.id.mine_setting:
                startActivity(new Intent(getContext(), MineSettingActivity.class));
                break;
            case R.id.recent_visit:
                startActivity(new Intent(getContext(), RecentVisitActivity.class));
                break;
            case R.id.mine_join:
                startActivity(new Intent(getContext(), MineJoinActivity.class));
                break;
            case R.id.mine_publish:
                startActivity(new Intent(getContext(), MinePublishActivity.class));
                break;
            case R.id.mine_identity:
                startActivity(new Intent(getContext(), MineIdentityActivity.class));
                break;
            case R.id.mine_sync_contact:
                startActivity(new Intent(getContext(), MineSyncContactActivity.class));
                break;
        }

    }

    @Override
    public void handleResult(String result, String RequestCode) {
        // The parameter named RequestCode hides the class of the same name, so the constant is
        // reached by its full name.
        if (RequestCode.equals(com.mivovel.app.http.RequestCode.PersonalDetailHttp)) {
            Log.e("EMClient", "handleResult:result " + result);
            pdBean = GsonUtils.jsonToBean(result, PersonalDetailMyBean.class);
            // Only return code "0000" fills the views. On any other code, or a null parse, the
            // refresh header is stopped at once.
            if (pdBean == null || !pdBean.getReturnCode().equals("0000")) {
                mine_pull_scrollview.stopRefresh();
                return;
            }
            // On success the four fields of the return object fill the header exactly as returned.
            String name = pdBean.getReturnObj().getUserName();
            String company = pdBean.getReturnObj().getUserCompany();
            String job = pdBean.getReturnObj().getUserJob();
            String url = pdBean.getReturnObj().getUserHeader();
            tvMyName.setText(name);
            tvMyCompany.setText(company);
            tvMyJob.setText(job);
            // getContext() is null once the fragment is detached, and then the avatar load is
            // skipped. Glide shows defaultavatar while loading and on error.
            if (getContext() != null)
                Glide.with(getContext()).load(url).placeholder(R.drawable.defaultavatar).dontAnimate().error(R.drawable.defaultavatar).into(ivMyAvatar);


            // After a successful load, the refresh header stops and the last-updated time is
            // written 2000 ms later.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mine_pull_scrollview.stopRefresh();
                    pull_to_load_footer_time.setText("最近更新时间:" + DataUtil.getStringTimer_hm());
                }
            }, 2000);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 from any activity launched for a result triggers a reload; other codes
        // leave the header as it is.
        if (resultCode == 1) {
            getPersonalInfo();
        }
    }

    public void onRefresh() {

    }

    @Override
    public void loadMore() {

    }

    @Override
    public void startRefresh() {
        // Pull-to-refresh sends the same profile request again; the spinner stops in handleResult.
        getPersonalInfo();
    }

    @Override
    public void setWidthX(int x) {

    }

    @Override
    public void hintChange(String visible_visibility) {
        // Shows the hint text the scroll view passes for its pull header.
        head_view_tv.setText(visible_visibility);
    }
}
