/*
 * Collects the fields of a job posting and sends them to the server as one request. On create it
 * asks for four dictionaries (salary ranges, publish durations, work experience and a nested
 * province, city and county tree); each helper is given this activity, and handleResult sorts the
 * replies by request tag into lists that the pickers later read. Fields are filled from those
 * pickers, from a popup for full-time or part-time, and from sub-activities whose answers come
 * back through onActivityResult under request codes 769 to 773. The first fill of each row bumps
 * schedule, and Schedule turns that count into a completion image and percentage. Publishing
 * checks eight required rows in a fixed order before getFaBu posts, and the preview button hands
 * every value to a preview activity.
 */
package com.mivovel.app.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.home.positionplease.AddZhiWeiXinXiActivity;
import com.mivovel.app.activity.home.positionplease.BiBeiNengLiActivity;
import com.mivovel.app.activity.home.positionplease.GongSiFuLiActivity;
import com.mivovel.app.activity.home.positionplease.ZhiWeiLiangdianActivity;
import com.mivovel.app.activity.home.positionplease.ZhiWeiMiaoShuActivity;
import com.mivovel.app.activity.home.positionplease.ZhiweiliulanActivity;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.chengshi.JsonBean;
import com.mivovel.app.bean.positionplease.CityBean;
import com.mivovel.app.bean.positionplease.JingyanBean;
import com.mivovel.app.bean.positionplease.ShichangBean;
import com.mivovel.app.bean.positionplease.XinziBean;
import com.mivovel.app.bean.projectreplease.ChengshiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.positionplease.CityHttp;
import com.mivovel.app.http.request.positionplease.PositionJingyanHttp;
import com.mivovel.app.http.request.positionplease.PositionShichangHttp;
import com.mivovel.app.http.request.positionplease.PositionXinziHttp;
import com.mivovel.app.http.request.positionplease.RepleasePositionHttp;
import com.mivovel.app.http.request.projectreplease.ProjectLunciHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.pickerview.builder.OptionsPickerBuilder;
import com.mivovel.app.view.pickerview.listener.OnOptionsSelectListener;
import com.mivovel.app.view.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the click listener for every tappable row and popup item, which onClick tells apart
 * by view id, and as the result handler for all five HTTP helpers, which handleResult tells apart
 * by request tag.
 */
public class RepleasePosition extends Activity implements View.OnClickListener, IResultHandler {
    /**
     * Form rows whose current text is also their state: a row counts as empty when its text equals
     * the placeholder 请填写 or is blank, and several rows are sent to the server as their displayed
     * text.
     */
    private TextView view_header_rightTx, position_zhiweimiaoshu, position_bibeinengli, position_fabushichang,
            position_zhiweixinxi, position_zhiweixingzhi, position_gongzuodizhi, position_zhiweixinzi
            , position_gongzuojingyan, position_zhiweilaingdian, position_gongsifuli, back, position_wanchengdu;
    private Button position_yulan;
    /**
     * Built once in InitPoPView and reused each time the job property row is tapped; disPop checks
     * it for null before dismissing.
     */
    private PopupWindow pop = null;
    private ImageView position_wanchengdu_img;
    /**
     * This row and the next are relabelled in InitPoPView as full-time and part-time, and their
     * click ids keep the camera and photo names of the shared popup layout.
     */
    private TextView paizhao;
    private TextView xiangce;
    private TextView cancle;
    private TextView item_popupwindows_title;
    private LinearLayout position_please_layout;
    private ArrayList<ArrayList<String>> shiLists = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> xianLists = new ArrayList<>();
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Work address as province, city and county codes joined by semicolons, set only by the
     * address picker and sent as the work address; for province code p, city code c and county
     * code x it holds "p;c;x".
     */
    private String chengshi_calue;
    private String sheng_code;
    private String sheng_value;
    private String shi_code;
    private String shi_value;
    private String xian_code;
    private String xian_value;
    /**
     * Code of the chosen job property, empty until a popup choice is made; it goes only to the
     * preview, while getFaBu sends the row's display text instead.
     */
    private String zhiweixingzhi_Code = "";

    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Stays false until initJsonData has built the city lists, and the address row ignores taps
     * until then so the picker never opens on empty data.
     */
    private boolean isLoaded = false;
    /**
     * Count of rows that have left the placeholder state, each raised by one only on the first
     * fill of its row, so picking a value again does not count twice; ten rows can raise it, and
     * Schedule shows 10% per step.
     */
    private int schedule = 0;
    private RepleasePositionHttp repleasePositionHttp;
    /**
     * Job name and company details returned by the job info screen; they start empty and are
     * passed back to that screen when it is reopened, and to the preview.
     */
    private String zhiweiname = "";
    private String companyId = "";
    private String qiyename = "";
    private String qiyeguanwang = "";
    private String qiyejieshao = "";
    private String logo = "";
    private String logo2 = "";
    private Thread thread;
    /**
     * Salary choices from the server; null until a successful reply, and the salary picker reads
     * it directly.
     */
    private List<XinziBean.XinziList> xinzilist;
    private PositionXinziHttp positionXinziHttp;
    private PositionJingyanHttp positionJingyanHttp;
    private PositionShichangHttp positionShichangHttp;

