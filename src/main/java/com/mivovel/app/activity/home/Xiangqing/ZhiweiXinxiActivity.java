/*
 * Loads one job posting, identified by the "jobId" intent extra, shows its details, and lets the
 * user apply for it or add and remove it as a favourite. onCreate reads the stored user id, sends
 * the detail request and finds the views. Every network reply comes back through handleResult,
 * which branches on the request code each request object was built with. The detail reply fills
 * fields that initDate then copies into the views, and it sets isCollection, which decides whether
 * a tap on the favourite button adds or deletes. The apply, favourite and delete request objects
 * are created on first use and then reused.
 */
package com.mivovel.app.activity.home.Xiangqing;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.xiangqing.ZhiweiXinxiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.AddFavouriteHttp;
import com.mivovel.app.http.request.Xiangqing.PositionToudiHttp;
import com.mivovel.app.http.request.Xiangqing.ZhiweiXinxiHttp;
import com.mivovel.app.http.request.message.QingKongZhiweiHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.CircleImageView;

import java.util.List;

public class ZhiweiXinxiActivity extends BaseActivity implements View.OnClickListener, IResultHandler {

    private static final String TAG = "ZhiweiXinxiActivity";
    private TextView back;
    private TextView tv_title;
    private TextView zhiweixinxi_zhiwei_name;
    private TextView zhiweixinxi_company_dizhi;
    private TextView zhiweixinxi_company_jingyan;
    private TextView zhiweixinxi_company_leixing;
    private CircleImageView zhiweixinxi_company_logo;
    private TextView zhiweixinxi_company_xinzi;
    private CircleImageView zhiweixinxi_geren_logo;
    private TextView zhiweixinxi_geren_name;
    private TextView zhiweixinxi_geren_zhiwei;
    private TextView zhiweixinxi_geren_redu;
    private TextView zhiweixinxi_gangweizhize;
    private TextView zhiweixinxi_gangweiyaoqiu;
    private TextView zhiweixinxi_conoany_name;
    private TextView zhiweixinxi_conoany_wanghzi;
    private CircleImageView zhiweixinxi_company_logo2;
    private TextView zhiweixinxi_company_jianjie;
    private TextView fabu;
    private TextView zhiweixinxin_shoucang;
    private TextView zhiweixinxin_toudi;
    private TextView zhiwei_biaoqian;
    private TextView zhiwei_biaoqian2;
    private TextView zhiwei_biaoqian3;
    private TextView fuli_biaoqian;
    private TextView fuli_biaoqian2;
    private TextView fuli_biaoqian3;
    private TextView fuli_biaoqian4;
    private TextView zhiwei_biaoqian4;
    /**
     * Stays "" until onCreate reads the stored id. It is sent with the apply, add-favourite and
     * delete-favourite requests.
     */
    private String userId="";
    private String  jobId;
    private String jobName;
    private String workAddressDesc;
    private String workExperienceDesc;
    private String jobPropertiesDesc;
    private String jobWorkLogo;
    private ZhiweiXinxiHttp zhiweiXinxiHttp;
    private ZhiweiXinxiBean bean;
    /**
     * Holds the top-level job fields from the last successful detail reply, such as name, address,
     * salary, highlight text and favourite flag.
     */
    private ZhiweiXinxiBean.Object returnObj;
    private String jobSalaryDesc;
    private String jobLightDesc;
    /**
     * Sections of the detail reply, read by position: index 0 holds the publisher, index 1 the tag
     * text and description entries, and index 2 the company.
     */
    private List<ZhiweiXinxiBean.ZhiweiXinxiBeanList> returnData;
    private String title;
    private String value;
    private String title1;
    private String value1;
    private String companyName;
    private String name;
    private String companyUrl;
    private PositionToudiHttp positionToudiHttp;
    private String value_jianjie;
    private String biaoqian_zhiwei;
    private String jobWorkLogo2;
    /**
     * User id of the publisher, taken from the first child of returnData[0]. It stays null until a
     * detail reply succeeds, and getToudi sends it as the publish user id.
     */
    private String childrenuid;
    private String userName;
    private String userOpenid;
    private String userSex;
    private String userCompany;
    private String userJob;
    private String userIndustryDesc;
    private String userCareerDirection;
    private String userWorkAreaDesc;
    private String userDetailArea;
    private String userHeader;
    private String userIntroduction;
    private String updateTime;
    private String userFinaceRoundDesc;
    /**
     * "1" means collected and "2" means not collected. Before a detail reply sets it, it is "",
     * and the favourite button then does nothing, because onClick acts only on "1" or "2".
     */
    private String isCollection="";
    private AddFavouriteHttp addFavouriteHttp;
    private QingKongZhiweiHttp qingKongZhiweiHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhiweixinxi);
        setNavHeader("职业详情");
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        // The user id must be read before any request is built, because every request method
        // copies it into its parameters.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        jobId = getIntent().getStringExtra("jobId");
        Log.e(TAG, "onCreate: jobId"+jobId );
        // The detail request is sent before initView runs. handleResult sets visibility and text
        // on views that initView assigns, so it depends on the reply arriving after initView has
        // finished.
        getZhiweiXinxi();
        initView();
    }

    private void initView() {
        zhiweixinxi_zhiwei_name = (TextView) findViewById(R.id.zhiweixinxi_zhiwei_name);
        zhiweixinxi_company_dizhi = (TextView) findViewById(R.id.zhiweixinxi_company_dizhi);
        zhiweixinxi_company_jingyan = (TextView) findViewById(R.id.zhiweixinxi_company_jingyan);
        zhiweixinxi_company_leixing = (TextView) findViewById(R.id.zhiweixinxi_company_leixing);
        zhiweixinxi_company_logo = (CircleImageView) findViewById(R.id.zhiweixinxi_company_logo);
        zhiweixinxi_company_xinzi = (TextView) findViewById(R.id.zhiweixinxi_company_xinzi);
        zhiweixinxi_geren_logo = (CircleImageView) findViewById(R.id.zhiweixinxi_geren_logo);
        zhiweixinxi_geren_name = (TextView) findViewById(R.id.zhiweixinxi_geren_name);
        zhiweixinxi_geren_zhiwei = (TextView) findViewById(R.id.zhiweixinxi_geren_zhiwei);
        zhiweixinxi_geren_redu = (TextView) findViewById(R.id.zhiweixinxi_geren_redu);
        // The view stays hidden. initDate still writes text into it, but that text is not visible
        // unless the visibility is changed.
        zhiweixinxi_geren_redu.setVisibility(View.GONE);
        zhiweixinxi_gangweizhize = (TextView) findViewById(R.id.zhiweixinxi_gangweizhize);
        zhiweixinxi_gangweiyaoqiu = (TextView) findViewById(R.id.zhiweixinxi_gangweiyaoqiu);
        zhiweixinxi_conoany_name = (TextView) findViewById(R.id.zhiweixinxi_conoany_name);
        zhiweixinxi_conoany_wanghzi = (TextView) findViewById(R.id.zhiweixinxi_conoany_wanghzi);
        zhiweixinxi_company_logo2 = (CircleImageView) findViewById(R.id.zhiweixinxi_company_logo2);
        zhiweixinxi_company_jianjie = (TextView) findViewById(R.id.zhiweixinxi_company_jianjie);
        zhiweixinxin_toudi = (TextView) findViewById(R.id.zhiweixinxin_toudi);
        zhiwei_biaoqian = (TextView) findViewById(R.id.zhiwei_biaoqian);
        zhiwei_biaoqian2 = (TextView) findViewById(R.id.zhiwei_biaoqian2);
        zhiwei_biaoqian3 = (TextView) findViewById(R.id.zhiwei_biaoqian3);
        zhiwei_biaoqian4 = (TextView) findViewById(R.id.zhiwei_biaoqian4);
        fuli_biaoqian = (TextView) findViewById(R.id.fuli_biaoqian);
        fuli_biaoqian2 = (TextView) findViewById(R.id.fuli_biaoqian2);
        fuli_biaoqian3 = (TextView) findViewById(R.id.fuli_biaoqian3);
        fuli_biaoqian4 = (TextView) findViewById(R.id.fuli_biaoqian4);
        zhiweixinxin_shoucang = (TextView) findViewById(R.id.zhiweixinxin_shoucang);
        // Only the favourite and apply buttons are wired here. Both go through onClick.
        zhiweixinxin_shoucang.setOnClickListener(this);
        zhiweixinxin_toudi.setOnClickListener(this);



    }
    /**
     * Called once from handleResult after a successful detail reply. Fields the reply did not
     * supply are still null, so their views are set to empty text.
     */
    private void initDate() {
        zhiweixinxi_zhiwei_name.setText(jobName);
        zhiweixinxi_company_dizhi.setText(workAddressDesc);
        zhiweixinxi_company_jingyan.setText(workExperienceDesc);
        zhiweixinxi_company_leixing.setText(jobPropertiesDesc);
        zhiweixinxi_company_xinzi.setText(jobSalaryDesc);
        // Both company logo views load jobWorkLogo2 from returnData[2], not jobWorkLogo from
        // returnObj. The placeholder and the error image are both the c4 color, so a missing or
        // failed image shows that color.
        Glide.with(BaseApplication.getInstance())
                .load(jobWorkLogo2)
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(zhiweixinxi_company_logo);
        Glide.with(BaseApplication.getInstance())
                .load(userHeader)
                .placeholder(R.color.c4)
                .dontAnimate()
                .error(R.color.c4)
                .into(zhiweixinxi_geren_logo);
        zhiweixinxi_geren_name.setText(userName);
        zhiweixinxi_geren_zhiwei.setText(userJob);
        zhiweixinxi_geren_redu.setText("个人热度:" + userOpenid);

        zhiweixinxi_gangweizhize.setText(value);
        zhiweixinxi_gangweiyaoqiu.setText(value1);
        zhiweixinxi_conoany_name.setText(companyName);
        zhiweixinxi_conoany_wanghzi.setText(companyUrl);
        zhiweixinxi_company_jianjie.setText(value_jianjie);
        Glide.with(BaseApplication.getInstance())
                .load(jobWorkLogo2)
                .placeholder(R.color.c4).dontAnimate()
                .error(R.color.c4)
                .into(zhiweixinxi_company_logo2);
        // Only the collected state swaps the icon. For "2" or any other value the button keeps the
        // icon from the layout.
        if("1".equals(isCollection)){
            Drawable drawable= getResources().getDrawable(R.drawable.shoucang);
            /// 这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            zhiweixinxin_shoucang.setCompoundDrawables(null,drawable,null,null);
        }

    }

    /**
     * Sends an "add" favourite request for the current job under the current user.
     */
    private void getAddFavourite() {
        if (addFavouriteHttp == null) {
            addFavouriteHttp = new AddFavouriteHttp(this, RequestCode.AddFavouriteHttp);
        }
        addFavouriteHttp.setUserId(userId);
        addFavouriteHttp.setType("add");
        addFavouriteHttp.setCollectionContentId(jobId);
        // Collection type "5" must match the collectionType=5 that getDelectFavourite sends, or a
        // favourite added here could not be found for removal.
        addFavouriteHttp.setCollectiontype("5");
        addFavouriteHttp.post("user");
    }

    private void getZhiweiXinxi() {
        if (zhiweiXinxiHttp == null) {
            zhiweiXinxiHttp = new ZhiweiXinxiHttp(this, RequestCode.ZhiweiXinxiHttp);
        }
        // The job id becomes part of the path. A null jobId is concatenated as the text "null",
        // giving "v1/jobs/null".
        zhiweiXinxiHttp.putDomain("v1/jobs/"+jobId);
        zhiweiXinxiHttp.get("content");

    }

    /**
     * Sends the application for this job, with the publisher as recipient and the current user as
     * sender.
     */
    private void getToudi() {
        if (positionToudiHttp == null) {
            positionToudiHttp = new PositionToudiHttp(this, RequestCode.PositionToudiHttp);
        }
        Log.e(TAG, "getToudi: "+jobId+"+"+childrenuid+"+"+userId );
        positionToudiHttp.setJobId(jobId);
        // If tapped before the detail reply has succeeded, childrenuid is still null and is sent
        // as null.
        positionToudiHttp.setPublishUserId(childrenuid);
        positionToudiHttp.setFindUserId(userId);
        positionToudiHttp.post("content");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            // Each tap sends a new apply request. Nothing here blocks repeat taps.
            case R.id.zhiweixinxin_toudi:
                getToudi();
                break;
            case  R.id.zhiweixinxin_shoucang:
                // A tap in state "2" adds the favourite and a tap in state "1" removes it. The
                // state only flips in handleResult after the server returns "0000", so a tap
                // before the reply arrives sends the same request again.
                if("2".equals(isCollection)){
                    getAddFavourite();

                }else if("1".equals(isCollection)){
                   getDelectFavourite();
                }


                break;

        }
    }

    /**
     * Removes the favourite by putting user id, type and job id in the query string of a DELETE
     * request, unlike the add path, which sets fields and posts.
     */
    private void getDelectFavourite() {
        if(qingKongZhiweiHttp==null){
            qingKongZhiweiHttp = new QingKongZhiweiHttp(this, RequestCode.DelectFavouriteHttp);
        }
        qingKongZhiweiHttp.putDomain("v1/collection?userId="+userId+"&collectionType=5&collectionContentId="+jobId);
        qingKongZhiweiHttp.delete("user");

    }

    @Override
    public void handleResult(String result, String requestCode) {
        // The request code passed to each request constructor selects the branch here. A code that
        // matches no branch is ignored.
        if (requestCode.equals(RequestCode.ZhiweiXinxiHttp)) {
            Log.e(TAG, "handleResult: ZhiweiXinxiActivityresult" + result);
            bean = GsonUtils.jsonToBean(result, ZhiweiXinxiBean.class);
            // Only return code "0000" fills the fields and calls initDate. Any other code, or a
            // reply that fails to parse, leaves the views at their layout defaults and
            // isCollection at "".
            if (bean != null && bean.getReturnCode().equals("0000")) {
                returnObj = bean.getReturnObj();
                jobName = returnObj.getJobName();
                workAddressDesc = returnObj.getWorkAddressDesc();
                workExperienceDesc = returnObj.getWorkExperienceDesc();
                jobPropertiesDesc = returnObj.getJobPropertiesDesc();
                jobWorkLogo = returnObj.getJobWorkLogo();
                jobSalaryDesc = returnObj.getJobSalaryDesc();
                jobLightDesc = returnObj.getJobLightDesc();
                isCollection = returnObj.getIsCollection();
                // Splits the highlight text on the Chinese enumeration comma, giving at most four
                // visible labels. For example, "A、B" gives two parts, so labels 3 and 4 are
                // hidden. An empty string gives one empty part, so the first label stays visible
                // with no text. Length 0 happens only when the text is made up of separators
                // alone.
                String[] split = jobLightDesc.split("、");
                if (split.length == 3) {
                    zhiwei_biaoqian4.setVisibility(View.GONE);
                }
                if (split.length == 2) {
                    zhiwei_biaoqian3.setVisibility(View.GONE);
                    zhiwei_biaoqian4.setVisibility(View.GONE);
                }
                if (split.length == 1) {
                    zhiwei_biaoqian2.setVisibility(View.GONE);
                    zhiwei_biaoqian3.setVisibility(View.GONE);
                    zhiwei_biaoqian4.setVisibility(View.GONE);
                }
                if (split.length == 0) {
                    zhiwei_biaoqian.setVisibility(View.GONE);
                    zhiwei_biaoqian2.setVisibility(View.GONE);
                    zhiwei_biaoqian3.setVisibility(View.GONE);
                    zhiwei_biaoqian4.setVisibility(View.GONE);
                }
                // Parts after the fourth have no label and are dropped.
                if (split.length > 0) {
                    for (int i = 0; i < split.length; i++) {
                        if (i == 0) {
                            zhiwei_biaoqian.setText(split[i]);
                        } else if (i == 1) {
                            zhiwei_biaoqian2.setText(split[i]);
                        } else if (i == 2) {
                            zhiwei_biaoqian3.setText(split[i]);
                        } else if (i == 3) {
                            zhiwei_biaoqian4.setText(split[i]);
                        }
                    }
                }
                // Each section is read by its index in the loop. Sections after index 2 are looped
                // over but nothing reads them.
                returnData = bean.getReturnData();
                Log.e(TAG, "handleResult: children.size" + returnData.size());
                for (int i = 0; i < returnData.size(); i++) {
                    List<ZhiweiXinxiBean.ZhiweiXinxiBeanList.childrenList> children = returnData.get(i).getChildren();
                    if (i == 0) {
                        // Only the first child of section 0 is used. Its fields fill the
                        // publisher's name, job and avatar, and supply the id used when applying.
                        childrenuid = returnData.get(i).getChildren().get(0).getUserId();
                        userName = returnData.get(i).getChildren().get(0).getUserName();
                        userOpenid = returnData.get(i).getChildren().get(0).getUserOpenid();
                        userSex = returnData.get(i).getChildren().get(0).getUserSex();
                        userCompany = returnData.get(i).getChildren().get(0).getUserCompany();
                        userJob = returnData.get(i).getChildren().get(0).getUserJob();
                        userIndustryDesc = returnData.get(i).getChildren().get(0).getUserIndustryDesc();
                        userCareerDirection = returnData.get(i).getChildren().get(0).getUserCareerDirection();
                        userWorkAreaDesc = returnData.get(i).getChildren().get(0).getUserWorkAreaDesc();
                        userDetailArea = returnData.get(i).getChildren().get(0).getUserDetailArea();
                        userHeader = returnData.get(i).getChildren().get(0).getUserHeader();
                        userIntroduction = returnData.get(i).getChildren().get(0).getUserIntroduction();
                        updateTime = returnData.get(i).getChildren().get(0).getUpdateTime();
                        userFinaceRoundDesc = returnData.get(i).getChildren().get(0).getUserFinaceRoundDesc();
                        Log.e(TAG, "handleResult: children userId" + userName);
                    } else if (i == 1) {
                        // The second tag row is built from this section's content text. It uses
                        // the same separator and the same hide-by-count rule as the highlight
                        // labels, with at most four labels.
                        biaoqian_zhiwei = returnData.get(i).getContent();
                        String[] biaoqian_zhili1 = biaoqian_zhiwei.split("、");
                        if(biaoqian_zhili1.length == 3){
                            fuli_biaoqian4.setVisibility(View.GONE);
                        }
                        if(biaoqian_zhili1.length == 2){
                            fuli_biaoqian3.setVisibility(View.GONE);
                            fuli_biaoqian4.setVisibility(View.GONE);
                        }
                        if(biaoqian_zhili1.length == 1){
                            fuli_biaoqian2.setVisibility(View.GONE);
                            fuli_biaoqian3.setVisibility(View.GONE);
                            fuli_biaoqian4.setVisibility(View.GONE);
                        }
                        if(biaoqian_zhili1.length == 0){
                            fuli_biaoqian.setVisibility(View.GONE);
                            fuli_biaoqian2.setVisibility(View.GONE);
                            fuli_biaoqian3.setVisibility(View.GONE);
                            fuli_biaoqian4.setVisibility(View.GONE);
                        }
                        if(biaoqian_zhili1.length > 0){
                            for (int k = 0; k <biaoqian_zhili1.length ; k++) {
                                if(k==0){
                                    fuli_biaoqian.setText(biaoqian_zhili1[k]);

                                }else if(k==1){
                                    fuli_biaoqian2.setText(biaoqian_zhili1[k]);
                                }else if(k==2){
                                    fuli_biaoqian3.setText(biaoqian_zhili1[k]);

                                }else if(k==3){
                                    fuli_biaoqian4.setText(biaoqian_zhili1[k]);
                                }
                            }
                        }
                        // The first child's value goes to the zhize view and the second child's
                        // value to the yaoqiu view. Later children are ignored, and if there are
                        // fewer than two, the missing value stays null.
                        for (int j = 0; j < children.size(); j++) {
                            if (j == 0) {
                                title = children.get(j).getTitle();
                                value = children.get(j).getValue();
                                Log.e(TAG, "handleResult: children title1" + title);
                            } else if (j == 1) {
                                title1 = children.get(j).getTitle();
                                value1 = children.get(j).getValue();
                                Log.e(TAG, "handleResult: children title2" + title1);
                            }
                        }
                    } else if (i == 2) {
                        // Company name, site, description text and logo all come from the first
                        // child of section 2. The logo fills both company logo views in initDate.
                        companyName = returnData.get(i).getChildren().get(0).getCompanyName();
                        name = returnData.get(i).getChildren().get(0).getName();
                        companyUrl = returnData.get(i).getChildren().get(0).getCompanyUrl();
                        value_jianjie = returnData.get(i).getChildren().get(0).getValue();
                        jobWorkLogo2 = returnData.get(i).getChildren().get(0).getJobWorkLogo();
                        Log.e(TAG, "handleResult: children companyId" + companyName);
                    }
                }


                // Runs after all sections have been read, so each view gets its final value in one
                // pass.
                initDate();

            }
        } else if (requestCode.equals(RequestCode.PositionToudiHttp)) {
            Log.e(TAG, "handleResult: ZhiweiXinxiHttp" + result);
            BaseBean toudiBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // A parse failure (null) shows the network failure message. Codes
            // "0001" and "0002" show the server's own message, and any other code shows a network
            // failure message.
            if (toudiBean == null) {
                Toast.makeText(this, "简历投递失败,请检查网络!", Toast.LENGTH_LONG).show();
            } else if (toudiBean.getReturnCode().equals("0000")) {
                Toast.makeText(this, "简历投递成功!", Toast.LENGTH_LONG).show();
            } else if (toudiBean.getReturnCode().equals("0001")) {
                Toast.makeText(this, toudiBean.getReturnMsg(), Toast.LENGTH_LONG).show();
            } else if (toudiBean.getReturnCode().equals("0002")) {
                Toast.makeText(this, toudiBean.getReturnMsg(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "简历投递失败,请检查网络!", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode.equals(RequestCode.AddFavouriteHttp)) {
            Log.e(TAG, "handleResult: AddFavouriteHttp" + result);
            BaseBean fabuBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // On success, the button shows the collected icon and the state becomes "1", so the
            // next tap sends a delete. On failure, the state is unchanged and the same tap sends
            // the add again.
            if (fabuBean != null && fabuBean.getReturnCode().equals("0000")) {
                ToastUtils.getInstance(this).show("收藏成功");
                Drawable drawable= getResources().getDrawable(R.drawable.shoucang);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zhiweixinxin_shoucang.setCompoundDrawables(null,drawable,null,null);
                // This must be set here. onClick reads isCollection, and without the update a
                // second tap would send another add instead of a delete.
                isCollection = "1";

            } else {
                ToastUtils.getInstance(this).show("收藏失败,请检查网络!");
            }


        }else if(requestCode.equals(RequestCode.DelectFavouriteHttp)){
            Log.e(TAG, "handleResult: AddFavouriteHttp" + result);
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // On success, the button shows the uncollected icon and the state becomes "2", so the
            // next tap adds the favourite again.
            if(baseBean != null && baseBean.getReturnCode().equals("0000")){
                ToastUtils.getInstance(this).show("取消收藏成功");
                Drawable drawable= getResources().getDrawable(R.drawable.unshoucang);
                /// 这一步必须要做,否则不会显示.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                zhiweixinxin_shoucang.setCompoundDrawables(null,drawable,null,null);
                // Keeps isCollection matching the icon just set, which stops the next tap from
                // sending a second delete.
                isCollection = "2";

            }else {
                ToastUtils.getInstance(this).show("取消收藏失败,请检查网络!");
            }
        }
    }
}
