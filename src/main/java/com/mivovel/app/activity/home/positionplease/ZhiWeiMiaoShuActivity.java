/*
 * Edits a job description: shows the caller's "name" extra for editing unless it is empty or the
 * placeholder "请填写", in which case it shows a hint. Save returns the typed text under "name" with
 * result -1 (RESULT_OK); cancel returns an empty "name" with result 0 (RESULT_CANCELED).
 */
package com.mivovel.app.activity.home.positionplease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class ZhiWeiMiaoShuActivity extends Activity implements View.OnClickListener {

    private TextView quxiao;
    private TextView baocun;
    private TextView title;
    private TextView projectname;
    private EditText name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_position_zhiweimiaoshu);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();
    }

    private void initView() {
        quxiao = (TextView)findViewById(R.id.view_header_quxiao);
        baocun = (TextView)findViewById(R.id.view_header_title_baocun);
        title = (TextView)findViewById(R.id.view_header_rightTx);
        title.setText("职位描述");
        name = (EditText)findViewById(R.id.position_zhiwei_title_et);


        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);

        // The caller must pass a "name" extra, because isEmpty is called on it directly.
        String stringExtra = getIntent().getStringExtra("name");
        if(!stringExtra.isEmpty() && !stringExtra.equals("请填写")){
            name.setText(stringExtra);
            // Puts the cursor after the prefilled text so typing continues at the end.
            name.setSelection(stringExtra.length());
        }else {
            name.setHint("多行输入...");
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){

            case R.id.view_header_quxiao:
                intent = new Intent();
                intent.putExtra("name","");
                setResult(0,intent);
                finish();
                break;
            case R.id.view_header_title_baocun:
                intent = new Intent();
                intent.putExtra("name",name.getText().toString());
                setResult(-1,intent);
                finish();
                break;

        }
    }
}
