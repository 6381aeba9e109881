/*
 * Edits a single free-text field: the caller passes the current text as the "name" extra and gets
 * it back, edited, under the same key. It reuses the activity_position_zhiweimiaoshu layout and
 * only retitles the header and the field label.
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

public class BiBeiNengLiActivity extends Activity implements View.OnClickListener {
    //取消
    private TextView quxiao;
    //保存
    private TextView baocun;
    //标题
    private TextView title;
    private TextView projectname;
    //输入框
    private EditText name;
    private TextView position_zhiwei_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_position_zhiweimiaoshu);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();

    }

    private void initView() {
        quxiao = (TextView) findViewById(R.id.view_header_quxiao);
        baocun = (TextView) findViewById(R.id.view_header_title_baocun);
        title = (TextView) findViewById(R.id.view_header_rightTx);
        title.setText("必备能力");
        name=(EditText)findViewById(R.id.position_zhiwei_title_et);
        position_zhiwei_title=(TextView)findViewById(R.id.position_zhiwei_title);
        position_zhiwei_title.setText("职业要求");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        Intent intent=getIntent();
        String name_s = intent.getStringExtra("name");
        //判断获取数据是否为空或者是否为默认的
        if (!name_s.isEmpty()&&!name_s.equals("请填写")){
             name.setText(name_s);
            //光标放到后面
            name.setSelection(name_s.length());
        }else {
            name.setHint("多行输入...");
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.view_header_quxiao:
                // Cancel returns RESULT_CANCELED (0) with an empty "name", so the caller can tell
                // it apart from a save.
                Intent intent=new Intent();
                intent.putExtra("name","");
                setResult(0,intent);
                finish();
                break;

            case R.id.view_header_title_baocun:
                // Save returns RESULT_OK (-1) with the field text, which can be empty if the user
                // cleared it.
                Intent intent1=new Intent();
                intent1.putExtra("name",name.getText().toString());
                setResult(-1,intent1);
                finish();
                break;

            default:
                break;
        }
    }

}