    /**
     * Raw text returned by the description and abilities screens; only the row text is used later.
     */
    private String miaoshu_name;
    private String nengli_name;
    /**
     * Comma-free summaries are not assumed here: these hold whatever allcode string the welfare
     * and highlight screens return, and stay null if those optional rows are never filled.
     */
    private String fuli_allcode;
    private String liangdian_allcode;
    /**
     * Each pair holds the shown label and the dictionary code of a single-level pick; getFaBu
     * sends the code, the row shows the label.
     */
    private String jingyan_Code, jingyan_Value;
    private String zhiweixinzi_Code, zhiweixinzi_Value;
    private String shichang_Code, shichang_Value;

    /**
     * Experience and duration choices, filled by handleResult and null until their replies
     * succeed.
     */
    private List<JingyanBean.JingyanList> jingyanList;
    private List<ShichangBean.ShichangList> shichangList;
    /**
     * Read from SpUtils in onCreate and sent with the post.
     */
    private String userId = "";// 用户id
    private List<CityBean.ShengList> shengList;
    private List<CityBean.ShengList.ShiList> shiList;
    private List<CityBean.ShengList.ShiList.XianList> xianList;

    /**
     * Three parallel lists for the address picker: index i is a province, [i][j] a city of it,
     * [i][j][k] a county of that city; initJsonData keeps them aligned.
     */
    private List<ChengshiBean.ShiBean> shengBeanList = new ArrayList<>();
    private List<ArrayList<ChengshiBean.ShiBean.chieldenBean1>> chieldenBean1 = new ArrayList<>();
    private List<ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>> chieldenBean2 = new ArrayList<>();
    /**
     * Created lazily on first use, like the other request helpers, and reused after that.
     */
    private CityHttp cityHttp;
    private ProjectLunciHttp projectLunciHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_replease_position);
        StatusBarUtils.setWindowStatusBarColor(RepleasePosition.this, R.color.white);// 改变状态栏颜色
        SpUtils sp = SpUtils.getInstance(BaseApplication.getInstance());
        userId = sp.getUserId();
        // Views are looked up before the popup and requests are set up, so later callbacks always
        // find the rows bound.
        initView();
        InitPoPView();
        // The four dictionary requests are issued one after another without waiting; since
        // handleResult dispatches on the tag of each reply, the order in which answers arrive does
        // not matter.
        getXinzi();
        getShichang();
        getJingyan();
        getCity();
    }

    private void getCity() {
        if (cityHttp == null) {
            cityHttp = new CityHttp(this, RequestCode.CityDanHttp);
        }
        // Unlike the three flat lists, which use type sameTypeLevelDic, this asks with
        // getRelationDic, and its reply is parsed as the nested ChengshiBean tree.
        cityHttp.setcategoryCode("city");
        cityHttp.settype("getRelationDic");
        cityHttp.get();
    }

    private void getXinzi() {
        if (positionXinziHttp == null) {
            positionXinziHttp = new PositionXinziHttp(this, RequestCode.PositionXinziHttp);
        }
        // The category code picks which dictionary the shared request shape returns; the reply
        // carries RequestCode.PositionXinziHttp as its tag.
        positionXinziHttp.setcategoryCode("moneyArea");
        positionXinziHttp.settype("sameTypeLevelDic");
        positionXinziHttp.get();
    }

    private void getShichang() {
        if (positionShichangHttp == null) {
            positionShichangHttp = new PositionShichangHttp(this, RequestCode.PositionShichangHttp);
        }
        // Publish duration list, stored as shichangList when the reply succeeds.
        positionShichangHttp.setcategoryCode("publishTime");
        positionShichangHttp.settype("sameTypeLevelDic");
        positionShichangHttp.get();
    }

    //工作经验
    private void getJingyan() {
        if (positionJingyanHttp == null) {
            positionJingyanHttp = new PositionJingyanHttp(this, RequestCode.PositionJingyanHttp);
        }
        // Work experience list, stored as jingyanList when the reply succeeds.
        positionJingyanHttp.setcategoryCode("workExperience");
        positionJingyanHttp.settype("sameTypeLevelDic");
        positionJingyanHttp.get();
    }

    /**
     * Called only after the publish checks in onClick pass. Salary, experience, duration and
     * address go out as codes, while job property, description and abilities go out as the text
     * shown in their rows; highlights and welfare are not checked first, so they are sent as null
     * if never chosen.
     */
    public void getFaBu() {
        if (repleasePositionHttp == null) {
            repleasePositionHttp = new RepleasePositionHttp(this, RequestCode.RepleasePosition);
        }
        // The empty job id and type addjob mark this request as a new posting; the reply is
        // handled under RequestCode.RepleasePosition.
        repleasePositionHttp.setType("addjob");
        //公司id companyId
        repleasePositionHttp.setJobCompanyId(companyId);
        //职位名称
        repleasePositionHttp.setJobName(zhiweiname);// 职位名称
        repleasePositionHttp.setJobProperties(position_zhiweixingzhi.getText().toString());//职位性质
        repleasePositionHttp.setWorkAddress(chengshi_calue);// 工作地址
        repleasePositionHttp.setJobSalary(zhiweixinzi_Code);// 职位薪资
        repleasePositionHttp.setWorkExperience(jingyan_Code);// 工作经验
        repleasePositionHttp.setJobLight(liangdian_allcode);// 职位亮点
        repleasePositionHttp.setCompanyWelfare(fuli_allcode);// 公司福利
        repleasePositionHttp.setJobRemark(position_zhiweimiaoshu.getText().toString());//职位描述
        repleasePositionHttp.setCoreSkills(position_bibeinengli.getText().toString());// 必备能力
        repleasePositionHttp.setPublishDuration(shichang_Code);// 发布周期
        repleasePositionHttp.setUserId(userId);
        repleasePositionHttp.setJobWorkLogo(logo2);
        repleasePositionHttp.setJobId("");
        Log.e("tag", "getFaBu: "+companyId+"++"+zhiweixinzi_Code);
        repleasePositionHttp.post();
    }

    /**
     * Reuses a generic three-item popup layout as the full-time and part-time chooser; all three
     * items report to onClick through this activity.
     */
    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        cancle = view.findViewById(R.id.item_popupwindows_cancel);
        paizhao = view.findViewById(R.id.item_popupwindows_camera);
        xiangce = view.findViewById(R.id.item_popupwindows_Photo);
        item_popupwindows_title = view.findViewById(R.id.item_popupwindows_title);
        item_popupwindows_title.setText("选择职位性质");
        paizhao.setText("全职");
        xiangce.setText("兼职");
        cancle.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        // The popup fills the screen, so it can be shown at the bottom of the form layout without
        // a measured size.
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set together with focusable and outside-touchable so that
        // touches outside the content and the back key dismiss the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }


    private void initView() {
        view_header_rightTx = (TextView) findViewById(R.id.view_header_rightTx);
        // The header's publish action is labelled here but hidden with GONE; its click listener is
        // still set below and leads to the required-field checks in onClick.
        view_header_rightTx.setText("发布");
        view_header_rightTx.setVisibility(View.GONE);
        back = (TextView) findViewById(R.id.view_header_back_Img);
        back.setText("返回");
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fanhui), null, null, null);
        back.setCompoundDrawablePadding(10);
        // Back gets its own anonymous listener, so taps on this view finish the activity here
        // rather than through the matching case in onClick.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView view_header_title_Tx = findViewById(R.id.view_header_title_Tx);
        view_header_title_Tx.setText("职位发布");
        position_wanchengdu_img = findViewById(R.id.position_wanchengdu_img);
        position_wanchengdu = findViewById(R.id.position_wanchengdu);
        position_zhiweixinxi = findViewById(R.id.position_zhiweixinxi);
        position_zhiweixingzhi = findViewById(R.id.position_zhiweixingzhi);
        position_gongzuodizhi = findViewById(R.id.position_gongzuodizhi);
        position_zhiweixinzi = findViewById(R.id.position_zhiweixinzi);
        position_gongzuojingyan = findViewById(R.id.position_gongzuojingyan);
        position_zhiweilaingdian = findViewById(R.id.position_zhiweilaingdian);
        position_gongsifuli = findViewById(R.id.position_gongsifuli);
        position_zhiweimiaoshu = findViewById(R.id.position_zhiweimiaoshu);
        position_bibeinengli = findViewById(R.id.position_bibeinengli);
        position_fabushichang = findViewById(R.id.position_fabushichang);
        position_yulan = findViewById(R.id.position_yulan);
        // Anchor view for showing the property popup from the bottom of the screen.
        position_please_layout = findViewById(R.id.position_please_layout);//主点击弹出区域
        position_zhiweixinxi.setOnClickListener(this);
        position_zhiweixingzhi.setOnClickListener(this);
        position_gongzuodizhi.setOnClickListener(this);
        position_zhiweixinzi.setOnClickListener(this);
        position_gongzuojingyan.setOnClickListener(this);
        position_zhiweilaingdian.setOnClickListener(this);
        position_gongsifuli.setOnClickListener(this);
        position_zhiweimiaoshu.setOnClickListener(this);
        position_bibeinengli.setOnClickListener(this);
        position_fabushichang.setOnClickListener(this);
        position_yulan.setOnClickListener(this);
        view_header_rightTx.setOnClickListener(this);
    }

    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
    }


    @Override
    public void onClick(View v) {
        // Every listener set in initView and InitPoPView except back lands here, picking the
        // action by view id.
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            //点击预览
            case R.id.position_yulan:
                // The preview gets both display texts and codes, including values that may still
                // be null if their rows were never filled.
                Intent intent2 = new Intent(RepleasePosition.this, ZhiweiliulanActivity.class);
                intent2.putExtra("zhiweiname", zhiweiname);
                intent2.putExtra("companyId", companyId);
                intent2.putExtra("qiyename", qiyename);
                intent2.putExtra("qiyeguanwang", qiyeguanwang);
                intent2.putExtra("logo", logo);
                intent2.putExtra("logo2", logo2);
                intent2.putExtra("qiyejieshao", qiyejieshao);
                intent2.putExtra("zhiweixingzhi", position_zhiweixingzhi.getText().toString());
                intent2.putExtra("zhiweixingzhi_Code", zhiweixingzhi_Code);
                intent2.putExtra("gongzuodizhi", position_gongzuodizhi.getText().toString());
                intent2.putExtra("zhiweixinzi", position_zhiweixinzi.getText().toString());
                intent2.putExtra("gongzuojingyan", position_gongzuojingyan.getText().toString());
                intent2.putExtra("zhiweilaingdian", position_zhiweilaingdian.getText().toString());
                intent2.putExtra("gongsifuli", position_gongsifuli.getText().toString());
                intent2.putExtra("zhiweimiaoshu", position_zhiweimiaoshu.getText().toString());
                intent2.putExtra("bibeinengli", position_bibeinengli.getText().toString());
                intent2.putExtra("fabushichang", position_fabushichang.getText().toString());
                intent2.putExtra("chengshi_calue", chengshi_calue);
                intent2.putExtra("zhiweixinzi_Code", zhiweixinzi_Code);
                intent2.putExtra("jingyan_Code", jingyan_Code);
                intent2.putExtra("liangdian_allcode", liangdian_allcode);
                intent2.putExtra("fuli_allcode", fuli_allcode);
                intent2.putExtra("shichang_Code", shichang_Code);
                startActivity(intent2);
                break;
            //添加职位信息
            case R.id.position_zhiweixinxi:
                // Passes the current job and company values so the job info screen opens with what
                // was already entered; its answer returns under 773.
                Intent intent1 = new Intent(RepleasePosition.this, AddZhiWeiXinXiActivity.class);
                intent1.putExtra("zhiweiname", zhiweiname);
                intent1.putExtra("companyId", companyId);
                intent1.putExtra("qiyename", qiyename);
                intent1.putExtra("qiyeguanwang", qiyeguanwang);
                intent1.putExtra("qiyejieshao", qiyejieshao);
                intent1.putExtra("logo", logo);
                intent1.putExtra("logo2", logo2);
                startActivityForResult(intent1, 773);
                break;
            //职位性质
            case R.id.position_zhiweixingzhi:
                // Shown anchored to the bottom of the form; the choice comes back through the
                // popup item cases below.
                pop.showAtLocation(position_please_layout, Gravity.BOTTOM, 0, 0);
                break;
            //工作地址
            case R.id.position_gongzuodizhi:
                // Before the city tree is built the tap does nothing, with no message shown.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            //职位薪资
            case R.id.position_zhiweixinzi:
                // The salary, experience and duration pickers read their lists as they stand,
                // which are null until the matching reply has arrived.
                showPickerViewXinzi();
                break;
            //工作经验
            case R.id.position_gongzuojingyan:
                showPickerViewJingyan();
                break;
            //职位亮点
            case R.id.position_zhiweilaingdian:
                // Highlights and welfare screens return both names and codes; the request codes
                // 772 and 771 select their branches in onActivityResult.
                Intent intent3 = new Intent(RepleasePosition.this, ZhiWeiLiangdianActivity.class);
                startActivityForResult(intent3, 772);
                break;
            //公司福利
            case R.id.position_gongsifuli:
                Intent intent4 = new Intent(RepleasePosition.this, GongSiFuLiActivity.class);
                startActivityForResult(intent4, 771);
                break;
            //职位描述
            case R.id.position_zhiweimiaoshu:
                // Current row text is passed as the starting value, which can be the placeholder
                // itself; 769 routes the answer back.
                Intent intent5 = new Intent(RepleasePosition.this, ZhiWeiMiaoShuActivity.class);
                intent5.putExtra("name", position_zhiweimiaoshu.getText().toString());
                startActivityForResult(intent5, 769);
                break;
            //必备能力
            case R.id.position_bibeinengli:
                // Same pattern as the description row, with request code 770.
                Intent intent6 = new Intent(RepleasePosition.this, BiBeiNengLiActivity.class);
                intent6.putExtra("name", position_bibeinengli.getText().toString());
                startActivityForResult(intent6, 770);
                break;
            //发布时长
            case R.id.position_fabushichang:
                showPickerViewShichang();
                break;
            //发布
            case R.id.view_header_rightTx:
                // Eight rows are required, checked in this order, and only the first failing one
                // is reported; if job property and address are both empty, only the job property
                // message appears. Highlights and welfare are optional.
                if (!"请填写".equals(position_zhiweixinxi.getText().toString()) && !position_zhiweixinxi.getText().toString().isEmpty()) {
                    if (!"请填写".equals(position_zhiweixingzhi.getText().toString()) && !position_zhiweixingzhi.getText().toString().isEmpty()) {
                        if (!"请填写".equals(position_gongzuodizhi.getText().toString()) && !position_gongzuodizhi.getText().toString().isEmpty()) {
                            if (!"请填写".equals(position_zhiweixinzi.getText().toString()) && !position_zhiweixinzi.getText().toString().isEmpty()) {
                                if (!"请填写".equals(position_gongzuojingyan.getText().toString()) && !position_gongzuojingyan.getText().toString().isEmpty()) {
                                    if (!"请填写".equals(position_zhiweimiaoshu.getText().toString()) && !position_zhiweimiaoshu.getText().toString().isEmpty()) {
                                        if (!"请填写".equals(position_bibeinengli.getText().toString()) && !position_bibeinengli.getText().toString().isEmpty()) {
                                            if (!"请填写".equals(position_fabushichang.getText().toString()) && !position_fabushichang.getText().toString().isEmpty()) {
                                                getFaBu();
                                            } else {
                                                ToastUtils.getInstance(this).show("请填写发布时长!");
                                            }
                                        } else {
                                            ToastUtils.getInstance(this).show("请填写必备能力!");
                                        }
                                    } else {
                                        ToastUtils.getInstance(this).show("请填写职位描述!");
                                    }
                                } else {
                                    ToastUtils.getInstance(this).show("请填写工作经验!");
                                }
                            } else {
                                ToastUtils.getInstance(this).show("请填写工作薪资!");
                            }
                        } else {
                            ToastUtils.getInstance(this).show("请填写工作地址!");
                        }
                    } else {
                        ToastUtils.getInstance(this).show("请填写职位性质!");
                    }
                } else {
                    ToastUtils.getInstance(this).show("请填写职位信息!");
                }
                break;
            //全职
            case R.id.item_popupwindows_camera:
                // Counts only when the row still shows the placeholder, so switching from
                // part-time to full-time keeps schedule unchanged.
                if ("请填写".equals(position_zhiweixingzhi.getText().toString())) {
                    schedule++;
                }
                position_zhiweixingzhi.setText("全职");
                // Stored for the preview only; the post sends the row text.
                zhiweixingzhi_Code = "9_1_45";
                // Refreshes the completion display from the updated count before the popup closes.
                Schedule();
                disPop();
                break;
            //兼职
            case R.id.item_popupwindows_Photo:
                // Mirror of the full-time case with its own label and code.
                if ("请填写".equals(position_zhiweixingzhi.getText().toString())) {
                    schedule++;
                }
                position_zhiweixingzhi.setText("兼职");
                zhiweixingzhi_Code = "9_1_46";
                Schedule();
                disPop();
                break;
            // Closes the popup with no change to the row or count.
            case R.id.item_popupwindows_cancel:
                disPop();
                break;
        }

    }

    //工作地址
    private void showPickerView() {// 弹出选择器
        // Three-level address picker whose callback gets one index per level and builds both the
        // shown text and the code string from the same indices.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if ("请填写".equals(position_gongzuodizhi.getText().toString())) {
                    // First fill of the address row raises the completion count; later changes
                    // only replace text and codes.
                    schedule++;
                }
                // A city may have no counties, since initJsonData stores an empty list for cities
                // without a code or children.
                List<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> xians = chieldenBean2.get(options1).get(options2);
                // Shown text is the three labels joined with no separator; with no counties the
                // county part is just an empty string.
                String tx = shengBeanList.get(options1).getDicValue()
                        + chieldenBean1.get(options1).get(options2).getDicValue()
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicValue());
                // With no counties the county slot is empty but the trailing semicolon remains, so
                // province p and city c give "p;c;".
                chengshi_calue = shengBeanList.get(options1).getDicCode() + ";"
                        + chieldenBean1.get(options1).get(options2).getDicCode() + ";"
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicCode());
                position_gongzuodizhi.setText(tx);
                Schedule();
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // The three lists must share shape level by level, which initJsonData keeps by adding one
        // entry per province and one county list per city.
        pvOptions.setPicker(shengBeanList, chieldenBean1, chieldenBean2);//三级选择器
        pvOptions.show();
    }

    //职位薪资
    private void showPickerViewXinzi() {// 弹出选择器
        // Single-level salary picker; only options1 matters, and it indexes xinzilist directly.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if ("请填写".equals(position_zhiweixinzi.getText().toString())) {
                    schedule++;
                }
                // The label is shown in the row, while the code is what getFaBu sends as the
                // salary.
                zhiweixinzi_Value = xinzilist.get(options1).getDicValue();
                position_zhiweixinzi.setText(zhiweixinzi_Value);
                zhiweixinzi_Code = xinzilist.get(options1).getDicCode();
                Schedule();
            }
        })
                .setTitleText("请选择薪资范围")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(xinzilist);//一级选择器
        pvOptions.show();
    }

    //发布时长
    private void showPickerViewShichang() {// 弹出选择器
        // Single-level duration picker working like the salary one, reading shichangList.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if ("请填写".equals(position_fabushichang.getText().toString())) {
                    schedule++;
                }
                // Label shown, code kept for the publishPeriod sent by getFaBu.
                shichang_Value = shichangList.get(options1).getDicValue();
                position_fabushichang.setText(shichang_Value);
                shichang_Code = shichangList.get(options1).getDicCode();
                Schedule();
            }
        })
                .setTitleText("请选择发布时长")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(shichangList);//一级选择器
        pvOptions.show();
    }

    //工作经验
    private void showPickerViewJingyan() {// 弹出选择器
        // Single-level experience picker working like the salary one, reading jingyanList.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if ("请填写".equals(position_gongzuojingyan.getText().toString())) {
                    schedule++;
                }
                // Label shown, code kept for the work experience sent by getFaBu.
                jingyan_Value = jingyanList.get(options1).getDicValue();
                position_gongzuojingyan.setText(jingyan_Value);
                jingyan_Code = jingyanList.get(options1).getDicCode();
                Schedule();
            }
        })
                .setTitleText("请选择工作经验")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(jingyanList);//一级选择器
        pvOptions.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the round request helper only if it exists and clears the reference, so a
        // second call does nothing.
        if (projectLunciHttp != null) {
            projectLunciHttp.destroyHttp();
            projectLunciHttp = null;
        }
    }

    /**
     * Each branch needs both its request code and RESULT_OK; a cancelled screen leaves the form
     * untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //职位描述
        if (requestCode == 769 && resultCode == RESULT_OK) {
            // The returned text counts as input only when non-empty and not equal to the
            // multi-line hint text, so an untouched editor does not fill the row.
            miaoshu_name = data.getStringExtra("name");
            if (!miaoshu_name.isEmpty() && !miaoshu_name.equals("多行输入...")) {
                if ("请填写".equals(position_zhiweimiaoshu.getText().toString())) {
                    schedule++;
                }
                position_zhiweimiaoshu.setText(miaoshu_name);
                Schedule();
            }
        }
        //必备能力
        else if (requestCode == 770 && resultCode == RESULT_OK) {
            // Abilities follow the same rules as the description branch.
            nengli_name = data.getStringExtra("name");
            if (!nengli_name.isEmpty() && !nengli_name.equals("多行输入...")) {
                if ("请填写".equals(position_bibeinengli.getText().toString())) {
                    schedule++;
                }
                position_bibeinengli.setText(nengli_name);
                Schedule();
            }
        }
        //公司福利
        else if (requestCode == 771 && resultCode == RESULT_OK) {
            // Names are shown joined as the sub-screen returned them; the code string is stored
            // before the empty check, so it is replaced even when no name came back.
            String name = data.getStringExtra("allvalue");//所有的名称
            fuli_allcode = data.getStringExtra("allcode");//所有的id
            if (!name.isEmpty()) {
                if ("请填写".equals(position_gongsifuli.getText().toString())) {
                    schedule++;
                }

                position_gongsifuli.setText(name);
                Schedule();
            }
        }
        //职位亮点
        else if (requestCode == 772 && resultCode == RESULT_OK) {
            // Highlights follow the welfare rules, with their own row and code field.
            String name = data.getStringExtra("allvalue");//所有的名称
            liangdian_allcode = data.getStringExtra("allcode");//所有的id
            if (!name.isEmpty()) {
                if ("请填写".equals(position_zhiweilaingdian.getText().toString())) {
                    schedule++;
                }

                position_zhiweilaingdian.setText(name);
                Schedule();
            }
        }
        //添加职位信息
        else if (requestCode == 773 && resultCode == RESULT_OK) {
            // All job and company fields are replaced whatever their content; only the row text
            // and the completion count depend on the job name being non-empty.
            zhiweiname = data.getStringExtra("zhiweiname");
            companyId = data.getStringExtra("companyId");
            Log.e("tag", "onActivityResult: "+companyId );
            qiyename = data.getStringExtra("qiyename");
            qiyeguanwang = data.getStringExtra("qiyeguanwang");// 公司官网
            qiyejieshao = data.getStringExtra("qiyejieshao");//公司介绍
            logo = data.getStringExtra("logo");
            logo2 = data.getStringExtra("logo2");
            Log.e("tag", "onActivityResult: logo" + logo + "++" + logo2);
            if (!zhiweiname.isEmpty()) {
                if ("请填写".equals(position_zhiweixinxi.getText().toString())) {
                    schedule++;
                }
                position_zhiweixinxi.setText(zhiweiname);
                Schedule();
            }
        }
    }

    /**
     * Each reply is parsed into its bean, and only return code 0000 stores data; a failed parse or
     * any other code leaves the previous list, null on first load, in place.
     */
    @Override
    public void handleResult(String result, String requestTag) {
        // 职位薪资
        if (requestTag.equals(RequestCode.PositionXinziHttp)) {
            Log.e("tag", "handleResult: " + result);
            XinziBean jingyanBean = GsonUtils.jsonToBean(result, XinziBean.class);
            if (jingyanBean != null) {
                if (jingyanBean.getReturnCode().equals("0000")) {
                    // The salary picker reads this list, so a reply arriving after a tap only
                    // affects later taps.
                    xinzilist = jingyanBean.getReturnData();
                    Log.e("tag", "handleResult:xinzilist " + xinzilist);
                }
            }
        }// 工作经验
        else if (requestTag.equals(RequestCode.PositionJingyanHttp)) {
            Log.e("tag", "handleResult: " + result);
            JingyanBean jingyanBean = GsonUtils.jsonToBean(result, JingyanBean.class);
            if (jingyanBean != null) {
                if (jingyanBean.getReturnCode().equals("0000")) {
                    jingyanList = jingyanBean.getReturnData();
                    Log.e("tag", "handleResult: jingyanList" + jingyanList);
                }
            }
        }
        // 工作期望发布时长
        else if (requestTag.equals(RequestCode.PositionShichangHttp)) {
            Log.e("tag", "handleResult: " + result);
            ShichangBean jingyanBean = GsonUtils.jsonToBean(result, ShichangBean.class);
            if (jingyanBean != null) {
                if (jingyanBean.getReturnCode().equals("0000")) {
                    shichangList = jingyanBean.getReturnData();
                    Log.e("tag", "handleResult:shichangList" + shichangList);
                }
            }
        }
        //城市
        else if (requestTag.equals(RequestCode.CityDanHttp)) {
            ChengshiBean cityBean = GsonUtils.jsonToBean(result, ChengshiBean.class);
            if (cityBean != null) {
                if (cityBean.getReturnCode().equals("0000")) {
                    // The province list is replaced, then initJsonData flattens it into the picker
                    // lists and sets isLoaded.
                    shengBeanList = cityBean.getReturnData();
                    initJsonData();
                }
            }
        } else if (requestTag.equals(RequestCode.RepleasePosition)) {
            Log.e("tag", "handleResult: " + result);
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // Success shows a message and closes the form; a null parse and any other return code
            // both show the same retry message.
            if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
                Toast.makeText(this, "职位发布成功", Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(this, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Maps the count straight to an image and percentage: schedule 3 shows schedule30 and 30%.
     * Counts of 0 or above 10 leave the display as it was.
     */
    private void Schedule() {
        if (schedule == 1) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule10);
            position_wanchengdu.setText("完成度10%");
        } else if (schedule == 2) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule20);
            position_wanchengdu.setText("完成度20%");
        } else if (schedule == 3) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule30);
            position_wanchengdu.setText("完成度30%");
        } else if (schedule == 4) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule40);
            position_wanchengdu.setText("完成度40%");
        } else if (schedule == 5) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule50);
            position_wanchengdu.setText("完成度50%");
        } else if (schedule == 6) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule60);
            position_wanchengdu.setText("完成度60%");
        } else if (schedule == 7) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule70);
            position_wanchengdu.setText("完成度70%");
        } else if (schedule == 8) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule80);
            position_wanchengdu.setText("完成度80%");
        } else if (schedule == 9) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule90);
            position_wanchengdu.setText("完成度90%");
        } else if (schedule == 10) {
            position_wanchengdu_img.setBackgroundResource(R.drawable.schedule100);
            position_wanchengdu.setText("完成度100%");
        }
    }

    /**
     * 获取城市list
     */
    private void initJsonData() {//解析数据

        // For province i, all its cities are copied as one level and, for each city j, its
        // counties as the next, so chieldenBean1.get(i).get(j) and chieldenBean2.get(i).get(j)
        // exist for every city the picker can select.
        for (int i = 0; i < shengBeanList.size(); i++) {//遍历省份
            ArrayList<ChengshiBean.ShiBean.chieldenBean1> shiList = new ArrayList<>();
            ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>> xianList2 = new ArrayList<>();
            shiList.addAll(shengBeanList.get(i).getChildren());

            for (int j = 0; j < shengBeanList.get(i).getChildren().size(); j++) {//遍历该省份的所有城市
                ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> xianList1 = new ArrayList<>();

                // Cities without a code get an empty county list instead of none, keeping the
                // index of each following city aligned.
                if (shengBeanList.get(i).getChildren().get(j).getDicCode() != null) {
                    shengBeanList.get(i).getChildren().get(j).getChildren();
                    xianList1.addAll(shengBeanList.get(i).getChildren().get(j).getChildren());
                }
                // Added for every city, empty or not, so the county level has exactly as many
                // entries as the city level.
                xianList2.add(xianList1);

            }

            // Both lists grow by one per province, matching shengBeanList index for index.
            chieldenBean2.add(xianList2);//城市
            chieldenBean1.add(shiList);
        }
        // Set only after every province is processed, which opens the address picker for taps.
        isLoaded = true;
    }
}
