/*
 * Shows another user's profile page and lets the signed-in user send that user a friend request or
 * add the profile to favourites. onCreate reads the signed-in id from SpUtils and the viewed id
 * from the "USER_ID" extra. It then posts a visit record and requests the profile. Every response
 * returns through handleResult, which picks a branch by request code. The profile branch stores
 * pdBean and calls refreshViewAndData, which builds the list and sets friendUserId and isFriend.
 * The two button handlers later send those values.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.message.TouGuanJiaActivity;
import com.mivovel.app.adapter.mine.VariousAdapter;
import com.mivovel.app.bean.BaseBean;
import com.mivovel.app.bean.mine.PersonalDetailBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.AddFavouriteHttp;
import com.mivovel.app.http.request.message.HaoyouShengqingHttp;
import com.mivovel.app.http.request.mine.AddVisitHttp;
import com.mivovel.app.http.request.mine.RecentVisitHttp;
import com.mivovel.app.http.request.mine.UserPageHttp;
import com.mivovel.app.ui.dialog.DialogLoading;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.ToastUtils;

import java.util.ArrayList;

public class UserPageActivity extends BaseActivity implements IResultHandler, View.OnClickListener {

    private static final String TAG = "UserPageActivity";
    private HaoyouShengqingHttp haoyouShengqingHttp;
    private AddVisitHttp addVisitHttp;
    private Button btn_add_friend;
    private Button btn_collect;
    private DialogLoading loading;
    private RecentVisitHttp recentVisitHttp;
    /**
     * Id of the profile being viewed, taken from the "USER_ID" intent extra; distinct from userId
     * below.
     */
    private String userID;
    /**
     * Id of the signed-in user, read from SpUtils; sent as the acting user in the visit, favourite
     * and friend requests.
     */
    private String userId = "";
    public ArrayList<PersonalDetailBean.PDInfoItem> datas;
    public PersonalDetailBean.PDObject dataInfo;
    /**
     * Viewed user's id as returned in the profile response; stays empty until that response has
     * been handled.
     */
    private String friendUserId = "";
    /**
     * Friendship status from the profile response: 1 friends, 2 not yet, 3 request pending. It
     * stays 0 until the profile loads, so the add-friend button matches no branch before then.
     */
    private int isFriend;
    private PersonalDetailBean pdBean;
    private AddFavouriteHttp addFavouriteHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_page);
        // Created before getUserInfo, which shows it; handleResult dismisses it.
        loading = new DialogLoading(this);
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        initView();
        setNavHeader("个人主页");
        // Must be read before getAddVisit and getUserInfo, since both send userID.
        userID = getIntent().getStringExtra("USER_ID");
        getAddVisit();
        getUserInfo();
    }
    private void initView(){
        btn_collect = (Button) findViewById(R.id.btn_collect);
        btn_add_friend = (Button) findViewById(R.id.btn_add_friend);

        btn_collect.setOnClickListener(this);
        btn_add_friend.setOnClickListener(this);
    }

    private void getAddVisit() {
        // Created once and reused on later calls; responses arrive under RequestCode.AddVisitHttp.
        if(addVisitHttp ==null){
            addVisitHttp = new AddVisitHttp(this, RequestCode.AddVisitHttp);
        }
        addVisitHttp.setType("addVisitors");
        addVisitHttp.setVisitorUserId(userId);
        addVisitHttp.setViewedUserId(userID);
        addVisitHttp.post("user");
    }

    //get userinfo
    private void getUserInfo(){
        UserPageHttp http = new UserPageHttp(this, RequestCode.UserPageHttp);
        http.setUserId(userID);
        http.get("user");
        // Shown after the request is sent and closed in handleResult after any response, whatever
        // its request code.
        loading.showloading();
    }

    //ui
    private void refreshViewAndData(){
        dataInfo = pdBean.getReturnObj();//header
        datas = pdBean.getReturnData();
        // Button actions use this id from the server response rather than the intent extra.
        friendUserId = dataInfo.getUserId();
        isFriend = dataInfo.getIsFriend();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rv_list_user_page);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Order of the list: the header object first, then items 1 to 4 of datas, then every item
        // of datas again. datas.get(4) requires at least five items; with exactly five,
        // dataSources holds 1 + 4 + 5 = 10 entries.
        ArrayList<Object> dataSources = new ArrayList<>();
        dataSources.add(dataInfo);
        dataSources.add(datas.get(1));
        dataSources.add(datas.get(2));
        dataSources.add(datas.get(3));
        dataSources.add(datas.get(4));
        dataSources.addAll(datas);
        VariousAdapter adapter = new VariousAdapter(this,dataSources);
        adapter.setOnHeaderClickListener(new GroupedRecyclerViewAdapter.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
            }
        });

        adapter.setOnFooterClickListener(new GroupedRecyclerViewAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition) {
                // All groups pass the viewed user's id.
                if (groupPosition == 0) {
                    Intent toTouGuanJia = new Intent(UserPageActivity.this,TouGuanJiaActivity.class);
                    toTouGuanJia.putExtra("friendUserId",friendUserId);
                    startActivity(toTouGuanJia);
                } else if (groupPosition == 1) {//互动
                    Intent toInter = new Intent(UserPageActivity.this, InteractiveActivity.class);
                    toInter.putExtra("userId", friendUserId);
                    startActivity(toInter);
                } else if (groupPosition == 2) {//评论
                    Intent toComt = new Intent(UserPageActivity.this, CommentActivity.class);
                    toComt.putExtra("userId", friendUserId);
                    startActivity(toComt);
                }

            }
        });

        adapter.setOnChildClickListener(new GroupedRecyclerViewAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition) {
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void handleResult(String res, String requestCode) {
        // requestCode is dereferenced, so the HTTP layer must never pass null; a code with no
        // branch here still dismisses the loading dialog.
        if (requestCode.equals(RequestCode.UserPageHttp)) {
            // Parse failure leaves pdBean null, and then an error message is shown instead.
            pdBean= GsonUtils.jsonToBean(res, PersonalDetailBean.class);
            if (pdBean != null) {
                refreshViewAndData();
            } else {
                Toast.makeText(this, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }

        } else if (requestCode.equals(RequestCode.HaoyouShengqingHttp)) {
            // Short-circuit order matters: a null bean is caught before getReturnCode is called,
            // and success requires the code "0000".
            BaseBean shengqingBean = GsonUtils.jsonToBean(res, BaseBean.class);
            if (shengqingBean == null || !shengqingBean.getReturnCode().equals("0000")) {
                Toast.makeText(this, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "申请好友成功!", Toast.LENGTH_LONG).show();
            }
        } else if (requestCode.equals(RequestCode.AddVisitHttp)){
            BaseBean addVisitBean = GsonUtils.jsonToBean(res, BaseBean.class);
            // The visit record needs no UI response; the return code is read, but either outcome
            // leaves the screen unchanged.
            if (addVisitBean != null ){
               String code = addVisitBean.getReturnCode();
               if (code.equals("0000")){
               }else{
               }
            }
        } else if(requestCode.equals(RequestCode.AddFavouriteHttp)){
            // Logs the raw response body at error level before parsing.
            Log.e(TAG, "handleResult: AddFavouriteHttp" + res);
            BaseBean fava = GsonUtils.jsonToBean(res, BaseBean.class);
            // A null bean or any code other than "0000" shows the failure message.
            if (fava!=null && fava.getReturnCode().equals("0000")){
                ToastUtils.getInstance(this).show("收藏成功");
            }else{
                ToastUtils.getInstance(this).show("收藏失败,请检查网络!");
            }
        }
        // Runs after every branch, so any response closes the dialog.
        if (loading != null) {
            loading.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_add_friend:
                // 2 sends a request; 3 and 1 only show a notice; any other value, including the
                // initial 0, does nothing.
                if (2 == isFriend) {
                    getShenQingHaoyou();
                } else if(3 == isFriend){
                    ToastUtils.getInstance(this).show("已申请,请等待对方同意!");
                }else if (1 == isFriend){
                    ToastUtils.getInstance(this).show("已经是好友!");
                }
                break;
            case R.id.btn_collect:
                getAddFavourite();
                break;
        }
    }

    /**
     * Favourites the viewed profile for the signed-in user with collection type "1"; the request
     * object is created once and reused, and its result is handled in the AddFavouriteHttp branch.
     */
    private void getAddFavourite(){
        if (addFavouriteHttp == null){
            addFavouriteHttp = new AddFavouriteHttp(this, RequestCode.AddFavouriteHttp);
        }
        addFavouriteHttp.setUserId(userId);
        addFavouriteHttp.setType("add");
        addFavouriteHttp.setCollectionContentId(friendUserId);
        addFavouriteHttp.setCollectiontype("1");
        addFavouriteHttp.post("user");
    }
    /**
     * Sends a friend request from userId to friendUserId with a fixed add-channel value; the
     * outcome is shown as a toast by the HaoyouShengqingHttp branch of handleResult.
     */
    private void getShenQingHaoyou(){
        if (haoyouShengqingHttp == null){
            haoyouShengqingHttp =new HaoyouShengqingHttp(this, RequestCode.HaoyouShengqingHttp);
        }
        haoyouShengqingHttp.setUserId(userId);
        haoyouShengqingHttp.setFriendId(friendUserId);
        haoyouShengqingHttp.setAddChannel("3");
        haoyouShengqingHttp.post("user");
    }


}
