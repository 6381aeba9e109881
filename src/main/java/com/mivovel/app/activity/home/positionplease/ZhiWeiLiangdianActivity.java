/*
 * Lets the user pick job highlights from a dictionary list, add custom highlights, and return the
 * chosen labels and codes to the caller. onCreate builds the add popup and the views, then
 * requests the dictionary list. handleResult shows that list in a three-column grid and appends
 * each custom highlight the server accepts to a two-column grid. Save joins the selected
 * dictionary entries and every custom entry, values with "、" and codes with ";", and returns them
 * under "allvalue"/"allcode" with result -1. Cancel returns allvalue/allcode under the keys
 * "value"/"code" with result 0.
 */
package com.mivovel.app.activity.home.positionplease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.adapter.home.replease.ProjectLiangDianAdapter;
import com.mivovel.app.adapter.home.replease.ProjectLiangDianAddAdapter;
import com.mivovel.app.bean.projectreplease.LiangdianAddBean;
import com.mivovel.app.bean.projectreplease.LiangdianBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.positionplease.PositionLiangdianAddHttp;
import com.mivovel.app.http.request.positionplease.PositionLiangdianHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ZhiWeiLiangdianActivity extends Activity implements View.OnClickListener , IResultHandler {

    private TextView quxiao;
    private TextView baocun;
    private TextView title;
    private TextView projectname;
    private LinearLayout lin_projectliangdian;
    private RecyclerView liangdian_recycle;
    private RecyclerView liangdianadd_recycle;
    private List<String> list;
    private List<String> list2;
    /**
     * Dictionary highlights from the last successful list response, null until then; the adapter
     * is built on this same list object, and save reads each entry's getSelected flag from it.
     */
    private List<LiangdianBean.LiangdianList> liangdianLisr;
    /**
     * Custom highlights added in this screen, one per successful add response; save includes every
     * entry, with no selection check.
     */
    private List<LiangdianAddBean.Object> liangdianaddLisr;
    private ProjectLiangDianAdapter liangDianAdapter;
    private ProjectLiangDianAddAdapter liangDianaddAdapter;
    private TextView addliangdian;
    private TextView tv_addbiaoqian_name;
    private TextView pop_liangdian_qx;
    private TextView pop_liangdian_qd;
    private EditText pop_liangdian_et;
    /**
     * Created once in InitPoPView and shown again for each add, so the same EditText is reused.
     */
    private PopupWindow pop = null;
    private PositionLiangdianHttp positionLiangdianHttp;
    private PositionLiangdianAddHttp positionLiangdianAddHttp;
    /**
     * Only the save branch assigns these; cancel sends them as they stand, starting from empty
     * strings.
     */
    private String allvalue ="";
    private String allcode ="";
    private String userId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_projectliangdian);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // Read before getBiaoqian, because both requests send this user id.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        /**
         * 设置pop弹窗
         */
        InitPoPView();
        // Must run before any response is handled: handleResult uses the recycler views found here
        // and appends to liangdianaddLisr, which is created here.
        initView();
        getBiaoqian();
    }

    /**
     * Reuses one request object and asks for the "jobHighlight" category with the user's own and
     * dictionary entries; its reply arrives in handleResult under
     * RequestCode.PositionLiangdianHttp, since this activity is passed as the handler.
     */
    private void getBiaoqian() {
        if (positionLiangdianHttp == null){
            positionLiangdianHttp = new PositionLiangdianHttp(this,RequestCode.PositionLiangdianHttp);
        }
        positionLiangdianHttp.setcategoryCode("jobHighlight");
        positionLiangdianHttp.setuserId(userId);
        positionLiangdianHttp.settype("getUserDefinedAndDic");
        positionLiangdianHttp.get();
    }

    /**
     * Posts the popup's current text as a new user-defined highlight with category id "10"; the
     * reply comes back under RequestCode.PositionLiangdianAddHttp. Callers must read the text
     * before the field is cleared.
     */
    private void getBiaoqianAdd() {
        if (positionLiangdianAddHttp == null){
            positionLiangdianAddHttp = new PositionLiangdianAddHttp(this,RequestCode.PositionLiangdianAddHttp);
        }
        positionLiangdianAddHttp.setUserDefinedName(pop_liangdian_et.getText().toString());
        positionLiangdianAddHttp.setCategoryId("10");
        positionLiangdianAddHttp.setUserId(userId);
        positionLiangdianAddHttp.setType("addUserDefined");
        positionLiangdianAddHttp.post();
    }

    private void initView() {
        quxiao = (TextView)findViewById(R.id.view_header_quxiao);
        baocun = (TextView)findViewById(R.id.view_header_title_baocun);
        title = (TextView)findViewById(R.id.view_header_rightTx);
        addliangdian = (TextView)findViewById(R.id.addliangdian);
        lin_projectliangdian = (LinearLayout)findViewById(R.id.lin_projectliangdian);
        liangdian_recycle =(RecyclerView)findViewById(R.id.liangdian_recycle);
        liangdianadd_recycle =(RecyclerView)findViewById(R.id.liangdian2_recycle);
        tv_addbiaoqian_name = (TextView)findViewById(R.id.tv_addbiaoqian_name);
        title.setText("职位亮点");
        tv_addbiaoqian_name.setText("太LOW了？没有您要的亮点？快来添加属于您自己的标签吧！");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        addliangdian.setOnClickListener(this);
        // Created empty here, so the save loop over custom entries runs safely even when nothing
        // was added.
        liangdianaddLisr = new ArrayList<>();
    }

    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projectliangdianadd, null);

        pop_liangdian_qx  = (TextView) view.findViewById(R.id.pop_liangdian_qx);
        pop_liangdian_qd = (TextView) view.findViewById(R.id.pop_liangdian_qd);
        pop_liangdian_et = (EditText)view.findViewById(R.id.pop_liangdian_et);

        pop_liangdian_qx.setOnClickListener(this);
        pop_liangdian_qd.setOnClickListener(this);
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        // 点击外部消失
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        // The popup holds an EditText, so it takes input focus and resizes when the soft keyboard
        // opens.
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            // Result 0 is Activity.RESULT_CANCELED.
            case R.id.view_header_quxiao:
                intent = new Intent();
                intent.putExtra("value",allvalue);
                intent.putExtra("code",allcode);
                setResult(0,intent);
                finish();
                break;
            case R.id.view_header_title_baocun:
                String valueList = "";
                String addvalueList = "";
                String codeList = "";
                String addcodeList = "";
                // Only the dictionary highlights marked selected are kept; this list is null until
                // the first list request succeeds, and is skipped until then.
                for (int i = 0 ; liangdianLisr != null && i <liangdianLisr.size() ; i++){
                    if(liangdianLisr.get(i).getSelected()){
                        // Emptiness, not i == 0, decides the separator, because the first selected
                        // entry may sit at any index; e.g. selected A/a at 0 and C/c at 2 give
                        // "A、C" and "a;c".
                        if(valueList.isEmpty()){
                            valueList = liangdianLisr.get(i).getDicValue();
                            codeList = liangdianLisr.get(i).getDicCode();
                        }else {
                            valueList = valueList+"、"+ liangdianLisr.get(i).getDicValue();
                            codeList = codeList+";"+ liangdianLisr.get(i).getDicCode();
                        }
                    }
                }

                // Every custom entry counts, so index 0 is always the first one and takes no
                // separator.
                for (int i = 0 ; i <liangdianaddLisr.size() ; i++){
                    if(i == 0){
                        addvalueList = liangdianaddLisr.get(i).getDicValue();
                        addcodeList = liangdianaddLisr.get(i).getDicCode();
                    }else {
                        addvalueList = addvalueList+"、"+ liangdianaddLisr.get(i).getDicValue();
                        addcodeList = addcodeList+";"+ liangdianaddLisr.get(i).getDicCode();
                    }
                }
                // Joins both parts with the same separators: "A、C" plus "X" gives "A、C、X" and
                // codes "a;c;x". When both parts are empty, allvalue and allcode keep their
                // earlier values.
                if(!valueList.isEmpty() && !addvalueList.isEmpty()){
                    allvalue = valueList+"、"+addvalueList;
                    allcode = codeList+";"+addcodeList;
                }else if(!valueList.isEmpty() && addvalueList.isEmpty()){
                    allvalue = valueList;
                    allcode = codeList;
                }else if(valueList.isEmpty() && !addvalueList.isEmpty()){
                    allvalue = addvalueList;
                    allcode = addcodeList;
                }
                intent = new Intent();
                intent.putExtra("allvalue",allvalue);
                intent.putExtra("allcode",allcode);
                // Result -1 is Activity.RESULT_OK.
                setResult(-1,intent);
                finish();
                break;
            case R.id.addliangdian:
                if(pop != null){
                    // Centres the full-screen popup over the page's root layout.
                    pop.showAtLocation(lin_projectliangdian, Gravity.CENTER, 0, 0);
                }
                break;
            case R.id.pop_liangdian_qx:
                disPop();
                break;
            case R.id.pop_liangdian_qd:
                // Dismisses first, then sends the add request only for non-empty text (spaces
                // count as text), then clears the field so the next opening starts blank;
                // getBiaoqianAdd must read the text before setText("").
                disPop();
                if(!pop_liangdian_et.getText().toString().isEmpty()){
                    getBiaoqianAdd();
                }
                pop_liangdian_et.setText("");
                break;
        }
    }

    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
    }


    @Override
    public void handleResult(String result, String requestCode) {
        // Dispatches on the request code given when each request object was created.
        if(requestCode.equals(RequestCode.PositionLiangdianHttp)){
            Log.e("tag", "handleResult: result" + result );
            LiangdianBean liangdianBean = GsonUtils.jsonToBean(result, LiangdianBean.class);
                if(liangdianBean != null){
                    // Any return code other than "0000", or a null parse result, is ignored
                    // silently, so the list stays empty and no dictionary highlights are saved.
                    if(liangdianBean.getReturnCode().equals("0000")){
                        liangdianLisr = liangdianBean.getReturnData();
                        // Three columns, laid out vertically.
                        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        liangdian_recycle.setLayoutManager(
                            manager
                        );
                        liangDianAdapter = new ProjectLiangDianAdapter(this, this.liangdianLisr);
                        liangdian_recycle.setAdapter(liangDianAdapter);
                    }
                }

          } else if( requestCode.equals(RequestCode.PositionLiangdianAddHttp)){
            Log.e("tag", "handleResult: result" + result );
            LiangdianAddBean liangdianaddBean = GsonUtils.jsonToBean(result, LiangdianAddBean.class);
                if(liangdianaddBean != null){
                    if(liangdianaddBean.getReturnCode().equals("0000")){
                        LiangdianAddBean.Object returnObj = liangdianaddBean.getReturnObj();
                        // Appends the server's object for the new highlight, so its value and code
                        // are the ones save later joins.
                        this.liangdianaddLisr.add(returnObj);
                        StaggeredGridLayoutManager manager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                        liangdianadd_recycle.setLayoutManager(
                                manager1
                        );
                        liangdianadd_recycle.setHasFixedSize(true);
                        // The first success (size 1) builds the adapter on liangdianaddLisr; later
                        // successes (size 2, 3, …) only refresh it, since it already holds that
                        // same list.
                        if(this.liangdianaddLisr.size() >1 && liangDianaddAdapter != null){
                            liangDianaddAdapter.notifyDataSetChanged();
                        }else {
                            liangDianaddAdapter = new ProjectLiangDianAddAdapter(this, this.liangdianaddLisr);
                            liangdianadd_recycle.setAdapter(liangDianaddAdapter);
                        }
                    }
                }

            }
    }
}
