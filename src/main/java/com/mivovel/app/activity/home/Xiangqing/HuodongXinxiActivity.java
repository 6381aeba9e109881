/*
 * Shows one activity's details and lets the user toggle a favourite, open its location on a map
 * and go to an apply screen. onCreate reads the stored user id and the "jobId" extra, sends the
 * detail request and binds the views. handleResult serves three request codes (detail, add
 * favourite and delete favourite). The detail branch copies the returnObj fields into this
 * activity's String fields, and initData redraws the whole screen from those fields. isCollection,
 * where "1" means favourited and "2" means not, is shared by the detail response, both favourite
 * responses and the click handler that picks add or delete.
 */
package com.mivovel.app.activity.home.Xiangqing;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.BaiduMapActivity;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.home.HuodongApplyActivity;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.xiangqing.HuodongXinxiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.AddFavouriteHttp;
import com.mivovel.app.http.request.Xiangqing.JigouXinxiHttp;
import com.mivovel.app.http.request.message.QingKongZhiweiHttp;
import com.mivovel.app.utils.DataUtil;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.CircleImageView;

public class HuodongXinxiActivity extends BaseActivity implements View.OnClickListener,IResultHandler{

    private ImageView huodongxinxi_huodong_xct;
    private TextView huodongxinxi_name;
    private TextView huodongxinxi_sj;
    private TextView huodongxinxi_dizhi;
    private TextView huodongxinxi_renshu;
    private ImageView huodongxinxi_logo;
    private TextView huodongxinxi_renyuan_name;
    private LinearLayout huodongxinxi_ll_logo;
    private View huodongxinxi_view_logo;
    private RelativeLayout huodongxinxi_rl_weizhi;
    private WebView webView;
    private TextView huodongxinxi_shoucang;
    private TextView huodongxinxi_toudi;
    /**
     * Id of the shown activity; it goes into the detail path, both favourite requests and the
     * Intent for the apply screen.
     */
    private String jobId;
    private HuodongXinxiBean bean;
    private JigouXinxiHttp jigouXinxiHttp;
    private AddFavouriteHttp addFavouriteHttp;
    /**
     * Starts as "2", so a tap before any detail response sends an add request; a successful detail
     * response replaces it with the server's value.
     */
    private String isCollection="2";


