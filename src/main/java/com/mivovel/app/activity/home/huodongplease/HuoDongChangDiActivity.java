/*
 * Venue picker with two image toggles, A (img_tb) and B (img_rb), of which at most one can be on
 * at a time. Turning a venue on highlights it and opens its introduction page in
 * ChangDiJieshaoActivity. Pressing back returns RESULT_OK with the fixed coordinates, city,
 * address, room and venue type of the selected venue. If neither venue is on, it finishes with no
 * result.
 */
package com.mivovel.app.activity.home.huodongplease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.utils.StatusBarUtils;

public class HuoDongChangDiActivity extends Activity implements View.OnClickListener {

    private TextView back;
    private TextView title;
    private TextView fabu;

    private ImageView img_tb;
    private ImageView img_rb;
    /**
     * At most one flag is true at a time: each toggle ignores taps while the other one is on, and
     * both start false.
     */
    private boolean isChangedtb = false;
    private boolean isChangedrb = false;
    private String houseNumber;
    /**
     * Fixed coordinate pair, city and address returned for either venue; the pair is comma-joined
     * like the location the address search returns.
     */
    private String location = "116.000000,39.000000";
    private String activityCity = "示例市示例区";
    private String activityAddress = "示例路1号";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_huodongchangdi);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();

    }

    private void initView() {
        //初始化返回
        back = (TextView) findViewById(R.id.view_header_back_Img);
        back.setText("返回");
        Drawable drawable = getResources().getDrawable(R.drawable.fanhui);
        back.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        //设置返回按钮与图标间距
        back.setCompoundDrawablePadding(10);
        back.setOnClickListener(this);//设置返回点击事件

        //初始化标题
        title = (TextView) findViewById(R.id.view_header_title_Tx);
        title.setText("场地选择");
        img_rb = (ImageView) findViewById(R.id.img_rb);
        img_tb = (ImageView) findViewById(R.id.img_tb);

        img_rb.setOnClickListener(this);
        img_tb.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                // With nothing selected, setResult is never called, so the caller gets
                // RESULT_CANCELED and no data.
                if (!isChangedtb && !isChangedrb) {
                    finish();
                } else {
                    // The result reuses the launching intent, so the caller's original extras are
                    // returned along with these.
                    Intent in = getIntent();
                    in.putExtra("location", location);
                    in.putExtra("activityCity", activityCity);
                    in.putExtra("activityAddress", activityAddress);
                    // For example, with A on the caller gets activityField "1" and A's room, and
                    // with B on it gets "2" and B's room.
                    if (isChangedtb) {
                        in.putExtra("houseNumber", "示例中心A座5层501室");
                        in.putExtra("activityField", "1");//场地类型 1 A场地 2 B场地
                    } else if (isChangedrb) {
                        in.putExtra("houseNumber", "示例中心A座-示例厅101室");
                        in.putExtra("activityField", "2");//场地类型 1 A场地 2 B场地
                    }
                    setResult(RESULT_OK, in);
                    finish();
                }
                break;
            case R.id.img_rb:
                // Taps on B are ignored while A is on. The first tap selects B and opens its
                // introduction page; a second tap only clears the highlight.
                if (!isChangedtb) {
                    if (isChangedrb) {
                        img_rb.setBackgroundResource(R.drawable.rongba_weixuanzhong);
                    } else {
                        img_rb.setBackgroundResource(R.drawable.rongba_xuanzhong);
                        Intent intent = new Intent(HuoDongChangDiActivity.this, ChangDiJieshaoActivity.class);
                        intent.putExtra("title", "B场地");
                        intent.putExtra("url", "http://www.venue.example/tb/rb.html");
                        startActivity(intent);
                    }
                    // The flag flips after the background is set, so the branch above reads the
                    // state from before this tap.
                    isChangedrb = !isChangedrb;
                }

                break;

            case R.id.img_tb:
                // Same toggle rules as B, but gated on B being off.
                if (!isChangedrb) {
                    if (isChangedtb) {
                        img_tb.setBackgroundResource(R.drawable.touba_weixuanzhong);
                    } else {
                        img_tb.setBackgroundResource(R.drawable.touba_xuanzhong);
                        Intent intent = new Intent(HuoDongChangDiActivity.this, ChangDiJieshaoActivity.class);
                        intent.putExtra("title", "A场地");
                        intent.putExtra("url", "http://www.venue.example/tb/tb.html");
                        startActivity(intent);
                    }
                    isChangedtb = !isChangedtb;
                }

                break;


        }
    }


}
