/*
 * Collects the investors already involved in the project, using the shared project-name layout.
 * The caller's current text comes in through the "name" extra. Save returns the field content
 * under "name" with RESULT_OK, even if it is empty. Cancel returns "" under the same key with
 * RESULT_CANCELED.
 */
package com.mivovel.app.activity.home.projectreplease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class YiYouZifangActivity  extends Activity implements View.OnClickListener {

    private TextView title;
    private TextView quxiao;
    private TextView projectname;
    private TextView baocun;
    private EditText name;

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
        // Only the header, label and hint differ from the other screens that use this layout.
        title.setText("已有资方");
        projectname.setText("列举出投资方信息");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        String n = getIntent().getStringExtra("name");

        // An empty value or the placeholder "请填写" shows the hint; any other value is prefilled
        // with the cursor moved to its end, e.g. a 5-character value puts it at index 5.
        if (n.isEmpty()||n.equals("请填写")) {
            name.setHint("如果已有融资经历或当前阶段已有资方入局，请列举出投资方信息，例如：顺为，红杉；如无融资经历可不填写");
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
                intent.putExtra("name", "");
                // Result code 0 is RESULT_CANCELED, and "name" is still sent as an empty string.
                setResult(0, intent);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intentq = new Intent();
                intentq.putExtra("name", name.getText().toString());
                // An empty field is still returned with RESULT_OK, since the hint allows leaving
                // the field blank when there is no prior financing.
                setResult(-1, intentq);
                finish();
                break;
        }
    }
}
