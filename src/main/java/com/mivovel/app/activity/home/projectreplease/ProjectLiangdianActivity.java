/*
 * Lets the user choose project highlight tags from a server list, add custom tags, and return all
 * of them to the calling screen. onCreate reads the user id, builds the add-tag popup, binds the
 * header and requests the tag list. handleResult fills the server-tag grid, or appends a newly
 * created custom tag to a second grid. Saving joins the selected server tags and all custom tags
 * into one value string separated by "、" and one code string separated by ";".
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
import com.mivovel.app.http.request.projectreplease.ProjectLiangdianAddHttp;
import com.mivovel.app.http.request.projectreplease.ProjectLiangdianHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectLiangdianActivity extends Activity implements View.OnClickListener, IResultHandler {
    //编辑项目亮点


    private TextView quxiao;
    private TextView baocun;
    private TextView title;
    private TextView addliangdian;
    private PopupWindow pop = null;
    private LinearLayout lin_projectliangdian;
    private TextView pop_liangdian_qx;
    private TextView pop_liangdian_qd;
    private EditText pop_liangdian_et;
    private RecyclerView liangdian_recycle;
    private ProjectLiangDianAdapter liangDianAdapter;
    /**
     * Null until a successful list response; the save loop guards against that.
     */
    private List<LiangdianBean.LiangdianList> liangdianLisr;
    /**
     * Custom tags the server has confirmed, in order added; all of them are saved, whether
     * selected or not.
     */
    private List<LiangdianAddBean.Object> liangdianaddLisr;
    private List<String> list;
    private List<String> list2;
    private ProjectLiangdianAddHttp projectLiangdianaddHttp;
    private ProjectLiangdianHttp projectLiangdianHttp;
    private ProjectLiangDianAddAdapter liangDianaddAdapter;
    private RecyclerView liangdianadd_recycle;
    /**
     * Assigned only in the save branch, which finishes the screen, so a cancel returns them as
     * empty strings.
     */
    private String allvalue="";
    private String allcode="";
    private String userId="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_projectliangdian);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        // Read before any request is built, since both the list and the add request send it.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        InitPoPView();
        initView();
        getBiaoqian();

    }

    /**
     * Asks for the "dataHighlight" category together with this user's own tags
     * ("getUserDefinedAndDic"); the reply reaches handleResult tagged with
     * RequestCode.ProjectLiangdianHttp.
     */
    private void getBiaoqian() {
        if(projectLiangdianHttp==null){
            projectLiangdianHttp = new ProjectLiangdianHttp(ProjectLiangdianActivity.this,RequestCode.ProjectLiangdianHttp);
        }
        projectLiangdianHttp.setcategoryCode("dataHighlight");
        projectLiangdianHttp.setuserId(userId);
        projectLiangdianHttp.settype("getUserDefinedAndDic");
        projectLiangdianHttp.get();
    }

    /**
     * Posts the popup's current text as a new user-defined tag under category id "3". The text is
     * read when this runs and the field is not cleared, so reopening the popup shows the previous
     * entry.
     */
    private void getBiaoqianAdd() {
        if(projectLiangdianaddHttp==null){
            projectLiangdianaddHttp = new ProjectLiangdianAddHttp(ProjectLiangdianActivity.this,RequestCode.ProjectLiangdianAddHttp);
        }
        projectLiangdianaddHttp.setUserDefinedName(pop_liangdian_et.getText().toString());
        projectLiangdianaddHttp.setCategoryId("3");
        projectLiangdianaddHttp.setUserId(userId);
        projectLiangdianaddHttp.setType("addUserDefined");
        projectLiangdianaddHttp.post();
    }

    private void initView() {
        quxiao = findViewById(R.id.view_header_quxiao);
        baocun = findViewById(R.id.view_header_title_baocun);
        title = findViewById(R.id.view_header_rightTx);
        addliangdian = findViewById(R.id.addliangdian);
        lin_projectliangdian = findViewById(R.id.lin_projectliangdian);
        liangdian_recycle = findViewById(R.id.liangdian_recycle);
        liangdianadd_recycle = findViewById(R.id.liangdian2_recycle);
        title.setText("项目亮点");
        quxiao.setOnClickListener(this);
        baocun.setOnClickListener(this);
        addliangdian.setOnClickListener(this);
        // Created here, before any request can answer, so the add handler and the save loop always
        // have a list to use.
        liangdianaddLisr = new ArrayList<>();

    }

    // 添加自定义亮点的弹窗
    public void InitPoPView() {
        pop = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.pop_projectliangdianadd, null);
        pop_liangdian_qx = view.findViewById(R.id.pop_liangdian_qx);
        pop_liangdian_qd = view.findViewById(R.id.pop_liangdian_qd);
        pop_liangdian_et = view.findViewById(R.id.pop_liangdian_et);
        pop_liangdian_qx.setOnClickListener(this);
        pop_liangdian_qd.setOnClickListener(this);
        //设置popwindow宽高
        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());// 要为popwindow设置一个背景才有效
        pop.setFocusable(true);//设置popupwindow可点击
        pop.setOutsideTouchable(true);//设置popupwindow外部可点击
        pop.setContentView(view);// 设置要显示的view
        pop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_header_quxiao:
                Intent intent1 = new Intent();
                // Cancel returns code 0 under the "value"/"code" keys, while save uses
                // "allvalue"/"allcode".
                intent1.putExtra("value",allvalue);
                intent1.putExtra("code",allcode);
                setResult(0, intent1);
                finish();
                break;
            case R.id.view_header_title_baocun:
                String value="";
                String code="";
                String value2="";
                String code2="";
                // liangdianLisr is set only after a successful list response; until then only
                // custom tags are saved.
                for (int j = 0; liangdianLisr != null && j < liangdianLisr.size(); j++) {
                    // Values are joined with "、" and codes with ";": selected tags A (a) and B (b)
                    // give value2 "A、B" and code2 "a;b".
                    if (liangdianLisr.get(j).getSelected()) {
                        if (value2.isEmpty()) {
                            value2 = liangdianLisr.get(j).getDicValue();
                            code2 = liangdianLisr.get(j).getDicCode();
                        } else {
                            value2 = value2 + "、" + liangdianLisr.get(j).getDicValue();
                            code2 = code2 + ";" + liangdianLisr.get(j).getDicCode();
                        }
                    }
                }
                // Every custom tag is included, joined the same way as the server tags.
                for (int i = 0; i < liangdianaddLisr.size(); i++) {

                    if ("".equals(value)) {
                        value = liangdianaddLisr.get(i).getDicValue();
                        code = liangdianaddLisr.get(i).getDicCode();
                    } else {
                        value = value + "、" + liangdianaddLisr.get(i).getDicValue();
                        code = code + ";" + liangdianaddLisr.get(i).getDicCode();
                    }
                }
                // Server tags come first, then custom ones: value2 "A" and value "X" give "A、X"
                // and "a;x". If both are empty, allvalue and allcode stay empty strings.
                if(!value2.isEmpty()&&!value.isEmpty()){
                    allvalue = value2+"、"+value;
                    allcode= code2+";"+code;
                }else if(!value2.isEmpty()&&value.isEmpty()){
                    allvalue = value2;
                    allcode= code2;
                }else if(value2.isEmpty()&&!value.isEmpty()){
                    allvalue = value;
                    allcode= code;
                }
                Intent intent = new Intent();
                intent.putExtra("allvalue",allvalue);
                intent.putExtra("allcode",allcode);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;

            case R.id.addliangdian:
                if (pop != null)
                    pop.showAtLocation(lin_projectliangdian, Gravity.CENTER, 0, 0);
                break;
            case R.id.pop_liangdian_qd:
                // The popup closes first; a request is sent only for non-empty text, so an empty
                // entry just closes it.
                disPop();
                if(!pop_liangdian_et.getText().toString().isEmpty())
                getBiaoqianAdd();

                break;
            case R.id.pop_liangdian_qx:

                disPop();
                break;
        }
    }

    public void disPop() {
        if (pop != null) {
            pop.dismiss();
        }

    }

    @Override
    public void handleResult(String result, String requestType) {
        // Requests are told apart by the RequestCode tag they were created with.
        if (requestType.equals(RequestCode.ProjectLiangdianHttp)) {
            Log.e("tag", "handleResult: result" + result);
            LiangdianBean bean = GsonUtils.jsonToBean(result, LiangdianBean.class);
            if (bean != null) {
                // Only return code "0000" fills the grid; any other reply leaves the list null and
                // the grid empty.
                if (bean.getReturnCode().equals("0000")) {
                    liangdianLisr = bean.getReturnData();
                    // Server tags are laid out three per row, and save later reads the selection
                    // flags from these same items.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    liangdian_recycle.setLayoutManager(manager);
                    liangDianAdapter = new ProjectLiangDianAdapter(ProjectLiangdianActivity.this, liangdianLisr);
                    liangdian_recycle.setAdapter(liangDianAdapter);
                }
            }

        } else if (requestType.equals(RequestCode.ProjectLiangdianAddHttp)) {
            Log.e("tag", "handleResult: result" + result);
            LiangdianAddBean addBean = GsonUtils.jsonToBean(result, LiangdianAddBean.class);
            if (addBean != null) {
                if (addBean.getReturnCode().equals("0000")) {
                    LiangdianAddBean.Object object = addBean.getReturnObj();
                    // The object the server returns is appended, so a tag appears only after the
                    // server confirms it.
                    liangdianaddLisr.add(object);


                    // The layout manager is replaced on every add, with two tags per row;
                    // setHasFixedSize says item changes do not resize the RecyclerView.
                    StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    liangdianadd_recycle.setLayoutManager(manager);
                    liangdianadd_recycle.setHasFixedSize(true);
                    // The first custom tag (size 1), or a missing adapter, creates and binds a new
                    // adapter over the list. From the second tag on, the existing adapter is
                    // refreshed instead.
                    if (liangdianaddLisr.size() > 1 && liangDianaddAdapter != null) {
                        liangDianaddAdapter.notifyDataSetChanged();
                    } else {
                        liangDianaddAdapter = new ProjectLiangDianAddAdapter(ProjectLiangdianActivity.this, liangdianaddLisr);
                        liangdianadd_recycle.setAdapter(liangDianaddAdapter);
                    }

                }
            }
        }
    }
}
