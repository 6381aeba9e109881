/*
 * Lets the user pick one or more major industries and then a minor one, and returns the major
 * choice to the calling screen. onCreate binds the header, builds two full-screen popups and
 * requests the major list; handleResult fills the major grid when the response's return code is
 * "0000". Confirming the major popup joins the selected majors' values and codes with "、" and
 * loads the last selected major's children into the minor popup. Confirming the minor popup shows
 * the last selected child. Saving sends back the joined major code and value strings.
 */
package com.mivovel.app.activity.home.projectreplease;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.mivovel.app.R;
import com.mivovel.app.adapter.home.replease.ProjectHangyeAdapter;
import com.mivovel.app.adapter.home.replease.ProjectHangyeXiaoAdapter;
import com.mivovel.app.bean.projectreplease.HangyeBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.projectreplease.ProjectHangyeDaHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.List;

public class ProjectHangyeActivity extends Activity implements View.OnClickListener, IResultHandler {

    private TextView quxiao;
    private TextView baocun;
    private TextView title;
    private TextView da;
    private TextView xiao;
    private LinearLayout ll_projecthangye;
    /**
     * pop holds the major grid and pop2 the minor grid; disPop dismisses both, whichever is
     * showing.
     */
    private PopupWindow pop = null;
    private PopupWindow pop2 = null;
    private TextView pop_view_queding;

    private TextView pop_view_title;
    private TextView pop_view_titlexiao;
    private TextView pop_view_quxiao;
    private TextView pop_view_quxiaoxiao;
    private TextView pop_view_quedingxiao;
    private RecyclerView hangye_recycle;
    private RecyclerView hangyexiao_recycle;


