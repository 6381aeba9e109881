/*
 * Shows another user's profile page and lets the signed-in user record a visit, add that user as a
 * friend, favourite them, save them to contacts, call them or write a comment about them. onCreate
 * reads the signed-in ID from SpUtils and the viewed ID from the intent, builds the views, and
 * sends a visit-record request and a profile request. Each server reply arrives in handleResult,
 * which picks its branch by the request code. The profile branch runs refreshViewAndData to fill
 * the header and four lists, and every reply then closes the loading dialog and reattaches item
 * listeners. The friendship state isFriend, taken from the profile, decides what the add-friend
 * button, the phone row and the comment entry do.
 */
package com.mivovel.app.activity.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.activity.home.Xiangqing.XiangmuXinxiActivity;
import com.mivovel.app.activity.message.TouGuanJiaActivity;
import com.mivovel.app.adapter.mine.FriendCommentAdapter;
import com.mivovel.app.adapter.mine.MyEducationFriendAdapter;
import com.mivovel.app.adapter.mine.MyPublishFriendAdapter;
import com.mivovel.app.adapter.mine.MyWorkFriendAdapter;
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
import com.mivovel.app.utils.PhotoContactUtils;
import com.mivovel.app.utils.SpUtils;
import com.mivovel.app.utils.ToastUtils;
import com.mivovel.app.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友的个人主页
 */

public class UserFriendPageActivity extends BaseActivity implements IResultHandler, View.OnClickListener {
    private static final String TAG = "UserPageActivity";
    private CircleImageView iv_header;
    private TextView tv_user_name, tv_company, tv_job, tv_phone, tv_email, tv_loc;
    private Button btn_collect, btn_add_friend;
    private LinearLayout ll_tv_dynamic, ll_tv_interactive, ll_tv_comment, ll_bottom;
    private RecyclerView recycle_hangye, recycle_mypublish, recycle_work, recycle_education, recycle_evaluation;
    private TextView tv_more_publish, tv_allcomment, tv_mine_add_comment,frrend_pager_hangye1,frrend_pager_hangye2,frrend_pager_hangye3,frrend_pager_hangye4;

    private String userId = "";  //当前用户的id
    private String userID;       //点击进来的用户好友id
    private String friendUserId = "";  //点击进来的用户好友id
    private int isFriend; // 1已是好友,2、4可申请好友,3已经申请成为好友,等待同意
    /**
     * Set from the parsed profile in refreshViewAndData. It stays null until the first successful
     * profile reply, which is why the more-published handler checks it.
     */
    public PersonalDetailBean.PDObject dataInfo;
    /**
     * Profile sections in fixed positions: index 1 published items, 2 work history, 3 education, 4
     * comments. Index 0 is not read in this class.
     */
    public ArrayList<PersonalDetailBean.PDInfoItem> datasList;
    private List<PersonalDetailBean.PDInfoItem.ChildrenList> publicList;
    private List<PersonalDetailBean.PDInfoItem.ChildrenList> workList;
    private List<PersonalDetailBean.PDInfoItem.ChildrenList> educationList;
    private List<PersonalDetailBean.PDInfoItem.ChildrenList> friendcommentList;
    private PersonalDetailBean pdBean;
    /**
     * Request code used with startActivityForResult for the add-comment screen. onActivityResult
     * compares against it to decide whether to reload.
     */
    private int ADD_COMMENT = 0;
    private DialogLoading loading;
    /**
     * The request objects in these fields are created on first use and then reused for later calls
     * of the same kind.
     */
    private AddFavouriteHttp addFavouriteHttp;
    private AddVisitHttp addVisitHttp;
    private MyPublishFriendAdapter myPublishAdapter;
    private MyWorkFriendAdapter myWorkFriendAdapter;
    private MyEducationFriendAdapter myEducationFriendAdapter;
    private FriendCommentAdapter friendCommentAdapter;
    private RecentVisitHttp recentVisitHttp;
    private HaoyouShengqingHttp haoyouShengqingHttp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before either request is sent, because handleResult writes into the
        // views that it looks up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_friend_page);
        loading = new DialogLoading(this);
        // The signed-in user, used as the actor in the visit, favourite and friend requests.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        // The user whose page is shown. It is sent as the viewed user and passed on to the
        // interactive, comment and add-comment screens.
        userID = getIntent().getStringExtra("USER_ID");

