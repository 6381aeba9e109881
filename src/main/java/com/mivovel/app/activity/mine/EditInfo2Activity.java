/*
 * Edits the user's profile card. It prefills the form from a serialized profile bean, fetches
 * three dictionaries (industries, funding rounds, a province/city/district tree), lets the user
 * pick an avatar through TakePhoto, and sends the edited fields as one update request. Every
 * network reply comes back through handleResult, keyed by its RequestCode. Clicks from the form
 * and from the three popups all go through onClick. The selected codes (dahangye_code,
 * xiaohangye_code, chengshi_calue) and iconName are shared state: they are seeded from the
 * profile, changed by the pickers, and read when the save query is built. onCreate must call
 * setNavHeader before initViewDate, and the popups must exist before their dictionaries arrive.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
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
import com.mivovel.app.activity.MainActivity;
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

import java.util.ArrayList;
import java.util.List;

public class EditInfo2Activity extends TakePhotoActivity implements View.OnClickListener, IResultHandler {

    /**
     * Crop output Uri. A fresh one is taken from PtotoUriUtils before each gallery or camera pick.
     */
    private Uri imageUri;
    /**
     * Obtained from getTakePhoto() in initViewDate. The gallery and camera handlers in onClick
     * need it to be set.
     */
    private TakePhoto takePhoto;
    private CompressConfig compressConfig;
    private CropOptions cropOptions;
    /**
     * Avatar source chooser (gallery, camera, cancel). pop2 holds the industry grid and pop3 the
     * round grid. disPop closes all three at once.
     */
    private PopupWindow pop = null;
    private PopupWindow pop2 = null;
    private PopupWindow pop3 = null;

    private Thread thread;
    private TextView pop_view_titlexiao;
    private TextView pop_view_quedingxiao;
    private TextView pop_view_quxiaoxiao;
    private RecyclerView hangyexiao_recycle;

    private TextView pop_view_queding;
    private TextView pop_view_quxiao;
    private TextView pop_view_title;
    private RecyclerView hangye_recycle;
    private TextView tv_edit_industry;
    private TextView tv_edit_rounds;
    private PersonalDetailMyBean pdBean;
    private EditText etEditName;
    private EditText etEditJobName;
    private ImageView ivAvatar;
    private EditText etEditCompanyName;
    private EditText etEditDetailAddress;
    private EditText etEditPhone;
    private EditText etEditEmail;
    private TextView tvMale;
    private TextView tvFemale;
    /**
     * Local path of the last picked image, compressed if the library produced a compressed file.
     */
    private String iconPath;
    /**
     * File name sent after "activity_pic/" as userHeader. Save is refused while this is null or
     * empty. It is set from the profile URL tail or from takeSuccess.
     */
    private String iconName;
    /**
     * Sent as-is in the save query, without encoding. It is set from the profile or by the sex
     * toggles.
     */
    private String selectedSexStr;
    private LinearLayout llRoot;
    private DialogLoading loading;
    private TextView tvLeftItem;
    private ProjectHangyeDaHttp projectHangyeDaHttp;
    /**
     * The list object handed to ProjectHangyeAdapter. The confirm handler reads the selected flags
     * on these same items.
     */
    private List<HangyeBean.HangyeDaList> hangyelistda;
    private HangyeBean bean;
    private ProjectHangyeAdapter hangyeadapter;
    /**
     * Industry codes joined with ";". It starts from the profile and is rebuilt on each industry
     * confirm.
     */
    private String dahangye_code = "";
    private String dahangye_value = "";
    private String code = "";
    private String value = "";
    private ProjectLunciAdapter projectLunciAdapter;
    private ProjectLunciHttp projectLunciHttp;
    /**
     * Round codes joined with ";". It starts from the profile's finance-round code and is rebuilt
     * on each round confirm.
     */
    private String xiaohangye_code = "";
    private String xiaohangye_value = "";
    /**
     * The round list shared with ProjectLunciAdapter. It stays null until the rounds dictionary
     * loads.
     */
    private List<LunciBean.lunciList> returnlunci;
    private CityDanHttp citydanHttp;
    /**
     * Work-area code string sent as userWorkArea. It starts as the profile's userWorkArea and is
     * replaced by the picker as "province;city;district".
     */
    private String chengshi_calue = "";


    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Becomes true only after initJsonData has built the picker lists. Until then, taps on the
     * work-area field do nothing.
     */
    private boolean isLoaded = false;
    private TextView et_edit_work_area;
    private String userWorkArea = "";
    /**
     * Phone number stored in SpUtils. When it is non-empty, the phone field is filled and locked
     * against editing.
     */
    private String telephone = "";
    private TextView cancle;
    private TextView xiangce;
    private TextView paizhao;

    private List<ChengshiBean.ShiBean> shengBeanList = new ArrayList<ChengshiBean.ShiBean>();//所有地区的集合

    /**
     * Index-aligned with shengBeanList: chieldenBean1.get(p) holds the cities of province p, and
     * chieldenBean2.get(p).get(c) the districts of that city. The picker's three indices select
     * into these lists directly.
     */
    private List<ArrayList<ChengshiBean.ShiBean.chieldenBean1>> chieldenBean1 = new ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1>>();//二级地区的集合
    private List<ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>> chieldenBean2 = new ArrayList<ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>>();//三级地区集合

    /**
     * Builds the screen, starts the three dictionary requests and creates the popups. The requests
     * are fired before the popups exist, but their results land in RecyclerViews that
     * initPoPView2/3 create here in onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        loading = new DialogLoading(this);
        // Must run before initViewDate, because tvLeftItem is assigned here and initViewDate hides
        // it when no profile was passed.
        setNavHeader("编辑名片信息");
        // May be null when the caller sends no "pdBean" extra. initViewDate then skips prefilling.
        pdBean = (PersonalDetailMyBean) getIntent().getSerializableExtra("pdBean");
        telephone = SpUtils.getInstance(this).getUserPhone();
        Log.e("tag", "onCreate: pdBean" + pdBean);
        initViewDate();
        // Each of these three requests answers asynchronously in handleResult, which fills the
        // industry grid, the round grid and the area picker data.
        gethangyeda();
        getLunci();
        getCity();
        initPoPView();
        InitPoPView2();
        InitPoPView3();
    }

    /**
     * Reuses one request object across calls and asks for the "dahangye" category with the
     * "getRelationDic" type.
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
     * Same pattern for funding rounds, using the "projectFinaceRound" category and the
     * "sameTypeLevelDic" type.
     */
    private void getLunci() {
        if (projectLunciHttp == null) {
            projectLunciHttp = new ProjectLunciHttp(this, RequestCode.ProjectLunciHttp);
        }
        projectLunciHttp.setcategoryCode("projectFinaceRound");
        projectLunciHttp.settype("sameTypeLevelDic");
        projectLunciHttp.get();
    }

    /**
     * Requests the "city" category. The reply is a nested province tree that initJsonData flattens
     * for the picker.
     */
    private void getCity() {
        if (citydanHttp == null) {
            citydanHttp = new CityDanHttp(this, RequestCode.CityDanHttp);
        }
        citydanHttp.setcategoryCode("city");
        citydanHttp.settype("getRelationDic");
        citydanHttp.get();
    }

    /**
     * Binds views and wires click listeners. When a profile is present, it copies its values into
     * the fields and seeds the code state. It ends by configuring TakePhoto's crop and
     * compression.
     */
    private void initViewDate() {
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

        // Locks the phone field when a stored number exists, so it shows but cannot take input
        // focus.
        if (telephone != null && !"".equals(telephone)) {
            etEditPhone.setFocusable(false);
            etEditPhone.setFocusableInTouchMode(false);
            etEditPhone.setText(telephone);
        }
        if (pdBean != null) {
            PersonalDetailMyBean.PDObject pdObject = pdBean.getReturnObj();
            String picUrl = pdObject.getUserHeader();
            if (!TextUtils.isEmpty(picUrl)) {
                // Keeping the existing avatar's file name lets save pass its avatar check without
                // a new upload.
                iconName = PtotoUriUtils.getLastString(picUrl);
            }
            Log.e("tag", "initViewDate: " + picUrl + "++" + iconName);
            // Shows the default avatar while loading and on failure. An empty URL leaves iconName
            // null, so save will then demand an upload.
            Glide.with(this).load(picUrl).placeholder(R.drawable.defaultavatar).dontAnimate().error(R.drawable.defaultavatar).into(ivAvatar);
            etEditName.setText(pdObject.getUserName());
            selectedSexStr = pdObject.getUserSex();
            tv_edit_industry.setText(pdObject.getUserIndustryDesc());
            // Seeding the codes here means a save without opening the popups resends the profile's
            // existing industry and round codes.
            dahangye_code = pdObject.getUserIndustry();
            tv_edit_rounds.setText(pdObject.getUserFinaceRoundDesc());
            xiaohangye_code = pdObject.getUserFinaceRound();
            Resources resources = getBaseContext().getResources();
            ColorStateList csl = resources.getColorStateList(R.color.white);
            ColorStateList cslm = resources.getColorStateList(R.color.black_48);
            // selectedSexStr comes straight from the profile. Any value other than "男" highlights
            // the female option, null included.
            if ("男".equals(selectedSexStr)) {
                tvMale.setBackgroundResource(R.color.color_red);
                tvFemale.setBackgroundResource(R.color.text_bc);

                tvMale.setTextColor(csl);
                tvFemale.setTextColor(cslm);

            } else {
                tvMale.setBackgroundResource(R.color.text_bc);
                tvFemale.setBackgroundResource(R.color.color_red);
                tvMale.setTextColor(cslm);
                tvFemale.setTextColor(csl);
            }
            etEditCompanyName.setText(pdObject.getUserCompany());
            etEditJobName.setText(pdObject.getUserJob());
            et_edit_work_area.setText(pdObject.getUserWorkAreaDesc());
            userWorkArea = pdObject.getUserWorkArea();
            // Without this, an unchanged work area would be sent as an empty code.
            chengshi_calue = userWorkArea;
            etEditDetailAddress.setText(pdObject.getUserDetailArea());
            // The profile's own phone then replaces the stored one. The field is locked again only
            // when that text is non-empty and differs from the literal used by the save check.
            etEditPhone.setText(pdObject.getUserTelephone());
            if (!"请输入手机号".equals(etEditPhone.getText().toString()) && !etEditPhone.getText().toString().isEmpty()) {
                etEditPhone.setFocusable(false);//设置输入框不可聚焦，即失去焦点和光标
                etEditPhone.setFocusableInTouchMode(false);//设置输入框不可聚焦，即失去焦点和光标
            }
            etEditEmail.setText(pdObject.getUserEmail());

        } else {
            // Hides the back item. This relies on setNavHeader having set tvLeftItem first.
            tvLeftItem.setVisibility(View.GONE);
        }
        tvMale.setOnClickListener(this);
        tvFemale.setOnClickListener(this);
        takePhoto = getTakePhoto();
        // Square crop (aspect 1:1). setWithOwnCrop(false) selects TakePhoto's non-own crop option.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        // Compression is capped at setMaxSize(50 * 1024) = 51200 and setMaxPixel(800). takeSuccess
        // prefers the compressed path this produces.
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    /**
     * Single dispatcher for every clickable view, including the buttons inside the three popups,
     * since each registers this activity as its listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit_avatar:
                // The null check guards against a click before initPoPView runs. pop2 and pop3 are
                // used without such a check.
                if (pop != null) {
                    pop.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.tv_edit_industry:
                pop2.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);

                break;
            case R.id.tv_edit_rounds:
                pop3.showAtLocation(llRoot, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.item_popupwindows_Photo:
                // A new crop Uri is taken for each pick. All popups are closed right after
                // starting the pick, and the result arrives in takeSuccess, takeFail or
                // takeCancel.
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                disPop();
                break;
            case R.id.item_popupwindows_camera:
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                disPop();
                break;
            case R.id.item_popupwindows_cancel:
                disPop();
                break;
            case R.id.pop_view_queding:
                if (hangyelistda == null) {
                    disPop();
                    break;
                }
                dahangye_code = "";
                dahangye_value = "";
                // The selected flags live on the shared hangyelistda items, and the adapter
                // changes them. The codes are rebuilt from scratch on each confirm, so deselected
                // items drop out. The text is joined with "、" and the codes with ";". With nothing
                // selected, both become empty, and the save check then rejects it. Before the
                // industry list has loaded, confirming only closes the popup.
                for (int i = 0; i < hangyelistda.size(); i++) {
                    if (hangyelistda.get(i).getSelected()) {
                        if (dahangye_value.isEmpty()) {
                            dahangye_value = hangyelistda.get(i).getDicValue();
                            dahangye_code = hangyelistda.get(i).getDicCode();

                        } else {
                            dahangye_value += "、" + hangyelistda.get(i).getDicValue();
                            dahangye_code += ";" + hangyelistda.get(i).getDicCode();

                        }
                    }
                }
                tv_edit_industry.setText(dahangye_value);
                disPop();
                break;
            // Mirrors the industry confirm for rounds. For example, with two selected items "A"
            // (code a1) and "B" (code b2), the field shows "A、B" and the code becomes "a1;b2".
            // Before the round list loads, this only closes the popup.
            case R.id.pop_view_quedingxiao:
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
                            xiaohangye_value += "、" + returnlunci.get(i).getDicValue();
                            xiaohangye_code += ";" + returnlunci.get(i).getDicCode();
                        }
                    }
                }
                tv_edit_rounds.setText(xiaohangye_value);
                disPop();
                break;
            case R.id.pop_view_quxiao:
                disPop();
                break;
            case R.id.pop_view_quxiaoxiao:
                disPop();
                break;
            // Each toggle recolours both buttons and records the choice sent in the save query.
            case R.id.tv_sex_male:
                tvMale.setBackgroundResource(R.color.color_red);
                tvFemale.setBackgroundResource(R.color.text_bc);
                tvMale.setTextColor(getResources().getColorStateList(R.color.white));
                tvFemale.setTextColor(getResources().getColorStateList(R.color.black_48));
                selectedSexStr = "男";
                break;
            case R.id.tv_sex_female:
                tvMale.setBackgroundResource(R.color.text_bc);
                tvFemale.setBackgroundResource(R.color.color_red);
                tvMale.setTextColor(getResources().getColorStateList(R.color.black_48));
                tvFemale.setTextColor(getResources().getColorStateList(R.color.white));
                selectedSexStr = "女";
                break;
            case R.id.et_edit_work_area:
                // Ignored until the city tree has been parsed, because the picker needs the
                // aligned lists.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            // Checks run in order, and the first failure shows a toast and returns without
            // sending. A text field fails when it is empty or equals a fixed literal; for most
            // fields, that literal is the toast message without its "!". Industry and rounds fail
            // on the literal "请填写".
            case R.id.btn_save:
                if ("".equals(iconName) || iconName == null) {
                    ToastUtils.getInstance(this).show("请上传头像!");
                    return;
                }
                if (etEditName.getText().toString().isEmpty() || "姓名".equals(etEditName.getText().toString())) {
                    ToastUtils.getInstance(this).show("请输入姓名!");
                    return;
                }
                if (etEditCompanyName.getText().toString().isEmpty() || "请输入公司名称".equals(etEditCompanyName.getText().toString())) {
                    ToastUtils.getInstance(this).show("请输入公司名称!");
                    return;
                }

                if (etEditJobName.getText().toString().isEmpty() || "请输入职位名称".equals(etEditJobName.getText().toString())) {
                    ToastUtils.getInstance(this).show("请输入职位名称!");
                    return;
                }
                if (tv_edit_industry.getText().toString().isEmpty() || "请填写".equals(tv_edit_industry.getText().toString())) {
                    ToastUtils.getInstance(this).show("请选择行业!");
                    return;
                }

                if (tv_edit_rounds.getText().toString().isEmpty() || "请填写".equals(tv_edit_rounds.getText().toString())) {
                    ToastUtils.getInstance(this).show("请选择轮次!");
                    return;
                }

                if (et_edit_work_area.getText().toString().isEmpty() || "请选择工作地区".equals(et_edit_work_area.getText().toString())) {
                    ToastUtils.getInstance(this).show("请选择工作地区!");
                    return;
                }
                if (etEditDetailAddress.getText().toString().isEmpty() || "请输入详细地址".equals(etEditDetailAddress.getText().toString())) {
                    ToastUtils.getInstance(this).show("请输入详细地址!");
                    return;
                }
                if (etEditPhone.getText().toString().isEmpty() || "请输入手机号".equals(etEditPhone.getText().toString())) {
                    ToastUtils.getInstance(this).show("请输入手机号!");
                    return;
                }
                if (etEditEmail.getText().toString().isEmpty() || "请填写常用邮箱".equals(etEditEmail.getText().toString())) {
                    ToastUtils.getInstance(this).show("请填写常用邮箱!");
                    return;
                }
                // A new request object is built for each save. Its reply is routed back to
                // handleResult under RequestCode.EditUserInfoHttp.
                EditUserInfoHttp http = new EditUserInfoHttp(this, RequestCode.EditUserInfoHttp);
                // The save request sends every field as a query string; text typed by the user is
                // URL-encoded. Multiple industry and round codes are joined with ";" and the work
                // area is sent as "province;city;district" codes.
                http.putDomain("v1/updateuser?userId=" + SpUtils.getInstance(this).getUserId() + "&userHeader=" + "activity_pic/" +  iconName + "&userName=" + EditInfoActivity.encodeParam(etEditName.getText().toString()) + "&userSex=" + selectedSexStr + "&userCompany=" + EditInfoActivity.encodeParam(etEditCompanyName.getText().toString()) + "&userJob=" + EditInfoActivity.encodeParam(etEditJobName.getText().toString()) + "&userWorkArea=" + chengshi_calue + "&userDetailArea=" + EditInfoActivity.encodeParam(etEditDetailAddress.getText().toString()) + "&userTelephone=" + EditInfoActivity.encodeParam(etEditPhone.getText().toString()) + "&userEmail=" + EditInfoActivity.encodeParam(etEditEmail.getText().toString()) + "&userIndustry=" + dahangye_code + "&userFinaceRound=" + xiaohangye_code);
                http.put("user");
                // The loading dialog is shown after the request starts, and handleResult dismisses
                // it when any reply arrives.
                loading.showloading();
                break;
        }
    }

    /**
     * Routes each reply by request code. For all four requests, the result counts only when it
     * parses and its returnCode equals "0000"; otherwise nothing in the form changes. The loading
     * dialog is dismissed after every reply.
     */
    @Override
    public void handleResult(String result, String requestCode) {
        if (requestCode.equals(RequestCode.EditUserInfoHttp)) {
            BaseBean model = GsonUtils.jsonToBean(result, BaseBean.class);
            if (model != null && model.getReturnCode().equals("0000")) {
                // On a successful save, the new name is cached locally, MainActivity is opened and
                // this screen finishes. A failed save only clears the loading dialog.
                SpUtils.getInstance(this).putUserName(etEditName.getText().toString());
                Intent intent = new Intent(EditInfo2Activity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        } else if (requestCode.equals(RequestCode.ProjectHangyeDaHttp)) {
            Log.e("tag", "handleResult: result" + result);
            bean = GsonUtils.jsonToBean(result, HangyeBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                hangyelistda = bean.getReturnData();
                // Industries are shown in a vertical staggered grid with 4 columns.
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL);
                hangye_recycle.setLayoutManager(layoutManager);
                // The adapter gets the same list object and the current industry codes. The
                // confirm handler in onClick reads selections from that list.
                hangyeadapter = new ProjectHangyeAdapter(EditInfo2Activity.this, hangyelistda, dahangye_code);
                hangye_recycle.setAdapter(hangyeadapter);
            }

        } else if (requestCode.equals(RequestCode.ProjectLunciHttp)) {
            Log.e("tag", "handleResult: result" + result);
            LunciBean luncibean = GsonUtils.jsonToBean(result, LunciBean.class);
            if (luncibean != null && luncibean.getReturnCode().equals("0000")) {
                returnlunci = luncibean.getReturnData();

                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, OrientationHelper.VERTICAL);
                hangyexiao_recycle.setLayoutManager(layoutManager);
                // The adapter gets the shared round list and the current round codes, in the same
                // way as the industry grid.
                projectLunciAdapter = new ProjectLunciAdapter(EditInfo2Activity.this, returnlunci, xiaohangye_code);
                hangyexiao_recycle.setAdapter(projectLunciAdapter);
            }
        } else if (requestCode.equals(RequestCode.CityDanHttp)) {
            ChengshiBean chengshiBean = GsonUtils.jsonToBean(result, ChengshiBean.class);
            if (chengshiBean != null && chengshiBean.getReturnCode().equals("0000")) {
                // Replaces the province list, then builds the aligned city and district lists and
                // sets isLoaded.
                shengBeanList = chengshiBean.getReturnData();
                initJsonData();
            }
            Log.e("tag", "handleResult: CityHttp" + result);
        }
        // Runs for every reply, including the dictionary loads started in onCreate, not only for
        // the save.
        if (loading != null) {
            loading.dismiss();
        }

    }

    /**
     * Configures the shared header: hides the right item, turns the left item into a back button
     * that finishes the activity, and sets the title.
     */
    private void setNavHeader(String title) {
        findViewById(R.id.view_header_rightTx).setVisibility(View.INVISIBLE);
        tvLeftItem = (TextView) findViewById(R.id.view_header_back_Img);
        tvLeftItem.setText("返回");
        Drawable drawable = getResources().getDrawable(R.drawable.fanhui);
        tvLeftItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);  //设置左图标
        tvLeftItem.setCompoundDrawablePadding(10);
        tvLeftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tv = (TextView) findViewById(R.id.view_header_title_Tx);
        tv.setText(title);
    }

    /**
     * Builds the full-screen avatar chooser. Its three options route to onClick.
     */
    public void initPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);
        TextView tv = (TextView) view.findViewById(R.id.item_popupwindows_title);
        tv.setText("上传头像");
        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        paizhao = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        xiangce = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        cancle.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set so the outside-touch dismissal configured below takes
        // effect.
        pop.setBackgroundDrawable(new BitmapDrawable());
        // 设置可触
        pop.setFocusable(true);
        // 设置点击屏幕其它地方弹出框消
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds the industry popup. Its RecyclerView stays empty until the industry dictionary reply
     * sets an adapter on it.
     */
    public void InitPoPView2() {
        pop2 = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projecthangyeda, null);
        pop_view_queding = (TextView) view.findViewById(R.id.pop_view_queding);
        pop_view_quxiao = (TextView) view.findViewById(R.id.pop_view_quxiao);
        pop_view_title = (TextView) view.findViewById(R.id.pop_view_title);
        hangye_recycle = (RecyclerView) view.findViewById(R.id.hangye_recycle);
        pop_view_title.setText("关注行业");
        pop_view_queding.setOnClickListener(this);
        pop_view_quxiao.setOnClickListener(this);
        pop2.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop2.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop2.setBackgroundDrawable(new BitmapDrawable());
        // 设置可触
        pop2.setFocusable(true);
        // 设置点击屏幕其它地方弹出框消
        pop2.setOutsideTouchable(true);
        pop2.setContentView(view);
        pop2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds the round popup. Its RecyclerView is filled when the rounds dictionary arrives.
     */
    public void InitPoPView3() {
        pop3 = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projecthangyexiao, null);
        pop_view_quedingxiao = (TextView) view.findViewById(R.id.pop_view_quedingxiao);
        pop_view_quxiaoxiao = (TextView) view.findViewById(R.id.pop_view_quxiaoxiao);
        pop_view_titlexiao = (TextView) view.findViewById(R.id.pop_view_titlexiao);
        hangyexiao_recycle = (RecyclerView) view.findViewById(R.id.hangyexiao_recycle);
        pop_view_titlexiao.setText("关注轮次");
        pop_view_quedingxiao.setOnClickListener(this);
        pop_view_quxiaoxiao.setOnClickListener(this);
        pop3.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop3.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop3.setBackgroundDrawable(new BitmapDrawable());
        // 设置可触
        pop3.setFocusable(true);
        // 设置点击屏幕其它地方弹出框消
        pop3.setOutsideTouchable(true);
        pop3.setContentView(view);
        pop3.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop3.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Closes whichever popups exist. Any popup button can therefore call it without knowing which
     * one is showing.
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

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path, or the original when there is none, is uploaded and displayed
        // here. iconName comes from that same path, so save must send the name of the file that
        // was uploaded.
        String compressPath = result.getImage().getCompressPath();
        iconPath = compressPath != null ? compressPath : result.getImage().getOriginalPath();
        Log.e("tag", "takeSuccess: iconPath" + iconPath);
        // The upload starts only for a non-empty path. iconName and the preview are updated either
        // way.
        if (!iconPath.isEmpty()) {
            PtotoUriUtils.beginupload(this, iconPath);
        }
        iconName = PtotoUriUtils.getFileName(iconPath);
        Log.e("tag", "takeSuccess: iconPath" + iconName);
        // Displays the local image right away, from the same path whose file name is sent on save.
        Glide.with(this).load(iconPath).into(ivAvatar);

    }

    /**
     * Shows the library's failure message. The current avatar and iconName stay unchanged.
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * A cancelled pick only defers to the base class. The previous avatar stays.
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /**
     * Builds a new three-level picker on each call from the aligned lists that initJsonData
     * filled.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> quList = chieldenBean2.get(options1).get(options2);
                String tx = shengBeanList.get(options1).getDicValue()
                        + chieldenBean1.get(options1).get(options2).getDicValue()
                        + (quList.isEmpty() ? "" : quList.get(options3).getDicValue());
                chengshi_calue = shengBeanList.get(options1).getDicCode() + ";" + chieldenBean1.get(options1).get(options2).getDicCode() + ";" + (quList.isEmpty() ? "" : quList.get(options3).getDicCode());
                et_edit_work_area.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        // The three lists must share their outer indices, which is why initJsonData adds exactly
        // one entry per province and per city.
        pvOptions.setPicker(shengBeanList, chieldenBean1, chieldenBean2);//三级选择器
        pvOptions.show();
    }

    //解析省市区数据
    private void initJsonData() {
        for (int i = 0; i < shengBeanList.size(); i++) {//遍历省份
            ArrayList<ChengshiBean.ShiBean.chieldenBean1> cityList = new ArrayList<ChengshiBean.ShiBean.chieldenBean1>();//省份所属城市

            ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>> chengquList = new ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>();//城镇地区
            cityList.addAll(shengBeanList.get(i).getChildren());
            for (int c = 0; c < shengBeanList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> city_AreaList = new ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>();//该城市所有地区列表
                if (shengBeanList.get(i).getChildren().get(c).getDicCode() != null) {//无地区数据时保留空列表，使三级选项长度一致
                    shengBeanList.get(i).getChildren().get(c).getChildren();
                    city_AreaList.addAll(shengBeanList.get(i).getChildren().get(c).getChildren());
                }
                chengquList.add(city_AreaList);
            }
            chieldenBean1.add(cityList);
            chieldenBean2.add(chengquList);
        }
        // Set only after both nested lists are complete, so the work-area click never opens the
        // picker on partial data.
        isLoaded = true;
        Log.e("tag", "initJsonData: " + isLoaded);
    }

}
