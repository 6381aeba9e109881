/*
 * Runs the home search screen, with a search box, a row of recent-search tags taken from the
 * shared list BaseApplication.historicalSearch_list, and a row of recommended tags loaded from the
 * server. On start, initView reads the saved history string from SpUtils into the shared list,
 * shows or hides the history section, and sends the recommendation request; handleResult then
 * turns the response into tags. Tapping a tag or pressing the keyboard search key records the text
 * and opens SearchGroupActivity with the text under the extra "strSearch". onResume rebuilds the
 * history tags, and onDestroy writes the list back to SpUtils as one comma-joined string.
 */
package com.mivovel.app.activity.home.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.bean.search.HomeGroupSearchRecommedBean;
import com.mivovel.app.bean.search.SearchHuiyuanBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.projectreplease.ProjectLunciHttp;
import com.mivovel.app.http.request.search.SearchRecommedHttp;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.list.FlowGroupView;

import java.util.List;

/**
 * 首页搜索页面
 */
public class HomeSearchActivity extends Activity implements View.OnClickListener,IResultHandler {

    private ImageView home_search_fanhui;
    private ImageView home_search_delect;
    private EditText home_search_tv;
    private FlowGroupView activity_home_search_history;
    private FlowGroupView activity_home_search_recommed;
    private LinearLayout activity_home_search_historyLayout;
    private ImageView activity_home_search_history_delete;
    /**
     * Cached count of the shared history list, refreshed each time judehistoricalRecordIsGONE
     * runs.
     */
    private int historicalRecordSize;
    private View activity_home_search_space;
    private HomeGroupSearchRecommedBean bean;
    /**
     * Created on the first getRecommedData call and reused after that; because this activity is
     * passed as the handler, its response arrives in handleResult.
     */
    private ProjectLunciHttp projectLunciHttp;
    /**
     * The recommendation entries from the most recent parsed response.
     */
    private List<SearchHuiyuanBean.SearchList> returnData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView, because Android throws if a
        // feature is requested after content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.activity_home_search);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        initView();
    }

    /**
     * The order matters: getRecoder must fill the shared list from storage before
     * judehistoricalRecordIsGONE decides whether the history section is shown, and the views must
     * be found before either of them touches them.
     */
    private void initView() {
        activity_home_search_space = (View) findViewById(R.id.activity_home_search_space);
        home_search_fanhui = (ImageView) findViewById(R.id.home_search_fanhui);
        home_search_delect = (ImageView) findViewById(R.id.home_search_delect);
        home_search_tv = (EditText) findViewById(R.id.home_search_tv);
        home_search_fanhui.setOnClickListener(this);
        home_search_delect.setOnClickListener(this);
        home_search_tv.setOnClickListener(this);
        activity_home_search_history = (FlowGroupView) findViewById(R.id.activity_home_search_history);
        activity_home_search_recommed = (FlowGroupView) findViewById(R.id.activity_home_search_recommed);
        activity_home_search_historyLayout = (LinearLayout) findViewById(R.id.activity_home_search_historyLayout);
        activity_home_search_history_delete = (ImageView) findViewById(R.id.activity_home_search_history_delete);
        activity_home_search_history_delete.setOnClickListener(this);
        setOnClickSoftKeyboard();
        getRecoder();
        judehistoricalRecordIsGONE();
        getRecommedData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_search_fanhui:
                finish();
                break;
            case R.id.home_search_delect:
                // Only empties the box; it starts no search.
                home_search_tv.setText("");
                break;
            case R.id.activity_home_search_history_delete:
                Log.e("aaa","清空历史搜索");
                // Both the in-memory list and the stored string are cleared. saveData skips
                // writing when the list is empty, so without deleteFind_RECODER the old string
                // would be reloaded on the next start. The check that follows then hides the
                // section, because the size is now 0.
                BaseApplication.historicalSearch_list.clear();
                SpUtils.getInstance(this).deleteFind_RECODER();
                judehistoricalRecordIsGONE();
                break;
        }
    }

    /**
     * 历史搜索记录是否显示
     */
    private void judehistoricalRecordIsGONE() {
        historicalRecordSize = BaseApplication.historicalSearch_list.size();
        //判断历史记录是否显示
        if (historicalRecordSize != 0) {
            realizationSearchDiscover();
        } else {
            activity_home_search_space.setVisibility(View.GONE);
            activity_home_search_historyLayout.setVisibility(View.GONE);

        }
    }

    /**
     * 获取搜索推荐数据
     */
    public void getRecommedData() {
        if (projectLunciHttp == null){
            projectLunciHttp = new ProjectLunciHttp(HomeSearchActivity.this, RequestCode.HomeSearchHttp);
        }
        // Both parameters are set again on every call, before get() sends the request.
        projectLunciHttp.setcategoryCode("recommendSearch");
        projectLunciHttp.settype("sameTypeLevelDic");
        projectLunciHttp.get();
    }

    /**
     * 实现历史数据记录的展示
     */
    private void realizationSearchDiscover() {
        activity_home_search_space.setVisibility(View.VISIBLE);
        activity_home_search_historyLayout.setVisibility(View.VISIBLE);
        // Old tags are removed first, because this runs from onCreate and again from every
        // onResume, and the tags would otherwise pile up.
        activity_home_search_history.removeAllViews();
            //本地的最近搜索数据添加进去
            for (int i = BaseApplication.historicalSearch_list.size() - 1; i >= 0; i--) {
                addTextView(BaseApplication.historicalSearch_list.get(i), activity_home_search_history);
            }
    }

    /**
     * Builds one tag: margins of space_size_6 left and right and space_size_10 below, padding of
     * space_size_10 horizontally and space_size_4 vertically, 12 sp single-line text ellipsized in
     * the middle, and the search click handler from initEvents. It is used for both history and
     * recommended tags.
     */
    private void addTextView(String str, FlowGroupView flowGroupView) {
        TextView textView = new TextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins((int) getResources().getDimension(R.dimen.space_size_6), 0, (int) getResources().getDimension(R.dimen.space_size_6), (int) getResources().getDimension(R.dimen.space_size_10));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.search_item_background);
        textView.setText(str);
        textView.setTextSize(12);
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        textView.setTextColor(getResources().getColor(R.color.colorTextG3));
        textView.setPadding((int) getResources().getDimension(R.dimen.space_size_10),
                (int) getResources().getDimension(R.dimen.space_size_4),
                (int) getResources().getDimension(R.dimen.space_size_10),
                (int) getResources().getDimension(R.dimen.space_size_4));
        initEvents(textView);
        flowGroupView.addView(textView);
        flowGroupView.requestLayout();
    }

    /**
     * 点击标签后以其文字进行搜索
     */
    private void initEvents(final TextView tv) {
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag text is recorded in the shared history and sent as "strSearch". Because
                // onResume rebuilds the history row, the tag shows up there when the user comes
                // back.
                BaseApplication.addSearchRecord(tv.getText().toString());
                Intent i = new Intent();
                Bundle b = new Bundle();
                i.setClass(HomeSearchActivity.this, SearchGroupActivity.class);
                b.putString("strSearch", tv.getText().toString());
                i.putExtras(b);
                HomeSearchActivity.this.startActivity(i);
                BaseApplication.addSearchRecord(tv.getText().toString());
            }
        });
    }

    /**
     * 软键盘搜索点击实现事件
     */
    private void setOnClickSoftKeyboard() {
        //搜索框的键盘搜索键点击回调
        home_search_tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled and consumed with true; other actions
                // return false, so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是"SEARCH"键
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(
                                v.getApplicationWindowToken(), 0);
                    }
                    // The text is trimmed first, so input made only of spaces counts as empty and
                    // shows a toast instead of opening the result screen.
                    String strSearch = home_search_tv.getText().toString().trim();
                    if (strSearch != null && !strSearch.equals("")) {
                        Intent i = new Intent();
                        Bundle b = new Bundle();
                        i.setClass(HomeSearchActivity.this, SearchGroupActivity.class);
                        b.putString("strSearch", strSearch);
                        i.putExtras(b);
                        HomeSearchActivity.this.startActivity(i);
                        // The text is recorded after the launch and the box is cleared, so the new
                        // entry appears among the history tags when onResume runs on return.
                        BaseApplication.addSearchRecord(strSearch);
                        home_search_tv.setText("");
                    } else {
                        ToastUtils.getInstance(getApplicationContext()).show("请输入搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 保存数据
     */
    public void saveData() {
        // Joins the entries with commas and no trailing separator; for example, [a, b, c] is
        // stored as "a,b,c". Nothing is written for an empty list, so the stored value is left as
        // it was.
        if (BaseApplication.historicalSearch_list.size() > 0) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < BaseApplication.historicalSearch_list.size(); i++) {
                if (i == BaseApplication.historicalSearch_list.size() - 1) {
                    sb.append(BaseApplication.historicalSearch_list.get(i));
                } else {
                    sb.append(BaseApplication.historicalSearch_list.get(i) + ",");
                }

            }
            SpUtils.getInstance(HomeSearchActivity.this).putFind_RECODER(sb.toString());
        }
    }

    /**
     * 读取本地保存的记录并加入历史数据记录里
     */
    private void getRecoder() {
        String[] str;
        // The stored value is split on every comma, which reverses the join in saveData; the
        // pieces are added in their stored order.
        String joker = SpUtils.getInstance(HomeSearchActivity.this).getFind_RECODER();
        if (!joker.equals("")) {
            str = joker.split(",");
            for (int i = 0; i < str.length; i++) {
                BaseApplication.addSearchRecord(str[i]);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The history section is refreshed on every return to this screen, so searches recorded
        // while another screen was open appear here.
        if (activity_home_search_historyLayout != null) {
            judehistoricalRecordIsGONE();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Writes the shared list to storage when the activity is destroyed; this is the only place
        // in this class where history is saved.
        saveData();
        if (mSearchRecommedHttp != null) {
            mSearchRecommedHttp.destroyHttp();
            mSearchRecommedHttp = null;
        }
    }


    private SearchRecommedHttp mSearchRecommedHttp;

    @Override
    public void handleResult(String result, String code) {
        Log.e("aaa","0-0-0-0-0"+result);
        // A null result leaves the recommendation row hidden. The request code is not checked.
        // Each entry's getDicValue becomes a tag, appended to the row without removing earlier
        // tags.
        if (result != null) {
            SearchHuiyuanBean huiyuanBean = GsonUtils.jsonToBean(result, SearchHuiyuanBean.class);
            returnData = huiyuanBean.getReturnData();
            activity_home_search_recommed.setVisibility(View.VISIBLE);
            for (int i = 0; i < returnData.size(); i++) {
                addTextView(returnData.get(i).getDicValue(), activity_home_search_recommed);
            }
        }
    }
}
