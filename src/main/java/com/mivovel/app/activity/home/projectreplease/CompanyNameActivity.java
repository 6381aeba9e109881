/*
 * Edits a company's full registered name and hands it back to the calling screen as an activity
 * result. onCreate builds the screen, and initView fills in the field from the caller's "name"
 * extra. onClick ends the screen: it returns either the typed text with RESULT_OK or an empty
 * "name" with result code 0.
 */
package com.mivovel.app.activity.home.projectreplease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class CompanyNameActivity extends Activity implements View.OnClickListener {
    private EditText name;
    private TextView projectname;
    private TextView quxiao;
    private TextView baocun;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws once content has
        // been added.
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
        projectname = findViewById(R.id.tv_projectname);
        title.setText("编辑公司全称");
        projectname.setText("您的公司名称");

        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);

        Intent intent = getIntent();
        String value = intent.getStringExtra("name");
        // The caller must pass a non-null "name" extra, because isEmpty is called on it directly;
        // an empty value or the placeholder text shows the hint instead of filling the field.
        if(value.isEmpty()||value.equals("请填写")){
            name.setHint("请填写公司工商注册的全称");
        }else{
            name.setText(value);
            // Puts the cursor after the last character, e.g. at index 3 for a prefilled "ABC", so
            // typing continues the name.
            name.setSelection(value.length());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.view_header_quxiao:
                Intent intent1 = new Intent();
                intent1.putExtra("name","");
                // Result code 0 equals RESULT_CANCELED, and the empty "name" lets the caller tell
                // a cancel apart from a save.
                setResult(0,intent1);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intent = new Intent();
                intent.putExtra("name",name.getText().toString());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
