/*
 * Lets a user fill in and publish an enterprise activity. onCreate wires the form, then fires two
 * asynchronous dictionary requests, one for cities and one for activity types, whose replies
 * arrive in handleResult and feed the city and type pickers. Picker, popup and child-screen
 * results write into views and fields such as content, codes, coordinate and image paths. The
 * publish handler checks these in a fixed order before getGeRenHuoDong copies them into one POST
 * request. Images go through TakePhoto with a square crop and compression, and are uploaded as
 * soon as they are taken; the shared field which decides whether a result becomes the logo or the
 * promotional picture.
 */
package com.mivovel.app.activity.home.huodongplease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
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
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.chengshi.JsonBean;
import com.mivovel.app.bean.huodongplease.HuoDongLeixingBean;
import com.mivovel.app.bean.projectreplease.ChengshiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.huodongplease.GeRenHuoDongHttp;
import com.mivovel.app.http.request.huodongplease.HuoDongLeixingHttp;
import com.mivovel.app.http.request.projectreplease.CityDanHttp;
import com.mivovel.app.utils.DataUtil;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.PtotoUriUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.pickerview.builder.OptionsPickerBuilder;
import com.mivovel.app.view.pickerview.builder.TimePickerBuilder;
import com.mivovel.app.view.pickerview.listener.CustomListener;
import com.mivovel.app.view.pickerview.listener.OnOptionsSelectListener;
import com.mivovel.app.view.pickerview.listener.OnTimeSelectListener;
import com.mivovel.app.view.pickerview.view.OptionsPickerView;
import com.mivovel.app.view.pickerview.view.TimePickerView;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Extends TakePhotoActivity so camera and gallery results come back through takeSuccess, takeFail
 * and takeCancel, and implements IResultHandler so every HTTP helper built with this activity
 * reports its reply to handleResult.
 */
