/*
 * Form for adding one work or education experience, chosen by the int extra "ExpType": 1 is work,
 * any other value is education, and 1 is the default. onCreate reads the type first, because the
 * header, the field labels, the tag category requested and the request sent on save all branch on
 * it. Tags are fetched from the server and shown in a three-column grid. Dates come from two month
 * pickers built once, and the education level comes from an options picker over eduList. Save
 * requires all five text fields, joins the codes of the selected tags, and posts either
 * AddWorkExpHttp or AddEduExpHttp. handleResult receives both the tag list and the save reply, and
 * dismisses the loading dialog after each.
 */
package com.mivovel.app.activity.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.adapter.home.replease.ProjectLiangDianAdapter;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.projectreplease.LiangdianBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.AddEduExpHttp;
import com.mivovel.app.http.request.mine.AddWorkExpHttp;
import com.mivovel.app.http.request.mine.ExpTagHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.view.pickerview.builder.OptionsPickerBuilder;
import com.mivovel.app.view.pickerview.builder.TimePickerBuilder;
import com.mivovel.app.view.pickerview.listener.OnOptionsSelectListener;
import com.mivovel.app.view.pickerview.listener.OnTimeSelectListener;
import com.mivovel.app.view.pickerview.view.OptionsPickerView;
import com.mivovel.app.view.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 添加经历界面
 * <p>
 * 1.工作经历：公司，职位，开始时间，结束时间，工作描述
 * 2.教育经历：学历，学校，开学日期，毕业日期，教育描述
 */
public class AddExpActivity extends BaseActivity implements IResultHandler, View.OnClickListener {

    private RecyclerView rvExpTags;   // 经历标签

    private EditText etExpName;   //名称
    private EditText etExpTitle;  //标题
    private EditText etExpStartTime;  //开始时间
    private EditText etExpEndTime;    //结束时间
    private EditText etExpDes;        //描述

    /**
     * Filled by initData, which runs after initView. The list is read only when the education
     * picker opens, so it is already full by the time the user can tap the field.
     */
    private List<String> eduList = new ArrayList<>();                //学位列表
    private List<String> yearList = new ArrayList<>();
    private List<String> monthList = new ArrayList<>();

    //时间选择器
    private TimePickerView pvStartDate;
    private TimePickerView pvEndDate;

    private DialogLoading loading;
    private int mExpType;    //经历类型

