/*
 * Edits a project introduction of up to 120 characters and returns it to the calling screen. It
 * reuses the company-name layout and relabels its header and prompt. initView caps the length and
 * fills in the field from the caller's "name" extra. onClick returns the text with RESULT_OK, or
 * an empty "name" with result code 0 on cancel.
 */
package com.mivovel.app.activity.home.projectreplease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class ProjectJianjieActivity extends Activity implements View.OnClickListener {
    // 项目简介

    private TextView projectname;
    private TextView quxiao;
    private TextView baocun;
    private TextView title;
    private EditText name;
    private TextView zishu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_projectname);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        initView();
    }

    private void initView() {
        name = findViewById(R.id.et_projectname);
        quxiao = findViewById(R.id.view_header_quxiao);
        baocun = findViewById(R.id.view_header_title_baocun);
        title = findViewById(R.id.view_header_rightTx);
        zishu = findViewById(R.id.zishu);
        projectname = findViewById(R.id.tv_projectname);
        title.setText("项目简介");
        projectname.setText("简单的介绍您的项目");
        // The counter label is set to the fixed limit once and is not updated as the user types.
        zishu.setText("120");
        // LengthFilter cuts any typed or pasted input beyond 120 characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(120)};
        name.setFilters(filters);
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);

        Intent intent = getIntent();
        String value = intent.getStringExtra("name");
        // The caller must supply a non-null "name" extra; an empty value or the placeholder text
        // shows the hint, and anything else is filled in with the cursor at its end.
        if(value.isEmpty()||value.equals("请填写")){
            name.setHint("请在这里输入");
        }else{
            name.setText(value);
            name.setSelection(value.length());
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_header_quxiao:
                Intent intent1 = new Intent();
                intent1.putExtra("name","");
                // Code 0 equals RESULT_CANCELED, and the empty "name" tells the caller nothing was
                // saved.
                setResult(0,intent1);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intent = new Intent();
                // The full field text, possibly empty, is returned under the same "name" key the
                // caller passed in.
                intent.putExtra("name",name.getText().toString());
                setResult(RESULT_OK,intent);

                finish();
                break;
        }
    }
}
