/*
 * Lets the user pick company welfare tags. On start it fetches the dictionary and user-defined
 * entries for "companyWelfare" and shows them in a three-column grid. New custom tags typed into a
 * popup are added through a second request and listed in a two-column grid. Both requests report
 * to handleResult, which tells them apart by request code. Save joins the selected dictionary tags
 * and every added tag into one display string separated by "、" and one code string separated by
 * ";", and returns them as "allvalue" and "allcode".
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
import com.mivovel.app.http.request.positionplease.PositionGongSiFuWuHttp;
import com.mivovel.app.http.request.positionplease.PosttionGongSiFuWuAddHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GongSiFuLiActivity extends Activity implements View.OnClickListener ,IResultHandler{

    private TextView quxiao;
    private TextView baocun;
    private TextView title;
    private TextView addliangdian;
    private LinearLayout lin_projectliangdian;
    /**
     * Centered, full-screen popup with a text field and confirm and cancel buttons for naming a
     * new tag.
     */
    private  PopupWindow pop = null;
    private   TextView pop_liangdian_qx;
    private   TextView pop_liangdian_qd;
    private   EditText pop_liangdian_et;
    private    TextView tv_addbiaoqian_name;

    private   RecyclerView  liangdian_recycle;
    private   RecyclerView  liangdianadd_recycle;
    private   ProjectLiangDianAdapter liangDianAdapter;
    /**
     * Null until the dictionary request succeeds; each item's getSelected decides whether save
     * includes it.
     */
    private List<LiangdianBean.LiangdianList> liangdianLisr;
    private   ProjectLiangDianAddAdapter liangDianaddAdapter;
    /**
     * Tags added on this screen, in the order the server confirmed them; it is created in initView
     * so save can read it even before anything is added.
     */
    private List<LiangdianAddBean.Object> liangdianaddLisr;
    private PositionGongSiFuWuHttp positionGongSiFuWuHttp;
    private PosttionGongSiFuWuAddHttp posttionGongSiFuWuAddHttp;
    private TextView projectname;

    private    List<String>  list;
    private    List<String>  list2;
    /**
     * Assigned only in the save branch, which also finishes the screen; until then both hold empty
     * strings.
     */
    private      String allvalue="";
    private      String allcode="";
    private      String  userId="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_projectliangdian);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);

        userId= SpUtils.getInstance(BaseApplication.getInstance()).getUserId();

         // The popup is built first and the views next, so liangdian_recycle and the popup text
         // field exist before any reply reaches handleResult.
         InitPoPView();
        initView();
        getBiaoqian();
    }

    /**
     * Fetches the user-defined and dictionary entries for "companyWelfare"; one request object is
     * created lazily and reused.
     */
    private void getBiaoqian() {
        if (positionGongSiFuWuHttp == null) {
            positionGongSiFuWuHttp = new PositionGongSiFuWuHttp(this, RequestCode.PositionFuliHttp);
        }
        positionGongSiFuWuHttp.setcategoryCode("companyWelfare");
        positionGongSiFuWuHttp.setuserId(userId);
        positionGongSiFuWuHttp.settype("getUserDefinedAndDic");
        positionGongSiFuWuHttp.get();
    }

    /**
     * Posts the popup text as a new user-defined entry with the fixed category id "11". It reads
     * pop_liangdian_et at call time, which is why the confirm handler calls it before clearing the
     * field.
     */
    private void getBiaoqianAdd() {
        if (posttionGongSiFuWuAddHttp == null) {
            posttionGongSiFuWuAddHttp = new PosttionGongSiFuWuAddHttp(this, RequestCode.PositionFuliAddHttp);
        }
        posttionGongSiFuWuAddHttp.setUserDefinedName(pop_liangdian_et.getText().toString());
        posttionGongSiFuWuAddHttp.setCategoryId("11");
        posttionGongSiFuWuAddHttp.setUserId(userId);
        posttionGongSiFuWuAddHttp.setType("addUserDefined");
        posttionGongSiFuWuAddHttp.post();
    }

    private void initView() {
        quxiao = (TextView) findViewById(R.id.view_header_quxiao);
        baocun = (TextView) findViewById(R.id.view_header_title_baocun);
        title = (TextView) findViewById(R.id.view_header_rightTx);
        addliangdian=(TextView)findViewById(R.id.addliangdian);
        lin_projectliangdian=(LinearLayout)findViewById(R.id.lin_projectliangdian);
        liangdian_recycle=(RecyclerView)findViewById(R.id.liangdian_recycle);
        liangdianadd_recycle=(RecyclerView)findViewById(R.id.liangdian2_recycle);
        tv_addbiaoqian_name=(TextView)findViewById(R.id.tv_addbiaoqian_name);
        title.setText("公司福利");
        tv_addbiaoqian_name.setText("福利不止这些？快来补充吧～");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        addliangdian.setOnClickListener(this);
        liangdianaddLisr=new ArrayList<>();

    }

    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projectliangdianadd, null);
        pop_liangdian_qx = (TextView) view.findViewById(R.id.pop_liangdian_qx);
        pop_liangdian_qd=(TextView)view.findViewById(R.id.pop_liangdian_qd);
        pop_liangdian_et=(EditText)view.findViewById(R.id. pop_liangdian_et);
        //设置监听
        pop_liangdian_qx.setOnClickListener(this);
        pop_liangdian_qd.setOnClickListener(this);
        //设置布局
        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        pop.setBackgroundDrawable(new BitmapDrawable());
        //设置获取焦点
        pop.setFocusable(true);
        //点击外部消失
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //取消
            case R.id.view_header_quxiao:
                // Cancel returns RESULT_CANCELED under the keys "value" and "code", not the
                // "allvalue" and "allcode" keys that save uses.
                Intent intent = new Intent();
                intent.putExtra("value", allvalue);
                intent.putExtra("code", allcode);
                setResult(0, intent);
                finish();
                break;
            //保存
            case R.id.view_header_title_baocun:
                Intent intent2 = new Intent();
                String showvalue_liangdian="";
                String codevalue_liangdian="";
                String showvalue_add="";
                String codevalue_add="";
                // Selected dictionary tags are joined in list order: the first one sets both
                // strings, and later ones are appended after "、" and ";". The loop is skipped
                // while the dictionary has not loaded.
                for (int i = 0; liangdianLisr != null && i < liangdianLisr.size(); i++) {
                    if(liangdianLisr.get(i).getSelected()){
                        if(showvalue_liangdian.isEmpty()){
                            showvalue_liangdian=liangdianLisr.get(i).getDicValue();
                            codevalue_liangdian=liangdianLisr.get(i).getDicCode();
                         }else {
                            showvalue_liangdian=showvalue_liangdian+"、"+liangdianLisr.get(i).getDicValue();
                            codevalue_liangdian=codevalue_liangdian+";"+liangdianLisr.get(i).getDicCode();
                        }
                    }
                }
                // Every added tag is included, with no selection check.
                for (int i = 0; i < liangdianaddLisr.size(); i++) {
                    if(i==0){
                        showvalue_add=liangdianaddLisr.get(i).getDicValue();
                        codevalue_add=liangdianaddLisr.get(i).getDicCode();
                    }else {
                        showvalue_add=showvalue_add+"、"+liangdianaddLisr.get(i).getDicValue();
                        codevalue_add=codevalue_add+";"+liangdianaddLisr.get(i).getDicCode();
                    }
                }
                //判断结果
                if (!showvalue_liangdian.isEmpty()&&!showvalue_add.isEmpty()){
                    allvalue=showvalue_liangdian+"、"+showvalue_add;
                    allcode=codevalue_liangdian+";"+codevalue_add;
                }else if (!showvalue_liangdian.isEmpty()&&showvalue_add.isEmpty()){
                    allvalue=showvalue_liangdian;
                    allcode=codevalue_liangdian;
                }else if (showvalue_liangdian.isEmpty()&&!showvalue_add.isEmpty()){
                    allvalue=showvalue_add;
                    allcode=codevalue_add;
                }
                intent2.putExtra("allvalue", allvalue);
                intent2.putExtra("allcode", allcode);
                setResult(-1, intent2);
                finish();
                break;

            //添加
            case R.id.addliangdian:
                if (pop!=null){
                    pop.showAtLocation(lin_projectliangdian, Gravity.CENTER,0,0);
                }
                break;
            //确定
            case R.id.pop_liangdian_qd:
                // The popup closes first. An empty entry sends no request, and the field is
                // cleared afterwards so the next opening starts blank.
                disPop();
                //请求数据
                if (!pop_liangdian_et.getText().toString().isEmpty()){
                    getBiaoqianAdd();
                }
                pop_liangdian_et.setText("");
                break;
            //取消
            case R.id.pop_liangdian_qx:
                disPop();
                break;
        }
    }

    //关闭popWindow
    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
    }

    @Override
    public void handleResult(String result, String requestCode) {
        // Dictionary reply: on return code "0000" the list replaces liangdianLisr, and a new
        // three-column adapter is attached in place of any earlier one.
        if (requestCode.equals(RequestCode.PositionFuliHttp)) {
            Log.e("tag", "handleResult: result"+result);
            LiangdianBean  liangdianBean = GsonUtils.jsonToBean(result,LiangdianBean.class);
            if (liangdianBean != null) {
                if (liangdianBean.getReturnCode().equals("0000")) {
                    liangdianLisr = liangdianBean.getReturnData();
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                            3, StaggeredGridLayoutManager.VERTICAL);
                    liangdian_recycle. setLayoutManager( staggeredGridLayoutManager);
                    liangDianAdapter = new ProjectLiangDianAdapter(this,liangdianLisr);
                    liangdian_recycle.setAdapter(liangDianAdapter);
                }
            }
        }else if (requestCode.equals(RequestCode.PositionFuliAddHttp)) {
            Log.e("tag", "handleResult: result"+result);
            LiangdianAddBean  liangdianaddBean = GsonUtils.jsonToBean(result, LiangdianAddBean.class);
            if (liangdianaddBean != null) {
                if (liangdianaddBean.getReturnCode().equals("0000")) {
                    LiangdianAddBean.Object returnObj = liangdianaddBean.getReturnObj();
                    // Each confirmed tag is appended, and the two-column layout manager is set
                    // again on every reply. The first addition (size 1) creates and attaches the
                    // adapter; from the second on, the existing adapter is told the data changed.
                    // Example: adding X then Y gives a new adapter at size 1 and a refresh at size
                    // 2.
                    liangdianaddLisr.add(returnObj);
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(
                            2, StaggeredGridLayoutManager.VERTICAL);
                    liangdianadd_recycle. setLayoutManager( staggeredGridLayoutManager);
                    liangdianadd_recycle.setHasFixedSize(true);
                    if (liangdianaddLisr.size()>1&&liangDianaddAdapter!=null){
                        liangDianaddAdapter.notifyDataSetChanged();
                    }else{
                        liangDianaddAdapter = new ProjectLiangDianAddAdapter(this,liangdianaddLisr);
                        liangdianadd_recycle.setAdapter(liangDianaddAdapter);
                    }
                }
            }
        }

    }
}
