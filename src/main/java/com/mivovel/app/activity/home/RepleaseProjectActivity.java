/*
 * Collects the fields of a project and posts them as one release request. Each text row opens its
 * own editing screen with startActivityForResult and a fixed request code, and onActivityResult
 * writes the returned text back into that row. Stage, round and city are picked in option pickers
 * whose data comes from three dictionary requests started in onCreate, whose responses all arrive
 * in handleResult. The logo is taken or picked through a popup and the TakePhoto crop and compress
 * flow, then uploaded in takeSuccess. The release button checks every required row in order and
 * only then builds the request from the rows and the codes kept in fields.
 */
package com.mivovel.app.activity.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.home.projectreplease.CompanyNameActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectHangyeActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectJianjieActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectLiangdianActivity;
import com.mivovel.app.activity.home.projectreplease.ProjectNameActivity;
import com.mivovel.app.activity.home.projectreplease.RongZiJine;
import com.mivovel.app.activity.home.projectreplease.TuanDuiYoushiActivity;
import com.mivovel.app.activity.home.projectreplease.WoDeBPActivity;
import com.mivovel.app.activity.home.projectreplease.YiJuHuaJianjieActivity;
import com.mivovel.app.activity.home.projectreplease.YiYouZifangActivity;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.chengshi.JsonBean;
import com.mivovel.app.bean.projectreplease.ChengshiBean;
import com.mivovel.app.bean.projectreplease.JieduanBean;
import com.mivovel.app.bean.projectreplease.LunciBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.projectreplease.CityDanHttp;
import com.mivovel.app.http.request.projectreplease.ProjectJieduanHttp;
import com.mivovel.app.http.request.projectreplease.ProjectLunciHttp;
import com.mivovel.app.http.request.projectreplease.ProjectRepleaseHttp;
import com.mivovel.app.utils.CommonUtils;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.L;
import com.mivovel.app.utils.PtotoUriUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.view.CircleImageView;
import com.mivovel.app.view.pickerview.builder.OptionsPickerBuilder;
import com.mivovel.app.view.pickerview.listener.OnOptionsSelectListener;
import com.mivovel.app.view.pickerview.view.OptionsPickerView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：项目发布  activity页面
 */
public class RepleaseProjectActivity extends TakePhotoActivity implements View.OnClickListener, IResultHandler {

    /**
     * project_logo is the placeholder image and project_logo_img the circular image; once a photo
     * is chosen the placeholder is hidden and the circular image shown. img_swich is the tap
     * target that flips swich_code.
     */
    private ImageView project_logo, img_swich;
    private CircleImageView project_logo_img;
    /**
     * Each of these TextViews is both a clickable row and the store of its value: the release
     * check and getProjectPlease read their current text back.
     */
    private TextView project_name, qiye_name, yijuhuajianjie,guanlianBP, project_jianjie, tuanduiyoushi, project_liangdian
            , yiyouzifang, project_jieduan, project_hangye, rongzilunci, rongzijine, chengshi;
    private Button repleaseproject;
    private LinearLayout projectreplease_layout;
    /**
     * The four HTTP helpers are created lazily on first use, take this activity as the result
     * handler, and are destroyed and nulled in onDestroy; their RequestCode is how handleResult
     * tells their responses apart.
     */
    private CityDanHttp citydanHttp;
    private ProjectJieduanHttp projectJieduanHttp;
    private ProjectLunciHttp projectLunciHttp;
    private ProjectRepleaseHttp projectRepleaseHttp;
    /**
     * Bottom sheet with camera, gallery and cancel items; built once in InitPoPView, and null
     * until then.
     */
    private PopupWindow pop = null;
    private TextView cancle, paizhao, xiangce;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Set to true only by initJsonData, after the city tree has been split into the picker lists;
     * the chengshi row ignores taps until then.
     */
    private boolean isLoaded = false;
    /**
     * The *_Value strings are shown in the rows, while the *_Code strings are what
     * getProjectPlease sends; danwei is the unit appended to jine.
     */
    private String jieduan_Value, jieduan_Code, lunci_Value, lunci_Code, danwei;
    /**
     * The three city lists run in parallel: chieldenBean1.get(i) holds the children of
     * shengBeanList.get(i), and chieldenBean2.get(i).get(c) holds the children of that child, so
     * their indices must stay aligned for the picker to work.
     */
    private List<ChengshiBean.ShiBean> shengBeanList = new ArrayList<>();
    private List<ArrayList<ChengshiBean.ShiBean.chieldenBean1>> chieldenBean1 = new ArrayList<>();
    private List<ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>> chieldenBean2 = new ArrayList<>();
    /**
     * Both stay null until handleResult receives a response with return code "0000" for the
     * matching dictionary request.
     */
    private List<JieduanBean.jieduanList> returnjieduan;
    private List<LunciBean.lunciList> returnlunci;
    /**
     * chengshi_calue holds the three city codes joined by ";"; swich_code is "1" or "2" and is
     * sent as the public flag; jine starts empty and is handed back to the amount screen on each
     * visit; cloudId stays empty until a BP is linked; allvalue and allcode come from the
     * highlight screen.
     */
    private String chengshi_calue, iconPath, iconName, jine = "", userId = "", swich_code = "1",
            cloudId = "", hangye_value, hangye_code, allvalue, allcode;
    //拍照相册
    private CropOptions cropOptions;
    /**
     * Built in initData and enabled on takePhoto, so takeSuccess normally receives a compressed
     * path.
     */
    private CompressConfig compressConfig;
    private TakePhoto takePhoto;
    /**
     * A fresh crop target is created for each camera or gallery request.
     */
    private Uri imageUri;
    private Thread thread;
    //切换开关
    private Boolean isChanged = false;