    private HangyeBean bean;
    /**
     * Stays null until a successful major-list response, so confirming the major popup before then
     * selects nothing.
     */
    private List<HangyeBean.HangyeDaList> hangyelistda;
    /**
     * Filled only when the major popup is confirmed, from the last selected major; the minor popup
     * can only open after that, so its confirm handler sees a list.
     */
    private List<HangyeBean.HangyeDaList.children> children;
    private ProjectHangyeAdapter hangyeadapter;
    private ProjectHangyeXiaoAdapter hangyexiaoadapter;
    private ProjectHangyeDaHttp projectHangyeDaHttp;
    /**
     * These start empty so the minor button's isEmpty check works before any major has been
     * confirmed.
     */
    private String dahangye_code ="";
    private String dahangye_value ="";
    /**
     * Null until the minor popup is confirmed with a selection; they are shown in the minor field
     * but not put into the result.
     */
    private String xiaohangye_code;
    private String xiaohangye_value;
    private String code="";
    private String value="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_projecthangye);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.white);
        initView();
        InitPoPView();
        InitPoPViewX();
        gethangyeda();
        gethangyexiao();
    }

    private void gethangyexiao() {


    }

    /**
     * Creates the request object once, passing this activity as the handler and a RequestCode tag;
     * handleResult compares against that tag. It asks for the "dahangye" category through the
     * "getRelationDic" call, and the reply arrives in handleResult.
     */
    private void gethangyeda() {
        if(projectHangyeDaHttp==null){
            projectHangyeDaHttp = new ProjectHangyeDaHttp(ProjectHangyeActivity.this,RequestCode.ProjectHangyeDaHttp);
        }
        projectHangyeDaHttp.setcategoryCode("dahangye");
        projectHangyeDaHttp.settype("getRelationDic");
        projectHangyeDaHttp.get();
    }

    /**
     * Builds the minor-industry popup; its grid gets a layout manager and adapter only when the
     * major popup is confirmed.
     */
    public void InitPoPViewX() {
        pop2 = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projecthangyexiao, null);
        pop_view_quedingxiao = view.findViewById(R.id.pop_view_quedingxiao);
        pop_view_quxiaoxiao = view.findViewById(R.id.pop_view_quxiaoxiao);
        pop_view_titlexiao = view.findViewById(R.id.pop_view_titlexiao);
        hangyexiao_recycle = view.findViewById(R.id.hangyexiao_recycle);
        pop_view_titlexiao.setText("项目所属小行业");
        pop_view_quedingxiao.setOnClickListener(this);
        pop_view_quxiaoxiao.setOnClickListener(this);


        // Full-screen, focusable and dismissable by an outside touch; the input-method settings
        // let a keyboard resize the popup rather than cover it.
        pop2.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop2.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop2.setBackgroundDrawable(new BitmapDrawable());// 要为popwindow设置一个背景才有效
        pop2.setFocusable(true);//设置popupwindow可点击
        pop2.setOutsideTouchable(true);//设置popupwindow外部可点击
        pop2.setContentView(view);// 设置要显示的view
        pop2.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop2.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /**
     * Builds the major-industry popup; its grid is filled in handleResult once the list arrives.
     */
    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projecthangyeda, null);
        pop_view_queding = view.findViewById(R.id.pop_view_queding);
        pop_view_quxiao = view.findViewById(R.id.pop_view_quxiao);
        pop_view_title = view.findViewById(R.id.pop_view_title);
        hangye_recycle = view.findViewById(R.id.hangye_recycle);
        pop_view_title.setText("项目所属大行业");
        pop_view_queding.setOnClickListener(this);
        pop_view_quxiao.setOnClickListener(this);


        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());// 要为popwindow设置一个背景才有效
        pop.setFocusable(true);//设置popupwindow可点击
        pop.setOutsideTouchable(true);//设置popupwindow外部可点击
        pop.setContentView(view);// 设置要显示的view
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void initView() {
        quxiao = findViewById(R.id.view_header_quxiao);
        baocun = findViewById(R.id.view_header_title_baocun);
        title = findViewById(R.id.view_header_rightTx);
        da = findViewById(R.id.projecthangye_da);
        xiao = findViewById(R.id.projecthangye_xiao);
        ll_projecthangye = findViewById(R.id.ll_projecthangye);
        title.setText("项目行业");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        da.setOnClickListener(this);
        xiao.setOnClickListener(this);
        // The root layout serves as the popups' anchor; onClick has no case for its id, so a tap
        // on it does nothing.
        ll_projecthangye.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A cancel returns result code 0 with an empty "name" extra, while a save uses the
            // "code" and "value" keys.
            case R.id.view_header_quxiao:
                Intent intent1 = new Intent();
                intent1.putExtra("name","");
                setResult(0,intent1);
                finish();
                break;
            case R.id.view_header_title_baocun:
                Intent intent = new Intent();
                // Only the major selection goes back, e.g. majors A and C give value "A、C" and
                // their codes joined the same way.
                intent.putExtra("code",dahangye_code);
                intent.putExtra("value",dahangye_value);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
            case R.id.projecthangye_da:
                // Anchored to the root layout at the bottom; with MATCH_PARENT sizes the popup
                // covers the screen.
                pop.showAtLocation(ll_projecthangye, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.projecthangye_xiao:
                // The minor popup opens only after a confirm has produced a non-empty major value;
                // otherwise a toast asks for a major first.
                if (dahangye_value.isEmpty()||"".equals(dahangye_value))
                    Toast.makeText(ProjectHangyeActivity.this, "请先选择大行业", Toast.LENGTH_SHORT).show();
                else
                    pop2.showAtLocation(ll_projecthangye, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.pop_view_quxiao:
                disPop();
                break;
            case R.id.pop_view_quxiaoxiao:
                disPop();
                break;

            case R.id.pop_view_quedingxiao:
                // Keeps the last selected child: if X and Y are both selected, Y wins. If none is
                // selected, the previous value stays, and it is still null on the first confirm.
                for (int i = 0; i < children.size(); i++) {
                    if(children.get(i).getSelected()){
                        xiaohangye_value = children.get(i).getDicValue();
                        xiaohangye_code = children.get(i).getDicCode();
                    }
                }
                xiao.setText(xiaohangye_value);
                disPop();

                break;

            case R.id.pop_view_queding:
                // Each confirm takes the majors selected now, several joined by "、".
                dahangye_value = "";
                dahangye_code = "";
                // Both strings are reset first so each confirm reflects only the current
                // selection. For selected majors A (code a) and C (code c), the value becomes
                // "A、C" and the code "a、c". The minor grid is rebuilt for every selected major, so
                // only C's children remain. The null check skips the loop before the list has
                // loaded.
                for (int i = 0; hangyelistda != null && i < hangyelistda.size(); i++) {
                    if (hangyelistda.get(i).getSelected()) {
                        if (!"".equals(dahangye_value)) {
                            dahangye_value = dahangye_value + "、" + hangyelistda.get(i).getDicValue();
                            dahangye_code = dahangye_code + "、" + hangyelistda.get(i).getDicCode();
                        } else {
                            dahangye_value = hangyelistda.get(i).getDicValue();
                            dahangye_code = hangyelistda.get(i).getDicCode();
                        }
                        children = hangyelistda.get(i).getChildren();
                        // Minor industries are laid out three per row.
                        StaggeredGridLayoutManager manager2 = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                        hangyexiao_recycle.setLayoutManager(manager2);
                        hangyexiaoadapter = new ProjectHangyeXiaoAdapter(ProjectHangyeActivity.this, children);
                        hangyexiao_recycle.setAdapter(hangyexiaoadapter);
                    }
                }
                // If nothing was selected this shows an empty string, and the minor button stays
                // blocked.
                da.setText(dahangye_value);
                disPop();
                break;
        }
    }

    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }
        if (pop2 != null) {
            pop2.dismiss();
        }
    }

    /**
     * Network callback shared by all requests; requestType is the tag given to the request object,
     * and only the major-list tag is handled.
     */
    @Override
    public void handleResult(String result, String requestType) {

        if (requestType.equals(RequestCode.ProjectHangyeDaHttp)) {
            Log.e("tag", "handleResult: result" + result);
            // The list is set only on return code "0000"; otherwise hangyelistda stays null and
            // confirming the major popup selects nothing.
            bean = GsonUtils.jsonToBean(result, HangyeBean.class);
            // jsonToBean returning null, e.g. on unparsable text, leaves the previous list
            // untouched.
            if (bean != null) {
                if (bean.getReturnCode().equals("0000")) {
                    hangyelistda = bean.getReturnData();
                    // Major industries are laid out four per row; onClick later reads the
                    // selection flags from the items of this same list.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
                    hangye_recycle.setLayoutManager(manager);
                    hangyeadapter = new ProjectHangyeAdapter(ProjectHangyeActivity.this, hangyelistda);
                    hangye_recycle.setAdapter(hangyeadapter);
                }
            }

        }
    }
}
