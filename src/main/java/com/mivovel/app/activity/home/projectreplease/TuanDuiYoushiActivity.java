/*
 * Reuses the project-name layout to let the user write a short description of the team's
 * strengths, capped at 50 characters. The current text comes in through the "name" extra and
 * prefills the field. Save returns the edited text under the same key with RESULT_OK. Cancel
 * returns an empty string with RESULT_CANCELED.
 */
package com.mivovel.app.activity.home.projectreplease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class TuanDuiYoushiActivity extends Activity implements View.OnClickListener {

    private TextView title;
    private TextView quxiao;
    private TextView projectname;
    private TextView baocun;
    private EditText name;
    private TextView zishu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题栏
        requestWindowFeature(1);
        setContentView(R.layout.activity_projectname);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);//状态栏颜色
        initView();
    }

    private void initView() {
        name = findViewById(R.id.et_projectname);
        quxiao = findViewById(R.id.view_header_quxiao);
        baocun = findViewById(R.id.view_header_title_baocun);
        title = findViewById(R.id.view_header_rightTx);
        projectname = findViewById(R.id.tv_projectname);
        zishu = findViewById(R.id.zishu);
        title.setText("团队优势");
        projectname.setText("简单的介绍一下您的团队");
        // The counter label and the LengthFilter both use 50, so the two values have to change
        // together. The filter cuts off longer input, so pasting 60 characters keeps only the
        // first 50.
        zishu.setText("50");
        name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        String n = getIntent().getStringExtra("name");

        // "" or the placeholder "请填写" counts as no value, and only the example hint appears; a
        // real value is filled in with the cursor placed at its end.
        if (n.isEmpty()||n.equals("请填写")) {
            name.setHint("请用一些简单的词语说明您的团队最优秀的工作经历、学历、优势等，例如：阿里，腾讯，清华");
        } else {
            name.setText(n);
            name.setSelection(n.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_quxiao:
                Intent intent = new Intent();
                // Cancel still sends "name" as "" along with result code 0, so callers get an
                // empty string and not a missing extra.
                intent.putExtra("name", "");
                setResult(0, intent);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intentq = new Intent();
                // Result code -1 is RESULT_OK; the text returned can be at most 50 characters long
                // because of the filter.
                intentq.putExtra("name", name.getText().toString());
                setResult(-1, intentq);
                finish();
                break;
        }
    }
}
