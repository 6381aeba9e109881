/*
 * Collects a financing amount and its unit for a calling screen. The current amount arrives in the
 * "jine" extra and prefills the field. A small two-label picker lets the user swap between the
 * units "万" and "亿". Save returns the amount text together with the unit under "danwei", while
 * Cancel returns only an empty "jine".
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

public class RongZiJine extends Activity implements View.OnClickListener {

    private EditText ed_jine;
    private TextView quxiao;
    private TextView baocun;
    private TextView title;
    private TextView danwei;
    private TextView danwei2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        requestWindowFeature(1);
        setContentView(R.layout.activity_rongzijine);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);//状态栏颜色
        initView();
    }

    private void initView() {
        String j = getIntent().getStringExtra("jine");
        quxiao = (TextView) findViewById(R.id.view_header_quxiao);
        baocun = (TextView) findViewById(R.id.view_header_title_baocun);
        title = (TextView) findViewById(R.id.view_header_rightTx);
        ed_jine = (EditText) findViewById(R.id.ed_jine);
        danwei = (TextView) findViewById(R.id.danwei);
        danwei2 = (TextView) findViewById(R.id.danwei2);
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        danwei.setOnClickListener(this);
        danwei2.setOnClickListener(this);
        title.setText("融资金额");
        // Only a real value is shown: both "" and the placeholder "请填写" leave the field blank.
        if (!j.isEmpty() && !j.equals("请填写")) {
            ed_jine.setText(j);
            ed_jine.setSelection(j.length());
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_quxiao:
                Intent intent = new Intent();
                intent.putExtra("jine", "");
                // Result code 0 is RESULT_CANCELED; no "danwei" extra is sent on cancel.
                setResult(0, intent);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intentq = new Intent();
                intentq.putExtra("jine", ed_jine.getText().toString());
                // The unit is read from the danwei label, which always holds the last chosen unit.
                // The amount is not checked to be a number, so any text the field accepts is
                // returned.
                intentq.putExtra("danwei", danwei.getText().toString());
                setResult(-1, intentq);
                finish();
                break;
            case R.id.danwei:
                // Tapping the current unit shows or hides the alternative label, so danwei2 acts
                // as a one-item drop-down.
                if (danwei2.getVisibility() == View.GONE) {
                    danwei2.setVisibility(View.VISIBLE);
                } else {
                    danwei2.setVisibility(View.GONE);
                }
                break;
            case R.id.danwei2:
                // Choosing the alternative swaps the two labels. For example, if danwei2 shows
                // "万", then danwei becomes "万" and danwei2 becomes "亿". The option is then hidden
                // again, so danwei keeps the chosen unit and danwei2 the other one.
                if ("万".equals(danwei2.getText().toString())) {
                    danwei.setText("万");
                    danwei2.setText("亿");
                } else {
                    danwei.setText("亿");
                    danwei2.setText("万");
                }
                danwei2.setVisibility(View.GONE);
                break;
        }
    }
}
