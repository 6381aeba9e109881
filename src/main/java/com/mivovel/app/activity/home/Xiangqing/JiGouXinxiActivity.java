/*
 * Loads and shows one organization's detail page: onCreate reads the logged-in user id and the
 * "jobId" extra, fires the org request, then builds the two lists. The asynchronous response comes
 * back through handleResult, keyed by request code. It fills the org, contact-person, intro,
 * member and project fields, then calls initDate to write them into views and putDomin to wire
 * member clicks. The favourite button toggles between an add (POST) and a delete (DELETE) request
 * based on isCollection, which only the success branches change. handleResult relies on the views
 * and adapters from initView, so the response must arrive after onCreate has finished.
 */
package com.mivovel.app.activity.home.Xiangqing;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.home.Xiangqing.JigouXiangqingQitaAdapter;
import com.mivovel.app.adapter.home.Xiangqing.JigouXiangqingYitouAdapter;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.xiangqing.JigouXinxiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.AddFavouriteHttp;
import com.mivovel.app.http.request.Xiangqing.JigouXinxiHttp;
import com.mivovel.app.http.request.message.QingKongZhiweiHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.CircleImageView;
import com.mivovel.app.view.pulltorefersh.recycleview.HeaderAndFooterRecyclerViewAdapter;
import com.mivovel.app.view.pulltorefersh.recycleview.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 机构信息
 */

