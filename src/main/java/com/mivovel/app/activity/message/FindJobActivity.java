/*
 * Hosts two modes in one screen: a job-seeking mode ("求职"), driven by findjobqiuzhi_segmentView,
 * and a recruiting mode ("招聘"), driven by findjobzhaopin_segmentView. Every selection replaces the
 * fragment in R.id.fl_findjob with a new instance, so no fragment state is kept when switching.
 * The two header TextViews act as mode switches: clicking one hides it, shows the other, swaps
 * which segment view is visible and loads the first list of the new mode. Choosing a management
 * segment hides the switch to the other mode until segment 0 is picked again.
 */
package com.mivovel.app.activity.message;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mivovel.app.R;
import com.mivovel.app.fragment.message.jobrecruitment.PositionGuanliFragment;
import com.mivovel.app.fragment.message.jobrecruitment.PositionListFragment;
import com.mivovel.app.fragment.message.jobrecruitment.PositionYingpinListFragment;
import com.mivovel.app.fragment.message.jobrecruitment.ZhaoPinGuanliFragment;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.view.segmentView.SegmentView;

public class FindJobActivity extends FragmentActivity implements View.OnClickListener {
    private TextView view_header_back_Img;
    private TextView findjob_qiuzhi;
    private TextView findjob_zhaopin;
    private SegmentView findjobqiuzhi_segmentView;
    private SegmentView findjobzhaopin_segmentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.activity_findjob);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();
        initLister();

    }

    private void initView() {
        view_header_back_Img = (TextView) findViewById(R.id.view_header_back_Img);
        view_header_back_Img.setOnClickListener(this);
        findjob_zhaopin = (TextView) findViewById(R.id.findjob_zhaopin);
        findjob_zhaopin.setOnClickListener(this);
        findjob_qiuzhi = (TextView) findViewById(R.id.findjob_qiuzhi);
        findjob_qiuzhi.setOnClickListener(this);
        findjobqiuzhi_segmentView = (SegmentView) findViewById(R.id.findjobqiuzhi_segmentView);
        findjobzhaopin_segmentView = (SegmentView) findViewById(R.id.findjobzhaopin_segmentView);
        // Segment index 0 is the list page and index 1 is the management page in both controls,
        // and the listeners in initLister switch on these indexes.
        findjobqiuzhi_segmentView.setSegmentText("职位列表", 0);
        findjobqiuzhi_segmentView.setSegmentText("求职管理", 1);
        findjobzhaopin_segmentView.setSegmentText("职位应聘 ", 0);
        findjobzhaopin_segmentView.setSegmentText("招聘管理", 1);

        //展示的页面
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The screen opens on the job list; this matches segment 0 of the job-seeking control.
        FragmentTransaction fragmentTransaction1 = supportFragmentManager.beginTransaction();
        fragmentTransaction1.replace(R.id.fl_findjob,new PositionListFragment());
        fragmentTransaction1.commit();


    }

    private void initLister() {
        // In job-seeking mode, segment 0 shows PositionListFragment and brings back the switch to
        // recruiting mode, while segment 1 shows ZhaoPinGuanliFragment and hides that switch.
        findjobqiuzhi_segmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                switch (position) {
                    case 0:
                        if (findjob_zhaopin.getVisibility() == View.GONE){
                            findjob_zhaopin.setVisibility(View.VISIBLE);
                        }
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction1 = supportFragmentManager.beginTransaction();
                        // replace removes whatever fragment is in the container and adds a new
                        // instance. The commit is carried out asynchronously, not immediately.
                        fragmentTransaction1.replace(R.id.fl_findjob,new PositionListFragment());
                        fragmentTransaction1.commit();
                        break;
                    case 1:
                        if (findjob_zhaopin.getVisibility() == View.VISIBLE){
                            findjob_zhaopin.setVisibility(View.GONE);
                        }
                        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction2 = supportFragmentManager2.beginTransaction();
                        fragmentTransaction2.replace(R.id.fl_findjob,new ZhaoPinGuanliFragment());
                        fragmentTransaction2.commit();
                        break;
                }
            }
        });
        // The recruiting-mode counterpart: segment 0 shows PositionYingpinListFragment and brings
        // back the switch to job-seeking mode, while segment 1 shows PositionGuanliFragment and
        // hides that switch.
        findjobzhaopin_segmentView.setOnSegmentViewClickListener(new SegmentView.onSegmentViewClickListener() {
            @Override
            public void onSegmentViewClick(View v, int position) {
                switch (position) {
                    case 0:
                        if (findjob_qiuzhi.getVisibility() == View.GONE){
                            findjob_qiuzhi.setVisibility(View.VISIBLE);
                        }
                        FragmentManager supportFragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction1 = supportFragmentManager.beginTransaction();
                        fragmentTransaction1.replace(R.id.fl_findjob,new PositionYingpinListFragment());
                        fragmentTransaction1.commit();


                        break;
                    case 1:
                        if (findjob_qiuzhi.getVisibility() == View.VISIBLE){
                            findjob_qiuzhi.setVisibility(View.GONE);
                        }
                        FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction2 = supportFragmentManager2.beginTransaction();
                        fragmentTransaction2.replace(R.id.fl_findjob,new PositionGuanliFragment());
                        fragmentTransaction2.commit();
                        break;
                }
            }
        });



    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_back_Img:
                finish();
                break;
            // Switches to recruiting mode: this switch hides itself, the job-seeking switch
            // reappears, the recruiting segment view replaces the job-seeking one, and the
            // recruiting list fragment is loaded.
            case R.id.findjob_zhaopin:
                findjob_zhaopin.setVisibility(View.GONE);
                findjob_qiuzhi.setVisibility(View.VISIBLE);
                findjobqiuzhi_segmentView.setVisibility(View.GONE);
                findjobzhaopin_segmentView.setVisibility(View.VISIBLE);

                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = supportFragmentManager.beginTransaction();
                fragmentTransaction1.replace(R.id.fl_findjob,new PositionYingpinListFragment());
                fragmentTransaction1.commit();
                break;
            // Switches back to job-seeking mode and loads the job list, the same fragment shown at
            // start-up.
            case R.id.findjob_qiuzhi:
                findjob_qiuzhi.setVisibility(View.GONE);
                findjob_zhaopin.setVisibility(View.VISIBLE);
                findjobqiuzhi_segmentView.setVisibility(View.VISIBLE);
                findjobzhaopin_segmentView.setVisibility(View.GONE);

                FragmentManager supportFragmentManager2 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction12 = supportFragmentManager2.beginTransaction();
                fragmentTransaction12.replace(R.id.fl_findjob,new PositionListFragment());
                fragmentTransaction12.commit();
                break;
        }
    }
}
