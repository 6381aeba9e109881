/*
 * Lets the user compose a personal activity and post it. onCreate binds the views, fills the date
 * fields with today's date, sends two dictionary requests (city hierarchy and activity types) and
 * builds two pickers. Replies come back through handleResult, told apart by request tag. The city
 * reply is split by initJsonData into the parallel lists the three-level address picker needs, and
 * the type reply feeds the single-column type picker. Two child screens return the activity
 * content and a street location through onActivityResult. Tapping the header's right text checks
 * the fields in a fixed order, and only when all pass does getGeRenHuoDong copy them into the post
 * request; a success reply shows a toast and closes the screen.
 */
package com.mivovel.app.activity.home.huodongplease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.huodongplease.HuoDongLeixingBean;
import com.mivovel.app.bean.projectreplease.ChengshiBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.huodongplease.GeRenHuoDongHttp;
import com.mivovel.app.http.request.huodongplease.HuoDongLeixingHttp;
import com.mivovel.app.http.request.projectreplease.CityDanHttp;
import com.mivovel.app.utils.DataUtil;
import com.mivovel.app.utils.GsonUtils;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Listens for clicks on its own views and receives every HTTP reply through IResultHandler, so one
 * handleResult must tell the three requests apart by their tag.
 */
public class GeRenHuodongActivity extends Activity implements View.OnClickListener, IResultHandler {
      private TextView view_header_rightTx;
      private LinearLayout huodong_ll_data;
        private TextView et_hudong_dd;
    private TextView huodong_y;
    private TextView huodong_m;
    private TextView huodong_d;
    private TextView star_sj;
    private TextView stop_sj;
    private EditText et_hudong_zhuti;
    private TextView et_hudong_xxdz;
    private TextView et_hudong_neirong;
    private TextView et_hudong_leixing;
    private EditText minrs;
    private EditText maxrs;
    private EditText et_hudong_lxfs;
    private EditText et_hudong_lxr;
    private EditText et_hudong_mph;
    private RecyclerView leixing_list_1;
    private RecyclerView leixing_list_2;
    private RecyclerView leixing_list_3;
    private TextView leixing_1;
    private TextView leixing_2;
    private TextView leixing_3;
    /**
     * Chooses which field the shared time picker writes: 0 means the start time and 1 means the
     * end time. onClick sets it just before showing the picker.
     */
    private int pickTimeIndex = 0;
    private TimePickerView pvTime;
    private PopupWindow pop = null;
    private TimePickerView pvCustomTime;
    private TimePickerView pvCustomLunar;
    private GeRenHuoDongHttp geRenHuoDongHttp;
    private Thread thread;
    /**
     * Becomes true only at the end of initJsonData; until then a tap on the address field does
     * nothing, because the picker lists are still empty.
     */
    private boolean isLoaded = false;
    /**
     * year, month and day hold the chosen activity date, with month 1-based. SimpleData sets them
     * first and the date picker overwrites them; getGeRenHuoDong sends them joined with slashes.
     */
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * Display text of the picked province, city and district, joined with no separator.
     */
    private String cityText ="";
    /**
     * First-level value of the last address pick; the street search may open only while it is
     * non-empty, and it is passed to that screen as the "city" extra.
     */
    private String cityName ="";
    private String userId ="";
    private HuoDongLeixingBean bean;
    private HuoDongLeixingHttp huoDongLeixingHttp;
    private CityDanHttp citydanHttp;
    /**
     * Dictionary codes of the picked province, city and district joined by ';'. This, not the
     * display text, is sent as the activity city.
     */
    private String chengshi_calue ="";
    /**
     * Activity content returned by the content screen under request code 32; validation checks
     * this field, not a view.
     */
    private String content = "";
    private String leixing_Value = "";
    /**
     * Dictionary code of the picked activity type; validation requires it to be non-empty and the
     * request sends it.
     */
    private String leixing_Code = "";
    private List<HuoDongLeixingBean.LeixingList> leixingList;
    /**
     * These three lists run in parallel: index i is the same province in each, and
     * chieldenBean2.get(i).get(c) holds the districts of city c of province i.
     */
    private List<ChengshiBean.ShiBean> shengBeanList=new ArrayList<>();//省级单位
    private List<ArrayList<ChengshiBean.ShiBean.chieldenBean1>> chieldenBean1=new ArrayList<>();//城市
    private List<ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>>> chieldenBean2= new ArrayList<>();//区
    /**
     * Coordinate string returned by the street search (request 784) and sent as the request's
     * coordinate; it stays null until that screen returns RESULT_OK.
     */
    private String location;

