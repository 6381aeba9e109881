/*
 * Edits a one-sentence project summary on the shared project-name layout and returns it to the
 * caller. The existing text arrives in the "name" extra and prefills the field. Save sends the
 * typed text back under "name" with RESULT_OK. Cancel sends an empty "name" with RESULT_CANCELED.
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

public class YiJuHuaJianjieActivity extends Activity implements View.OnClickListener {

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
        // Only the header and label texts differ from the project-name screen; the view ids are
        // the same because the layout is shared.
        title.setText("一句话简介");
        projectname.setText("一句话描述您的项目");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        String n = getIntent().getStringExtra("name");

        // "" or the placeholder "请填写" means there is no summary yet, so the hint is shown;
        // otherwise the text is filled in with the cursor at its end.
        if (n.isEmpty()||n.equals("请填写")) {
            name.setHint("请用简短的一句话描述您的项目");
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
                // Result code 0 is RESULT_CANCELED; "name" is still present, as "".
                setResult(0, intent);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intentq = new Intent();
                intentq.putExtra("name", name.getText().toString());
                // Result code -1 is RESULT_OK; no length limit is set on this field, so the text
                // is returned however long it is.
                setResult(-1, intentq);
                finish();
                break;
        }
    }
}
