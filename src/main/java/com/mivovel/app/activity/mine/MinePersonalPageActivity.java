/*
 * Shows the signed-in user's profile page. On create it shows a loading dialog and requests the
 * user's details by the stored user id; handleResult parses the JSON reply into pdBean and redraws
 * the page from it. The header, contact fields and edit button come from the bean's returnObj. The
 * first returnData item becomes a row of tag views, and the next two feed a grouped list whose
 * footers open an add-experience screen. The edit and add screens are started for a result, and a
 * result code of 1 from either repeats the same request and redraw. Leaving by the header back
 * button or the back key reports result code 1.
 */
package com.mivovel.app.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivovel.app.R;
import com.mivovel.app.adapter.mine.GroupedListAdapter;
import com.mivovel.app.bean.mine.PersonalDetailMyBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.mine.PersonalDetailHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.CommonUtils;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.StatusBarUtils;

import java.util.ArrayList;

public class MinePersonalPageActivity extends Activity implements IResultHandler{

    /**
     * Last parsed profile reply, replaced on each response. It is also put whole into the Intent
     * for the edit screen, so the bean type must be storable as an Intent extra.
     */
    private PersonalDetailMyBean pdBean;
    private TextView tvLeftItem;
    /**
     * Raw tag text from the first returnData item, reset and reread on every redraw.
     */
    private String tags ="";
    private DialogLoading loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setWindowStatusBarColor(MinePersonalPageActivity.this, R.color.white);
        setContentView(R.layout.activity_personal_page);
        // The dialog must exist before getPersonalInfo runs, because that method shows it straight
        // away.
        loading = new DialogLoading(this);
        setNavHeader("个人主页");
        getPersonalInfo();
    }

    /**
     * Shows the loading dialog, then sends a GET tagged with RequestCode.PersonalDetailHttp. The
     * reply comes back through this activity's IResultHandler.handleResult, which matches on that
     * same code.
     */
    private void getPersonalInfo() {
        loading.showloading();
        PersonalDetailHttp http = new PersonalDetailHttp(this, RequestCode.PersonalDetailHttp);
        http.setUserId(SpUtils.getInstance(this).getUserId());
        http.get("user");
    }

    /**
     * Needs a non-null pdBean with a returnObj and at least three returnData items. Indexes 0, 1
     * and 2 are read directly, so a shorter list throws IndexOutOfBoundsException.
     */
    private void refreshViewAndData(){
        PersonalDetailMyBean.PDObject returnObj = pdBean.getReturnObj();
        ImageView iv_header = (ImageView) findViewById(R.id.iv_header);
        // The default avatar is shown while the image loads and again if loading fails;
        // dontAnimate skips Glide's fade-in.
        Glide.with(this).load(returnObj.getUserHeader())
                .placeholder(R.drawable.defaultavatar)
                .dontAnimate()
                .error(R.drawable.defaultavatar)
                .into(iv_header);
        TextView tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_user_name.setText(returnObj.getUserName());
        TextView tv_company = (TextView) findViewById(R.id.tv_company);
        tv_company.setText(returnObj.getUserCompany());
        TextView tv_job = (TextView) findViewById(R.id.tv_job);
        tv_job.setText(returnObj.getUserJob());
        TextView tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText(returnObj.getUserTelephone());
        TextView tv_email = (TextView) findViewById(R.id.tv_email);
        tv_email.setText(returnObj.getUserEmail());
        TextView tv_loc = (TextView) findViewById(R.id.tv_loc);
        // The area description and the detail area are joined with no separator, so "X" and "Y"
        // are shown as "XY".
        tv_loc.setText(returnObj.getUserWorkAreaDesc() + returnObj.getUserDetailArea());
        LinearLayout ll_edit_info = (LinearLayout) findViewById(R.id.ll_edit_info);
        // The edit entry becomes visible only after data has loaded, so the edit screen always
        // receives a filled bean.
        ll_edit_info.setVisibility(View.VISIBLE);
        ll_edit_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MinePersonalPageActivity.this,EditInfoActivity.class);
                intent.putExtra("pdBean",pdBean);
                // Request code 2 is only a label; onActivityResult ignores request codes and
                // reloads whenever the result code is 1.
                startActivityForResult(intent,2);
            }
        });
        //Tag设置
        ArrayList<PersonalDetailMyBean.PDInfoItem> returnData = pdBean.getReturnData();
        LinearLayout ll_attention_tags = (LinearLayout) findViewById(R.id.ll_attention_tags);
        // Clears the old tags first, because a reload after returning from a child screen would
        // otherwise add a second set.
        ll_attention_tags.removeAllViews();
        PersonalDetailMyBean.PDInfoItem tagItem1 = returnData.get(0);
        tags = "";
        tags = tagItem1.getContent();
        // Tags are separated by the ideographic comma "、": "a、b、c" yields three tag views. Empty
        // content still yields one empty tag, because split returns a single empty string.
        String[] split = tags.split("、");
        for (String tag : split) {
            TextView theNewTag = (TextView) View.inflate(MinePersonalPageActivity.this, R.layout.tag_item2, null);
            theNewTag.setText(tag);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The 10dp start margin is converted to pixels for the device's screen density before
            // it is applied.
            params.setMarginStart(CommonUtils.dp2px(MinePersonalPageActivity.this,10));
            ll_attention_tags.addView(theNewTag,params);
        }
        RecyclerView rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<PersonalDetailMyBean.PDInfoItem> list = new ArrayList<>();
        // Only returnData items 1 and 2 go into the grouped list; item 0 has already been shown as
        // tags.
        PersonalDetailMyBean.PDInfoItem tagItem2 = returnData.get(1);
        PersonalDetailMyBean.PDInfoItem tagItem3 = returnData.get(2);
        list.add(tagItem2);
        list.add(tagItem3);
        GroupedListAdapter adapter = new GroupedListAdapter(this, list);
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
            }
        });
        adapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                Intent intent = new Intent(MinePersonalPageActivity.this, AddExpActivity.class);
                // Footer of group 0 opens the add screen with ExpType 1, and group 1 with ExpType
                // 2. Any other position starts it with no ExpType extra.
                if (groupPosition == 0) {
                    intent.putExtra("ExpType",1);
                } else if (groupPosition == 1) {
                    intent.putExtra("ExpType",2);
                }
                startActivityForResult(intent, 1);
            }
        });
        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
            }
        });
        rv_list.setAdapter(adapter);
        rv_list.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
    }

    /* 下面两个方法是从后面的Activity返回重新加载数据的实现方法*/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1 from either child screen repeats the same request that
        // getPersonalInfo sends. The redraw then happens in handleResult.
        if (resultCode == 1) {
            loading.showloading();
            PersonalDetailHttp http = new PersonalDetailHttp(this, RequestCode.PersonalDetailHttp);
            http.setUserId(SpUtils.getInstance(this).getUserId());
            http.get("user");
        }
    }


    @Override
    public void handleResult(String result, String requestCode) {
        // Only profile replies are parsed and redrawn, but the loading dialog is dismissed after
        // any reply.
        if (requestCode.equals(RequestCode.PersonalDetailHttp)) {
            pdBean = GsonUtils.jsonToBean(result, PersonalDetailMyBean.class);
            refreshViewAndData();
        }
        //关闭对话框
        if (loading != null) {
            loading.dismiss();
        }
    }

    private void setNavHeader(String title) {
        findViewById(R.id.view_header_rightTx).setVisibility(View.INVISIBLE);
        tvLeftItem = (TextView) findViewById(R.id.view_header_back_Img);
        tvLeftItem.setText("返回");
        Drawable drawable =  getResources().getDrawable(R.drawable.fanhui);
        tvLeftItem.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        tvLeftItem.setCompoundDrawablePadding(10);
        tvLeftItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports result code 1 to the activity that started this one. This is the same
                // code this screen treats as "reload" when its own children finish.
                MinePersonalPageActivity.this.setResult(1);
                MinePersonalPageActivity.this.finish();
            }
        });
        TextView tv_title = (TextView) findViewById(R.id.view_header_title_Tx);
        tv_title.setText(title);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            // 4 is the platform's back-key code. The screen sets result 1 and finishes, and the
            // event is still passed on to the superclass afterwards.
            case 4:
                setResult(1);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }
}
