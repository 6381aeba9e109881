/*
 * Lets the user edit a personal profile (avatar, name, sex, company, job, industry, financing
 * round, work area, address, phone, email) and save it with one update request. onCreate fills the
 * form from a PersonalDetailMyBean passed in the intent. It then sends three dictionary requests:
 * industries, rounds and a province/city/county tree. All responses arrive in handleResult, which
 * dispatches on the request code and feeds two popup RecyclerViews and a three-level area picker.
 * onClick handles every tap, including the buttons inside the popups. Selections are held as
 * display text in the views and as code strings in fields, and the save request reads those
 * fields. The avatar comes from TakePhoto callbacks, which start an upload and record the file
 * name that is sent on save.
 */
package com.mivovel.app.activity.mine;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.replease.ProjectHangyeAdapter;
import com.mivovel.app.adapter.home.replease.ProjectLunciAdapter;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.chengshi.JsonBean;
import com.mivovel.app.bean.mine.PersonalDetailMyBean;
import com.mivovel.app.bean.projectreplease.ChengshiBean;
import com.mivovel.app.bean.projectreplease.HangyeBean;
import com.mivovel.app.bean.projectreplease.LunciBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.EditUserInfoHttp;
import com.mivovel.app.http.request.projectreplease.CityDanHttp;
import com.mivovel.app.http.request.projectreplease.ProjectHangyeDaHttp;
import com.mivovel.app.http.request.projectreplease.ProjectLunciHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.PtotoUriUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.pickerview.builder.OptionsPickerBuilder;
import com.mivovel.app.view.pickerview.listener.OnOptionsSelectListener;
import com.mivovel.app.view.pickerview.view.OptionsPickerView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/*** 编辑信息*/
public class EditInfoActivity extends TakePhotoActivity implements View.OnClickListener, IResultHandler {
    /**
     * Root layout of the screen; every popup is shown anchored to its bottom.
     */
    private LinearLayout llRoot;
    private ImageView ivAvatar;
    private EditText etEditName;
    private EditText etEditCompanyName;
    private EditText etEditJobName;
    private EditText etEditDetailAddress;
    private EditText etEditPhone;
    private EditText etEditEmail;
    private TextView tvMale;
    private TextView tvFemale;
    /**
     * Sex value sent on save, either the stored value from the profile or "男"/"女" after a tap.
     */
    private String selectedSexStr;
    /**
     * Filled from the profile; the save request sends chengshi_calue, not this field.
     */
    private String userWorkArea = "";//省市区编码
    private PersonalDetailMyBean pdBean;//个人详情实体
    private String telephone = "";
    private PopupWindow pop = null;
    private PopupWindow pop2 = null;
    private PopupWindow pop3 = null;
    /**
     * Industry selection: code strings joined with ";" for the request, and display values joined
     * with "、" for the label.
     */
    private String dahangye_code = "";
    private String dahangye_value = "";
    /**
     * Despite the name, these hold the financing-round selection built from the rounds popup, in
     * the same joined format as the industry pair.
     */
    private String xiaohangye_code = "";
    private String xiaohangye_value = "";
    /**
     * Work-area codes sent as userWorkArea on save, as province;city;county codes from the picker
     * or the stored area code.
     */
    private String chengshi_calue = "";
    private String code = "";
    private String value = "";
    private CompressConfig compressConfig;
    private TakePhoto takePhoto;
    private Uri imageUri;
    private CropOptions cropOptions;
    private TextView tvLeftItem;
    private TextView et_edit_work_area;
    private TextView tv_edit_industry;
    private TextView tv_edit_rounds;
    public static final String BROADCAST_ACTION_DISC = "com.mivovel.LocatiopnBroadcast";
    private TextView cancle;
    private TextView paizhao;
    private TextView xiangce;
    private TextView pop_view_queding;
    private TextView pop_view_quxiao;
    private TextView pop_view_title;
    private TextView pop_view_quedingxiao;
    private TextView pop_view_quxiaoxiao;
    private TextView pop_view_titlexiao;
    private RecyclerView hangye_recycle;
    private RecyclerView hangyexiao_recycle;
    private com.mivovel.app.adapter.home.replease.ProjectHangyeAdapter hangyeadapter;
    private com.mivovel.app.adapter.home.replease.ProjectLunciAdapter projectLunciAdapter;
    private List<HangyeBean.HangyeDaList> hangyelistda;
    private List<LunciBean.lunciList> returnlunci;
    /**
     * Avatar file name; save refuses to proceed while it is null or empty, and sends it after the
     * "activity_pic/" prefix.
     */
    private String iconName;
    private HangyeBean bean;
    private String iconPath;
    private ProjectHangyeDaHttp projectHangyeDaHttp;
    private ProjectLunciHttp projectLunciHttp;
    private Thread thread;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set only after initJsonData has built the picker lists, and the work-area tap is ignored
     * until then.
     */
    private boolean isLoaded = false;
    /**
     * Province level from the city response; chieldenBean1 and chieldenBean2 are indexed in
     * parallel with it (province index, then city index) for the picker.
     */
    private List<ChengshiBean.ShiBean> shengBeanList = new ArrayList<>();
    private List<java.util.ArrayList<ChengshiBean.ShiBean.chieldenBean1>> chieldenBean1 = new ArrayList<>();
    private List<ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>> chieldenBean2 = new ArrayList<>();