    /**
     * Stays null until a tag reply with code "0000" arrives. Save checks for null, so a missing
     * tag list just sends an empty code string.
     */
    private List<LiangdianBean.LiangdianList> tagList;
    private ProjectLiangDianAdapter liangDianaddAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_exp);

        loading = new DialogLoading(this);
        // A missing extra gives 1, which opens the work form.
        mExpType = getIntent().getIntExtra("ExpType", 1);
        String title = "";
        // A type other than 1 or 2 leaves the title empty, while the rest of the screen treats it
        // as education.
        if (mExpType == 1) {
            title = "添加工作经历";
        } else if (mExpType == 2) {
            title = "添加教育经历";
        }
        setNavHeader(title, "取消", "保存");
        initView();
        // Requested after initView, so rvExpTags already exists when handleResult attaches the tag
        // adapter.
        getExpTags();
        initData();
    }

    private void initData() {
        //学位列表
        eduList.add("高中");
        eduList.add("大专");
        eduList.add("本科");
        eduList.add("硕士");
        eduList.add("博士");
    }

    //获取经历标签
    private void getExpTags() {
        ExpTagHttp expTagHttp = new ExpTagHttp(this, RequestCode.ExpTagHttp);
        if (mExpType == 1) {
            // The category code picks which tag dictionary the server returns: work tags for type
            // 1, education tags for anything else.
            expTagHttp.setcategoryCode("experienceLabel");
        } else {
            expTagHttp.setcategoryCode("educationLabel");
        }
        expTagHttp.settype("getRelationDic");
        expTagHttp.get();
    }

    private void initView() {
        rvExpTags = (RecyclerView) findViewById(R.id.rv_exp_tags);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvExpTags.setLayoutManager(layoutManager);

        TextView name = (TextView) findViewById(R.id.tv_add_exp_name);
        TextView title = (TextView) findViewById(R.id.tv_add_exp_title);
        TextView des = (TextView) findViewById(R.id.tv_add_exp_des);

        etExpName = (EditText) findViewById(R.id.et_add_exp_name);
        etExpTitle = (EditText) findViewById(R.id.et_add_exp_title);
        etExpStartTime = (EditText) findViewById(R.id.et_exp_start_time);
        etExpEndTime = (EditText) findViewById(R.id.et_exp_end_time);
        etExpDes = (EditText) findViewById(R.id.et_add_exp_desc);

        ImageView ivArrowLeft = (ImageView) findViewById(R.id.iv_pull_down_left);
        ImageView ivArrowRight = (ImageView) findViewById(R.id.iv_pull_down_right);

        if (mExpType == 1) {
            name.setText("公司");
            title.setText("职位");
            des.setText("工作描述");
            etExpDes.setHint("添加工作描述，让他人了解你的工作");
            etExpName.setHint("请填写");
        } else {
            name.setText("学历");
            title.setText("学校");
            des.setText("教育描述");
            etExpStartTime.setHint("开学日期");
            etExpEndTime.setHint("毕业日期");
            etExpName.setHint("请选择");
            // Made non-focusable so a tap opens the education picker rather than the keyboard. The
            // chosen level is written into this field.
            etExpName.setFocusable(false);
            etExpName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPVEdu();
                }
            });
            etExpDes.setHint("描述一下教育经历，帮助他人更好了解你");
        }
        etExpStartTime.setOnClickListener(this);
        ivArrowLeft.setOnClickListener(this);
        etExpEndTime.setOnClickListener(this);
        ivArrowRight.setOnClickListener(this);

        // Both pickers are built once and reused. The argument tells the shared callback which
        // date field to fill.
        pvStartDate = initTimePicker(1);
        pvEndDate = initTimePicker(2);
    }

    @Override
    protected void onLeftItemClick() {
        finish();
    }

    @Override
    protected void onRightItemClick() {
        // If any field is empty, nothing is sent and no message is shown.
        if (!verifyData()) {
        } else {
            String tags = "";
            String tagCodes = "";
            // Selected tags are joined in list order: values with "、" and codes with ";". For
            // example, selecting the tags coded a and c out of a, b, c gives tagCodes "a;c", and
            // selecting none gives "". Only tagCodes goes into either request.
            if (tagList != null && tagList.size() > 0) {
                for (int i = 0; i < tagList.size(); i++) {
                    if (tagList.get(i).getSelected()) {
                        if (tags.isEmpty()) {
                            tags = tagList.get(i).getDicValue();
                            tagCodes = tagList.get(i).getDicCode();
                        } else {
                            tags = tags + "、" + tagList.get(i).getDicValue();
                            tagCodes = tagCodes + ";" + tagList.get(i).getDicCode();
                        }
                    }

                }
            }
            if (mExpType == 1) {
                //添加工作经历
                AddWorkExpHttp addWorkExpHttp = new AddWorkExpHttp(this, RequestCode.AddWorkExpHttp);
                // For work, the name field holds the company and the title field holds the
                // position.
                addWorkExpHttp.setCompanyName(etExpName.getText().toString());
                addWorkExpHttp.setWorkPosition(etExpTitle.getText().toString());
                addWorkExpHttp.setWorkStartTime(etExpStartTime.getText().toString());
                addWorkExpHttp.setWorkEndTime(etExpEndTime.getText().toString());
                addWorkExpHttp.setWorkContent(etExpDes.getText().toString());
                addWorkExpHttp.setExperienceLabel(tagCodes);
                addWorkExpHttp.setUserId(SpUtils.getInstance(this).getUserId());
                addWorkExpHttp.post("user");
            } else {
                //添加教育经历
                AddEduExpHttp addEduExpHttp = new AddEduExpHttp(this, RequestCode.AddEduExpHttp);
                // For education, the name field holds the level picked from eduList and the title
                // field holds the school.
                addEduExpHttp.setEducation(etExpName.getText().toString());
                addEduExpHttp.setLogoName(etExpTitle.getText().toString());
                addEduExpHttp.setStartTime(etExpStartTime.getText().toString());
                addEduExpHttp.setEndTime(etExpEndTime.getText().toString());
                addEduExpHttp.setEducationContent(etExpDes.getText().toString());
                addEduExpHttp.setEducationLabel(tagCodes);
                addEduExpHttp.setUserId(SpUtils.getInstance(this).getUserId());
                addEduExpHttp.post("user");
            }
            // Shown after the post is issued. handleResult dismisses it whichever reply comes
            // back.
            loading.showloading();
        }
    }

    //校验数据
    private boolean verifyData() {
        // Checks the fields in screen order and stops at the first empty one. Text made of spaces
        // passes, because TextUtils.isEmpty only checks length.
        if (TextUtils.isEmpty(etExpName.getText())) {
            return false;
        } else if (TextUtils.isEmpty(etExpTitle.getText())) {
            return false;
        } else if (TextUtils.isEmpty(etExpStartTime.getText())) {
            return false;
        } else if (TextUtils.isEmpty(etExpEndTime.getText())) {
            return false;
        } else if (TextUtils.isEmpty(etExpDes.getText())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void handleResult(String result, String requestType) {
        //经历标签
        if (requestType.equals(RequestCode.ExpTagHttp)) {
            LiangdianBean liangdianBean = GsonUtils.jsonToBean(result, LiangdianBean.class);
            if (liangdianBean != null && liangdianBean.getReturnCode().equals("0000")) {
                // The adapter is given this same list object, so any selection flags changed on
                // its items are what onRightItemClick reads on save.
                tagList = liangdianBean.getReturnData();
                liangDianaddAdapter = new ProjectLiangDianAdapter(this, tagList);
                rvExpTags.setAdapter(liangDianaddAdapter);
            }
        }
        //添加工作或教育经历
        else if (requestType.equals(RequestCode.AddEduExpHttp) || requestType.equals(RequestCode.AddWorkExpHttp)) {
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // A failed or unparsable save reply keeps the form open with its input. Only the
            // loading dialog closes below.
            if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
                // Result code 1 tells the caller an experience was added; no data is attached.
                setResult(1);
                finish();
            }
        }
        // Runs after every reply type, including the tag fetch.
        if (loading != null) {
            loading.dismiss();
        }
    }

    //选择学历
    private void showPVEdu() {
        OptionsPickerView eduPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 indexes eduList directly; for example, index 2 writes the third level
                // into the name field.
                String edu = eduList.get(options1);
                etExpName.setText(edu);
            }
        }).setTitleText("选择学历")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(R.color.color_red)
                .setContentTextSize(18)
                .build();
        eduPickerView.setPicker(eduList);
        eduPickerView.show();
    }

    //选择时间 1：开始时间 2：结束时间
    private TimePickerView initTimePicker(final int tpType) {
        Date date = new Date(System.currentTimeMillis());
        // The date parts are formatted with a trailing space and then parsed as doubles.
        // Double.parseDouble ignores surrounding whitespace, so a month text of "07 " yields 7.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(date));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(date));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(date));
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        /*设置起始时间*/

        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        /*设置终止时间*/

        endDate.set(year, month - 1, day);

        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                if (tpType == 1) {
                    etExpStartTime.setText(getTime(date));
                } else {
                    etExpEndTime.setText(getTime(date));
                }
            }
        }).setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false)
                .setDividerColor(-1)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

        return pvTime;
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Produces a four-digit year, a dash and a two-digit month. This string is what is sent as
        // the start or end time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @Override
    public void onClick(View v) {
        // Each date field and its arrow icon open the same picker.
        switch (v.getId()) {
            case R.id.et_exp_end_time:
                pvEndDate.show();
                break;
            case R.id.et_exp_start_time:
                pvStartDate.show();
                break;
            case R.id.iv_pull_down_left:
                pvStartDate.show();
                break;
            case R.id.iv_pull_down_right:
                pvEndDate.show();
                break;
        }
    }
}
