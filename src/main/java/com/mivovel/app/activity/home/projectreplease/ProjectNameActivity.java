/*
 * Edits a single project name on behalf of a calling screen and hands it back as an activity
 * result. The caller passes the current value in the "name" extra. initView fills the field from
 * it. The two header buttons end the screen with either the typed text or an empty string, both
 * under that same "name" key.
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

public class ProjectNameActivity extends Activity implements View.OnClickListener {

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
        title.setText("项目名称");
        projectname.setText("您的项目名称");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        // Treated as empty when it is "" or the placeholder "请填写", in which case only a hint
        // appears; otherwise the text is filled in and the cursor is put after it, e.g. "Demo"
        // places the cursor at index 4.
        String n = getIntent().getStringExtra("name");

        if (n.isEmpty()||n.equals("请填写")) {
            name.setHint("请输入您的项目名称");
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
                // 0 is Activity.RESULT_CANCELED; the "name" extra is still set to "", so a caller
                // reading it on cancel gets an empty string rather than a missing value.
                setResult(0, intent);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intentq = new Intent();
                intentq.putExtra("name", name.getText().toString());
                // -1 is Activity.RESULT_OK; the field text goes back as typed, without trimming,
                // and may be empty.
                setResult(-1, intentq);
                finish();
                break;
        }
    }
}