    private CityDanHttp citydanHttp;
    /**
     * Shown when save is sent and dismissed at the end of every handleResult call.
     */
    private DialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setNavHeader must run before initViewDate, because initViewDate hides tvLeftItem when no
        // profile bean was passed. The popups must be built before the industry and round
        // responses are handled, because handleResult fills their RecyclerViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);//设置状态栏为白色
        loading = new DialogLoading(this);
        setNavHeader("编辑名片信息");
        pdBean = (PersonalDetailMyBean) getIntent().getSerializableExtra("pdBean");
        telephone = getIntent().getStringExtra("telephone");
        Log.e("tag", "onCreate: pdBean"+ pdBean);
        initViewDate();
        gethangyeda();//获取大行业
        getLunci();//获取轮次
        getCity();//省市区
        initPoPView();
        InitPoPView2();
        InitPoPView3();
    }

    /**
     * Creates the request object on first use and reuses it after that; the response is handled in
     * handleResult under RequestCode.ProjectHangyeDaHttp.
     */
    private void gethangyeda() {
        if (projectHangyeDaHttp == null) {
            projectHangyeDaHttp = new ProjectHangyeDaHttp(this, RequestCode.ProjectHangyeDaHttp);
        }
        projectHangyeDaHttp.setcategoryCode("dahangye");
        projectHangyeDaHttp.settype("getRelationDic");
        projectHangyeDaHttp.get();
    }

    /**
     * Same lazy-create pattern for the rounds dictionary; the response sets returnlunci in
     * handleResult.
     */
    private void getLunci() {
        if (projectLunciHttp == null) {
            projectLunciHttp = new com.mivovel.app.http.request.projectreplease.ProjectLunciHttp(this, RequestCode.ProjectLunciHttp);
        }
        projectLunciHttp.setcategoryCode("projectFinaceRound");
        projectLunciHttp.settype("sameTypeLevelDic");
        projectLunciHttp.get();
    }

    /**
     * Requests the area tree; handleResult stores its top level in shengBeanList and calls
     * initJsonData.
     */
    private void getCity() {
        if (citydanHttp == null) {
            citydanHttp = new CityDanHttp(this, RequestCode.CityDanHttp);
        }
        citydanHttp.setcategoryCode("city");
        citydanHttp.settype("getRelationDic");
        citydanHttp.get();
    }

    //初始化控件
    private void initViewDate() {
        // Finds every form view and registers this activity as the click listener; popup views are
        // wired separately in the initPoPView methods.
        llRoot = (LinearLayout) findViewById(R.id.ll_edit_info_root);
        ivAvatar = (ImageView) findViewById(R.id.iv_edit_avatar);
        etEditName = (EditText) findViewById(R.id.et_edit_name);
        tvMale = (TextView) findViewById(R.id.tv_sex_male);
        tvFemale = (TextView) findViewById(R.id.tv_sex_female);
        etEditCompanyName = (EditText) findViewById(R.id.et_edit_company_name);
        etEditJobName = (EditText) findViewById(R.id.et_edit_job_name);
        et_edit_work_area = (TextView) findViewById(R.id.et_edit_work_area);
        etEditDetailAddress = (EditText) findViewById(R.id.et_edit_address);
        etEditPhone = (EditText) findViewById(R.id.et_edit_phone);
        etEditEmail = (EditText) findViewById(R.id.et_edit_email);
        tv_edit_industry = (TextView) findViewById(R.id.tv_edit_industry);
        tv_edit_rounds = (TextView) findViewById(R.id.tv_edit_rounds);

        tv_edit_industry.setOnClickListener(this);
        tv_edit_rounds.setOnClickListener(this);
        Button btnSave = (Button) findViewById(R.id.btn_save);
        btnSave.setOnClickListener(this);
        ivAvatar.setOnClickListener(this);
        et_edit_work_area.setOnClickListener(this);
        // A phone number passed in the intent is shown and made non-editable, but the profile
        // branch below overwrites the text with the stored number.
        if (telephone != null && !"".equals(telephone)) {
            etEditPhone.setFocusable(false);
            etEditPhone.setFocusableInTouchMode(false);
            etEditPhone.setText(telephone);
        }
        if (pdBean != null) {
            // Copies each profile value into its view and also seeds the code fields, so saving
            // without changes resends the same industry, round and area codes.
            PersonalDetailMyBean.PDObject returnObj = pdBean.getReturnObj();
            String userHeader = returnObj.getUserHeader();
            if (!TextUtils.isEmpty(userHeader)) {
                // Taking the last part of the stored header URL lets save pass the avatar check
                // without a new upload.
                iconName = PtotoUriUtils.getLastString(userHeader);
            }
            Log.e("tag", "initViewDate: "+ userHeader+ "++"+ iconName);
            // The default avatar is shown while loading and on error, so a bad or empty header URL
            // still leaves an image.
            Glide.with(this).load(userHeader).placeholder(R.drawable.defaultavatar).dontAnimate().error(R.drawable.defaultavatar).into(ivAvatar);
            etEditName.setText(returnObj.getUserName());//姓名
            selectedSexStr = returnObj.getUserSex();
            tv_edit_industry.setText(returnObj.getUserIndustryDesc());//行业
            dahangye_code = returnObj.getUserIndustry();
            tv_edit_rounds.setText(returnObj.getUserFinaceRoundDesc());//轮次
            // The stored round code goes into xiaohangye_code, which is the field the rounds popup
            // confirm rebuilds.
            xiaohangye_code = returnObj.getUserFinaceRound();
            Resources resources = getBaseContext().getResources();
            ColorStateList wnColorStateList = resources.getColorStateList(R.color.white);
            ColorStateList bkColorStateList = resources.getColorStateList(R.color.black_48);
            // Only the exact value "男" selects the male button; any other stored value, null
            // included, shows female as selected, while selectedSexStr keeps the stored value.
            if ("男".equals(selectedSexStr)) {
                tvMale.setBackgroundResource(R.color.color_red);
                tvFemale.setBackgroundResource(R.color.text_bc);
                tvMale.setTextColor(wnColorStateList);
                tvFemale.setTextColor(bkColorStateList);
            } else {
                tvMale.setBackgroundResource(R.color.text_bc);
                tvFemale.setBackgroundResource(R.color.color_red);
                tvMale.setTextColor(bkColorStateList);
                tvFemale.setTextColor(wnColorStateList);
            }
            etEditCompanyName.setText(returnObj.getUserCompany());//公司名称
            etEditJobName.setText(returnObj.getUserJob());//公司职位
            et_edit_work_area.setText(returnObj.getUserWorkAreaDesc());//工作地区
            userWorkArea = returnObj.getUserWorkArea();//地区编码
            // Seeds the value sent on save with the stored area code; picking a new area replaces
            // it.
            chengshi_calue = userWorkArea;
            etEditDetailAddress.setText(returnObj.getUserDetailArea());//公司详细地址
            etEditPhone.setText(returnObj.getUserTelephone());//手机号
            // The field is locked only when the text is non-empty and differs from this hint
            // string, so a real stored number can't be edited here.
            if (etEditPhone.getText().length() > 0 && !"请输入手机号".equals(etEditPhone.getText().toString())) {
                etEditPhone.setFocusable(false);
                etEditPhone.setFocusableInTouchMode(false);
            }
            etEditEmail.setText(returnObj.getUserEmail());//邮箱
        } else {
            // With no profile bean the back button is hidden; tvLeftItem is non-null here only
            // because setNavHeader ran first.
            tvLeftItem.setVisibility(View.GONE);
        }
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        // Crop is fixed at 1:1. Compressed output is capped with setMaxSize(50 * 1024 = 51200) and
        // setMaxPixel(800), and compression is enabled before any pick or capture.
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    @Override
    public void onClick(View v) {
        // One handler for the form views and the buttons inside all three popups, because each
        // popup's buttons also register this activity.
        switch (v.getId()) {
            case R.id.tv_sex_male://性别男
                // Selection is shown by swapping red and grey backgrounds and white/black text
                // between the two buttons.
                tvMale.setBackgroundResource(R.color.color_red);
                tvFemale.setBackgroundResource(R.color.text_bc);
                tvMale.setTextColor(getResources().getColorStateList(R.color.white));
                tvFemale.setTextColor(getResources().getColorStateList(R.color.black_48));
                selectedSexStr = "男";
                break;
            case R.id.tv_sex_female://性别女
                tvMale.setBackgroundResource(R.color.text_bc);
                tvFemale.setBackgroundResource(R.color.color_red);
                tvMale.setTextColor(getResources().getColorStateList(R.color.black_48));
                tvFemale.setTextColor(getResources().getColorStateList(R.color.white));
                selectedSexStr = "女";
                break;
            case R.id.iv_edit_avatar:
                // The avatar popup offers cancel, camera and gallery; each of those choices closes
                // it through disPop.
                if (pop != null) {
                    pop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.et_edit_work_area:
                // Taps before the city response has been parsed do nothing, since the picker lists
                // would still be empty.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.btn_save:
                // Fields are checked top to bottom and only the first failing one shows a toast. A
                // field also fails if its text equals its placeholder wording, such as "请填写" for
                // the industry and round labels.
                if ("".equals(iconName) || iconName == null) {
                    ToastUtils.getInstance(this).show("请上传头像!");
                } else if (etEditName.getText().toString().isEmpty() || "姓名".equals(etEditName.getText().toString())) {// 1.姓名
                    ToastUtils.getInstance(this).show("请输入姓名!");
                } else if (etEditCompanyName.getText().toString().isEmpty() || "请输入公司名称".equals(etEditCompanyName.getText().toString())) {// 公司名称
                    ToastUtils.getInstance(this).show("请输入公司名称!");
                } else if (etEditJobName.getText().toString().isEmpty() || "请输入职位名称".equals(etEditJobName.getText().toString())) {//职位名称
                    ToastUtils.getInstance(this).show("请输入职位名称!");
                } else if (tv_edit_industry.getText().toString().isEmpty() || "请填写".equals(tv_edit_industry.getText().toString())) {//行业
                    ToastUtils.getInstance(this).show("请选择行业!");
                } else if (tv_edit_rounds.getText().toString().isEmpty() || "请填写".equals(tv_edit_rounds.getText().toString())) {
                    ToastUtils.getInstance(this).show("请选择轮次!");
                } else if (et_edit_work_area.getText().toString().isEmpty() || "请选择工作地区".equals(et_edit_work_area.getText().toString())) {//工作地区
                    ToastUtils.getInstance(this).show("请选择工作地区!");
                } else if (etEditDetailAddress.getText().toString().isEmpty() || "请输入详细地址".equals(etEditDetailAddress.getText().toString())) {//详细地址
                    ToastUtils.getInstance(this).show("请输入详细地址!");
                } else if (etEditPhone.getText().toString().isEmpty() || "请输入手机号".equals(etEditPhone.getText().toString())) {//手机号
                    ToastUtils.getInstance(this).show("请输入手机号!");
                } else if (etEditEmail.getText().toString().isEmpty() || "请填写常用邮箱".equals(etEditEmail.getText().toString())) {//邮箱
                    ToastUtils.getInstance(this).show("请填写常用邮箱!");
                } else {
                    // Every parameter goes in the URL. The sex, area, industry and round codes are
                    // appended as they are, and the other text is passed through encodeParam.
                    EditUserInfoHttp http = new EditUserInfoHttp(this, RequestCode.EditUserInfoHttp);
                    // Text typed by the user is URL-encoded before going into the query string.
                    // The avatar is sent as "activity_pic/" plus the file name from takeSuccess or
                    // the stored header.
                    http.putDomain("v1/updateuser?userId=" + SpUtils.getInstance(this).getUserId() +
                            "&userHeader=" + "activity_pic/" + iconName
                            + "&userName=" + encodeParam(etEditName.getText().toString())
                            + "&userSex=" + selectedSexStr
                            + "&userCompany=" + encodeParam(etEditCompanyName.getText().toString())
                            + "&userJob=" + encodeParam(etEditJobName.getText().toString())
                            + "&userWorkArea=" + chengshi_calue
                            + "&userDetailArea=" + encodeParam(etEditDetailAddress.getText().toString())
                            + "&userTelephone=" + encodeParam(etEditPhone.getText().toString())
                            + "&userEmail=" + encodeParam(etEditEmail.getText().toString())
                            + "&userIndustry=" + dahangye_code
                            + "&userFinaceRound=" + xiaohangye_code
                    );
                    http.put("user");
                    // The loading dialog stays up until handleResult runs for this response.
                    loading.showloading();

                }
                break;
            case R.id.item_popupwindows_cancel:
                // Closing through disPop dismisses whichever of the three popups is open.
                disPop();
                break;
            case R.id.item_popupwindows_camera://拍照
                //指定调用相机拍照后照片的储存路径
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                disPop();
                break;
            case R.id.item_popupwindows_Photo:
                //从相册中选择
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                disPop();
                break;
            case R.id.tv_edit_industry:
                // pop2 and pop3 are built in onCreate, so they exist here even if the dictionary
                // data has not arrived; the lists are then just empty.
                pop2.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_edit_rounds:
                pop3.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.pop_view_quxiao:
                disPop();
                break;
            case R.id.pop_view_queding:
                // Without a successful industry response there is nothing to read, so confirming
                // only closes the popup.
                if (hangyelistda == null) {
                    disPop();
                    break;
                }
                // Clears the old selection and rebuilds it from the selected flags in list order.
                // For example, selected items A/01 and C/03 give "A、C" and "01;03", and no
                // selection gives empty strings for both.
                dahangye_code = "";
                dahangye_value = "";
                // The list is set only by a successful industry response; before that, confirming
                // only closes the popup.
                for (int i = 0; i < hangyelistda.size(); i++) {
                    if (hangyelistda.get(i).getSelected()) {
                        if (dahangye_value.isEmpty()) {
                            dahangye_value = hangyelistda.get(i).getDicValue();
                            dahangye_code = hangyelistda.get(i).getDicCode();
                        } else {
                            dahangye_value = dahangye_value + "、" + hangyelistda.get(i).getDicValue();
                            dahangye_code = dahangye_code + ";" + hangyelistda.get(i).getDicCode();
                        }
                    }
                }
                // The label shows the joined display values; an empty selection makes it empty,
                // which save then rejects.
                tv_edit_industry.setText(dahangye_value);
                disPop();
                break;
            case R.id.pop_view_quedingxiao:
                // Same rebuild as the industry confirm, applied to the rounds list and the
                // xiaohangye fields.
                if (returnlunci == null) {
                    disPop();
                    break;
                }
                xiaohangye_value = "";
                xiaohangye_code = "";
                for (int i = 0; i < returnlunci.size(); i++) {
                    if (returnlunci.get(i).getSelected()) {
                        if (xiaohangye_value.isEmpty()) {
                            xiaohangye_value = returnlunci.get(i).getDicValue();
                            xiaohangye_code = returnlunci.get(i).getDicCode();
                        } else {
                            xiaohangye_value = xiaohangye_value + "、" + returnlunci.get(i).getDicValue();
                            xiaohangye_code = xiaohangye_code + ";" + returnlunci.get(i).getDicCode();
                        }
                    }
                }
                tv_edit_rounds.setText(xiaohangye_value);
                disPop();
                break;
            case R.id.pop_view_quxiaoxiao:
                disPop();
                break;
        }
    }

    @Override
    public void handleResult(String result, String requestCode) {
        // One callback for all four requests, told apart by requestCode.
        if (requestCode.equals(RequestCode.EditUserInfoHttp)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // On a return code of "0000" the new name is also saved to preferences and the caller
            // gets result code 1. Any other result, or a body that doesn't parse, leaves the
            // screen open with the loading dialog dismissed below.
            if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
                SpUtils.getInstance(this).putUserName(etEditName.getText().toString());
                setResult(1);
                finish();

            }
        } else if (requestCode.equals(RequestCode.ProjectHangyeDaHttp)) {
            Log.e("tag", "handleResult: result" + result);
            // The parsed bean is kept in a field, unlike the round and city responses, which use
            // locals.
            bean = GsonUtils.jsonToBean(result, HangyeBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                hangyelistda = bean.getReturnData();
                // Four-column vertical grid for the options.
                StaggeredGridLayoutManager staggeredGridLayoutManag = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                hangye_recycle.setLayoutManager(staggeredGridLayoutManag);
                // The adapter receives the list, which the confirm handler later reads for
                // selected flags, and the current industry code string.
                hangyeadapter = new ProjectHangyeAdapter(this, hangyelistda, dahangye_code);
                hangye_recycle.setAdapter(hangyeadapter);
            }

        } else if (requestCode.equals(RequestCode.ProjectLunciHttp)) {
            Log.e("tag", "handleResult: result" + result);

            LunciBean bean = GsonUtils.jsonToBean(result, LunciBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                returnlunci = bean.getReturnData();
                StaggeredGridLayoutManager staggeredGridLayoutManag = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                hangyexiao_recycle.setLayoutManager(staggeredGridLayoutManag);
                // The adapter receives the current round code string, which can be the stored one
                // from the profile.
                projectLunciAdapter = new com.mivovel.app.adapter.home.replease.ProjectLunciAdapter(this, returnlunci, xiaohangye_code);
                hangyexiao_recycle.setAdapter(projectLunciAdapter);
            }
        } else if (requestCode.equals(RequestCode.CityDanHttp)) {
            ChengshiBean cityDanBean = GsonUtils.jsonToBean(result, ChengshiBean.class);
            if (cityDanBean != null && cityDanBean.getReturnCode().equals("0000")) {
                // Picker data is built from this list right away, and isLoaded is set when that
                // finishes.
                shengBeanList = cityDanBean.getReturnData();
                initJsonData();
            }
            Log.e("tag", "handleResult: CityHttp" + result);

        }
        // Runs after every response, so the dialog shown on save is also dismissed by dictionary
        // responses that arrive later.
        if (loading != null) {
            loading.dismiss();
        }
    }

    //设置标题
    private void setNavHeader(String titleStr) {
        // Hides the header's right text and turns the left item into a back button that finishes
        // with no result set; tvLeftItem is kept for initViewDate.
        findViewById(R.id.view_header_rightTx).setVisibility(View.INVISIBLE);
        tvLeftItem = (TextView) findViewById(R.id.view_header_back_Img);
        tvLeftItem.setText("返回");
        Drawable drawable = getResources().getDrawable(R.drawable.fanhui);
        tvLeftItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvLeftItem.setCompoundDrawablePadding(10);
        tvLeftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.view_header_title_Tx);
        tvTitle.setText(titleStr);
    }

    /**
     * Builds the avatar popup once. It is full-screen, focusable and closes on outside touch, and
     * its three buttons route back to onClick.
     */
    public void initPoPView() {
        pop = new PopupWindow(EditInfoActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.item_popupwindows, null);
        ((TextView) view.findViewById(R.id.item_popupwindows_title)).setText("上传头像");
        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        paizhao = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        xiangce = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        cancle.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds the industry popup and keeps its RecyclerView in hangye_recycle for handleResult to
     * fill.
     */
    public void InitPoPView2() {
        pop2 = new PopupWindow(EditInfoActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.pop_projecthangyeda, null);
        pop_view_queding = (TextView) view.findViewById(R.id.pop_view_queding);
        pop_view_quxiao = (TextView) view.findViewById(R.id.pop_view_quxiao);
        pop_view_title = (TextView) view.findViewById(R.id.pop_view_title);
        hangye_recycle = (RecyclerView) view.findViewById(R.id.hangye_recycle);
        pop_view_title.setText("关注行业");
        pop_view_queding.setOnClickListener(this);
        pop_view_quxiao.setOnClickListener(this);
        pop2.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop2.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop2.setBackgroundDrawable(new BitmapDrawable());
        pop2.setFocusable(true);
        pop2.setOutsideTouchable(true);
        pop2.setContentView(view);
        pop2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds the rounds popup and keeps its RecyclerView in hangyexiao_recycle for handleResult to
     * fill.
     */
    public void InitPoPView3() {
        pop3 = new PopupWindow(EditInfoActivity.this);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.pop_projecthangyexiao, null);
        pop_view_quedingxiao = (TextView) view.findViewById(R.id.pop_view_quedingxiao);
        pop_view_quxiaoxiao = (TextView) view.findViewById(R.id.pop_view_quxiaoxiao);
        pop_view_titlexiao = (TextView) view.findViewById(R.id.pop_view_titlexiao);
        hangyexiao_recycle = (RecyclerView) view.findViewById(R.id.hangyexiao_recycle);
        pop_view_titlexiao.setText("关注轮次");
        pop_view_quedingxiao.setOnClickListener(this);
        pop_view_quxiaoxiao.setOnClickListener(this);
        pop3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop3.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop3.setBackgroundDrawable(new BitmapDrawable());
        pop3.setFocusable(true);
        pop3.setOutsideTouchable(true);
        pop3.setContentView(view);
        pop3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Dismisses all three popups whichever one was open, so every cancel and confirm path can
     * share it.
     */
    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
        if (pop2 != null) {
            pop2.dismiss();
        }
        if (pop3 != null) {
            pop3.dismiss();
        }
    }

    /**
     * Uses the compressed path when the library provides one, and otherwise the original path.
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        String compressPath = result.getImage().getCompressPath();
        iconPath = compressPath != null ? compressPath : result.getImage().getOriginalPath();
        Log.e("tag", "takeSuccess: iconPath"+ iconPath );
        // The upload starts only for a non-empty path.
        if (!iconPath.isEmpty()) {
            PtotoUriUtils.beginupload(EditInfoActivity.this, iconPath);
        }
        // The name is taken from the local path; save sends it after "activity_pic/", so it must
        // match the name the upload stores.
        iconName = PtotoUriUtils.getFileName(iconPath);
        Log.e("tag", "takeSuccess: iconPath"+ iconName );
        Glide.with(this).load(iconPath).into(ivAvatar);
    }

    /**
     * URL-encodes as UTF-8; for example "a b&c" becomes "a+b%26c". String.valueOf turns a null
     * argument into the text "null", and the catch returns the raw text, though UTF-8 is always
     * supported on Java platforms.
     */
    static String encodeParam(String s) {
        try {
            return URLEncoder.encode(String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(s);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * The three indexes come from the picker in the order province, city, county. When the chosen
     * city has no counties the third part is left out, so index 0,1 with no counties gives text
     * "P"+"C" and code "p;c;" with a trailing ";".
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> xians = chieldenBean2.get(options1).get(options2);
                String tx = shengBeanList.get(options1).getDicValue()
                        + chieldenBean1.get(options1).get(options2).getDicValue()
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicValue());
                chengshi_calue = shengBeanList.get(options1).getDicCode() + ";"
                        + chieldenBean1.get(options1).get(options2).getDicCode() + ";"
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicCode());

                et_edit_work_area.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        // The three lists must be parallel by index, as initJsonData builds them, or the indexes
        // passed to the listener would point at the wrong entries.
        pvOptions.setPicker(shengBeanList, chieldenBean1, chieldenBean2);
        pvOptions.show();
    }

    /**
     * Turns the province tree into per-province city lists and per-city county lists, appended in
     * province order so the indexes line up with shengBeanList.
     */
    private void initJsonData() {

        for (int i = 0; i < shengBeanList.size(); i++) {//遍历省份
            java.util.ArrayList<ChengshiBean.ShiBean.chieldenBean1> cityList = new java.util.ArrayList<>();//该省的城市列表（第二级）
            java.util.ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>> Province_AreaList = new java.util.ArrayList<>();//该省的所有地区列表（第三极）
            cityList.addAll(shengBeanList.get(i).getChildren());
            for (int c = 0; c < shengBeanList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                java.util.ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> City_AreaList = new java.util.ArrayList<>();
                // A city whose code is null gets an empty county list, which keeps the indexes
                // aligned and makes the picker listener skip the county part.
                if (shengBeanList.get(i).getChildren().get(c).getDicCode() != null) {
                    City_AreaList.addAll(shengBeanList.get(i).getChildren().get(c).getChildren());
                }
                Province_AreaList.add(City_AreaList);
            }
            chieldenBean1.add(cityList);
            chieldenBean2.add(Province_AreaList);
        }
        // Enables the work-area tap in onClick only once all three lists are complete.
        isLoaded = true;
        Log.e("tag", "initJsonData: " + isLoaded);

    }
}