    private static final String TAG = "GeRenHuodongActivity";

    /**
     * initView must run before initData, because initData writes into the date TextViews that
     * initView looks up. Both pickers are built here so that onClick can show them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_repleasegerenhuodong);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
            userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
            initView();
            initData();
            getCity();
            getHuodongLeixing();
            initLunarPicker();
            initCustomTimePicker();

    }

    /**
     * Asks for the "activityType" dictionary; the reply reaches handleResult under the
     * HuoDongLeixingHttp tag and fills leixingList. The request object is created once and reused
     * on later calls.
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
     * Asks for the "city" dictionary; the reply reaches handleResult under the CityDanHttp tag,
     * which stores the provinces and calls initJsonData.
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
     * Builds a full-screen, focusable popup from pop_huodongleixing and keeps its three labels and
     * three lists in fields. Setting a background drawable along with outside-touchable lets a
     * touch outside the content dismiss it on older platform versions. The input mode settings let
     * the keyboard resize the popup.
     */
    public void InitPoPView() {
        pop =new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_huodongleixing,null);
        leixing_1 = view.findViewById(R.id.leixing_1);
        leixing_2 = view.findViewById(R.id.leixing_2);
        leixing_3 = view.findViewById(R.id.leixing_3);
        leixing_list_1 = view.findViewById(R.id.leixing_list_1);
        leixing_list_2 = view.findViewById(R.id.leixing_list_2);
        leixing_list_3 = view.findViewById(R.id.leixing_list_3);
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
     * Shows today's date in the three date fields; month is already 1-based, so March shows as
     * "3".
     */
    private void initData() {
        SimpleData();
        huodong_y.setText(year+"");
        huodong_m.setText(month+"");
        huodong_d.setText(day+"");
    }

