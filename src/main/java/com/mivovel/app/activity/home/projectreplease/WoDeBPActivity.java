/*
 * Lists the user's cloud-disk files from a server query and returns the one the user picks.
 * onCreate reads the stored user id and sends the request. The reply comes back through
 * handleResult, which rebuilds the list adapter and only then attaches the item click handler.
 * Pressing the keyboard action in the search box stores the text in name and repeats the query,
 * filtered by cloud name. Picking an item starts a download of that file and returns its cloud id
 * and cloud name with RESULT_OK.
 */
package com.mivovel.app.activity.home.projectreplease;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.replease.ProjectWoDeBPAdapter;
import com.mivovel.app.bean.projectreplease.WoDeBPBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.projectreplease.ProjectWoDeBPHttp;
import com.mivovel.app.utils.FileUtil;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class WoDeBPActivity extends Activity implements View.OnClickListener, IResultHandler {

    private TextView title;
    private TextView quxiao;

    private RecyclerView wodebp_recycle;
    private String name = "";
    private List<WoDeBPBean.Object> wodebplsit;
    private ProjectWoDeBPHttp projectWoDeBPHttp;
    private WoDeBPBean.Object returnObj;
    private EditText home_search_et;

    private TextView baocun;
    private ProjectWoDeBPAdapter woDeBPAdapter;
    private String userId = "";
    //添加records
    private List<WoDeBPBean.Object.records> records = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        setContentView(R.layout.activity_wodebp);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);//状态栏颜色

        // The user id has to be loaded before getWoDeBP, because every request sets it.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        // The request is sent before initView builds the list. Until handleResult installs the
        // server results, the list shows the initial empty records.
        getWoDeBP();
        initView();
    }

    private void getWoDeBP() {
        if (projectWoDeBPHttp == null || name.equals("")) {
            projectWoDeBPHttp = new ProjectWoDeBPHttp(this, RequestCode.ProjectWoDeBPHttp);
        }

        // These fields are set again on every call, because a search with a non-empty name reuses
        // the existing request object.
        projectWoDeBPHttp.setUserId(userId);
        projectWoDeBPHttp.setType("getCustomerCloud");
        // The name filter is only set when non-empty; an empty name gets a fresh request object,
        // so clearing the search box removes the earlier filter.
        if (!name.equals("")) {
            projectWoDeBPHttp.setCloudName(name);
        }
        projectWoDeBPHttp.get();
    }

    private void initView() {

        quxiao = findViewById(R.id.view_header_quxiao);
        baocun = findViewById(R.id.view_header_title_baocun);
        // Save is hidden; the screen ends either through an item pick or through cancel.
        baocun.setVisibility(View.GONE);
        title = findViewById(R.id.view_header_rightTx);
        home_search_et = findViewById(R.id.home_search_et);

        wodebp_recycle = findViewById(R.id.wodebp_recycle);
        title.setText("我的云盘");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        //瀑布流布局管理器设置列数为1
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        wodebp_recycle.setLayoutManager(staggeredGridLayoutManager);
        wodebp_recycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The first adapter wraps the empty records list and is replaced once a successful
        // response arrives.
        woDeBPAdapter = new ProjectWoDeBPAdapter(this, records);
        wodebp_recycle.setAdapter(woDeBPAdapter);
        // 接受软键盘输入的搜索内容
        home_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

                // Any editor action takes the current text as the filter; empty text leads to a
                // fresh, unfiltered query in getWoDeBP. Returning false leaves the EditText's
                // default action handling in place.
                name = home_search_et.getText().toString();
                getWoDeBP();
                return false;
            }
        });
    }

    //将点击事件加载到适配器
    private void initLister() {
        // The listener belongs to whichever adapter is current, so it has to be attached again
        // after each adapter rebuild; handleResult does this at its end.
        woDeBPAdapter.setOnItemClickListener(new ProjectWoDeBPAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes the records field, the same list given to the adapter that
                // raised the click.
                String clid = records.get(position).getCloudId();
                String uid = records.get(position).getUploadId();
                String cn= records.get(position).getCloudName();
                // The download starts before the screen closes; the caller receives cloudId and
                // cloudName with result code -1 (RESULT_OK).
                FileUtil.downLoad(uid, cn);
                Intent i = new Intent();
                i.putExtra("cloudId", clid);
                i.putExtra("cloudName", cn);
                setResult(-1, i);
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_header_quxiao:
                // The screen finishes without setResult, so the caller sees RESULT_CANCELED with
                // no data.
                finish();
                break;
        }
    }

    @Override
    public void handleResult(String result, String requestType) {
        Log.e("tag", "handleResult: result" + result);
        // Only replies tagged with the code used to build the request are parsed. A return code of
        // "0000" counts as success; a null parse or any other code leaves the current list as it
        // is.
        if (requestType.equals(RequestCode.ProjectWoDeBPHttp)) {
            WoDeBPBean woDeBPBean = GsonUtils.jsonToBean(result, WoDeBPBean.class);
            if (woDeBPBean != null && woDeBPBean.getReturnCode().equals("0000")) {
                returnObj = woDeBPBean.getReturnObj();
                records = woDeBPBean.getReturnObj().getRecords();
                //瀑布流布局管理器设置列数为1
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                wodebp_recycle.setLayoutManager(staggeredGridLayoutManager);
                wodebp_recycle.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
                woDeBPAdapter = new ProjectWoDeBPAdapter(this, records);
                wodebp_recycle.setAdapter(woDeBPAdapter);
            }
        }
        // Runs for every reply, successful or not, binding the click handler to whatever adapter
        // is current at that moment.
        initLister();
    }

}