public class JiGouXinxiActivity extends BaseActivity implements View.OnClickListener, IResultHandler {
    private static final String TAG = "JiGouXinxiActivity";
    private TextView back, tv_title, fabu, jigouxinxi_duijieren_gerenredu,
            jigouxinxi_duijieren_guanzhu, jigouxinxi_duijieren_zhiwei, jigouxinxi_duijieren_name,
            jigouxinxi_jieshao, jigouxinxi_jigou_jiben, jigouxinxi_jigou_guanwang, jigouxinxi_jigou_name,
            jigouxinix_toudi, yitouxiangmu_quanbu, qitachengyuan_quanbu,jigouxinxi_shoucang;
    private ImageView jigouxinxi_duijieren_goutong, jigouxinxi_jigou_logo;
    private PullToRefreshRecyclerView jigouxinxi_yitouxiangmu, jigouxinxi_qitachengyuan;
    private JigouXiangqingYitouAdapter jigouXiangqingYitouAdapter;
    private JigouXiangqingQitaAdapter jigouXiangqingQitaAdapter;
    private CircleImageView jigouxinxi_duijieren_logo;
    private HeaderAndFooterRecyclerViewAdapter adapter, adapter2;
    private JigouXinxiHttp jigouXinxiHttp;
    private QingKongZhiweiHttp qingKongZhiweiHttp;
    /**
     * jobId comes from the launching intent and serves both as the path segment of the org URL and
     * as the favourite content id; userId is the logged-in user read from SpUtils.
     */
    private String jobId, userId;//机构ID
    private JigouXinxiBean bean;
    private JigouXinxiBean.Object returnObj;
    /**
     * Both lists stay null until the first successful org response; onClick checks for null before
     * using them to size the lists.
     */
    private List<Map<String, String>> yifaProjectList;
    private List<Map<String, String>> qitaChengyuanList;
    /**
     * Filled from the first child of returnData section 0 (djruserId is that child's user id) and
     * from section 1 for the intro; they stay null if those sections are absent.
     */
    private String userName, userJob, userOpenid, userHeader, userIndustryDesc, jigoujieshao, djruserId;//对接人数据
    private String orgName, orgPic, orgPrice, orgUrl;//机构数据
    private AddFavouriteHttp addFavouriteHttp;
    /**
     * "1" means the org is in the user's favourites and "2" means it is not. The default "2" makes
     * a tap before loading send an add request, and the org response overwrites it.
     */
    private String isCollection="2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_jigouxinxi);
        setNavHeader("机构详情");
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        SpUtils spUtils = SpUtils.getInstance(BaseApplication.getInstance());
        userId = spUtils.getUserId();
        jobId = getIntent().getStringExtra("jobId");
        Log.e(TAG, "onCreate: JiGouXinxiActivityjobId" + jobId);
        getJigouXinxi();
        initView();

    }

    /**
     * Creates the request object once and reuses it on later calls. The request code passed to it
     * is the value handleResult matches to route this response.
     */
    private void getJigouXinxi() {
        if (jigouXinxiHttp == null) {
            jigouXinxiHttp = new JigouXinxiHttp(this, RequestCode.JigouXinxiHttp);
        }
        jigouXinxiHttp.putDomain("v1/orgs/" + jobId);
        jigouXinxiHttp.get("content");
    }

    /**
     * Each RecyclerView gets its item adapter wrapped in a HeaderAndFooterRecyclerViewAdapter, and
     * a one-column vertical StaggeredGridLayoutManager, which makes a plain vertical list.
     */
    private void initView() {
        jigouxinxi_yitouxiangmu = (PullToRefreshRecyclerView) findViewById(R.id.jigouxinxi_yitouxiangmu);
        jigouxinxi_qitachengyuan = (PullToRefreshRecyclerView) findViewById(R.id.jigouxinxi_qitachengyuan);
        jigouXiangqingYitouAdapter = new JigouXiangqingYitouAdapter();
        jigouXiangqingQitaAdapter = new JigouXiangqingQitaAdapter();
        adapter = new HeaderAndFooterRecyclerViewAdapter(jigouXiangqingYitouAdapter);
        adapter2 = new HeaderAndFooterRecyclerViewAdapter(jigouXiangqingQitaAdapter);
        StaggeredGridLayoutManager staggeredGridLayoutManager1 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        jigouxinxi_yitouxiangmu.setLayoutManager(staggeredGridLayoutManager1);
        jigouxinxi_yitouxiangmu.setVisibility(View.VISIBLE);
        jigouxinxi_yitouxiangmu.setAdapter(adapter);

        StaggeredGridLayoutManager staggeredGridLayoutManager2 = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        jigouxinxi_qitachengyuan.setLayoutManager(staggeredGridLayoutManager2);
        jigouxinxi_qitachengyuan.setVisibility(View.VISIBLE);
        jigouxinxi_qitachengyuan.setAdapter(adapter2);

        //对接人
        jigouxinxi_duijieren_goutong = (ImageView) findViewById(R.id.jigouxinxi_duijieren_goutong);
        //机构信息
        jigouxinxi_jigou_logo = (ImageView) findViewById(R.id.jigouxinxi_jigou_logo);
        jigouxinxi_jigou_name = (TextView) findViewById(R.id.jigouxinxi_jigou_name);
        jigouxinxi_jigou_jiben = (TextView) findViewById(R.id.jigouxinxi_jigou_jiben);
        jigouxinxi_jigou_guanwang = (TextView) findViewById(R.id.jigouxinxi_jigou_guanwang);

        jigouxinxi_duijieren_logo = (CircleImageView) findViewById(R.id.jigouxinxi_duijieren_logo);
        jigouxinxi_duijieren_name = (TextView) findViewById(R.id.jigouxinxi_duijieren_name);
        jigouxinxi_duijieren_zhiwei = (TextView) findViewById(R.id.jigouxinxi_duijieren_zhiwei);
        jigouxinxi_duijieren_gerenredu = (TextView) findViewById(R.id.jigouxinxi_duijieren_gerenredu);
        // The popularity line is hidden here, even though initDate still fills its text.
        jigouxinxi_duijieren_gerenredu.setVisibility(View.GONE);
        jigouxinxi_duijieren_guanzhu = (TextView) findViewById(R.id.jigouxinxi_duijieren_guanzhu);
        jigouxinxi_jieshao = (TextView) findViewById(R.id.jigouxinxi_jieshao);

        qitachengyuan_quanbu = (TextView) findViewById(R.id.qitachengyuan_quanbu);
        yitouxiangmu_quanbu = (TextView) findViewById(R.id.yitouxiangmu_quanbu);
        jigouxinxi_shoucang = (TextView) findViewById(R.id.jigouxinxi_shoucang);
        jigouxinix_toudi = (TextView) findViewById(R.id.jigouxinix_toudi);
        // The activity is the single click listener for all five views, and onClick tells them
        // apart by view id.
        jigouxinix_toudi.setOnClickListener(this);
        jigouxinxi_shoucang.setOnClickListener(this);
        qitachengyuan_quanbu.setOnClickListener(this);
        yitouxiangmu_quanbu.setOnClickListener(this);
        jigouxinxi_duijieren_goutong.setOnClickListener(this);
    }

    /**
     * Copies the fields parsed in handleResult into the views. A field the response lacked is
     * null, and the string concatenations then show the text "null".
     */
    private void initDate() {
        //机构信息
        jigouxinxi_jigou_name.setText(orgName);
        jigouxinxi_jigou_jiben.setText("机构管理资本当前总量：¥" + orgPrice);
        jigouxinxi_jigou_guanwang.setText("官网:" + orgUrl);
        //对接人信息
        jigouxinxi_duijieren_name.setText(userName);
        jigouxinxi_duijieren_zhiwei.setText(userJob);
        jigouxinxi_duijieren_gerenredu.setText("个人热度" + userOpenid);
        jigouxinxi_duijieren_guanzhu.setText("当前关注:" + userIndustryDesc);
        jigouxinxi_jieshao.setText(jigoujieshao);
        // Only the favourited case swaps the icon; otherwise the drawable from the layout stays.
        if("1".equals(isCollection)){
            Drawable drawable = getResources().getDrawable(R.drawable.shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            jigouxinxi_shoucang.setCompoundDrawables(null, drawable, null, null);
        }
        // Glide is given the application context, and the c4 colour serves as both placeholder and
        // error image for the logo and the contact avatar.
        Glide.with(BaseApplication.getInstance()).load(orgPic).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(jigouxinxi_jigou_logo);
        Glide.with(BaseApplication.getInstance()).load(userHeader).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(jigouxinxi_duijieren_logo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.yitouxiangmu_quanbu:
                // Expands the list to fit every row at 80dp each, converted to pixels and rounded.
                // Example: 5 projects at density 2.0 give 5*80*2+0.5 = 800.5, cast to 800 px.
                if (yifaProjectList == null) break;
                float density = getResources().getDisplayMetrics().density;
                int imageHeiht = (int) (yifaProjectList.size() * 80 * density + 0.5f);//整个listView高度
                Log.e(TAG, "onClick:imageHeiht " + imageHeiht);
                // The height is written into the existing layout params object without calling
                // setLayoutParams, and the adapter is then notified.
                jigouxinxi_yitouxiangmu.getLayoutParams().height = imageHeiht;
                adapter.notifyDataSetChanged();
                break;
            case R.id.qitachengyuan_quanbu:
                if (qitaChengyuanList == null) break;
                float density1 = getResources().getDisplayMetrics().density;
                // Same sizing as the project list: 3 members at density 3.0 give 3*80*3+0.5, cast
                // to 720 px.
                int imageHeiht1 = (int) (qitaChengyuanList.size() * 80 * density1 + 0.5f);//整个listView高度
                Log.e(TAG, "onClick:imageHeiht " + imageHeiht1);
                jigouxinxi_qitachengyuan.getLayoutParams().height = imageHeiht1;
                adapter2.notifyDataSetChanged();
                break;
            // Both this button and the deliver button open the contact person's user page with
            // djruserId. That id is null if section 0 of the response had no children.
            case R.id.jigouxinxi_duijieren_goutong:
                Intent intent1 = new Intent(this, UserFriendPageActivity.class);
                intent1.putExtra("USER_ID", djruserId);
                startActivity(intent1);
                break;
            case R.id.jigouxinix_toudi:
                Intent intent2 = new Intent(this, UserFriendPageActivity.class);
                intent2.putExtra("USER_ID", djruserId);
                startActivity(intent2);
                break;
            case R.id.jigouxinxi_shoucang:
                // Chooses the request from the current state. A value other than "1" or "2" sends
                // nothing.
                if("2".equals(isCollection)){
                    getAddFavourite();
                }else if("1".equals(isCollection)){
                    getDelectFavourite();
                }

                break;
        }
    }

    /**
     * Sends the removal as a DELETE whose parameters are concatenated straight into the query
     * string. collectionType 3 matches the type "3" used when adding.
     */
    private void getDelectFavourite() {
        if (qingKongZhiweiHttp == null) {
            qingKongZhiweiHttp = new QingKongZhiweiHttp(this, RequestCode.DelectFavouriteHttp);
        }
        qingKongZhiweiHttp.putDomain("v1/collection?userId=" + userId + "&collectionType=3&collectionContentId=" + jobId);
        qingKongZhiweiHttp.delete("user");
    }

    /**
     * Adds this org (content id jobId, type "3") to the user's favourites. The UI changes only
     * when the response arrives in handleResult.
     */
    private void getAddFavourite() {
        if (addFavouriteHttp == null) {
            addFavouriteHttp = new AddFavouriteHttp(this, RequestCode.AddFavouriteHttp);
        }
        addFavouriteHttp.setUserId(userId);
        addFavouriteHttp.setType("add");
        addFavouriteHttp.setCollectionContentId(jobId);
        addFavouriteHttp.setCollectiontype("3");
        addFavouriteHttp.post("user");
    }

    @Override
    public void handleResult(String jsonStr, String requestCode) {
        // Dispatches on the request code that each request object was built with: org details, add
        // favourite or delete favourite.
        if (requestCode.equals(RequestCode.JigouXinxiHttp)) {
            bean = GsonUtils.jsonToBean(jsonStr, JigouXinxiBean.class);
            // Only a parsed bean with return code "0000" updates any state. Any other org response
            // is dropped without user feedback.
            if (bean != null && bean.getReturnCode().equals("0000")) {
                returnObj = bean.getReturnObj();
                //机构数据
                orgName = returnObj.getOrgName();
                orgPic = returnObj.getOrgPic();
                orgPrice = returnObj.getOrgPrice();
                orgUrl = returnObj.getOrgUrl();
                // The server's favourite flag replaces the local default, so the first tap sends
                // the correct request.
                isCollection=returnObj.getIsCollection();
                List<JigouXinxiBean.JigouXinxiBeanList> returnData = bean.getReturnData();
                // Fresh lists on every successful load mean that a repeated load replaces rows
                // instead of appending them.
                yifaProjectList = new ArrayList<>();
                qitaChengyuanList = new ArrayList<>();
                // Sections are read by position: 0 is the contact person, 1 the intro text, 2 the
                // other members, 3 the invested projects. Indexes above 3 are ignored.
                if (returnData.size() > 0) {
                    for (int i = 0; i < returnData.size(); i++) {
                        List<JigouXinxiBean.JigouXinxiBeanList.childrenList> list = returnData.get(i).getChildren();
                        if (i == 0) {
                            //对接人
                            if (list.size() > 0) {
                                // Only the first child is taken as the contact person, even if the
                                // section holds more.
                                djruserId = returnData.get(i).getChildren().get(0).getUserId();
                                userName = returnData.get(i).getChildren().get(0).getUserName();
                                userJob = returnData.get(i).getChildren().get(0).getUserJob();
                                userOpenid = returnData.get(i).getChildren().get(0).getUserOpenid();
                                userHeader = returnData.get(i).getChildren().get(0).getUserHeader();
                                userIndustryDesc = returnData.get(i).getChildren().get(0).getUserIndustryDesc();
                            }
                        } else if (i == 1) {
                            //简介
                            jigoujieshao = returnData.get(i).getContent();
                        } else if (i == 2) {
                            //其他成员
                            for (int j = 0; j < list.size(); j++) {

                                // Each member becomes a string map. putDomin later reads its
                                // "userId" key to open that member's page.
                                Map<String, String> map = new HashMap<>();
                                map.put("userId", returnData.get(i).getChildren().get(j).getUserId());
                                map.put("userName", returnData.get(i).getChildren().get(j).getUserName());
                                map.put("userHeader", returnData.get(i).getChildren().get(j).getUserHeader());
                                map.put("userJob", returnData.get(i).getChildren().get(j).getUserJob());
                                map.put("userOpenid", returnData.get(i).getChildren().get(j).getUserOpenid());
                                map.put("userIndustryDesc", returnData.get(i).getChildren().get(j).getUserIndustryDesc());
                                qitaChengyuanList.add(map);
                            }
                            // One member hides the "all" link, since there is nothing more to
                            // expand. No members hides both the link and the list. Example: a
                            // section with 1 child leaves the list shown and the link gone.
                            if (qitaChengyuanList.size()>0){
                                if (1==qitaChengyuanList.size()){
                                    qitachengyuan_quanbu.setVisibility(View.GONE);
                                }
                                jigouXiangqingQitaAdapter.setData(qitaChengyuanList);
                                adapter2.notifyDataSetChanged();
                            }else {
                                qitachengyuan_quanbu.setVisibility(View.GONE);
                                jigouxinxi_qitachengyuan.setVisibility(View.GONE);
                            }
                        } else if (i == 3) {
                            //已投项目

                            for (int j = 0; j < list.size(); j++) {
                                // Projects keep only name and picture, and nothing of theirs is
                                // clickable here.
                                Log.e(TAG, "handleResult:projectName " + returnData.get(i).getChildren().get(j).getProjectName());
                                Map<String, String> map = new HashMap<>();
                                map.put("projectName", returnData.get(i).getChildren().get(j).getProjectName());
                                map.put("projectPic", returnData.get(i).getChildren().get(j).getProjectPic());
                                yifaProjectList.add(map);
                            }
                            // Same visibility rule as members: 1 project hides only the link, and
                            // 0 hides the link and the list.
                            if (yifaProjectList.size()>0){
                                if (1==yifaProjectList.size()){
                                    yitouxiangmu_quanbu.setVisibility(View.GONE);
                                }
                                jigouXiangqingYitouAdapter.setData(yifaProjectList);
                                adapter.notifyDataSetChanged();
                            }else {
                                yitouxiangmu_quanbu.setVisibility(View.GONE);
                                jigouxinxi_yitouxiangmu.setVisibility(View.GONE);
                            }
                            Log.e(TAG, "handleResult: yifaProjectList" + yifaProjectList);
                        }
                    }
                }
                // Runs even when returnData is empty, so the org fields still show and the contact
                // and intro fields show null.
                initDate();
                // The member click listener is attached only after a successful load, when
                // qitaChengyuanList exists.
                putDomin();
            }
        }else if (requestCode.equals(RequestCode.AddFavouriteHttp)) {
            Log.e(TAG, "handleResult: AddFavouriteHttp"+jsonStr);
            // This local bean shadows the org bean field, so a favourite response leaves the
            // loaded org data untouched.
            BaseBean bean = GsonUtils.jsonToBean(jsonStr, BaseBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                ToastUtils.getInstance(this).show("收藏成功");
                Drawable drawable = getResources().getDrawable(R.drawable.shoucang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                jigouxinxi_shoucang.setCompoundDrawables(null, drawable, null, null);
                // The state flips only on success, so after a failure the next tap retries the
                // same request.
                isCollection="1";
            }else {
                ToastUtils.getInstance(this).show("收藏失败,请检查网络!");
            }
        }else if (requestCode.equals(RequestCode.DelectFavouriteHttp)){
            Log.e(TAG, "handleResult: AddFavouriteHttp"+jsonStr);
            // Mirrors the add branch: on success it shows the empty icon and sets the state back
            // to "2" so the next tap adds again.
            BaseBean bean = GsonUtils.jsonToBean(jsonStr, BaseBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                ToastUtils.getInstance(this).show("取消收藏成功");
                Drawable drawable = getResources().getDrawable(R.drawable.unshoucang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                jigouxinxi_shoucang.setCompoundDrawables(null, drawable, null, null);
                isCollection="2";
            }else {
                ToastUtils.getInstance(this).show("取消收藏失败,请检查网络!");
            }
        }
    }

    /**
     * The clicked position indexes qitaChengyuanList, the same list handed to the member adapter
     * in handleResult, and the stored userId is passed on as USER_ID.
     */
    private void putDomin() {
        jigouXiangqingQitaAdapter.setOnItemClickListener(new JigouXiangqingQitaAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(JiGouXinxiActivity.this, UserFriendPageActivity.class);
                intent.putExtra("USER_ID", qitaChengyuanList.get(position).get("userId"));
                startActivity(intent);
            }
        });

    }
}
