/*
 * Shows one project's details: it reads a project id from the launching intent, fetches that
 * project from the server, and fills the screen from the response. The id and the current user id
 * are read once in onCreate and reused by the fetch, add-favourite and remove-favourite requests.
 * All three requests report back through handleResult, which tells them apart by request code. The
 * isCollection string links the favourite button's icon to the request a click sends. A share
 * popup is built up front, and each of its items only dismisses it.
 */
package com.mivovel.app.activity.home.Xiangqing;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.mine.UserFriendPageActivity;
import com.mivovel.app.adapter.home.Xiangqing.XiangmuXiangqingLiangdianAdapter;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.xiangqing.XiangmuXinxiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.AddFavouriteHttp;
import com.mivovel.app.http.request.Xiangqing.ZhiweiXinxiHttp;
import com.mivovel.app.http.request.message.QingKongZhiweiHttp;
import com.mivovel.app.utils.DataUtil;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for every view wired here, and as the result handler for every
 * HTTP helper it creates.
 */
public class XiangmuXinxiActivity extends BaseActivity implements View.OnClickListener, IResultHandler{

    private static final String TAG = "XiangmuXinxiActivity";

    /**
     * Created only when the highlights section holds text, and bound to the liangdianList built
     * from that text.
     */
    private XiangmuXiangqingLiangdianAdapter adapter;
    /**
     * Each of the three HTTP helpers is created lazily on first use and then reused, so repeated
     * clicks do not build new request objects.
     */
    private ZhiweiXinxiHttp zhiweiXinxiHttp;//获取项目信息
    private AddFavouriteHttp addFavouriteHttp;//添加收藏
    private QingKongZhiweiHttp qingKongZhiweiHttp;//取消收藏
    private ImageView xiangmuxinxi_xiangmu_logo;
    private TextView xiangmuxinxi_xiangmu_name;
    private TextView xiangmuxinxi_conpany_name;
    private TextView xiangmuxinxi_xiangmu_leixing;
    private TextView xiangmuxinxi_xiangmu_leixing2;
    private TextView xiangmuxinxi_xiangmu_yijuhua;
    private TextView xiangmuxinxi_conpany_weizhi;
    private TextView xiangmuxinxi_conpany_bp;
    private TextView xiangmuxinxi_lunci;
    private TextView xiangmuxinxi_sj;
    private TextView zhiweixinxin_xuqiujine;
    private TextView zhiweixinxin_xiangmu_jianjie;
    private TextView zhiweixinxin_xiangmu_tuanduiyoushi;
    private RecyclerView zhiweixinxin_xiangmu_laingdian;
    private TextView xiangmuxinxin_toudi;
    private LinearLayout ll_xiangmuxinxi;
    private LinearLayout ll_xiangmu_fenxiang;
    /**
     * Parsed project response; kept after handleResult even though the screen only reads values
     * copied out of it.
     */
    private XiangmuXinxiBean bean;
    private String userId="";
    /**
     * Favourite state from the server: "1" means favourited and "2" means not. Until the project
     * response arrives it is empty, so clicks on the favourite button do nothing.
     */
    private String isCollection="";
    private TextView back;
    private TextView fabu;
    private TextView tv_title;
    private TextView xiangmu_shoucang;
    /**
     * Built once in InitPoPView; disPop checks for null before dismissing.
     */
    private PopupWindow pop = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xiangmuxinxi);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setNavHeader("项目详情");
        // The user id is needed by both favourite requests, so it must be read before any click
        // can reach them.
        userId =  SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        // Used both as the path segment of the project fetch and as the collection content id in
        // the favourite requests.
        jobId = getIntent().getStringExtra("jobId");
        Log.e(TAG, "onCreate: "+jobId);
        // The fetch is started before initView, but handleResult writes to the views that initView
        // looks up, so those lookups must be done before any response is handled.
        getZhiweiXinxi();
        initView();
        InitPoPView();
    }

    private String jobId;

    /**
     * Builds a GET request to the path v1/pros/ followed by jobId. For jobId "42" the domain
     * becomes "v1/pros/42". The result comes back through handleResult under
     * RequestCode.XiangmuXinxiHttp.
     */
    private void getZhiweiXinxi() {
        if (zhiweiXinxiHttp == null) {
            zhiweiXinxiHttp = new ZhiweiXinxiHttp(XiangmuXinxiActivity.this, RequestCode.XiangmuXinxiHttp);
        }
        zhiweiXinxiHttp.putDomain("v1/pros/" + jobId);
        zhiweiXinxiHttp.get("content");
    }

    /**
     * Only the share row, the BP text, the favourite button and the contact button get click
     * listeners here; the other views are display only.
     */
    private void initView() {
        xiangmuxinxi_xiangmu_logo=(ImageView)findViewById(R.id.xiangmuxinxi_xiangmu_logo);
        xiangmuxinxi_xiangmu_name=(TextView)findViewById(R.id.xiangmuxinxi_xiangmu_name);
        xiangmuxinxi_conpany_name=(TextView)findViewById(R.id.xiangmuxinxi_conpany_name);
        xiangmuxinxi_xiangmu_leixing=(TextView)findViewById(R.id.xiangmuxinxi_xiangmu_leixing);
        xiangmuxinxi_xiangmu_leixing2=(TextView)findViewById(R.id.xiangmuxinxi_xiangmu_leixing2);
        xiangmuxinxi_xiangmu_yijuhua=(TextView)findViewById(R.id.xiangmuxinxi_xiangmu_yijuhua);
        xiangmuxinxi_conpany_weizhi=(TextView)findViewById(R.id.xiangmuxinxi_conpany_weizhi);
        xiangmuxinxi_conpany_bp=(TextView)findViewById(R.id.xiangmuxinxi_conpany_bp);
        xiangmuxinxi_lunci=(TextView)findViewById(R.id.xiangmuxinxi_lunci);
        xiangmuxinxi_sj=(TextView)findViewById(R.id.xiangmuxinxi_sj);
        zhiweixinxin_xuqiujine=(TextView)findViewById(R.id.zhiweixinxin_xuqiujine);
        zhiweixinxin_xiangmu_jianjie=(TextView)findViewById(R.id.zhiweixinxin_xiangmu_jianjie);
        zhiweixinxin_xiangmu_tuanduiyoushi=(TextView)findViewById(R.id.zhiweixinxin_xiangmu_tuanduiyoushi);
        zhiweixinxin_xiangmu_laingdian=(RecyclerView)findViewById(R.id.zhiweixinxin_xiangmu_laingdian);
        ll_xiangmuxinxi=(LinearLayout)findViewById(R.id.ll_xiangmuxinxi);
        ll_xiangmu_fenxiang=(LinearLayout)findViewById(R.id.ll_xiangmu_fenxiang);
        ll_xiangmu_fenxiang.setOnClickListener(this);
        xiangmuxinxi_conpany_bp.setOnClickListener(this);
        xiangmu_shoucang=(TextView)findViewById(R.id.xiangmu_shoucang);
        xiangmu_shoucang.setOnClickListener(this);
        xiangmuxinxin_toudi=(TextView)findViewById(R.id.xiangmuxinxin_toudi);
        xiangmuxinxin_toudi.setOnClickListener(this);

    }

    /**
     * Copies the fields filled by handleResult into the views, so it is called only after a
     * successful project response. Fields the response did not set keep their empty-string
     * defaults.
     */
    private void initData() {
        // Glide shows colour c4 while loading and if loading fails. dontAnimate drops the
        // crossfade when the image arrives.
        Glide.with(BaseApplication.getInstance()).load(projectLogo).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(xiangmuxinxi_xiangmu_logo);
        xiangmuxinxi_xiangmu_name.setText(projectName);
        xiangmuxinxi_conpany_name.setText(projectCompany);
        xiangmuxinxi_xiangmu_leixing.setText(projectIndustryDesc);
        xiangmuxinxi_xiangmu_leixing2.setText(xiaodaprojectIndustryDesc);
        xiangmuxinxi_xiangmu_yijuhua.setText(oneIntroduction);
        xiangmuxinxi_conpany_weizhi.setText(projectCityDesc);
        xiangmuxinxi_lunci.setText(projectFinaceRound);
        zhiweixinxin_xuqiujine.setText(projectFinaceAmount);
        xiangmuxinxi_sj.setText(createTime);
        zhiweixinxin_xiangmu_jianjie.setText(jianjiecontent);
        zhiweixinxin_xiangmu_tuanduiyoushi.setText(youshicontent);
        // Only the favourited state swaps the icon here. For any other value the layout's default
        // icon stays.
        if("1".equals(isCollection)){
            Drawable drawable = getResources().getDrawable(R.drawable.shoucang);
            // setCompoundDrawables draws a drawable at its current bounds, so the bounds are set
            // to the minimum size first; without them the icon would not be drawn at a visible
            // size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            xiangmu_shoucang.setCompoundDrawables(null,drawable,null,null);
        }
    }


    private TextView cancle;
    private TextView share_weixin;
    private TextView share_touba;
    private TextView share_xiangce;



    private String projectName="";
    private String projectCompany="";
    private String projectIndustryDesc="";
    private String oneIntroduction="";
    private String projectCityDesc="";

    private String daprojectIndustryDesc="";
    private String xiaodaprojectIndustryDesc="";

    private XiangmuXinxiBean.Object returnObj;
    private String projectLogo;
    private String lxruserId="";

    private String projectFinaceAmount="";
    private String projectFinaceRound="";
    private String createTime="";

    private String jianjiecontent="";
    private String youshicontent="";

    /**
     * Response sections in order: index 0 holds financing children, 1 the introduction, 2 the
     * highlight tags and 3 the team strengths.
     */
    private List<XiangmuXinxiBean.XiangmuXinxiBeanList> returnData;

    /**
     * Each entry maps the single key "biaoqian" to one highlight tag, as the adapter receives it.
     */
    private List<Map<String, String>> liangdianList;


    /**
     * Fills the whole window and is focusable and outside-touchable. Its content view comes from
     * pop_projectshare, and its cancel and three share items all route to onClick.
     */
    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projectshare, null);

        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        share_touba = (TextView) view.findViewById(R.id.share_touba);
        share_weixin = (TextView) view.findViewById(R.id.share_weixin);
        share_xiangce = (TextView) view.findViewById(R.id.share_xiangce);

        share_touba.setOnClickListener(this);
        share_weixin.setOnClickListener(this);
        share_xiangce.setOnClickListener(this);
        cancle.setOnClickListener(this);



        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 设置弹出窗体可点击
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
    }


    @Override
    public void onClick(View view) {
        // Cases are matched by view id, so views inside the popup and views in the activity layout
        // share this one switch.
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.xiangmu_shoucang:
                // The click sends the request that flips the current state. The local state and
                // the icon change only when the server confirms, in handleResult.
                if("2".equals(isCollection)){
                    getAddFavourite();
                }else if("1".equals(isCollection)){
                    getDelectFavourite();
                }
                break;
            case R.id.ll_xiangmu_fenxiang:
                ToastUtils.getInstance(this).show("待开放!");
                break;
            case R.id.item_popupwindows_cancel:
                disPop();
                break;
            case R.id.share_touba:
                disPop();
                break;
            case R.id.share_weixin:
                disPop();
                break;
            case R.id.share_xiangce:
                disPop();
                break;
            case R.id.xiangmuxinxin_toudi:
                // lxruserId stays empty until the project response has been handled, so an early
                // click opens the page with an empty USER_ID.
                Intent intent=new Intent(this,UserFriendPageActivity.class);
                intent.putExtra("USER_ID",lxruserId);
                startActivity(intent);
                break;
        }
    }


    /**
     * Sends a DELETE whose query carries the user id, collectionType=2 and the project id as
     * collectionContentId. Type 2 matches the type used when adding.
     */
    private void getDelectFavourite() {
        if (qingKongZhiweiHttp == null) {
            qingKongZhiweiHttp = new QingKongZhiweiHttp(XiangmuXinxiActivity.this, RequestCode.DelectFavouriteHttp);
        }
        qingKongZhiweiHttp.putDomain("v1/collection?userId=" + userId + "&collectionType=2&collectionContentId=" + jobId);
        qingKongZhiweiHttp.delete("user");
    }

    /**
     * Sends a POST with type "add", collection type "2" and the project id as content id. The
     * reply is handled under RequestCode.AddFavouriteHttp.
     */
    private void getAddFavourite() {
        if (addFavouriteHttp == null) {
            addFavouriteHttp = new AddFavouriteHttp(XiangmuXinxiActivity.this, RequestCode.AddFavouriteHttp);
        }
        addFavouriteHttp.setUserId(userId);
        addFavouriteHttp.setType("add");
        addFavouriteHttp.setCollectionContentId(jobId);
        addFavouriteHttp.setCollectiontype("2");
        addFavouriteHttp.post("user");
    }


    @Override
    public void handleResult(String resules, String requestCode) {
        // Only the return code "0000" counts as success in every branch. Any other code leaves the
        // screen unchanged for the project fetch, and shows a failure toast for the favourite
        // requests.
        if (requestCode.equals(RequestCode.XiangmuXinxiHttp)) {
            Log.e(TAG, "handleResult:XiangmuXinxiHttp " + resules);
            bean = GsonUtils.jsonToBean(resules, XiangmuXinxiBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                returnObj=bean.getReturnObj();
                lxruserId=returnObj.getUserId();
                projectLogo=returnObj.getProjectLogo();
                projectName=returnObj.getProjectName();
                projectCompany=returnObj.getProjectCompany();
                projectIndustryDesc=returnObj.getProjectIndustryDesc();
                oneIntroduction=returnObj.getOneIntroduction();
                projectCityDesc=returnObj.getProjectCityDesc();
                isCollection=returnObj.getIsCollection();
                returnData= bean.getReturnData();
                // Rebuilt on each project response, so tags from an earlier response are not
                // carried over.
                liangdianList=new ArrayList<>();
                // The section position decides what each entry means, and sections past index 3
                // are ignored.
                for (int i=0;i<returnData.size();i++){
                    if(i==0){
                        List<XiangmuXinxiBean.XiangmuXinxiBeanList.childrenList> children = returnData.get(i).getChildren();
                        // Only the first child of section 0 is read, so this section is expected
                        // to hold at least one child.
                        projectFinaceAmount=children.get(0).getProjectFinaceAmount();
                        projectFinaceRound=children.get(0).getProjectFinaceRound();
                        // A value already in date form is shown as it is. Otherwise it must be a
                        // numeric string: it is parsed with Long.valueOf and formatted by
                        // DataUtil.SjToString, and a non-numeric value makes Long.valueOf throw
                        // NumberFormatException.
                        if (DataUtil.isLegalDate(children.get(0).getCreateTime())) {
                            createTime=children.get(0).getCreateTime();
                        } else {
                            createTime = DataUtil.SjToString(Long.valueOf(children.get(0).getCreateTime()));
                        }
                    }else if (i==1){
                        jianjiecontent=returnData.get(i).getContent();
                    }else if (i==2){
                        String content = returnData.get(i).getContent();
                        Log.e(TAG, "handleResult: liangdiancontent"+content);
                        // An empty or null highlight string hides the list. "".equals(null) is
                        // false, so null reaches the content==null check instead of throwing.
                        if ("".equals(content)|| content==null){
                            zhiweixinxin_xiangmu_laingdian.setVisibility(View.GONE);
                        }else {
                            // Tags are split on the Chinese enumeration comma. For example "A、B、C"
                            // gives three maps, {biaoqian=A}, {biaoqian=B} and {biaoqian=C}.
                            String[] tags = content.split("、");
                            for (int a = 0; a < tags.length; a++) {
                                Map<String, String> biaoqian = new HashMap<>();
                                biaoqian.put("biaoqian", tags[a]);
                                liangdianList.add(biaoqian);
                            }
                            // Lays the tags out three columns wide, with rows running vertically.
                            StaggeredGridLayoutManager manager=new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                            zhiweixinxin_xiangmu_laingdian.setLayoutManager(manager);
                            adapter = new XiangmuXiangqingLiangdianAdapter(this, liangdianList);
                            zhiweixinxin_xiangmu_laingdian.setAdapter(adapter);
                        }

                    }else if (i==3){
                        youshicontent=returnData.get(i).getContent();
                    }
                }
                // Runs after the loop, so initData sees every value taken from sections 0 to 3.
                initData();
            }
        } else if (requestCode.equals(RequestCode.AddFavouriteHttp)) {
            Log.e(TAG, "handleResult: AddFavouriteHttp" + resules);
            BaseBean baseBean = GsonUtils.jsonToBean(resules, BaseBean.class);
            if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
                ToastUtils.getInstance(this).show("收藏成功");
                Drawable drawable = getResources().getDrawable(R.drawable.shoucang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                xiangmu_shoucang.setCompoundDrawables(null,drawable,null,null);
                // Set only after the server confirms, so the next click on the button sends a
                // remove request.
                isCollection="1";
            } else {
                ToastUtils.getInstance(this).show("收藏失败,请检查网络!");
            }
        }else if (requestCode.equals(RequestCode.DelectFavouriteHttp)){
            Log.e(TAG, "handleResult: AddFavouriteHttp" + resules);
            BaseBean baseBean = GsonUtils.jsonToBean(resules, BaseBean.class);
            if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
                ToastUtils.getInstance(this).show("取消收藏成功");
                Drawable drawable = getResources().getDrawable(R.drawable.unshoucang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                xiangmu_shoucang.setCompoundDrawables(null,drawable,null,null);
                // Back to the not-favourited state, so the next click on the button sends an add
                // request again.
                isCollection="2";
            }else {
                ToastUtils.getInstance(this).show("取消收藏失败,请检查网络!");
            }
        }
    }
}