    private String content;
    private String starTime;
    private String endTime;
    /**
     * Date text built in initData; it is rebuilt on every call, so the empty default is never
     * shown.
     */
    private String sj="";
    private String activitySponsor;
    private String activityBigType;
    private String userHeader;
    private String surplus;
    private String activityDate;
    private String activityAddress;
    private String activityLogo;
    private String activityTheme;
    private String userName;
    private CircleImageView huodongxinxi_logo2;
    private String activityPic;
    private String activityCityDesc;
    /**
     * The empty default is overwritten in onCreate by the user id kept in SpUtils; it is sent with
     * both favourite requests.
     */
    private String userId ="";
    private TextView back;
    private TextView tv_title;
    private TextView fabu;
    private QingKongZhiweiHttp qingKongZhiweiHttp;
    /**
     * Map position from the detail response, passed unchanged to the map screen; onClick accepts
     * it only if it splits into exactly two comma-separated parts.
     */
    private String coordinate;
    private static final String TAG = "HuodongXinxiActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_huodongxinxi);
        setNavHeader("活动详情");
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        jobId = getIntent().getStringExtra("jobId");
        // The request is sent before initView binds the views, while initData writes to those
        // views, so a response must be handled only after onCreate returns.
        getHuodongXinxi();
        initView();
    }
    private void getHuodongXinxi() {
        if(jigouXinxiHttp==null){
            jigouXinxiHttp = new JigouXinxiHttp(this, RequestCode.HuodongXinxiHttp);
        }
        // The path is built by string concatenation, so a null jobId yields the literal segment
        // "null".
        jigouXinxiHttp.putDomain("v1/activity/"+jobId);
        jigouXinxiHttp.get("content");
    }
    /**
     * Runs after every response once the detail load has filled activityPic, not just the detail
     * load, so all fields read here must already be filled.
     */
    private void initData() {
        // Only the favourited state swaps the icon here; for any other value the icon keeps
        // whatever the layout or the last favourite response set.
        if("1".equals(isCollection)){
            Drawable drawable;
            drawable = getResources().getDrawable(R.drawable.shoucang);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            huodongxinxi_shoucang.setCompoundDrawables(null, drawable, null, null);
        }
        // An empty picture URL hides the banner view; otherwise Glide loads it with the c4 colour
        // as both placeholder and error image.
        if(activityPic.isEmpty()){
            huodongxinxi_huodong_xct.setVisibility(View.GONE);
        }else {
            Glide.with(BaseApplication.getInstance())
                    .load(activityPic)
                    .placeholder(R.color.c4)//资源加载过程中显示的
                    .dontAnimate()
                    .error(R.color.c4)//加载错误时显示的
                    .into(huodongxinxi_huodong_xct);
        }
        Log.e(TAG, "initData: "+activityDate+starTime+endTime );
        huodongxinxi_name.setText(activityTheme);
        // Two date forms are accepted. If DataUtil.isLegalDate accepts activityDate it is shown
        // as-is; otherwise it is parsed as a long and formatted by SjToString3. A start time that
        // is empty or equals the start-time label means no time range, and otherwise, for example
        // with 09:00 and 11:00, " 09:00-11:00" is appended.
        if(DataUtil.isLegalDate(activityDate)){
            if("开始时间".equals(starTime)||"".equals(starTime)){
                sj=activityDate;
            }else {
                sj=activityDate+" "+starTime+"-"+endTime;
            }
            huodongxinxi_sj.setText(sj);
        }else {
            if("开始时间".equals(starTime)||"".equals(starTime)){
                sj=DataUtil.SjToString3(Long.valueOf(activityDate));

            }else {
                sj=DataUtil.SjToString3(Long.valueOf(activityDate))+" "+starTime+"-"+endTime;
            }
            huodongxinxi_sj.setText(sj);
        }
        // City and address are joined with a space; a null field appears as the text "null",
        // because this is plain string concatenation.
        huodongxinxi_dizhi.setText(activityCityDesc+" "+activityAddress);
        // The remaining-places count is inserted into a fixed sentence as it arrives, with no
        // formatting.
        huodongxinxi_renshu.setText("剩余名额 "+surplus+" 人");
        // activityBigType picks the organiser display. "1" shows the round avatar loaded from
        // userHeader and the user name. "2" and "3" show the square logo from activityLogo and the
        // sponsor name. Any other value leaves both logo views and the name as they were.
        if("1".equals(activityBigType)){
            // Visibility is switched only when the wanted view is GONE, so repeated initData calls
            // do not toggle it back and forth.
            if(huodongxinxi_logo2.getVisibility()==View.GONE){
                huodongxinxi_logo2.setVisibility(View.VISIBLE);
                huodongxinxi_logo.setVisibility(View.GONE);
            }
            Glide.with(BaseApplication.getInstance())
                    .load(userHeader)
                    .placeholder(R.drawable.defaultavatar)//资源加载过程中显示的
                    .dontAnimate()
                    .error(R.drawable.defaultavatar)//加载错误时显示的
                    .into(huodongxinxi_logo2);
            huodongxinxi_renyuan_name.setText(userName);
        }else if ("2".equals(activityBigType)){
            if(huodongxinxi_logo.getVisibility()==View.GONE){
                huodongxinxi_logo.setVisibility(View.VISIBLE);
                huodongxinxi_logo2.setVisibility(View.GONE);
            }
            // Unlike the avatar branch, this load sets no error image and keeps Glide's default
            // animation.
            Glide.with(BaseApplication.getInstance())
                    .load(activityLogo)
                    .placeholder(R.color.c4)//资源加载过程中显示的
                    .into(huodongxinxi_logo);
            huodongxinxi_renyuan_name.setText(activitySponsor);
        }else if("3".equals(activityBigType)){
            if(huodongxinxi_logo.getVisibility()==View.GONE){
                huodongxinxi_logo.setVisibility(View.VISIBLE);
                huodongxinxi_logo2.setVisibility(View.GONE);
            }
            Glide.with(BaseApplication.getInstance())
                    .load(activityLogo)
                    .placeholder(R.color.c4)//资源加载过程中显示的
                    .into(huodongxinxi_logo);
            huodongxinxi_renyuan_name.setText(activitySponsor);
        }

        Log.e(TAG, "initData: "+content );
        // The HTML body is loaded from a string with no base URL, so relative links and images in
        // it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, content
                , "text/html", "UTF-8",null);

        // JavaScript in the body stays off, while images inside it still load automatically.
        webView.getSettings().setJavaScriptEnabled(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.requestFocus();
        // Returning true after loadUrl keeps followed links inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Text is drawn at 50% of the default size.
        webView.getSettings().setTextZoom(50);
    }
    private void initView() {

        huodongxinxi_huodong_xct = findViewById(R.id.huodongxinxi_huodong_xct);
        huodongxinxi_name = findViewById(R.id.huodongxinxi_name);
        huodongxinxi_sj = findViewById(R.id.huodongxinxi_sj);
        huodongxinxi_dizhi = findViewById(R.id.huodongxinxi_dizhi);
        huodongxinxi_renshu = findViewById(R.id.huodongxinxi_renshu);
        huodongxinxi_logo = findViewById(R.id.huodongxinxi_logo);
        huodongxinxi_logo2 = findViewById(R.id.huodongxinxi_logo2);
        huodongxinxi_renyuan_name = findViewById(R.id.huodongxinxi_renyuan_name);
        huodongxinxi_ll_logo = findViewById(R.id.huodongxinxi_ll_logo);
        huodongxinxi_view_logo = findViewById(R.id.huodongxinxi_view_logo);
        huodongxinxi_rl_weizhi = findViewById(R.id.huodongxinxi_rl_weizhi);
        webView = findViewById(R.id.huodongxinxi_webview);
        huodongxinxi_shoucang = findViewById(R.id.huodongxinxi_shoucang);
        huodongxinxi_toudi = findViewById(R.id.huodongxinxi_toudi);

        huodongxinxi_rl_weizhi.setOnClickListener(this);
        huodongxinxi_shoucang.setOnClickListener(this);
        huodongxinxi_toudi.setOnClickListener(this);

    }
    private void getDelectFavourite() {
        if(qingKongZhiweiHttp==null){
            qingKongZhiweiHttp = new QingKongZhiweiHttp(this,RequestCode.DelectFavouriteHttp);
        }
        // The delete is addressed only by query parameters: the user, collection type 4 and the
        // activity id, which match the type and id that the add request sends.
        qingKongZhiweiHttp.putDomain("v1/collection?userId="+userId+"&collectionType=4&collectionContentId="+jobId);
        qingKongZhiweiHttp.delete("user");
    }
    private void getAddFavourite(){
        if(addFavouriteHttp==null){
            addFavouriteHttp = new AddFavouriteHttp(HuodongXinxiActivity.this, RequestCode.AddFavouriteHttp);

        }
        // The add request carries the same user id, activity id and collection type "4" as the
        // delete path, plus the type "add".
        addFavouriteHttp.setUserId(userId);
        addFavouriteHttp.setType("add");
        addFavouriteHttp.setCollectionContentId(jobId);
        addFavouriteHttp.setCollectiontype("4");
        addFavouriteHttp.post("user");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_header_back_Img:
                finish();
                break;
            case R.id.huodongxinxi_rl_weizhi:
                Log.e(TAG, "onClick: "+coordinate );
                // The map opens only for a coordinate with exactly two comma-separated parts and a
                // non-empty address; a null coordinate shows the no-location toast.
                if(coordinate!=null&&2==coordinate.split(",").length){
                    if("".equals(activityAddress)){
                        ToastUtils.getInstance(this).show("该活动没有地图位置");
                    }else {
                        Intent intent = new Intent(HuodongXinxiActivity.this, BaiduMapActivity.class);
                        intent.putExtra("coordinate",coordinate);
                        startActivity(intent);
                    }
                }else {
                    ToastUtils.getInstance(this).show("该活动没有地图位置");
                }

                break;
            case R.id.huodongxinxi_shoucang:
                // Add is sent only when the state is "2" and delete only when it is "1"; any other
                // value from the server makes the tap do nothing.
                if("2".equals(isCollection)){
                    getAddFavourite();
                }else if ("1".equals(isCollection)){
                    getDelectFavourite();
                }
                break;
            case R.id.huodongxinxi_toudi:
                // The apply screen receives the activity id under the same "jobId" key this screen
                // was opened with.
                Intent intent1 = new Intent(HuodongXinxiActivity.this, HuodongApplyActivity.class);
                intent1.putExtra("jobId",jobId);
                startActivity(intent1);
                break;

        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is cleared and its history dropped, then it is detached from its parent
        // before destroy() so the view tree no longer holds it; the field is nulled afterwards.
        if (webView != null) {
            webView.loadDataWithBaseURL(null,"","text/html" , "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }
    @Override
    public void handleResult(String result, String requestCode) {
        if(requestCode.equals(RequestCode.HuodongXinxiHttp)){
            // The parsed bean is stored in the field, so a failed detail response still replaces
            // the previous bean.
            bean = GsonUtils.jsonToBean(result,HuodongXinxiBean.class);
            // Fields update only on return code "0000"; on failure the old values stay, and
            // initData runs with them only if a detail has loaded before.
            if(bean!=null&&bean.getReturnCode().equals("0000")){
                activityBigType = bean.getReturnObj().getActivityBigType();
                activityTheme = bean.getReturnObj().getActivityTheme();
                activityDate = bean.getReturnObj().getActivityDate();
                activityCityDesc = bean.getReturnObj().getActivityCityDesc();
                activityAddress = bean.getReturnObj().getActivityAddress();
                coordinate = bean.getReturnObj().getCoordinate();
                surplus = bean.getReturnObj().getSurplus();
                userName = bean.getReturnObj().getUserName();
                userHeader = bean.getReturnObj().getUserHeader();
                content = bean.getReturnObj().getActivityContent();
                Log.e(TAG, "handleResult: content"+content );
                activitySponsor = bean.getReturnObj().getActivitySponsor();
                activityLogo = bean.getReturnObj().getActivityLogo();
                activityPic = bean.getReturnObj().getActivityPic();
                isCollection = bean.getReturnObj().getIsCollection();
                starTime = bean.getReturnObj().getActivityStartTime();
                endTime = bean.getReturnObj().getActivityEndTime();

            }
        }else if(requestCode.equals(RequestCode.AddFavouriteHttp)){
            Drawable drawable;
            Log.e(TAG, "handleResult: AddFavouriteHttp"+result);
            BaseBean bean = GsonUtils.jsonToBean(result, BaseBean.class);
            // Only return code "0000" flips the icon and the state to favourited; any other code,
            // or a response that could not be parsed, leaves both unchanged and shows a failure
            // toast.
            if(bean!=null&&bean.getReturnCode().equals("0000")){
                ToastUtils.getInstance(this).show("收藏成功");
                drawable = getResources().getDrawable(R.drawable.shoucang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                huodongxinxi_shoucang.setCompoundDrawables(null, drawable, null, null);
                isCollection = "1";
            }else {
                ToastUtils.getInstance(this).show("收藏失败,请检查网络!");
            }
        }else if(requestCode.equals(RequestCode.DelectFavouriteHttp)){
            Drawable drawable;
            Log.e(TAG, "handleResult: AddFavouriteHttp"+result);
            BaseBean bean = GsonUtils.jsonToBean(result, BaseBean.class);
            // The mirror of the add branch: success shows the empty icon and sets the state back
            // to "2", and failure leaves both unchanged.
            if(bean!=null&&bean.getReturnCode().equals("0000")){
                ToastUtils.getInstance(this).show("取消收藏成功");
                drawable = getResources().getDrawable(R.drawable.unshoucang);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                huodongxinxi_shoucang.setCompoundDrawables(null, drawable, null, null);
                isCollection = "2";
            }else {

                ToastUtils.getInstance(this).show("取消收藏失败,请检查网络!");
            }
        }
        // A successful detail response whose activityPic is null also skips the redraw, and so
        // does every later response until one fills it.
        if(activityPic!=null){
            initData();
        }
    }
}