    /**
     * The layout must be set before initView looks up views, and initData must run before the
     * popup items can use takePhoto. The three dictionary requests are fired without waiting, so
     * their responses can reach handleResult in any order.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before content is set, so this line stays ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_replease_project);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        // The stored user id is read once here and sent as the userId field of the release
        // request.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        initView();
        initData();
        InitPoPView();
        getCity();
        getLunci();
        getProjectJieduan();
    }

    /**
     * Fills returnjieduan through handleResult; calling it again reuses the same helper and only
     * resets its parameters before another get.
     */
    private void getProjectJieduan() {
        if (projectJieduanHttp == null) {
            projectJieduanHttp = new ProjectJieduanHttp(this, RequestCode.ProjectJieduanHttp);
        }
        // The category code picks which dictionary the server returns, here "projectStage" with
        // the same-level type.
        projectJieduanHttp.setcategoryCode("projectStage");
        projectJieduanHttp.settype("sameTypeLevelDic");
        projectJieduanHttp.get();//启动网络请求
    }

    private void getLunci() {
        if (projectLunciHttp == null) {
            projectLunciHttp = new ProjectLunciHttp(this, RequestCode.ProjectLunciHttp);
        }
        // Same request shape as the stage request, but with category "projectFinaceRound"; the
        // response is stored in returnlunci.
        projectLunciHttp.setcategoryCode("projectFinaceRound");
        projectLunciHttp.settype("sameTypeLevelDic");
        projectLunciHttp.get();//启动网络请求
    }

    private void getCity() {
        if (citydanHttp == null) {
            citydanHttp = new CityDanHttp(this, RequestCode.CityDanHttp);
        }
        // Asks for the "city" dictionary with its relations, which handleResult turns into the
        // three picker levels through initJsonData.
        citydanHttp.setcategoryCode("city");
        citydanHttp.settype("getRelationDic");
        citydanHttp.get();//启动网络请求
    }

    /**
     * Builds the photo source popup: the three items share this activity's onClick, so their cases
     * sit in the same switch as the form rows.
     */
    public void InitPoPView() {
        pop = new PopupWindow(this);
        //创建LayoutInflater
        View view = getLayoutInflater()
                .inflate(R.layout.item_popupwindows, null);
        cancle = (TextView) view.findViewById(R.id.item_popupwindows_cancel);
        paizhao = (TextView) view.findViewById(R.id.item_popupwindows_camera);
        xiangce = (TextView) view.findViewById(R.id.item_popupwindows_Photo);
        cancle.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);