    /**
     * Looks up the header and form views and registers this activity as click listener for the
     * fields that open pickers or child screens. The back text only closes the screen.
     */
    private void initView() {

        view_header_rightTx = findViewById(R.id.view_header_rightTx);
        view_header_rightTx.setText("发布");
        TextView view_header_back_Tx = findViewById(R.id.view_header_back_Img);
        view_header_back_Tx.setText("返回");
        view_header_back_Tx.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.fanhui), null, null, null);
        view_header_back_Tx.setCompoundDrawablePadding(10);
        view_header_back_Tx.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_title = findViewById(R.id.view_header_title_Tx);
        tv_title.setText("个人活动");
            huodong_ll_data = findViewById(R.id.huodong_ll_data);
            et_hudong_dd = findViewById(R.id.et_hudong_dd);
            huodong_y = findViewById(R.id.huodong_y);
            huodong_m = findViewById(R.id.huodong_m);
            huodong_d = findViewById(R.id.huodong_d);
            star_sj = findViewById(R.id.star_sj);
            stop_sj = findViewById(R.id.stop_sj);
            et_hudong_zhuti =  findViewById(R.id.et_hudong_zhuti);
            et_hudong_xxdz = findViewById(R.id.et_hudong_xxdz);
            et_hudong_neirong = findViewById(R.id.et_hudong_neirong);
            et_hudong_leixing = findViewById(R.id.et_hudong_leixing);
            minrs = findViewById(R.id.minrs);
            maxrs = findViewById(R.id.maxrs);
            et_hudong_lxfs = findViewById(R.id.et_hudong_lxfs);
            et_hudong_lxr = findViewById(R.id.et_hudong_lxr);
            et_hudong_mph = findViewById(R.id.et_hudong_mph);

        et_hudong_xxdz.setOnClickListener(this);
            et_hudong_neirong.setOnClickListener(this);
            et_hudong_dd.setOnClickListener(this);
            huodong_ll_data.setOnClickListener(this);
            star_sj.setOnClickListener(this);
            stop_sj.setOnClickListener(this);
            view_header_rightTx.setOnClickListener(this);
            et_hudong_leixing.setOnClickListener(this);
    }

    /**
     * Dispatches taps by view id: the pickers, the child screens, or validating and posting the
     * form.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the year/month/day picker, whose selection updates year, month and day.
            case R.id.huodong_ll_data:
                pvCustomLunar.show();
                break;
            // Both time fields share one picker; pickTimeIndex is set before show() so that
            // onTimeSelect writes into the right field.
            case R.id.star_sj:
               pickTimeIndex = 0;
                pvCustomTime. show();
                break;
            case R.id.stop_sj:
                pickTimeIndex = 1;
                pvCustomTime. show();
                break;
            // Checks run in this order and the first failure shows its toast; break then leaves
            // the switch, so no request is sent. A field that still holds its placeholder text
            // counts as empty. The address checks need both the city pick (et_hudong_xxdz) and the
            // street pick (et_hudong_dd).
            case R.id.view_header_rightTx:
                if (star_sj.getText().toString().isEmpty() || "开始时间".equals(star_sj.getText().toString())){
                    ToastUtils.getInstance(this).show("请输入活动开始时间");
                    break;
                }
                if (stop_sj.getText().toString().isEmpty() || "结束时间".equals(stop_sj.getText().toString())){
                    ToastUtils.getInstance(this).show("请输入活动结束时间");
                    break;
                }
                if (et_hudong_zhuti.getText().toString().isEmpty() || "请填写活动主题".equals(et_hudong_zhuti.getText().toString())){
                    ToastUtils.getInstance(this).show("请填写活动主题");
                    break;
                }
                if (content.isEmpty() || "请填写活动的具体内容".equals(content)){
                    ToastUtils.getInstance(this).show("请填写活动的具体内容");
                    break;
                }
                if (leixing_Code.isEmpty() || "请填写一下活动类型".equals(leixing_Code)){
                    ToastUtils.getInstance(this).show("请填写一下活动类型");
                    break;
                }
                if (maxrs.getText().toString().isEmpty() || "人数上限".equals(maxrs.getText().toString())){
                    ToastUtils.getInstance(this).show("请填写人数上限");
                    break;
                }
                if (minrs.getText().toString().isEmpty() || "人数下限".equals(minrs.getText().toString())){
                    ToastUtils.getInstance(this).show("请填写人数下限");
                    break;
                }
                if (et_hudong_lxr.getText().toString().isEmpty() || "请填写联系人".equals(et_hudong_lxr.getText().toString())){
                    ToastUtils.getInstance(this).show("请填写联系人");
                    break;
                }
                if (et_hudong_lxfs.getText().toString().isEmpty() || "请填写手机号码".equals(et_hudong_lxfs.getText().toString())){
                    ToastUtils.getInstance(this).show("请填写手机号码");
                    break;
                }
                if (et_hudong_xxdz.getText().toString().isEmpty() || "请选择活动地址".equals(et_hudong_xxdz.getText().toString())){
                    ToastUtils.getInstance(this).show("请选择活动地址");
                    break;
                }
                if (et_hudong_dd.getText().toString().isEmpty() || "街道信息".equals(et_hudong_dd.getText().toString())){
                    ToastUtils.getInstance(this).show("请选择街道信息");
                    break;
                }
                if (et_hudong_mph.getText().toString().isEmpty() || "门牌信息".equals(et_hudong_mph.getText().toString())){
                    ToastUtils.getInstance(this).show("请填写门牌信息");
                    break;
                }

                    // Reached only when every check above has passed.
                    getGeRenHuoDong();

                break;
            case R.id.et_hudong_leixing:
                // Opens the type picker over leixingList, which is filled from the activity-type
                // reply.
                showPickerViewLeixing();   // 分类
                break;
            case R.id.et_hudong_neirong: // 活动内容
                // Request code 32 is matched in onActivityResult, which stores the returned
                // content.
                Intent in = new Intent(this,GeRenHuodongNeirongActivity.class);
                startActivityForResult(in,32);
                break;
            case R.id.et_hudong_xxdz: // 活动地址
                // Until the city reply has arrived and been split up, this tap does nothing and
                // shows no message.
                if (isLoaded){
                    showPickerView();
                }

                break;
            case R.id.et_hudong_dd:  // 活动地点
               // The street search needs a picked city. The break inside the if skips the toast
               // below, so the toast only shows when cityName is empty.
               if (!cityName.isEmpty()) {
                   Intent i = new Intent(this, HuodonDiZhiSearch.class);
                   i.putExtra("city", cityName);
                   startActivityForResult(i, 784);
                   break;
               }
                Toast.makeText(this,"请先选择活动地点",Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Copies the validated form into the request and posts it; the reply comes back to
     * handleResult under the GeRenHuoDongHttp tag. Type "activity" and big type "1" are fixed. The
     * city is sent as the code string in chengshi_calue, and the address as the street text. The
     * date is built without zero padding, so a single-digit month or day stays one digit. Activity
     * field is sent as an empty string.
     */
    private void getGeRenHuoDong() {
        if (geRenHuoDongHttp == null) {
            geRenHuoDongHttp = new GeRenHuoDongHttp(this, RequestCode.GeRenHuoDongHttp);
        }
        geRenHuoDongHttp.setType("activity");
        geRenHuoDongHttp.setActivityBigType("1");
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
        // Creation time is taken from DataUtil.getTimer() at the moment of posting, not from the
        // picked date.
        geRenHuoDongHttp.setCreatetime(DataUtil.getTimer());
        geRenHuoDongHttp.setUserId(userId);
        geRenHuoDongHttp.setActivityField("");
        geRenHuoDongHttp.setCoordinate(location);
        geRenHuoDongHttp.setActivityDate(year+"/"+month+"/"+day);
        geRenHuoDongHttp.setHouseNumber(et_hudong_mph.getText().toString());
        geRenHuoDongHttp.post();
    }

    /**
     * Results are told apart by request code: 784 is the street search and 32 is the content
     * screen. Nothing is read unless the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
                if (requestCode == 784 ){   //活动地址
                    if (resultCode == Activity.RESULT_OK){
                        // The street name is shown in the form and later sent as the address;
                        // location keeps the coordinate for the request.
                        String name = data.getStringExtra("name");
                        location = data.getStringExtra("location");
                        et_hudong_dd.setText(name);
                    }
                }
                if (requestCode == 32 ){    //活动内容

                        if (resultCode == Activity.RESULT_OK){
                            // content takes the returned value either way; the field only shows
                            // "已填写" when that value is non-empty.
                            content = data.getStringExtra("content");
                            if (!"".equals(content) && content !=null){
                                et_hudong_neirong.setText("已填写");
                            }
                    }
                }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }



    /**
     * Builds a single-column picker over leixingList. Only the first index is used: the selection
     * shows the type's value in the field and stores its code in leixing_Code, which validation
     * checks and the request sends.
     */
    private void showPickerViewLeixing() {// 弹出选择器
         //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                leixing_Value = leixingList.get(options1).getDicValue();
                et_hudong_leixing.setText(leixing_Value);
                leixing_Code = leixingList.get(options1).getDicCode();
            }
         }).setTitleText("选择活动类型").setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red)
                .setContentTextSize(18)
                .build();

        pvOptions.setPicker(leixingList);
        pvOptions.show();
    }

    /**
     * Builds the shared time picker. The type flags hide year, month and day and show only hours,
     * minutes and seconds, so the formatted result is written into whichever time field
     * pickTimeIndex names. Calendar months are 0-based, so the month argument 1 in the range
     * bounds means the second month.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Log.e(TAG, "onTimeSelect: "+date);
                // DataUtil.dateToStr formats the chosen Date; that string is shown in the field
                // and later sent unchanged as the start or end time.
                String str = DataUtil.dateToStr(date);
                if (pickTimeIndex == 0){
                    star_sj.setText(str);
                }else {
                    stop_sj.setText(str);
                }

            }
        }) .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    // The layout supplies its own buttons. Submit calls returnData(), which fires
                    // onTimeSelect with the chosen time, and then dismisses. Cancel only
                    // dismisses, so the fields keep their old text.
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit =  v.findViewById(R.id.btnSubmit);
                        final TextView ivCancel =  v.findViewById(R.id.btnCancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{false, false, false, true, true, true})
                .setLabel("年","月","日","时","分","秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0,-40)
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();
    }


    /**
     * Builds the date picker, which shows only the year, month and day columns. It is limited to
     * the range between the two Calendar bounds, which also use 0-based months, and opens on
     * today's date.
     */
    private void initLunarPicker() {
        Calendar selectedDate = Calendar.getInstance();

        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2069, 2, 28);
        pvCustomLunar = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                Calendar selectedDate1 = Calendar.getInstance();
                selectedDate1.setTime(date);
                year = selectedDate1.get(Calendar.YEAR);
                // Calendar.MONTH is 0-based, so January comes back as 0 and is stored and shown as
                // 1, the same form SimpleData uses.
                month = selectedDate1.get(Calendar.MONTH)+1;
                day = selectedDate1.get(Calendar.DAY_OF_MONTH);
                huodong_y.setText(year+"");
                huodong_m.setText(month+"");
                huodong_d.setText(day+"");
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setLayoutRes(R.layout.pickerview_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {

                        final TextView tvSubmit =  v.findViewById(R.id.btnSubmit);
                        final TextView ivCancel =  v.findViewById(R.id.btnCancel);
                        // Submit must call returnData() before dismiss() for onTimeSelect to run
                        // and update year, month and day; cancel leaves them unchanged.
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomLunar.returnData();
                                pvCustomLunar.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 设置日期
     */
    private void SimpleData() {
        // Reads the current time once; year, month and day become the default activity date shown
        // by initData. Month gets +1 for the same 0-based reason as in the date picker.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);        //获取年份
        month = calendar.get(Calendar.MONTH)+1;    //获取月份
        day = calendar.get(Calendar.DATE);         //获取日
        hour = calendar.get(Calendar.HOUR_OF_DAY); //小时
        minute = calendar.get(Calendar.MINUTE);    //分
        second = calendar.get(Calendar.SECOND);    //秒
    }



    //城市选择地址
    private void showPickerView() {// 弹出选择器
        // Builds the three-level picker over the parallel province, city and district lists. The
        // listener turns the three selected indexes into display text, a code string and the
        // first-level name.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                List<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> xians = chieldenBean2.get(options1).get(option2);
                // Example: province value "A", city value "B" and no districts give cityText "AB".
                // With codes a and b, chengshi_calue becomes "a;b;", keeping the trailing
                // separator with an empty third part.
                cityText = shengBeanList.get(options1).getDicValue()
                        + chieldenBean1.get(options1).get(option2).getDicValue()
                        +(xians.isEmpty() ? "" : xians.get(options3).getDicValue());

                chengshi_calue = shengBeanList.get(options1).getDicCode()+";"
                        + chieldenBean1.get(options1).get(option2).getDicCode()+";"
                        + (xians.isEmpty() ? "" : xians.get(options3).getDicCode());
                        // Only the first-level value is kept here; the street search receives it
                        // as its "city" extra.
                        cityName = shengBeanList.get(options1).getDicValue();
                et_hudong_xxdz.setText(cityText);

            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red)
                .setContentTextSize(18)
                .build();

        // The three lists must have matching outer sizes for the picker to line its columns up;
        // initJsonData builds them that way.
        pvOptions.setPicker(shengBeanList, chieldenBean1,chieldenBean2);//三级选择器
        pvOptions.show();
    }

    // 由省级数据拆出城市和地区两级列表
    private void initJsonData() {
        // For each province, appends one city list to chieldenBean1 and one list of district lists
        // to chieldenBean2. Index i in all three lists then stands for the same province.
        for (int i = 0; i < shengBeanList.size(); i++) {//遍历省份
            ArrayList<ChengshiBean.ShiBean.chieldenBean1> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            cityList.addAll(shengBeanList.get(i).getChildren());  //添加城市
            for (int c = 0; c < shengBeanList.get(i).getChildren().size(); c++) {//遍历该省份的所有城市
                ArrayList<ChengshiBean.ShiBean.chieldenBean1.chieldenBean2> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                 // A city whose code is null still gets an empty district list below, so district
                 // indexes stay aligned with city indexes.
                 if (shengBeanList.get(i).getChildren().get(c).getDicCode() != null) {//添加该城市所有地区数据
                     shengBeanList.get(i).getChildren().get(c).getChildren();
                     city_AreaList.addAll(shengBeanList.get(i).getChildren().get(c).getChildren());
                }
                // Added even when empty, so that chieldenBean2.get(i).get(c) exists for every city
                // c.
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }
            chieldenBean2.add(province_AreaList);
            chieldenBean1.add(cityList);
        }
        // Set only after all provinces are processed, so the address picker opens only with
        // complete lists.
        isLoaded = true;
    }

    /**
     * Routes each reply by the request tag it was sent with. A reply is acted on only when it
     * parses and its return code is "0000"; any other reply is only logged.
     */
    @Override
    public void handleResult(String response, String tag) {
        Log.e(TAG, "handleResult: "+response );
        if (tag.equals(RequestCode.HuoDongLeixingHttp)) {
            Log.e(TAG, "handleResult: "+"result"+response );
            bean = GsonUtils.jsonToBean(response, HuoDongLeixingBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                // Replaces the type list used by showPickerViewLeixing; until this runs,
                // leixingList is null.
                leixingList = bean.getReturnData();
            }
        } else if (tag.equals(RequestCode.GeRenHuoDongHttp)) {
            Log.e(TAG, "handleResult: "+response );
            BaseBean bean = GsonUtils.jsonToBean(response, BaseBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                // A successful post shows a toast and closes the screen.
                Toast.makeText(this,"发布成功!",Toast.LENGTH_LONG).show();
                finish();
            }
        }else if (tag.equals(RequestCode.CityDanHttp)){
            ChengshiBean bean = GsonUtils.jsonToBean(response, ChengshiBean.class);
            if (bean != null && bean.getReturnCode().equals("0000")) {
                // Replaces the province list, then builds the city and district lists from it and
                // marks the address picker ready.
                shengBeanList  = bean.getReturnData();
                initJsonData();
            }
        }

    }
}
