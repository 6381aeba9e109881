/*
 * Shows a read-only preview of a job posting built on an earlier screen and lets the user publish
 * it. onCreate reads the stored user's id, name, avatar and openid from SpUtils and each posting
 * field from Intent extras. initView then binds the views, and initDate fills them, splitting the
 * highlight and welfare strings into up to four tags each. Tapping the header's right text runs a
 * chain of emptiness checks on the display values; if all pass, getFaBu posts the code values
 * through RepleasePositionHttp. The server reply comes back through handleResult, which closes the
 * screen on success.
 */
package com.mivovel.app.activity.home.positionplease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.xiangqing.ZhiweiXinxiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.Xiangqing.PositionToudiHttp;
import com.mivovel.app.http.request.Xiangqing.ZhiweiXinxiHttp;
import com.mivovel.app.http.request.positionplease.RepleasePositionHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.CircleImageView;

import java.util.List;

/**
 * The activity is both the click listener for the header's publish text and the IResultHandler
 * given to RepleasePositionHttp, so the publish reply returns to handleResult on this same
 * instance.
 */
public class ZhiweiliulanActivity extends Activity implements View.OnClickListener, IResultHandler {

    private static final String TAG = "ZhiweiliulanActivity";
    private CircleImageView zhiweixinxi_company_logo;
    private TextView zhiweixinxi_company_jingyan;
    private TextView zhiweixinxi_company_leixing;
    private TextView zhiweixinxi_company_xinzi;
    private CircleImageView zhiweixinxi_geren_logo;
    private TextView zhiweixinxi_geren_name;
    private TextView zhiweixinxi_geren_zhiwei;
    private TextView zhiweixinxi_geren_redu;
    private TextView zhiweixinxi_gangweizhize;
    private TextView zhiweixinxi_gangweiyaoqiu;
    private TextView zhiweixinxi_conoany_name;
    private TextView zhiweixinxi_conoany_wanghzi;
    private TextView zhiweixinxi_company_jianjie;
    private TextView zhiweixinxin_toudi;
    private ZhiweiXinxiBean bean;
    private List<ZhiweiXinxiBean.ZhiweiXinxiBeanList> returnData;
    private ZhiweiXinxiBean.Object returnObj;
    private TextView zhiweixinxi_company_dizhi;
    private LinearLayout ll_bottom;
    private CircleImageView zhiweixinxi_company_logo2;
    /**
     * Filled from SpUtils in onCreate and sent as the posting's user id.
     */
    private String userId = "";
    /**
     * Display values shown on the preview. They start empty, but onCreate replaces each one with
     * its Intent extra, which is null when that extra is absent.
     */
    private String zhiweiname = "";
    private String qiyename = "";
    private String qiyeguanwang = "";
    private String logo = "";
    private String logo2 = "";
    private String zhiweixingzhi = "";
    private String gongzuodizhi = "";
    private String zhiweixinzi = "";
    private String gongzuojingyan = "";
    private String zhiweilaingdian = "";
    private String gongsifuli = "";
    private String zhiweimiaoshu = "";
    private String bibeinengli = "";
    private String fabushichang = "";
    private String qiyejieshao = "";
    private String userName = "";
    private String userHeader = "";
    private String userOpenid;
    private String companyId = "";
    /**
     * Code counterparts of the displayed choices. getFaBu sends these rather than the display
     * text; for example, the job property is sent as zhiweixingzhi_Code, while zhiweixingzhi is
     * only shown and checked.
     */
    private String zhiweixinzi_Code = "";
    private String jingyan_Code = "";
    private String liangdian_allcode = "";
    private String fuli_allcode = "";
    private String shichang_Code = "";
    private String chengshi_calue = "";
    private String zhiweixingzhi_Code = "";
    private TextView zhiwei_biaoqian;
    private TextView zhiwei_biaoqian2;
    private TextView zhiwei_biaoqian3;
    private TextView zhiwei_biaoqian4;
    private TextView fuli_biaoqian;
    private TextView fuli_biaoqian2;
    private TextView fuli_biaoqian3;
    private TextView fuli_biaoqian4;
    private PositionToudiHttp positionToudiHttp;
    private String jobId;
    private ZhiweiXinxiHttp zhiweiXinxiHttp;
    private TextView tv_title, back, fabu;
    /**
     * Created on the first publish in getFaBu and reused for later attempts, so its setters
     * overwrite the previous values each time.
     */
    private RepleasePositionHttp repleasePositionHttp;
    private TextView view_header_rightTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_zhiweixinxi);
        view_header_rightTx = (TextView) findViewById(R.id.view_header_rightTx);
        view_header_rightTx.setText("发布");
        // Publishing starts from this header text and is handled in onClick under the
        // view_header_rightTx case.
        view_header_rightTx.setOnClickListener(this);
        TextView view_header_back_Img = findViewById(R.id.view_header_back_Img);
        view_header_back_Img.setText("返回");
        Drawable drawable = getResources().getDrawable(R.drawable.fanhui);
        view_header_back_Img.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        view_header_back_Img.setCompoundDrawablePadding(10);
        // The back text has its own listener, which only closes the preview and never publishes.
        view_header_back_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView view_header_title_Tx = findViewById(R.id.view_header_title_Tx);
        view_header_title_Tx.setText("职业信息预览");
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // User identity comes from SpUtils rather than the Intent, so the preview shows the stored
        // user as the poster.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        userName = SpUtils.getInstance(BaseApplication.getInstance()).getUserName();
        userHeader = SpUtils.getInstance(BaseApplication.getInstance()).getUserHeader();
        userOpenid = SpUtils.getInstance(BaseApplication.getInstance()).getUserOpenid();
        // Each extra overwrites the field's empty default. A missing extra leaves null, and the
        // checks in onClick treat null the same as an empty value.
        Intent intent = getIntent();
        zhiweiname = intent.getStringExtra("zhiweiname");
        qiyename = intent.getStringExtra("qiyename");
        qiyeguanwang = intent.getStringExtra("qiyeguanwang");
        logo = intent.getStringExtra("logo");
        logo2 = intent.getStringExtra("logo2");
        qiyejieshao = intent.getStringExtra("qiyejieshao");
        zhiweixingzhi = intent.getStringExtra("zhiweixingzhi");
        zhiweixingzhi_Code = intent.getStringExtra("zhiweixingzhi_Code");
        gongzuodizhi = intent.getStringExtra("gongzuodizhi");
        zhiweixinzi = intent.getStringExtra("zhiweixinzi");
        gongzuojingyan = intent.getStringExtra("gongzuojingyan");
        zhiweilaingdian = intent.getStringExtra("zhiweilaingdian");
        gongsifuli = intent.getStringExtra("gongsifuli");
        zhiweimiaoshu = intent.getStringExtra("zhiweimiaoshu");
        bibeinengli = intent.getStringExtra("bibeinengli");
        fabushichang = intent.getStringExtra("fabushichang");
        companyId = intent.getStringExtra("companyId");
        zhiweixinzi_Code = intent.getStringExtra("zhiweixinzi_Code");
        jingyan_Code = intent.getStringExtra("jingyan_Code");
        liangdian_allcode = intent.getStringExtra("liangdian_allcode");
        fuli_allcode = intent.getStringExtra("fuli_allcode");
        shichang_Code = intent.getStringExtra("shichang_Code");
        chengshi_calue = intent.getStringExtra("chengshi_calue");
        // initView must run first, because initDate writes into the views that initView looks up.
        initView();
        initDate();
    }

    /**
     * Copies the stored strings into the views. It reads only fields and makes no network request.
     */
    private void initDate() {
        zhiweixinxi_company_dizhi.setText(gongzuodizhi);
        zhiweixinxi_company_jingyan.setText(gongzuojingyan);
        zhiweixinxi_company_leixing.setText(zhiweixingzhi);
        zhiweixinxi_company_xinzi.setText(zhiweixinzi);
        // The company logo loads from the logo extra into the top image. Color c4 shows while it
        // loads or if the load fails, and dontAnimate makes the image appear without a transition.
        Glide.with(BaseApplication.getInstance()).load(logo).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(zhiweixinxi_company_logo);

        Glide.with(BaseApplication.getInstance()).load(userHeader).placeholder(R.drawable.defaultavatar).dontAnimate().error(R.drawable.defaultavatar).into(zhiweixinxi_geren_logo);
        zhiweixinxi_geren_name.setText(userName);
        zhiweixinxi_geren_zhiwei.setText(zhiweiname);
        // The heat line gets text here but stays hidden, because initView sets it to GONE.
        zhiweixinxi_geren_redu.setText("个人热度:" + userOpenid);
        zhiweixinxi_gangweizhize.setText(zhiweimiaoshu);
        zhiweixinxi_gangweiyaoqiu.setText(bibeinengli);

        zhiweixinxi_conoany_name.setText(qiyename);
        zhiweixinxi_conoany_wanghzi.setText(qiyeguanwang);
        zhiweixinxi_company_jianjie.setText(qiyejieshao);
        // The lower company card loads the same logo value as the header image.
        Glide.with(BaseApplication.getInstance()).load(logo).placeholder(R.color.c4).dontAnimate().error(R.color.c4).into(zhiweixinxi_company_logo2);

        // Splits the highlight text on the ideographic comma into at most four tags. Java's split
        // drops trailing empty pieces, so "a、b" gives two pieces and hides tags 3 and 4. An empty
        // string gives one empty piece, which shows a single blank tag. A string made only of
        // separators gives zero pieces and hides all four tags.
        String[] ss = zhiweilaingdian.split("、");
        if (ss.length == 3) {
            zhiwei_biaoqian4.setVisibility(View.GONE);
        }
        if (ss.length == 2) {
            zhiwei_biaoqian3.setVisibility(View.GONE);
            zhiwei_biaoqian4.setVisibility(View.GONE);
        }
        if (ss.length == 1) {
            zhiwei_biaoqian2.setVisibility(View.GONE);
            zhiwei_biaoqian3.setVisibility(View.GONE);
            zhiwei_biaoqian4.setVisibility(View.GONE);
        }

        if (ss.length == 0) {
            zhiwei_biaoqian.setVisibility(View.GONE);
            zhiwei_biaoqian2.setVisibility(View.GONE);
            zhiwei_biaoqian3.setVisibility(View.GONE);
            zhiwei_biaoqian4.setVisibility(View.GONE);

        }
        // Pieces beyond the fourth are ignored. With five pieces, the loop sets tags 1 to 4 and no
        // tag is hidden, because no length check matches.
        if (ss.length > 0) {
            for (int i = 0; i < ss.length; i++) {
                if (i == 0) {
                    zhiwei_biaoqian.setText(ss[i]);
                } else if (i == 1) {
                    zhiwei_biaoqian2.setText(ss[i]);

                } else if (i == 2) {
                    zhiwei_biaoqian3.setText(ss[i]);
                } else if (i == 3) {
                    zhiwei_biaoqian4.setText(ss[i]);

                }
            }
        }

        // Welfare tags follow the same split-and-hide rules as the highlight tags above, using the
        // separate fuli views.
        String[] ss1 = gongsifuli.split("、");
        if (ss1.length == 3) {
            fuli_biaoqian4.setVisibility(View.GONE);
        }
        if (ss1.length == 2) {
            fuli_biaoqian3.setVisibility(View.GONE);
            fuli_biaoqian4.setVisibility(View.GONE);
        }
        if (ss1.length == 1) {
            fuli_biaoqian2.setVisibility(View.GONE);
            fuli_biaoqian3.setVisibility(View.GONE);
            fuli_biaoqian4.setVisibility(View.GONE);
        }

        if (ss1.length == 0) {
            fuli_biaoqian.setVisibility(View.GONE);
            fuli_biaoqian2.setVisibility(View.GONE);
            fuli_biaoqian3.setVisibility(View.GONE);
            fuli_biaoqian4.setVisibility(View.GONE);
        }
        if (ss1.length > 0) {
            for (int i = 0; i < ss1.length; i++) {
                if (i == 0) {
                    fuli_biaoqian.setText(ss1[i]);
                } else if (i == 1) {
                    fuli_biaoqian2.setText(ss1[i]);

                } else if (i == 2) {
                    fuli_biaoqian3.setText(ss1[i]);
                } else if (i == 3) {
                    fuli_biaoqian4.setText(ss1[i]);

                }
            }
        }
    }


    /**
     * Looks up every view that initDate writes into and hides the bottom bar ll_bottom. The heat
     * line is also hidden here, before initDate gives it any text.
     */
    private void initView() {
        ll_bottom = findViewById(R.id.ll_bottom);
        ll_bottom.setVisibility(View.GONE);
        zhiweixinxi_company_dizhi = findViewById(R.id.zhiweixinxi_company_dizhi);
        zhiweixinxi_company_jingyan = findViewById(R.id.zhiweixinxi_company_jingyan);
        zhiweixinxi_company_leixing = findViewById(R.id.zhiweixinxi_company_leixing);
        zhiweixinxi_company_logo = findViewById(R.id.zhiweixinxi_company_logo);
        zhiweixinxi_company_xinzi = findViewById(R.id.zhiweixinxi_company_xinzi);
        zhiweixinxi_geren_logo = findViewById(R.id.zhiweixinxi_geren_logo);
        zhiweixinxi_geren_name = findViewById(R.id.zhiweixinxi_geren_name);
        zhiweixinxi_geren_zhiwei = findViewById(R.id.zhiweixinxi_geren_zhiwei);
        zhiweixinxi_geren_redu = findViewById(R.id.zhiweixinxi_geren_redu);
        zhiweixinxi_geren_redu.setVisibility(View.GONE);

        zhiweixinxi_gangweizhize = findViewById(R.id.zhiweixinxi_gangweizhize);
        zhiweixinxi_gangweiyaoqiu = findViewById(R.id.zhiweixinxi_gangweiyaoqiu);
        zhiweixinxi_conoany_name = findViewById(R.id.zhiweixinxi_conoany_name);
        zhiweixinxi_conoany_wanghzi = findViewById(R.id.zhiweixinxi_conoany_wanghzi);
        zhiweixinxi_company_logo2 = findViewById(R.id.zhiweixinxi_company_logo2);
        zhiweixinxi_company_jianjie = findViewById(R.id.zhiweixinxi_company_jianjie);
        zhiweixinxin_toudi = findViewById(R.id.zhiweixinxin_toudi);
        zhiwei_biaoqian = findViewById(R.id.zhiwei_biaoqian);
        zhiwei_biaoqian2 = findViewById(R.id.zhiwei_biaoqian2);
        zhiwei_biaoqian3 = findViewById(R.id.zhiwei_biaoqian3);
        zhiwei_biaoqian4 = findViewById(R.id.zhiwei_biaoqian4);
        fuli_biaoqian = findViewById(R.id.fuli_biaoqian);
        fuli_biaoqian2 = findViewById(R.id.fuli_biaoqian2);
        fuli_biaoqian3 = findViewById(R.id.fuli_biaoqian3);
        fuli_biaoqian4 = findViewById(R.id.fuli_biaoqian4);
        zhiweixinxin_toudi.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            // Checks the display fields in a fixed order and stops at the first one that is null
            // or empty, showing a toast that names it. For example, with a name and property but
            // no address, only the address prompt appears. Only display values are checked here,
            // not the code values that getFaBu sends.
            case R.id.view_header_rightTx:
                //发布
                if ("".equals(zhiweiname) || zhiweiname == null) {
                    ToastUtils.getInstance(this).show("请填写职位信息!");
                } else {
                    if ("".equals(zhiweixingzhi) || zhiweixingzhi == null) {
                        ToastUtils.getInstance(this).show("请填写职位性质!");
                    } else {
                        if ("".equals(gongzuodizhi) || gongzuodizhi == null) {
                            ToastUtils.getInstance(this).show("请填写工作地址!");
                        } else {
                            if ("".equals(zhiweixinzi) || zhiweixinzi == null) {
                                ToastUtils.getInstance(this).show("请填写工作薪资!");
                            } else {
                                if ("".equals(gongzuojingyan) || gongzuojingyan == null) {
                                    ToastUtils.getInstance(this).show("请填写工作经验!");
                                } else {
                                    if ("".equals(zhiweimiaoshu) || zhiweimiaoshu == null) {
                                        ToastUtils.getInstance(this).show("请填写职位描述!");
                                    } else {
                                        if ("".equals(bibeinengli) || bibeinengli == null) {
                                            ToastUtils.getInstance(this).show("请填写必备能力!");
                                        } else {
                                            if ("".equals(fabushichang) || fabushichang == null) {
                                                ToastUtils.getInstance(this).show("请填写发布时长!");
                                            } else {
                                                // Reached only when all eight checks pass.
                                                getFaBu();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Acts only on replies tagged RequestCode.RepleasePosition; replies with any other request
     * code are ignored.
     */
    @Override
    public void handleResult(String response, String requestCode) {
        if (requestCode.equals(RequestCode.RepleasePosition)) {
            Log.e(TAG, "handleResult: " + response);
            // Success needs a parsed BaseBean whose return code is "0000". A null parse result or
            // any other code shows the retry toast and keeps the preview open, so the user can tap
            // publish again.
            BaseBean result = GsonUtils.jsonToBean(response, BaseBean.class);
            if (result != null && result.getReturnCode().equals("0000")) {
                Toast.makeText(ZhiweiliulanActivity.this, "职位发布成功", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(ZhiweiliulanActivity.this, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds an addjob request from the code fields and the user id, then posts it. The outcome
     * arrives later through handleResult, not as a return value.
     */
    private void getFaBu() {
        if (repleasePositionHttp == null) {
            repleasePositionHttp = new RepleasePositionHttp(this, RequestCode.RepleasePosition);
        }
        repleasePositionHttp.setType("addjob");
        repleasePositionHttp.setJobCompanyId(companyId);
        repleasePositionHttp.setJobName(zhiweiname);
        repleasePositionHttp.setJobProperties(zhiweixingzhi_Code);
        // The work address sent is chengshi_calue, not the displayed gongzuodizhi, which is only
        // checked for emptiness.
        repleasePositionHttp.setWorkAddress(chengshi_calue);
        repleasePositionHttp.setJobSalary(zhiweixinzi_Code);
        repleasePositionHttp.setWorkExperience(jingyan_Code);
        repleasePositionHttp.setJobLight(liangdian_allcode);
        repleasePositionHttp.setCompanyWelfare(fuli_allcode);
        repleasePositionHttp.setJobRemark(zhiweimiaoshu);
        repleasePositionHttp.setCoreSkills(bibeinengli);
        repleasePositionHttp.setPublishDuration(shichang_Code);
        repleasePositionHttp.setUserId(userId);
        // The job's work logo is sent from logo2, while both preview images load from logo.
        repleasePositionHttp.setJobWorkLogo(logo2);
        // The job id is reset to empty on every call, so a reused request object never carries an
        // earlier id into this addjob request.
        repleasePositionHttp.setJobId("");
        repleasePositionHttp.post();
    }


}