        // 设置SelectPicPopupWindow的View
        pop.setContentView(view);
        // 设置SelectPicPopupWindow弹出窗体的宽
        pop.setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        pop.setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        pop.setFocusable(true);
        // Focusable and outside-touchable together with the background drawable below let a touch
        // outside the content or the back key close the popup.
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        //设置键盘弹出模式
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

    }

    /**
     * The null check lets this run even if the popup was never built.
     */
    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
    }

    private void initView() {
        // Header back label with the arrow drawable on its left and 10 px between them; tapping it
        // closes the screen without saving anything.
        TextView view_header_back_Format = findViewById(R.id.view_header_back_Img);
        view_header_back_Format.setText("返回");
        view_header_back_Format.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fanhui), null, null, null);
        view_header_back_Format.setCompoundDrawablePadding(10);
        view_header_back_Format.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RepleaseProjectActivity.this.finish();
            }
        });
        TextView view_header_title = findViewById(R.id.view_header_title_Tx);
        view_header_title.setText("项目发布");

        project_logo = (ImageView) findViewById(R.id.project_logo);
        project_logo_img = (CircleImageView) findViewById(R.id.project_logo_img);
        project_name = (TextView) findViewById(R.id.project_name);
        qiye_name = (TextView) findViewById(R.id.qiye_name);
        yijuhuajianjie = (TextView) findViewById(R.id.yijuhuajianjie);
        project_jianjie = (TextView) findViewById(R.id.project_jianjie);
        tuanduiyoushi = (TextView) findViewById(R.id.tuanduiyoushi);
        project_liangdian = (TextView) findViewById(R.id.project_liangdian);
        yiyouzifang = (TextView) findViewById(R.id.yiyouzifang);
        project_jieduan = (TextView) findViewById(R.id.project_jieduan);
        project_hangye = (TextView) findViewById(R.id.project_hangye);
        rongzilunci = (TextView) findViewById(R.id.rongzilunci);
        rongzijine = (TextView) findViewById(R.id.rongzijine);
        chengshi = (TextView) findViewById(R.id.chengshi);
        guanlianBP = (TextView) findViewById(R.id.guanlianBP);

        // projectreplease_layout is only used as the anchor when the popup is shown at the bottom.
        repleaseproject = (Button) findViewById(R.id.repleaseproject);
        projectreplease_layout = (LinearLayout) findViewById(R.id.projectreplease_layout);
        //开关
        img_swich = (ImageView) findViewById(R.id.img_swich);
        // The switch image uses the shared listener and is handled in the img_swich case.
        img_swich.setOnClickListener(this);
        //监听
        project_logo.setOnClickListener(this);
        project_logo_img.setOnClickListener(this);
        project_name.setOnClickListener(this);
        qiye_name.setOnClickListener(this);
        yijuhuajianjie.setOnClickListener(this);
        project_jianjie.setOnClickListener(this);
        tuanduiyoushi.setOnClickListener(this);
        project_liangdian.setOnClickListener(this);
        yiyouzifang.setOnClickListener(this);
        project_jieduan.setOnClickListener(this);
        project_hangye.setOnClickListener(this);
        rongzilunci.setOnClickListener(this);
        rongzijine.setOnClickListener(this);
        chengshi.setOnClickListener(this);
        guanlianBP.setOnClickListener(this);
        repleaseproject.setOnClickListener(this);
    }

    private void initData() {
        // takePhoto comes from the TakePhotoActivity base. Crops are square (aspect 1:1) and use
        // the system cropper rather than the library's own; compression caps output at 50 * 1024 =
        // 51200 bytes and 800 pixels.
        takePhoto = getTakePhoto();
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(50 * 1024)
                .setMaxPixel(800)
                .create();
        takePhoto.onEnableCompress(compressConfig, true);

    }

    @Override
    public void onClick(View v) {
        // One switch serves the form rows, the switch image and the popup items; any other id
        // falls to the empty default.
        switch (v.getId()) {
            // Both logo views open the same popup, so a logo can be replaced after one has been
            // chosen.
            case R.id.project_logo_img:
                if (pop != null) {
                    pop.showAtLocation(projectreplease_layout, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.project_logo:
                if (pop != null) {
                    pop.showAtLocation(projectreplease_layout, Gravity.BOTTOM, 0, 0);
                }
                break;
            // Each text row passes its current text under "name" and waits for a result under its
            // own request code: 1 name, 2 company, 3 one-line summary, 4 introduction, 5 team, 6
            // highlights, 7 existing investors, 8 amount, 9 BP, 17 industry. onActivityResult maps
            // each code back to its row.
            case R.id.project_name:
                Intent i = new Intent(this, ProjectNameActivity.class);
                i.putExtra("name", project_name.getText().toString());
                startActivityForResult(i, 1);
                break;
            case R.id.qiye_name:
                Intent companyName = new Intent(this, CompanyNameActivity.class);
                companyName.putExtra("name", qiye_name.getText().toString());
                startActivityForResult(companyName, 2);
                break;
            case R.id.yijuhuajianjie:
                Intent hua = new Intent(this, YiJuHuaJianjieActivity.class);
                hua.putExtra("name", yijuhuajianjie.getText().toString());
                startActivityForResult(hua, 3);
                break;
            case R.id.project_jianjie:
                Intent jian = new Intent(this, ProjectJianjieActivity.class);
                jian.putExtra("name", project_jianjie.getText().toString());
                startActivityForResult(jian, 4);
                break;
            case R.id.tuanduiyoushi:
                Intent tuan = new Intent(this, TuanDuiYoushiActivity.class);
                tuan.putExtra("name", tuanduiyoushi.getText().toString());
                startActivityForResult(tuan, 5);
                break;
            // Unlike the other rows, no current value is passed; the result comes back as allvalue
            // and allcode.
            case R.id.project_liangdian:
                Intent liang = new Intent(this, ProjectLiangdianActivity.class);
                startActivityForResult(liang, 6);
                break;
            case R.id.yiyouzifang:
                Intent fang = new Intent(this, YiYouZifangActivity.class);
                fang.putExtra("name", yiyouzifang.getText().toString());
                startActivityForResult(fang, 7);
                break;
            // Stage and round use local single-level pickers fed from returnjieduan and
            // returnlunci instead of a separate screen.
            case R.id.project_jieduan:
                showPickerViewJieduan();
                break;
            case R.id.project_hangye:
                startActivityForResult(new Intent(this, ProjectHangyeActivity.class), 17);
                break;
            case R.id.rongzilunci:
                showPickerViewLunci();
                break;
            case R.id.rongzijine:
                Intent rong = new Intent(this, RongZiJine.class);
                // The raw amount without its unit is passed so the amount screen can show the
                // previous entry.
                rong.putExtra("jine", jine);
                startActivityForResult(rong, 8);
                break;
            case R.id.guanlianBP:
                startActivityForResult(new Intent(this, WoDeBPActivity.class), 9);
                break;
            case R.id.chengshi:
                // Without the loaded flag the picker would be given empty level lists.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            // Rows are checked in a fixed order; the first one that is empty or still shows the
            // "请填写" (please fill in) placeholder gets a toast and nothing is sent. Only when all
            // twelve rows pass does getProjectPlease run. The logo, the BP link and the public
            // switch are not checked.
            case R.id.repleaseproject://发布项目
                if (project_name.getText().toString().isEmpty() || "请填写".equals(project_name.getText().toString())) {
                    Toast.makeText(this, "请填写项目名称!", Toast.LENGTH_LONG).show();
                } else if (qiye_name.getText().toString().isEmpty() || "请填写".equals(qiye_name.getText().toString())) {
                    Toast.makeText(this, "请填写企业名称!", Toast.LENGTH_LONG).show();
                } else if (yijuhuajianjie.getText().toString().isEmpty() || "请填写".equals(yijuhuajianjie.getText().toString())) {
                    Toast.makeText(this, "请填写一句话简介!", Toast.LENGTH_LONG).show();
                } else if (project_jianjie.getText().toString().isEmpty() || "请填写".equals(project_jianjie.getText().toString())) {
                    Toast.makeText(this, "请填写项目简介", Toast.LENGTH_LONG).show();
                } else if (tuanduiyoushi.getText().toString().isEmpty() || "请填写".equals(tuanduiyoushi.getText().toString())) {
                    Toast.makeText(this, "请填写团队优势", Toast.LENGTH_LONG).show();
                } else if (project_liangdian.getText().toString().isEmpty() || "请填写".equals(project_liangdian.getText().toString())) {
                    Toast.makeText(this, "请选择项目亮点", Toast.LENGTH_LONG).show();
                } else if (yiyouzifang.getText().toString().isEmpty() || "请填写".equals(yiyouzifang.getText().toString())) {
                    Toast.makeText(this, "请填写已有资方", Toast.LENGTH_LONG).show();
                } else if (project_jieduan.getText().toString().isEmpty() || "请填写".equals(project_jieduan.getText().toString())) {
                    Toast.makeText(this, "请选择项目阶段", Toast.LENGTH_LONG).show();
                } else if (project_hangye.getText().toString().isEmpty() || "请填写".equals(project_hangye.getText().toString())) {
                    Toast.makeText(this, "请选择行业", Toast.LENGTH_LONG).show();
                } else if (rongzilunci.getText().toString().isEmpty() || "请填写".equals(rongzilunci.getText().toString())) {
                    Toast.makeText(this, "请选择融资轮次", Toast.LENGTH_LONG).show();
                } else if (rongzijine.getText().toString().isEmpty() || "请填写".equals(rongzijine.getText().toString())) {
                    Toast.makeText(this, "请填写融资金额", Toast.LENGTH_LONG).show();
                } else if (chengshi.getText().toString().isEmpty() || "请填写".equals(chengshi.getText().toString())) {
                    Toast.makeText(this, "请选择所在城市", Toast.LENGTH_LONG).show();
                } else {
                    getProjectPlease();
                }

                break;

            // isChanged starts false and swich_code "1", matching the open state. First tap: the
            // else branch shows the closed image, sets "2" and isChanged becomes true; second tap
            // shows open, sets "1" and isChanged becomes false again.
            case R.id.img_swich:
                if (v == img_swich) {
                    if (isChanged) {
                        (img_swich).setBackgroundResource(R.drawable.open);
                        swich_code = "1";//开
                    } else {
                        (img_swich).setBackgroundResource(R.drawable.close);
                        swich_code = "2";//关
                    }
                    isChanged = !isChanged;
                }

                break;

            case R.id.item_popupwindows_camera://相机
                // A new crop target is made for each pick, and the popup is closed right after the
                // library starts; the outcome arrives in takeSuccess, takeFail or takeCancel.
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                disPop();
                break;
            case R.id.item_popupwindows_Photo://相册
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                disPop();

                break;
            case R.id.item_popupwindows_cancel://取消
                disPop();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the TakePhotoActivity base first, so capture and crop results from
        // takePhoto are handled there before the branches below.
        super.onActivityResult(requestCode, resultCode, data);
        // Every form branch requires RESULT_OK, so a screen closed with back leaves its row
        // unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            // An empty result, or the hint text an editor returns when nothing was typed, keeps
            // the current row text; each screen has its own hint, which is why each branch
            // compares a different literal.
            if (!"".equals(name) && !"请输入您的项目名称".equals(name)) {
                project_name.setText(name);
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!name.isEmpty() && !name.equals("请填写公司工商注册的全称")) {
                qiye_name.setText(name);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!name.isEmpty() && !name.equals("请用简短的一句话描述您的项目")) {
                yijuhuajianjie.setText(name);
            }
        } else if (requestCode == 4 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!name.isEmpty() && !name.equals("请在这里输入")) {
                project_jianjie.setText(name);
            }
        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!name.isEmpty() && !name.equals("请用一些简单的词语说明您的团队最优秀的工作经历、学历、优势等，例如：阿里，腾讯，清华")) {
                tuanduiyoushi.setText(name);
            }
        } else if (requestCode == 6 && resultCode == RESULT_OK) {
            // allvalue is the text shown in the row and allcode is kept for the release request's
            // highlight field.
            allvalue = data.getStringExtra("allvalue");
            allcode = data.getStringExtra("allcode");
            Log.e("tag", "onActivityResult: allvalue" + allvalue);
            if (!allvalue.isEmpty() && !allvalue.equals("")) {
                project_liangdian.setText(allvalue);
            }
        } else if (requestCode == 7 && resultCode == RESULT_OK) {
            String name = data.getStringExtra("name");
            if (!name.isEmpty() && !name.equals("如果已有融资经历或当前阶段已有资方入局，请列举出投资方信息，例如：顺为，红杉；如无融资经历可不填写")) {
                yiyouzifang.setText(name);
            }
        } else if (requestCode == 8 && resultCode == RESULT_OK) {
            // Amount and unit are kept apart for the request and joined for display, e.g. jine
            // "100" with danwei "万" shows "100万"; the same concatenation is sent as the amount.
            jine = data.getStringExtra("jine");
            danwei = data.getStringExtra("danwei");
            rongzijine.setText(jine + danwei);
        } else if (requestCode == 17 && resultCode == RESULT_OK) {
            // The industry code is kept for the request and only the value is shown.
            hangye_code = data.getStringExtra("code");
            hangye_value = data.getStringExtra("value");
            project_hangye.setText(hangye_value);
        } else if (requestCode == 9 && resultCode == RESULT_OK) {
            // The row shows "已关联" (linked) only when a non-empty cloudId comes back; the id itself
            // is sent with the release request.
            cloudId = data.getStringExtra("cloudId");
            Log.e("tag", "onActivityResult: " + cloudId);
            if (!"".equals(cloudId)&& cloudId != null) {
                guanlianBP.setText("已关联");
            }
        } else if (requestCode == CommonUtils.REQUEST_TAKE_PICTURE) {
            if (resultCode == Activity.RESULT_OK) {
                CommonUtils.startCropImage(this);
            }
        } else if (requestCode == CommonUtils.REQUEST_CROP_PICTURE) {
            //处理裁剪的照片
            String filePath = getIntent().getStringExtra("image-path");
            if (project_logo_img.getVisibility() == View.GONE) {
                project_logo_img.setVisibility(View.VISIBLE);
                project_logo.setVisibility(View.GONE);
            }
            Log.e("tag", "onActivityResult: stringExtra" + filePath);
        } else if (requestCode == CommonUtils.REQUEST_PICK_PICTURE) {
            try {
                //获取选取的照片
                File outputFile = CommonUtils.getTmpPhotoFile(this);
                InputStream inputStream = BaseApplication.getInstance().getContentResolver().openInputStream(data.getData());
                FileOutputStream fileOutputStream = new FileOutputStream(outputFile);
                CommonUtils.copyStream(inputStream, fileOutputStream);
                fileOutputStream.close();
                inputStream.close();
                CommonUtils.startCropImage(this);
            } catch (Exception e) {
                L.e(e);
            }
        }
    }

    /**
     * Single-level picker: options1 indexes returnjieduan, whose value goes into the row and whose
     * code into jieduan_Code; the other two indices are ignored.
     */
    private void showPickerViewJieduan() {
        // 条件选择器初始化
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                jieduan_Value = returnjieduan.get(options1).getDicValue();
                project_jieduan.setText(jieduan_Value);
                jieduan_Code = returnjieduan.get(options1).getDicCode();
            }
        })
                .setTitleText("选择项目阶段")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();
        pvCustomOptions.setPicker(returnjieduan); //添加数据
        pvCustomOptions.show();
    }

    /**
     * Same single-level flow as the stage picker, but it reads returnlunci and fills rongzilunci
     * and lunci_Code.
     */
    private void showPickerViewLunci() {
        // 条件选择器初始化
        OptionsPickerView pvCustomOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                lunci_Value = returnlunci.get(options1).getDicValue();
                rongzilunci.setText(lunci_Value);
                lunci_Code = returnlunci.get(options1).getDicCode();
            }
        })
                .setTitleText("选择融资轮次")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        pvCustomOptions.setPicker(returnlunci); //添加数据
        pvCustomOptions.show();
    }


    /**
     * Three-level picker over the parallel city lists. Example: province value "A" code "11", city
     * value "B" code "1101", and an empty third level give the row "AB" and chengshi_calue
     * "11;1101;", with an empty last part.
     */
    private void showPickerView() {

        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> xians = chieldenBean2.get(options1).get(option2);
                String tx = shengBeanList.get(options1).getDicValue()
                        + chieldenBean1.get(options1).get(option2).getDicValue()
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicValue());
                chengshi_calue = shengBeanList.get(options1).getDicCode()
                        + ";"
                        + chieldenBean1.get(options1).get(option2).getDicCode()
                        + ";"
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicCode());
                String code2 = shengBeanList.get(options1).getDicValue();

                chengshi.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项文字颜色
                .setContentTextSize(18)
                .build();

        // The three lists must have matching sizes at each level, as built by initJsonData.
        pvOptions.setPicker(shengBeanList, chieldenBean1, chieldenBean2);//三级选择器
        pvOptions.show();
    }

    /**
     * Splits the city tree into the picker levels: for each top entry, its children become the
     * second level and each child's own children the third. A child whose dicCode is null still
     * gets an empty list, so positions in the second and third levels keep matching. New lists are
     * appended to chieldenBean1 and chieldenBean2.
     */
    private void initJsonData() {

        for (int i = 0; i < shengBeanList.size(); i++) {
            ArrayList<ChengshiBean.ShiBean.chieldenBean1> CityList = new ArrayList<>();
            ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>> AreaList = new ArrayList<>();
            CityList.addAll(shengBeanList.get(i).getChildren());
            for (int c = 0; c < shengBeanList.get(i).getChildren().size(); c++) {
                ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> Man1_List = new ArrayList<>();
                if (shengBeanList.get(i).getChildren().get(c).getDicCode() != null) {
                    shengBeanList.get(i).getChildren().get(c).getChildren();
                    Man1_List.addAll(shengBeanList.get(i).getChildren().get(c).getChildren());
                }
                AreaList.add(Man1_List);
            }
            chieldenBean2.add(AreaList);
            chieldenBean1.add(CityList);

        }
        // Only now does the chengshi row open the picker.
        isLoaded = true;
    }

    /**
     * Fills every field of the request from the row texts and the stored codes: the logo path is
     * "activity_pic/" plus the uploaded file name; highlight, stage, industry and round send codes
     * rather than shown text; the amount sends jine plus danwei; the city sends the ";"-joined
     * codes. The reply comes back in handleResult under ProjectRepleaseHttp.
     */
    private void getProjectPlease() {
        if (projectRepleaseHttp == null) {
            projectRepleaseHttp = new ProjectRepleaseHttp(this, RequestCode.ProjectRepleaseHttp);
        }
        projectRepleaseHttp.setType("project");
        projectRepleaseHttp.setUserId(userId);
        projectRepleaseHttp.setProjectLogo("activity_pic/" + iconName);
        projectRepleaseHttp.setProjectName(project_name.getText().toString());
        projectRepleaseHttp.setProjectCompany(qiye_name.getText().toString());
        projectRepleaseHttp.setProjectIntroduction(project_jianjie.getText().toString());
        projectRepleaseHttp.setOneIntroduction(yijuhuajianjie.getText().toString());
        projectRepleaseHttp.setTeamAdvantage(tuanduiyoushi.getText().toString());
        projectRepleaseHttp.setDataHighlight(allcode);
        projectRepleaseHttp.setCapital(yiyouzifang.getText().toString());
        projectRepleaseHttp.setProjectStage(jieduan_Code);
        projectRepleaseHttp.setProjectIndustry(hangye_code);
        projectRepleaseHttp.setProjectFinaceRound(lunci_Code);
        projectRepleaseHttp.setProjectFinaceAmount(jine + danwei);
        projectRepleaseHttp.setProjectCity(chengshi_calue);
        projectRepleaseHttp.setIsPublic(swich_code);
        projectRepleaseHttp.setCloudId(cloudId);
        projectRepleaseHttp.setDataHighLightDefined("");
        projectRepleaseHttp.post();//启动网络请求
    }

    @Override
    protected void onDestroy() {
        // Each helper is destroyed and nulled so that a new one would be built if a request method
        // ran again.
        super.onDestroy();
        if (citydanHttp != null) {
            citydanHttp.destroyHttp();
            citydanHttp = null;
        }
        if (projectRepleaseHttp != null) {
            projectRepleaseHttp.destroyHttp();
            projectRepleaseHttp = null;
        }
        if (projectJieduanHttp != null) {
            projectJieduanHttp.destroyHttp();
            projectJieduanHttp = null;
        }
        if (projectLunciHttp != null) {
            projectLunciHttp.destroyHttp();
            projectLunciHttp = null;
        }

    }

    @Override
    public void handleResult(String stirng, String type) {
        // Responses are routed by the request type string; each branch parses with GsonUtils and
        // acts only when parsing gives a bean whose return code is "0000", otherwise at most the
        // raw response is logged.
        if (type.equals(RequestCode.CityDanHttp)) {
            ChengshiBean bean = GsonUtils.jsonToBean(stirng, ChengshiBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                // The list is replaced before initJsonData builds the lower levels from it and
                // sets isLoaded.
                shengBeanList = bean.getReturnData();
                initJsonData();
            }
            Log.e("tag", "handleResult: CityHttp" + stirng);
        } else if (type.equals(RequestCode.ProjectJieduanHttp)) {
            JieduanBean bean = GsonUtils.jsonToBean(stirng, JieduanBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                returnjieduan = bean.getReturnData();
                Log.e("tag", "handleResult: aaa" + returnjieduan);
            }
            Log.e("tag", "handleResult: ProjectJieduanHttp" + stirng);
        } else if (type.equals(RequestCode.ProjectLunciHttp)) {
            LunciBean bean = GsonUtils.jsonToBean(stirng, LunciBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                returnlunci = bean.getReturnData();
                Log.e("tag", "handleResult: aaa" + returnlunci);
            }
        } else if (type.equals(RequestCode.ProjectRepleaseHttp)) {
            Log.e("tag", "handleResult: ProjectRepleaseHttp" + stirng);
            BaseBean baseBean = GsonUtils.jsonToBean(stirng, BaseBean.class);
            // On success the screen shows a toast and closes; any other return code leaves the
            // form open with no message.
            if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
                Toast.makeText(this, "项目发布成功", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * 拍照回调
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The compressed path is preferred and the original path used when compression gave none.
        // The upload starts only for a non-empty path, and iconName, taken from the same path, is
        // what getProjectPlease later sends. The placeholder is hidden and Glide loads the local
        // file into the circular view.
        String compressPath = result.getImage().getCompressPath();
        iconPath = compressPath != null ? compressPath : result.getImage().getOriginalPath();
        Log.e("tag", "takeSuccess: iconPath" + iconPath);
        if (!iconPath.isEmpty()) {
            PtotoUriUtils.beginupload(this, iconPath);
        }
        iconName = PtotoUriUtils.getFileName(iconPath);
        project_logo.setVisibility(View.GONE);
        project_logo_img.setVisibility(View.VISIBLE);
        Log.e("tag", "takeSuccess: iconPath" + iconName);
        Glide.with(this).load(iconPath).into(project_logo_img);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The library's failure message is shown as given in a short toast; the logo views stay as
        // they were.
        Toast.makeText(this, "Error:" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void takeCancel() {
        // Cancelling only runs the base handling; the logo views stay as they were.
        super.takeCancel();
    }

    /**
     * 发起权限请求
     */
    private void initPermission() {
        // Asks for camera and external storage write with request code 100; the system's answer
        // reaches listener through onRequestPermissionsResult.
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .send();
    }

    /**
     * 申请权限回调
     */
    private PermissionListener listener = new PermissionListener() {
        // Nothing is done when the permissions are granted.
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。

        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            // 用户否勾选了不再提醒并且拒绝了权限，那么提示用户到设置中授权。
            if (AndPermission.hasAlwaysDeniedPermission(RepleaseProjectActivity.this, deniedPermissions)) {
                AndPermission.defaultSettingDialog(
                        RepleaseProjectActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置").show();
            }
        }
    };
    /**
     * 申请权限回调
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Hands the raw permission result to AndPermission, which calls onSucceed or onFailed on
        // listener.
        AndPermission.onRequestPermissionsResult(requestCode, permission, grantResults, listener);
    }
}