        setNavHeader("个人主页");
        initView();
        getAddVisit();
        getUserInfo();
    }

    private void initView() {
        btn_collect = (Button) findViewById(R.id.btn_collect);
        btn_add_friend = (Button) findViewById(R.id.btn_add_friend);
        btn_collect.setOnClickListener(this);
        btn_add_friend.setOnClickListener(this);


        ll_tv_dynamic = (LinearLayout) findViewById(R.id.ll_tv_dynamic);
        ll_tv_interactive = (LinearLayout) findViewById(R.id.ll_tv_interactive);
        ll_tv_comment = (LinearLayout) findViewById(R.id.ll_tv_comment);

        ll_tv_dynamic.setOnClickListener(this);
        ll_tv_interactive.setOnClickListener(this);
        ll_tv_comment.setOnClickListener(this);


        iv_header = (CircleImageView) findViewById(R.id.iv_header);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_company = (TextView) findViewById(R.id.tv_company);
        tv_job = (TextView) findViewById(R.id.tv_job);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_loc = (TextView) findViewById(R.id.tv_loc);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);

        recycle_hangye = (RecyclerView) findViewById(R.id.recycle_hangye);
        recycle_mypublish = (RecyclerView) findViewById(R.id.recycle_mypublish);
        recycle_work = (RecyclerView) findViewById(R.id.recycle_work);
        recycle_education = (RecyclerView) findViewById(R.id.recycle_education);
        recycle_evaluation = (RecyclerView) findViewById(R.id.recycle_evaluation);
        tv_allcomment = (TextView) findViewById(R.id.tv_allcomment);
        tv_mine_add_comment = (TextView) findViewById(R.id.tv_mine_add_comment);
        frrend_pager_hangye1 = (TextView) findViewById(R.id.frrend_pager_hangye1);
        frrend_pager_hangye2 = (TextView) findViewById(R.id.frrend_pager_hangye2);
        frrend_pager_hangye3 = (TextView) findViewById(R.id.frrend_pager_hangye3);
        frrend_pager_hangye4 = (TextView) findViewById(R.id.frrend_pager_hangye4);
        tv_mine_add_comment.setOnClickListener(this);
        tv_allcomment.setOnClickListener(this);
        tv_more_publish = (TextView) findViewById(R.id.tv_more_publish);
        tv_more_publish.setOnClickListener(this);
        // When a user opens their own page, the bottom bar with the collect and add-friend buttons
        // is hidden.
        if (userId.equals(userID)) {
            ll_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Records that the signed-in user viewed this page. Its reply only passes through the
     * AddVisitHttp branch of handleResult, which changes nothing on screen.
     */
    private void getAddVisit() {
        if (addVisitHttp == null) {
            addVisitHttp = new AddVisitHttp(this, RequestCode.AddVisitHttp);
        }
        addVisitHttp.setType("addVisitors");
        addVisitHttp.setVisitorUserId(userId);
        addVisitHttp.setViewedUserId(userID);
        addVisitHttp.post("user");
    }

    /**
     * A new request is built on each call, so onActivityResult can call this again to reload. The
     * loading dialog shown here is closed in handleResult after any reply.
     */
    private void getUserInfo() {
        UserPageHttp upHttp = new UserPageHttp(this, RequestCode.UserPageHttp);
        upHttp.setUserId(userID);
        upHttp.get("user");
        loading.showloading();
    }

    /**
     * 刷新数据
     */
    private void refreshViewAndData() {
        // Runs only when the profile reply parsed and returned "0000". It rebuilds every adapter,
        // so a reload replaces all list contents.
        dataInfo = pdBean.getReturnObj();
        datasList = pdBean.getReturnData();
        friendUserId = dataInfo.getUserId();
        isFriend = dataInfo.getIsFriend();

        // Glide is given the application context, and the default avatar shows while the header
        // image loads.
        Glide.with(BaseApplication.getInstance()).load(dataInfo.getUserHeader()).placeholder(R.drawable.defaultavatar).dontAnimate().into(iv_header);
        tv_user_name.setText(dataInfo.getUserName());
        tv_company.setText(dataInfo.getUserCompany());
        tv_job.setText(dataInfo.getUserJob());
        // Only friends (isFriend 1) see the full number, shown in the link colour. Everyone else
        // sees the first three characters plus eight asterisks, for example "13812345678" becomes
        // "138********".
        if(isFriend==1){
            tv_phone.setText(dataInfo.getUserTelephone());
            tv_phone.setTextColor(getResources().getColor(R.color.textlan));
        }else{
            tv_phone.setText(dataInfo.getUserTelephone().substring(0, 3) + "********");
        }
        tv_email.setText(dataInfo.getUserEmail());
        // Work area and detail area are joined with "、", for example "A" and "B" give "A、B".
        tv_loc.setText(dataInfo.getUserWorkAreaDesc() + "、" + dataInfo.getUserDetailArea());
        String userIndustry = dataInfo.getUserIndustryDesc();
        // The industry text is split on "、", and each of the first four parts fills one tag view
        // and makes it visible. For "X、Y" only tags 1 and 2 are changed, and parts after the
        // fourth are ignored.
        if (!"".equals(userIndustry) && userIndustry != null) {
            String[] hangye = userIndustry.split("、");
            for (int i = 0; i < hangye.length; i++) {
                if (i == 0) {
                    frrend_pager_hangye1.setText(hangye[0]);
                    frrend_pager_hangye1.setVisibility(View.VISIBLE);
                }else if(i==1){
                    frrend_pager_hangye2.setText(hangye[1]);
                    frrend_pager_hangye2.setVisibility(View.VISIBLE);
                }else if(i==2){
                    frrend_pager_hangye3.setText(hangye[2]);
                    frrend_pager_hangye3.setVisibility(View.VISIBLE);
                }else if(i==3){
                    frrend_pager_hangye4.setText(hangye[3]);
                    frrend_pager_hangye4.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 获取我的发布信息
         */
        publicList = datasList.get(1).getChildren();
        // Published items scroll horizontally. The work, education and comment lists below are
        // vertical.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycle_mypublish.setLayoutManager(linearLayoutManager);
        myPublishAdapter = new MyPublishFriendAdapter(publicList, UserFriendPageActivity.this);
        recycle_mypublish.setAdapter(myPublishAdapter);
        /**
         * 获取我的工作经历
         */
        workList = datasList.get(2).getChildren();
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_work.setLayoutManager(linearLayoutManager1);
        myWorkFriendAdapter = new MyWorkFriendAdapter(workList, UserFriendPageActivity.this);
        recycle_work.setAdapter(myWorkFriendAdapter);
        /**
         * 获取我的教育经历
         */
        educationList = datasList.get(3).getChildren();
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_education.setLayoutManager(linearLayoutManager2);
        myEducationFriendAdapter = new MyEducationFriendAdapter(educationList, UserFriendPageActivity.this);
        recycle_education.setAdapter(myEducationFriendAdapter);
        /**
         * 已申请时显示"等待同意",是好友时显示"存入手机通讯录"并可写评论
         */
        if (3 == isFriend) {
            // Pending request (isFriend 3): the button is greyed out with the waiting label, the
            // same state handleResult sets after a successful friend request. For friends the
            // button instead saves the contact, and the write-comment entry is shown.
            btn_add_friend.setEnabled(false);
            btn_add_friend.setBackgroundResource(R.color.pink);
            btn_add_friend.setText("等待同意");
        } else if (1 == isFriend) {
            btn_add_friend.setText("存入手机通讯录");
            tv_mine_add_comment.setVisibility(View.VISIBLE);
        }
        /**
         * 获取网友所写的评论
         */
        friendcommentList = datasList.get(4).getChildren();
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_evaluation.setLayoutManager(linearLayoutManager3);
        friendCommentAdapter = new FriendCommentAdapter(friendcommentList, UserFriendPageActivity.this);
        recycle_evaluation.setAdapter(friendCommentAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A comment saved in AddCommentActivity comes back as RESULT_OK, and the whole profile is
        // fetched again so the new comment appears.
        if (requestCode == ADD_COMMENT && resultCode == RESULT_OK) {
            getUserInfo();
        }
    }

    @Override
    public void handleResult(String result, String className) {
        // The reply is routed by the request code each request object was built with. "0000" is
        // the success code in every branch.
        if (className.equals(RequestCode.UserPageHttp)) {
            Log.e(TAG, "handleResult: result" + result);
            pdBean = GsonUtils.jsonToBean(result, PersonalDetailBean.class);
            // A reply that fails to parse or has another code leaves the page as it was, apart
            // from closing the loading dialog below.
            if (pdBean != null && pdBean.getReturnCode().equals("0000")) {
                refreshViewAndData();
            }
        } else if (className.equals(RequestCode.HaoyouShengqingHttp)) {
            Log.e(TAG, "handleResult: " + result);
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            // On success the button is locked in the same waiting state that refreshViewAndData
            // shows for isFriend 3, without reloading the profile.
            if (baseBean != null && baseBean.getReturnCode().equals("0000")) {
                Toast.makeText(UserFriendPageActivity.this, "申请好友成功!", Toast.LENGTH_LONG).show();
                btn_add_friend.setEnabled(false);
                btn_add_friend.setBackgroundResource(R.color.pink);
                btn_add_friend.setText("等待同意");
            } else if (baseBean != null && baseBean.getReturnCode().equals("TIP001")) {
                Toast.makeText(UserFriendPageActivity.this, "已申请您为好友，请移驾待处理消息查看！", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(UserFriendPageActivity.this, "网络错误,请重试!", Toast.LENGTH_LONG).show();
            }
        }else if(className.equals(RequestCode.AddVisitHttp)){
            // The visit reply is parsed, but no branch of its result changes the UI.
            BaseBean baseBean = GsonUtils.jsonToBean(result, BaseBean.class);
            if(baseBean!=null){
                if(baseBean.getReturnCode().equals("0000")){
                }
            }
        }else if(className.equals(RequestCode.AddFavouriteHttp)){
            Log.e(TAG, "handleResult: AddFavouriteHttp"+result );
            BaseBean bean = GsonUtils.jsonToBean(result, BaseBean.class);
            if(bean != null && bean.getReturnCode().equals("0000")){
                ToastUtils.getInstance(UserFriendPageActivity.this).show("收藏成功");
            }else {
                ToastUtils.getInstance(UserFriendPageActivity.this).show("收藏失败,请检查网络!");
            }

        }
        // Runs after every reply, including the visit and favourite replies, so it also closes the
        // dialog opened by getUserInfo.
        if (loading != null)
            loading.dismiss();

        // Called after every reply because each profile load creates new adapters that carry no
        // listeners yet.
        setOnitem();
    }

    private  void setOnitem(){
        // 个人信息尚未加载时适配器还未创建
        if (myPublishAdapter == null) {
            // The adapters are created together in refreshViewAndData, so checking one of them
            // covers all four.
            return;
        }
        // Tapping a published item opens the project detail screen. The project ID travels under
        // the "jobId" key, taken from publicList at the tapped position.
        myPublishAdapter.setOnItemClickListener(new MyPublishFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //item点击事件
                Intent intent = new Intent(UserFriendPageActivity.this, XiangmuXinxiActivity.class);
                intent.putExtra("jobId", publicList.get(position).getProjectId());
                startActivity(intent);
            }
        });
        // The work, education and comment adapters get listeners with empty bodies, so tapping
        // those items does nothing.
        myWorkFriendAdapter.setOnItemClickListener(new MyWorkFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        myEducationFriendAdapter.setOnItemClickListener(new MyEducationFriendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        friendCommentAdapter.setOnItemClickListener(new FriendCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_add_friend:
                // isFriend 2 or 4 sends a friend request, and 1 saves name and phone to the
                // phone's contacts. Other values, including 3, do nothing.
                if (2 == isFriend || 4 == isFriend) {
                    getShenQingHaoyou();
                } else if (1 == isFriend) {
                    PhotoContactUtils.addContact(UserFriendPageActivity.this, dataInfo.getUserName(), dataInfo.getUserTelephone());
                }
                break;
            case R.id.btn_collect:
                getAddFavourite();
                break;
            case R.id.tv_phone:
                // Dialing is offered only to friends. At that point tv_phone holds the full
                // number, so its text builds the tel: URI.
                if(isFriend==1) {
                    intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + tv_phone.getText().toString()));
                    startActivity(intent);
                }
                break;
            case R.id.ll_tv_dynamic:
                intent = new Intent(UserFriendPageActivity.this, TouGuanJiaActivity.class);
                // The dynamic screen receives the user ID from the loaded profile under
                // "friendUserId". The interactive and comment screens below receive the intent's
                // userID under "userId".
                intent.putExtra("friendUserId", friendUserId);
                startActivity(intent);
                break;
            case R.id.ll_tv_interactive:
                /**
                 * 他的互动圈
                 */
                intent = new Intent(UserFriendPageActivity.this, InteractiveActivity.class);
                intent.putExtra("userId", userID);
                startActivity(intent);
                break;
            case R.id.ll_tv_comment:
                /**
                 * 他的全部评论
                 */
                intent = new Intent(UserFriendPageActivity.this, CommentActivity.class);
                intent.putExtra("userId", userID);
                startActivity(intent);
                break;
            // Does the same as the ll_tv_comment entry above: it opens CommentActivity for the
            // viewed user.
            case R.id.tv_allcomment:
                intent = new Intent(UserFriendPageActivity.this, CommentActivity.class);
                intent.putExtra("userId", userID);
                startActivity(intent);
                break;
            case R.id.tv_mine_add_comment:
                /**
                 * 写评论
                 */
                intent = new Intent(UserFriendPageActivity.this, AddCommentActivity.class);
                intent.putExtra("userId", userID);
                // Started for a result so that onActivityResult can reload the profile after a
                // comment is added.
                startActivityForResult(intent, ADD_COMMENT);
                break;
            case R.id.tv_more_publish:
                /**
                 * 个人主页更多的的发布信息
                 */

                // dataInfo is null until the profile has loaded, so tapping here before that
                // does nothing.
                if (dataInfo == null) {
                    break;
                }
                intent = new Intent(UserFriendPageActivity.this, MinePublishActivity.class);
                // Passes the ID from the loaded profile, not the intent extra.
                intent.putExtra("userId", dataInfo.getUserId());
                startActivity(intent);
                break;
        }
    }

    //收藏好友
    private void getAddFavourite() {
        if (addFavouriteHttp == null) {
            addFavouriteHttp = new AddFavouriteHttp(UserFriendPageActivity.this, RequestCode.AddFavouriteHttp);
        }
        // Favourites the viewed user. The content ID is the profile's user ID, and collection type
        // "1" is sent with type "add". The reply is shown as a toast in handleResult.
        addFavouriteHttp.setUserId(userId);
        addFavouriteHttp.setType("add");
        addFavouriteHttp.setCollectionContentId(friendUserId);
        addFavouriteHttp.setCollectiontype("1");
        addFavouriteHttp.post("user");
    }

    // 申请好友
    private void getShenQingHaoyou() {
        if (haoyouShengqingHttp == null) {
            haoyouShengqingHttp = new HaoyouShengqingHttp(UserFriendPageActivity.this, RequestCode.HaoyouShengqingHttp);
        }
        // The requester is the signed-in user and the target is the profile's user ID. The reply
        // decides the button state in handleResult.
        haoyouShengqingHttp.setUserId(userId);
        haoyouShengqingHttp.setFriendId(friendUserId);
        haoyouShengqingHttp.setAddChannel("3");// 3--个人主页添加
        haoyouShengqingHttp.post("user");
    }
}