public class QiYeHuodongActivity extends TakePhotoActivity
        implements View.OnClickListener, IResultHandler {
    private static final String TAG = "GeRenHuodongActivity";
    private TextView title;
    private TextView huodong_y;
    private TextView huodong_m;
    private TextView huodong_d;
    private TakePhoto takePhoto;
    private CropOptions cropOptions;
    private CompressConfig compressConfig;
    private TextView star_sj;
    private TextView stop_sj;
    /**
     * Which text field the shared hour-minute-second picker writes into: 0 for the start time, 1
     * for the end time. The click that opens the picker sets it.
     */
    private int timePickTarget = 0;
    private String cityAddress;
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Province, city and county codes joined by semicolons. Only the city picker sets it, and it
     * is sent as the activity city.
     */
    private String chengshi_calue = "";
    private EditText et_hudong_lxfs;
    private EditText et_hudong_lxr;
    /**
     * Activity body returned by the content screen (request 32). It stays empty until then, and an
     * empty value blocks publishing.
     */
    private String content = "";
    private PopupWindow pop = null;
    private TextView cancle;
    private TextView paizhao;
    private TextView xiangce;
    private TextView et_hudong_dd;
    /**
     * Becomes true once initJsonData has built the city and county lists; until then taps on the
     * address field do nothing.
     */
    private boolean isLoaded = false;
    private ImageView qiyehuodong_logo;
    private ImageView qiyehuodong_xct;
    private TextView qiyehuodong_xct_tv;
    private LinearLayout ll_qiyehuodong;
    private Uri imageUri;
    private CityDanHttp citydanHttp;
    /**
     * Province name from the city picker. The street search screen needs it, so it stays empty
     * until a city is chosen.
     */
    private String cityName = "";
    /**
     * Local paths of the promotional picture and the logo. Publishing requires both and sends only
     * their file names.
     */
    private String iconPath_xct = "";
    private String iconPath_logo;
    private String iconName;
    private LinearLayout huodong_ll_data;
    private TextView fabu;
    private TextView back;
    /**
     * Request helpers are created lazily and kept, so repeated taps reuse one object and overwrite
     * its fields before each send.
     */
    private GeRenHuoDongHttp geRenHuoDongHttp;
    private String userId = "";
    private HuoDongLeixingHttp huoDongLeixingHttp;
    private List<HuoDongLeixingBean.LeixingList> leixingList;
    private HuoDongLeixingBean bean;
    private TextView et_hudong_leixing;
    private String leixing_Value = "";
    /**
     * Dictionary code of the chosen activity type; this code is what gets posted, while
     * leixing_Value is only displayed.
     */
    private String leixing_Code = "";
    private EditText minrs, maxrs;
    private TextView et_hudong_xxdz;
    private TextView et_hudong_neirong;
    private EditText et_hudong_zhuti;
    /**
     * Target of the next photo result: 1 for the logo, 0 for the promotional picture. It must be
     * set before the popup opens, because takeSuccess reads it only when the picked image returns.
     */
    private int which = 0;
    /**
     * Coordinate string from the street search (785) or the venue screen (33), sent as the
     * activity coordinate.
     */
    private String location;
    private EditText et_hudong_mph;
    /**
     * Venue field; only the venue screen result (33) sets it.
     */
    private String activityField;
    private RelativeLayout rl_tuijian;
    private EditText et_hudong_zbf;
    /**
     * Province list plus two parallel lists built from it. chieldenBean1.get(i) holds the cities
     * of province i, and chieldenBean2.get(i).get(c) holds the counties of city c. This lets the
     * picker's three indices address all three levels at once.
     */
    private List<ChengshiBean.ShiBean> shengBeanList = new ArrayList<>();
    private List<ArrayList<ChengshiBean.ShiBean.chieldenBean1>> chieldenBean1 = new ArrayList<>();
    private List<ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>> chieldenBean2 = new ArrayList<>();
    private TextView view_header_rightTx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, which is why it follows super.onCreate and comes ahead
        // of the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_repleaseqiyehuodong);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        SpUtils sp = SpUtils.getInstance(BaseApplication.getInstance());
        // Read once here and sent with the publish request.
        userId = sp.getUserId();
        // initView must come first, because initData writes today's date into the date views that
        // initView looks up.
        initView();
        initData();

        // Starts the asynchronous city dictionary request; the reply reaches handleResult and then
        // initJsonData.
        getCity();

        // Besides the popup, this also binds the street field's click listener.
        InitPoPView();

        getHuodongLeixing();
        // The two pickers are built last; their fields stay null until these calls, and the date
        // and time views open them on click.
        initLunarPicker();
        initCustomTimePicker();
    }

    private void initData() {
        // Fills year, month and day with today, so both the date views and a publish that never
        // touches the date picker use the current date.
        SimpleData();
        huodong_y.setText(year + "");
        huodong_m.setText(month + "");
        huodong_d.setText(day + "");
        takePhoto = getTakePhoto();
        // Square 1:1 crop, done without TakePhoto's own crop tool.
        cropOptions = new CropOptions.Builder().setAspectX(1).setAspectY(1).setWithOwnCrop(false).create();
        // Limits compressed images to 50 * 1024 = 51200 in size and 800 pixels on a side, and
        // turns compression on for every take.
        compressConfig = new CompressConfig.Builder().setMaxSize(50 * 1024).setMaxPixel(800).create();
        takePhoto.onEnableCompress(compressConfig, true);
    }

    private void getCity() {
        if (citydanHttp == null) {
            citydanHttp = new CityDanHttp(this, RequestCode.CityDanHttp);
        }
        // Asks for the city dictionary through getRelationDic. getHuodongLeixing uses the same
        // type with category activityType.
        citydanHttp.setcategoryCode("city");
        citydanHttp.settype("getRelationDic");
        citydanHttp.get();
    }

    /**
     * Looks up the form views and routes their clicks to onClick. The back label instead gets its
     * own listener that closes the screen.
     */
    private void initView() {
        view_header_rightTx = (TextView) findViewById(R.id.view_header_rightTx);
        view_header_rightTx.setText("发布");
        TextView back = (TextView) findViewById(R.id.view_header_back_Img);
        back.setText("返回");
        // Draws the back arrow to the left of the label text.
        back.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fanhui), null, null, null);
        back.setCompoundDrawablePadding(10);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = (TextView) findViewById(R.id.view_header_title_Tx);
        title.setText("企业活动");
        huodong_ll_data = (LinearLayout) findViewById(R.id.huodong_ll_data);
        huodong_y = (TextView) findViewById(R.id.huodong_y);
        huodong_m = (TextView) findViewById(R.id.huodong_m);
        huodong_d = (TextView) findViewById(R.id.huodong_d);
        star_sj = (TextView) findViewById(R.id.star_sj);
        stop_sj = (TextView) findViewById(R.id.stop_sj);
        rl_tuijian = (RelativeLayout) findViewById(R.id.rl_tuijian);
        et_hudong_zhuti = (EditText) findViewById(R.id.et_hudong_zhuti);
        et_hudong_xxdz = (TextView) findViewById(R.id.et_hudong_xxdz);
        et_hudong_neirong = (TextView) findViewById(R.id.et_hudong_neirong);
        et_hudong_leixing = (TextView) findViewById(R.id.et_hudong_leixing);
        minrs = (EditText) findViewById(R.id.minrs);
        maxrs = (EditText) findViewById(R.id.maxrs);
        et_hudong_lxfs = (EditText) findViewById(R.id.et_hudong_lxfs);
        et_hudong_lxr = (EditText) findViewById(R.id.et_hudong_lxr);
        et_hudong_mph = (EditText) findViewById(R.id.et_hudong_mph);
        et_hudong_zbf = (EditText) findViewById(R.id.et_hudong_zbf);
        et_hudong_xxdz.setOnClickListener(this);
        et_hudong_neirong.setOnClickListener(this);
        ll_qiyehuodong = (LinearLayout) findViewById(R.id.ll_qiyehuodong);
        qiyehuodong_xct = (ImageView) findViewById(R.id.qiyehuodong_xct);
        qiyehuodong_xct_tv = (TextView) findViewById(R.id.qiyehuodong_xct_tv);
        qiyehuodong_logo = (ImageView) findViewById(R.id.qiyehuodong_logo);
        qiyehuodong_logo.setOnClickListener(this);
        qiyehuodong_xct.setOnClickListener(this);
        rl_tuijian.setOnClickListener(this);
        et_hudong_xxdz = (TextView) findViewById(R.id.et_hudong_xxdz);
        et_hudong_neirong = (TextView) findViewById(R.id.et_hudong_neirong);
        et_hudong_xxdz.setOnClickListener(this);
        et_hudong_neirong.setOnClickListener(this);
        view_header_rightTx.setOnClickListener(this);
        huodong_ll_data.setOnClickListener(this);
        star_sj.setOnClickListener(this);
        stop_sj.setOnClickListener(this);
        et_hudong_leixing.setOnClickListener(this);
    }

    /**
     * The reply is handled in handleResult under HuoDongLeixingHttp, where it fills leixingList
     * for showPickerViewLeixing.
     */
    private void getHuodongLeixing() {
        if (huoDongLeixingHttp == null) {
            huoDongLeixingHttp = new HuoDongLeixingHttp(this, RequestCode.HuoDongLeixingHttp);
        }
        huoDongLeixingHttp.setcategoryCode("activityType");
        huoDongLeixingHttp.settype("getRelationDic");
        huoDongLeixingHttp.get();
    }

    /**
     * Builds the photo-source popup once. Both image views open this same popup, and the value of
     * which decides where the picked photo goes.
     */
    public void InitPoPView() {
        pop = new PopupWindow(this);//生成一个 PopupWindow 对象
        View view = getLayoutInflater().inflate(R.layout.item_popupwindows, null);//加载布局
        cancle = view.findViewById(R.id.item_popupwindows_cancel);
        paizhao = view.findViewById(R.id.item_popupwindows_camera);
        xiangce = view.findViewById(R.id.item_popupwindows_Photo);
        // The street field belongs to the activity layout, not the popup, but gets its listener
        // here as well.
        et_hudong_dd = (TextView) findViewById(R.id.et_hudong_dd);
        cancle.setOnClickListener(this);
        paizhao.setOnClickListener(this);
        xiangce.setOnClickListener(this);
        et_hudong_dd.setOnClickListener(this);
        // Full-screen size lets the menu cover the page; showAtLocation anchors it to the bottom
        // of the parent layout.
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the focusable, outside-touchable popup can be
        // dismissed by touching outside it or pressing back.
        pop.setBackgroundDrawable(new BitmapDrawable());
        //设置可以获取集点
        pop.setFocusable(true);
        //设置点击其他地方消失
        pop.setOutsideTouchable(true);
        //设置PopupWindow的View
        pop.setContentView(view);
        // Lets the soft keyboard resize the popup window instead of covering it.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_hudong_leixing:
                showPickerViewLeixing();
                break;
            case R.id.et_hudong_neirong:
                Intent intent = new Intent(this, GeRenHuodongNeirongActivity.class);//内容
                // The content screen returns its text under request 32; see onActivityResult.
                startActivityForResult(intent, 32);
                break;
            case R.id.et_hudong_xxdz:
                // Taps are ignored until the city lists exist, so the picker never opens on empty
                // data.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            case R.id.view_header_rightTx:
                //上传数据
                if (!et_hudong_zbf.getText().toString().isEmpty() && !"请填写主办方名称".equals(et_hudong_zbf.getText().toString())) {
                    if (!star_sj.getText().toString().isEmpty() && !"开始时间".equals(star_sj.getText().toString())) {
                        if (!stop_sj.getText().toString().isEmpty() && !"结束时间".equals(stop_sj.getText().toString())) {
                            if (!et_hudong_zhuti.getText().toString().isEmpty() && !"请填写活动主题".equals(et_hudong_zhuti.getText().toString())) {
                                if (!content.isEmpty() && !"请填写活动的具体内容".equals(content)) {
                                    // leixing_Code stays empty until a type is picked in
                                    // showPickerViewLeixing.
                                    if (!leixing_Code.isEmpty() && !"请填写一下活动类型".equals(leixing_Code)) {
                                        if (!maxrs.getText().toString().isEmpty() && !"人数上限".equals(maxrs.getText().toString())) {
                                            if (!minrs.getText().toString().isEmpty() && !"人数下限".equals(minrs.getText().toString())) {
                                                if (!et_hudong_lxr.getText().toString().isEmpty() && !"请填写联系人".equals(et_hudong_lxr.getText().toString())) {
                                                    if (!et_hudong_lxfs.getText().toString().isEmpty() && !"请填写手机号码".equals(et_hudong_lxfs.getText().toString())) {
                                                        // The address text comes either from the city picker
                                                        // or from the venue screen result.
                                                        if (!et_hudong_xxdz.getText().toString().isEmpty() && !"请选择活动地址".equals(et_hudong_xxdz.getText().toString())) {
                                                            if (!et_hudong_mph.getText().toString().isEmpty() && !"门牌信息".equals(et_hudong_mph.getText().toString())) {
                                                                if (!iconPath_xct.isEmpty() && iconPath_xct != null) {
                                                                    if (!et_hudong_dd.getText().toString().isEmpty() && !"街道信息".equals(et_hudong_dd.getText().toString())) {
                                                                        // Logo is checked last, so it is only reported after
                                                                        // every other field passes.
                                                                        if (iconPath_logo != null && !iconPath_logo.isEmpty()) {
                                                                            getGeRenHuoDong();
                                                                        } else {
                                                                            ToastUtils.getInstance(QiYeHuodongActivity.this).show("请上传活动LOGO");
                                                                        }
                                                                    } else {
                                                                        ToastUtils.getInstance(QiYeHuodongActivity.this).show("请选择街道信息");
                                                                    }
                                                                } else {
                                                                    ToastUtils.getInstance(QiYeHuodongActivity.this).show("请上传活动宣传图");
                                                                }
                                                            } else {
                                                                ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写门牌信息");
                                                            }
                                                        } else {
                                                            ToastUtils.getInstance(QiYeHuodongActivity.this).show("请选择活动地址");
                                                        }
                                                    } else {
                                                        ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写手机号码");
                                                    }
                                                } else {
                                                    ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写联系人");
                                                }
                                            } else {
                                                ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写人数下限");
                                            }
                                        } else {
                                            ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写人数上限");
                                        }
                                    } else {
                                        ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写一下活动类型");
                                    }
                                } else {
                                    ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写活动的具体内容");
                                }
                            } else {
                                ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写活动主题");
                            }
                        } else {
                            ToastUtils.getInstance(QiYeHuodongActivity.this).show("请输入活动结束时间");
                        }
                    } else {
                        ToastUtils.getInstance(QiYeHuodongActivity.this).show("请输入活动开始时间");
                    }
                } else {
                    ToastUtils.getInstance(QiYeHuodongActivity.this).show("请填写主办方名称");
                }
                break;
            case R.id.item_popupwindows_camera:
                // A fresh crop URI is made for each capture. The popup closes right away while
                // TakePhoto carries on, and the image lands in takeSuccess.
                imageUri = PtotoUriUtils.getImageCropUri();
                takePhoto.onPickFromCaptureWithCrop(imageUri, cropOptions);
                disPop();
                break;
            case R.id.item_popupwindows_cancel:
                disPop();
                break;
            case R.id.item_popupwindows_Photo:
                imageUri = PtotoUriUtils.getImageCropUri();
                // Same as the camera path, but the source is the gallery.
                takePhoto.onPickFromGalleryWithCrop(imageUri, cropOptions);
                disPop();
                break;
            case R.id.et_hudong_dd:
                // cityName is set only by the city picker, so the street search cannot open before
                // a city is chosen; the chosen street comes back under request 785.
                if (!cityName.isEmpty()) {
                    Intent intent1 = new Intent(this, HuodonDiZhiSearch.class);
                    intent1.putExtra("city", cityName);
                    startActivityForResult(intent1, 785);
                } else {
                    Toast.makeText(this, "请先选择活动地点", Toast.LENGTH_LONG).show();
                }
                break;
            // Logo and promotional picture share one popup; which records the target before it is
            // shown.
            case R.id.qiyehuodong_logo:
                if (pop != null) {
                    //ll_qiyehuodong是父布局
                    which = 1;
                    pop.showAtLocation(ll_qiyehuodong, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.qiyehuodong_xct:
                //打开PopupWindow
                if (pop != null) {
                    //ll_qiyehuodong是父布局
                    which = 0;
                    pop.showAtLocation(ll_qiyehuodong, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.star_sj:
                // Both time fields share pvCustomTime; timePickTarget tells its callback which
                // field to fill.
                timePickTarget = 0;
                pvCustomTime.show();
                break;
            case R.id.stop_sj:
                timePickTarget = 1;
                pvCustomTime.show();
                break;
            case R.id.huodong_ll_data:
                // Opens the year-month-day picker, which updates year, month and day and their
                // views.
                pvCustomLunar.show();
                break;
            case R.id.rl_tuijian:
                Intent inten = new Intent(this, HuoDongChangDiActivity.class);
                // Venue screen; its result (33) fills street, address, house number, coordinate
                // and venue field in one step.
                startActivityForResult(inten, 33);
                break;
            case R.id.view_header_back_Img:
                finish();
                break;

        }
    }

    /**
     * Shows the activity types from leixingList in a one-level picker; leixingList is set only
     * after a successful type reply. The callback reads only the first index: the type's value is
     * displayed and its code kept for posting.
     */
    private void showPickerViewLeixing() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                leixing_Value = leixingList.get(options1).getDicValue();
                et_hudong_leixing.setText(leixing_Value);
                leixing_Code = leixingList.get(options1).getDicCode();

            }
        })
                .setTitleText("选择活动类型")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项的颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(leixingList);
        pvOptions.show();
    }

    /**
     * Closes the photo menu; each of its three buttons calls this after acting.
     */
    public void disPop() {
        if (pop != null) {//关闭菜单
            pop.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 785 && resultCode == Activity.RESULT_OK) {
            // Street search (785): shows the street name and keeps its coordinate for the request.
            String name = data.getStringExtra("name");
            location = data.getStringExtra("location");
            et_hudong_dd.setText(name);
        } else if (requestCode == 33 && resultCode == Activity.RESULT_OK) {
            // Venue (33) overwrites the street, address text and house number at once, and is the
            // only source of activityField. It does not touch chengshi_calue, which only the city
            // picker sets.
            location = data.getStringExtra("location");
            activityField = data.getStringExtra("activityField");
            et_hudong_dd.setText(data.getStringExtra("activityAddress"));
            et_hudong_xxdz.setText(data.getStringExtra("activityCity"));
            et_hudong_mph.setText(data.getStringExtra("houseNumber"));
        } else if (requestCode == 32 && resultCode == Activity.RESULT_OK) {
            // Content (32): the field shows a filled marker rather than the text, and the text
            // itself stays in content for posting.
            content = data.getStringExtra("content");
            if (!"".equals(content) && content != null) {
                et_hudong_neirong.setText("已填写");
            }
        }
    }

    /**
     * Copies the checked form into the request helper and posts it. The helper is created once and
     * reused, and the reply returns to handleResult under QiYeHuoDongHttp.
     */
    private void getGeRenHuoDong() {
        if (geRenHuoDongHttp == null) {
            geRenHuoDongHttp = new GeRenHuoDongHttp(this, RequestCode.QiYeHuoDongHttp);
        }
        geRenHuoDongHttp.setType("activity");
        // Every request from this screen carries big type 2.
        geRenHuoDongHttp.setActivityBigType("2");
        geRenHuoDongHttp.setActivityTheme(et_hudong_zhuti.getText().toString());
        geRenHuoDongHttp.setActivityContent(content);
        geRenHuoDongHttp.setActivityType(leixing_Code);
        geRenHuoDongHttp.setActivityStartTime(star_sj.getText().toString());
        geRenHuoDongHttp.setActivityEndTime(stop_sj.getText().toString());
        geRenHuoDongHttp.setActivityPersonUp(maxrs.getText().toString());
        geRenHuoDongHttp.setActivityPersonDown(minrs.getText().toString());
        geRenHuoDongHttp.setActivityTelephone(et_hudong_lxfs.getText().toString());
        geRenHuoDongHttp.setActivityPerson(et_hudong_lxr.getText().toString());
        geRenHuoDongHttp.setActivityCity(chengshi_calue);
        geRenHuoDongHttp.setActivityAddress(et_hudong_dd.getText().toString());
        // Both images were already uploaded in takeSuccess; here only activity_pic/ plus the name
        // that PtotoUriUtils.getFileName returns for each local path is sent.
        geRenHuoDongHttp.setActivityLogo("activity_pic/" + PtotoUriUtils.getFileName(iconPath_logo));
        geRenHuoDongHttp.setActivityPic("activity_pic/" + PtotoUriUtils.getFileName(iconPath_xct));
        // Creation time comes from DataUtil.getTimer at the moment of sending, not from the chosen
        // activity date.
        geRenHuoDongHttp.setCreatetime(DataUtil.getTimer());
        geRenHuoDongHttp.setUserId(userId);
        geRenHuoDongHttp.setActivityField(activityField);
        geRenHuoDongHttp.setCoordinate(location);
        // Date built from the fields the date picker sets, without padding, so month 3 and day 5
        // end in /3/5.
        geRenHuoDongHttp.setActivityDate(year + "/" + month + "/" + day);
        geRenHuoDongHttp.setHouseNumber(et_hudong_mph.getText().toString());
        geRenHuoDongHttp.setActivitySponsor(et_hudong_zbf.getText().toString());
        geRenHuoDongHttp.post();
    }

    @Override
    public void handleResult(String result, String type) {
        if (type.equals(RequestCode.QiYeHuoDongHttp)) {
            Log.e(TAG, "handleResult: " + result);
            BaseBean bean = GsonUtils.jsonToBean(result, BaseBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                Toast.makeText(this, "发布成功!", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (type.equals(RequestCode.CityDanHttp)) {
            ChengshiBean bean = GsonUtils.jsonToBean(result, ChengshiBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                // initJsonData then appends to chieldenBean1 and chieldenBean2 from this list,
                // keeping all three lists index-aligned.
                shengBeanList = bean.getReturnData();
                initJsonData();
            }
        } else if (type.equals(RequestCode.HuoDongLeixingHttp)) {
            Log.e(TAG, "handleResult: result" + result);
            bean = GsonUtils.jsonToBean(result, HuoDongLeixingBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                leixingList = bean.getReturnData();
            }
        }
    }

    /**
     * Builds the hour-minute-second picker shared by the start and end fields. The type array
     * shows only the last three columns, and the label offsets shift the hour and second columns.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 1 here means February and 2 in the end date means
        // March.
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        // Formats the picked time with DataUtil.dateToStr and writes it into the field chosen by
        // timePickTarget.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = DataUtil.dateToStr(date);
                if (timePickTarget == 0) {
                    star_sj.setText(time);
                } else {
                    stop_sj.setText(time);
                }

            }
        }).setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons. Submit calls returnData,
                        // which runs onTimeSelect, and then dismisses; cancel only dismisses.
                        // pvCustomTime is read only inside these clicks, after build has assigned
                        // it.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }

    /**
     * Builds the activity-date picker, starting at today. It uses the same TimePickerBuilder,
     * showing only the year, month and day columns.
     */
    private void initLunarPicker() {
        Calendar calendar = Calendar.getInstance();
        Calendar startLunarDate = Calendar.getInstance();
        startLunarDate.set(2014, 1, 23);
        Calendar endLunarDate = Calendar.getInstance();
        endLunarDate.set(2069, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Converts back through Calendar; MONTH is zero-based, so a picked MONTH of 0 is
                // stored as month 1.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DAY_OF_MONTH);
                huodong_y.setText(year + "");
                huodong_m.setText(month + "");
                huodong_d.setText(day + "");
            }
        }).setDate(calendar)
                .setRangDate(startLunarDate, endLunarDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final TextView tvSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // As in the time picker, returnData triggers onTimeSelect before
                                // the dialog closes.
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(Color.RED)
                .build();

    }

    /*************************************************************获取年月日时间 **************************************************************************/
    private TimePickerView pvCustomTime, pvCustomLunar;
    /**
     * Date parts shared by the date views, the date picker callback and getGeRenHuoDong.
     */
    private int year, month, day, hour, minute, second;

    /**
     * Snapshot of the current time. For example, a Calendar MONTH of 11 becomes month 12.
     */
    private void SimpleData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
        hour = calendar.get(Calendar.HOUR_OF_DAY);
        minute = calendar.get(Calendar.MINUTE);
        second = calendar.get(Calendar.SECOND);
    }

    //选择地址的
    private void showPickerView() {
        // Three-level city picker over shengBeanList and the two lists built by initJsonData.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> xians = chieldenBean2.get(options1).get(options2);
                cityAddress = shengBeanList.get(options1).getDicValue()
                        + chieldenBean1.get(options1).get(options2).getDicValue()
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicValue());

                // Example: codes P, C and X give P;C;X. With no counties the result is P;C; with a
                // trailing separator.
                chengshi_calue = shengBeanList.get(options1).getDicCode()
                        +";"+ chieldenBean1.get(options1).get(options2).getDicCode()
                        +";"+ (xians.isEmpty() ? "" : xians.get(options3).getDicCode());
                // Only the province name is kept for the street search.
                cityName = shengBeanList.get(options1).getDicValue();
                et_hudong_xxdz.setText(cityAddress);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red) //设置选中项的颜色
                .setContentTextSize(18)
                .build();
        pvOptions.setPicker(shengBeanList, chieldenBean1, chieldenBean2);//三级选择器
        pvOptions.show();
    }

    /**
     * Walks each province and its cities to build chieldenBean1 and chieldenBean2 in step with
     * shengBeanList. Every city gets one county list, left empty when the city's code is null, so
     * county positions still match city positions. Example: a province with 3 cities adds one list
     * of 3 cities and one list of 3 county lists.
     */
    private void initJsonData() {
        for (int i = 0; i < shengBeanList.size(); i++) {//遍历省份
            ArrayList<ChengshiBean.ShiBean.chieldenBean1> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            CityList.addAll(shengBeanList.get(i).getChildren());//添加城市
            for (int c = 0; c < shengBeanList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                if (shengBeanList.get(i).getChildren().get(c).getDicCode() != null) {
                    shengBeanList.get(i).getChildren().get(c).getChildren();
                    City_AreaList.addAll(shengBeanList.get(i).getChildren().get(c).getChildren());
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            // 添加地区数据
            chieldenBean2.add(Province_AreaList);
            // 添加城市数据
            chieldenBean1.add(CityList);
        }
        // Set only after the loop, so the address picker opens only once every province has been
        // processed.
        isLoaded = true;
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        if (which == 1) {
            String compressPath = result.getImage().getCompressPath();
            iconPath_logo = compressPath != null ? compressPath : result.getImage().getOriginalPath();
            if (!iconPath_logo.isEmpty()) {
                // Uploading here, before publish, is why getGeRenHuoDong sends only the file name.
                PtotoUriUtils.beginupload(this, iconPath_logo);
            }
            Glide.with(this).load(iconPath_logo).into(qiyehuodong_logo);
        } else {
            String compressPath = result.getImage().getCompressPath();
            iconPath_xct = compressPath != null ? compressPath : result.getImage().getOriginalPath();
            if (!iconPath_xct.isEmpty()) {
                PtotoUriUtils.beginupload(this, iconPath_xct);
            }
            Glide.with(this).load(iconPath_xct).into(qiyehuodong_xct);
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
     * Asks for camera and storage permissions under request code 100; the outcome reaches
     * onRequestPermissionsResult.
     */
    private void initPermission() {

        AndPermission.with(this)
                .requestCode(100)
                .permission("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE")
                .send();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes the system result to AndPermission, which calls listener with the granted or
        // denied list.
        AndPermission.onRequestPermissionsResult(requestCode, permissions, grantResults, listener);
    }

    /**
     * When a denied permission has been permanently refused, the failure branch opens
     * AndPermission's settings dialog with request code 103; any other failure shows nothing.
     */
    private PermissionListener listener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调。


        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。

            if (AndPermission.hasAlwaysDeniedPermission(QiYeHuodongActivity.this, deniedPermissions)) {

                // 用默认的提示语。
                AndPermission.defaultSettingDialog(QiYeHuodongActivity.this, 103)
                        .setTitle("权限申请失败")
                        .setMessage("我们需要的一些权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！")
                        .setPositiveButton("好，去设置")
                        .show();

            }
        }
    };
}
