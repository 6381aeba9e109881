/*
 * Shows the message tab, which has two fixed summary rows and a chat conversation list. The
 * summary rows are filled from a message request. The conversation list comes from the EMClient
 * chat SDK, sorted newest first, and its names and avatars come from a second request keyed by the
 * joined conversation ids. Both requests report back through handleResult, which tells them apart
 * by the request code each was built with. Connection events and refresh calls all go through one
 * Handler, so the error banner and list reloads run in message order. setUpView reads
 * conversationListView, which initView finds in the inflated view.
 */
package com.mivovel.app.fragment.message;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.mivovel.app.BaseApplication;
import com.mivovel.app.R;
import com.mivovel.app.activity.MainActivity;
import com.mivovel.app.activity.message.MessagePendingActivity;
import com.mivovel.app.activity.message.TouGuanJiaActivity;
import com.mivovel.app.bean.message.AllHeaderBean;
import com.mivovel.app.bean.message.MessagetouBean;
import com.mivovel.app.http.IResultHandler;
import com.mivovel.app.http.RequestCode;
import com.mivovel.app.http.request.message.AllHeaderHttp;
import com.mivovel.app.http.request.message.MessageHttp;
import com.mivovel.app.im.ChatActivity;
import com.mivovel.app.im.fragment.EaseBaseFragment;
import com.mivovel.app.utils.GsonUtils;
import com.mivovel.app.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 消息页面
 *
 */

public class MyMessageFragment extends EaseBaseFragment implements View.OnClickListener, IResultHandler {

    private View view;
    private MainActivity main;
    private RelativeLayout message_rl_pending, message_rl_touguanjia;
    private TextView message_tv_pendingtitle, message_tv_pending, message_tv_touguanjiatitle, message_tv_touguanjia;
    //请求接口
    private MessageHttp messageHttp;
    private AllHeaderHttp allHeaderHttp;
    /**
     * allimUserId collects the conversation ids joined by commas in setUpView. It starts empty so
     * that the first id is stored without a leading comma.
     */
    private String userId = "", allimUserId = "";
    private MessagetouBean bean;
    private List<MessagetouBean.MessageTouBeanList> returnData;
    private List<EaseUser> contactArray;
    private EaseUser easeUser;
    /**
     * Holds the data of the last accepted header reply and stays null until one arrives. The item
     * click listener searches it for names and avatars.
     */
    public List<AllHeaderBean.AllHeaderBeanList> AllHeaderBeanList;
    private AllHeaderBean allHeaderBeanList;
    protected List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private EaseConversationListFragment.EaseConversationListItemClickListener listItemClickListener;
    protected EaseConversationList conversationListView;
    protected FrameLayout errorItemContainer;
    /**
     * Mirrors the last onHiddenChanged value. onResume refreshes only while this is false.
     */
    protected boolean hidden;
    protected ImageButton clearSearch;
    /**
     * Set when a disconnect code falls in the listed set. It is then saved into the instance
     * state, and it stops refreshes when the fragment is shown again.
     */
    protected boolean isConflict;
    /**
     * EMConversationListener
     */
    protected EMConversationListener convListener = new EMConversationListener() {

        @Override
        public void onCoversationUpdate() {
            // refresh only posts a message, so the list reload itself runs inside the handler.
            refresh();
        }

    };




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // A restore whose saved state carries isConflict returns before the base class setup runs.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * EMConnectionListener
     */
    protected EMConnectionListener connectionListener = new EMConnectionListener() {

        @Override
        public void onDisconnected(int error) {
            // 账号被移除、冲突、改密、服务受限或被其他设备踢下线
            if (error == 207
                    || error == 206
                    || error == 216
                    || error == 305
                    || error == 217) {
                isConflict = true;
            } else {
                handler.sendEmptyMessage(0);
            }
        }

        @Override
        public void onConnected() {
            // Message 1 hides the error banner again.
            handler.sendEmptyMessage(1);
        }
    };
    /**
     * The handler uses the no-argument constructor, so it is bound to the looper of the thread
     * that constructs the fragment. Messages 0 and 1 toggle the error banner, and MSG_REFRESH
     * reloads the conversation list.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    onConnectionDisconnected();
                    break;
                case 1:
                    onConnectionConnected();
                    break;
                case MSG_REFRESH: {
                    // conversationList is refilled in place rather than reassigned, so the same
                    // object that was handed to conversationListView.init is what gets refreshed.
                    conversationList.clear();
                    conversationList.addAll(loadConversationList());
                    conversationListView.refresh();
                    break;
                }
            }
        }
    };

    /**
     * The value 2 keeps this message apart from 0 and 1, which carry the connection state.
     */
    private static final int MSG_REFRESH = 2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mymessage, null);
        // The user id is read from stored preferences each time the view is created, and
        // initMessage sends it with the message request.
        userId = SpUtils.getInstance(BaseApplication.getInstance()).getUserId();
        main = (MainActivity) getActivity();
        message_rl_pending = (RelativeLayout) view.findViewById(R.id.message_rl_pending);
        message_rl_touguanjia = (RelativeLayout) view.findViewById(R.id.message_rl_touguanjia);
        message_tv_pendingtitle = (TextView) view.findViewById(R.id.message_tv_pendingtitle);
        message_tv_pending = (TextView) view.findViewById(R.id.message_tv_pending);
        message_tv_touguanjiatitle = (TextView) view.findViewById(R.id.message_tv_touguanjiatitle);
        message_tv_touguanjia = (TextView) view.findViewById(R.id.message_tv_touguanjia);
        message_rl_pending.setOnClickListener(this);
        message_rl_touguanjia.setOnClickListener(this);
        //查询消息
        initMessage();
        return view;
    }

    //查询聊天用户的用户信息
    private void getAllHeader() {
        // The request object is built once and reused. Each call sets the current id string and
        // issues the request again.
        if (allHeaderHttp == null) {
            allHeaderHttp = new AllHeaderHttp(this, RequestCode.AllHeaderHttp);
        }
        // For example, conversations "a" and "b" are sent as "a,b". With no conversations the
        // empty string is sent.
        allHeaderHttp.setUserIds(allimUserId);
        allHeaderHttp.get("user");
    }

    @Override
    protected void initView() {
        // These lookups use the view field inflated in onCreateView, so that view must exist
        // before this runs.
        conversationListView = (EaseConversationList) view.findViewById(R.id.easeContactList);
        errorItemContainer = (FrameLayout) view.findViewById(R.id.fl_error_item);
    }

    private void initMessage() {
        if (messageHttp == null) {
            messageHttp = new MessageHttp(this, RequestCode.MessageHttp);
        }
        messageHttp.setUserId(userId);
        messageHttp.get("message");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.message_rl_pending:    //待处理事件
                //去待处理事件页面
                Intent intent1 = new Intent(main, MessagePendingActivity.class);
                startActivity(intent1);
                break;
            case R.id.message_rl_touguanjia:   //投管家Q&A
                //去投管家页面
                Intent intent2 = new Intent(main, TouGuanJiaActivity.class);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    /**
     * Both requests reply here. request is the code string given when each request object was
     * built. For the message reply, entry 0 fills the pending row and entry 1 fills the second
     * row. A third or later entry is logged nowhere and ignored. A null bean or null list leaves
     * both rows unchanged.
     */
    @Override
    public void handleResult(String result, String request) {

        Log.e("EMClient", "handleResult: " + result);
        if (request.equals(RequestCode.MessageHttp)) {  //查询消息
            bean = GsonUtils.jsonToBean(result, MessagetouBean.class);
            returnData = bean == null ? null : bean.getReturnData();
            // isize is 0 when returnData is null, so the loop body is skipped without calling size
            // on null.
            for (int i = 0, isize = returnData == null ? 0 : returnData.size(); i < isize; i++) {
                if (i == 0) {
                    message_tv_pendingtitle.setText(returnData.get(i).getTitle());
                    message_tv_pending.setText(returnData.get(i).getContent());
                } else if (i == 1) {
                    message_tv_touguanjiatitle.setText(returnData.get(i).getTitle());
                    message_tv_touguanjia.setText(returnData.get(i).getContent());
                    Log.e("EMClient", "handleResult: " + returnData.get(i).getContent());
                }
            }

        } else if (request.equals(RequestCode.AllHeaderHttp)) {  //查询所有聊天的名字及头像
            allHeaderBeanList = GsonUtils.jsonToBean(result, AllHeaderBean.class);
            // Only a parsed reply whose return code is "0000" is applied. Otherwise the previous
            // AllHeaderBeanList and the list widget stay as they were.
            if (allHeaderBeanList != null && allHeaderBeanList.getReturnCode().equals("0000")) {
                AllHeaderBeanList = allHeaderBeanList.getReturnData();
                // Each reply builds a new contact list. easeUser is left holding the last user
                // built.
                contactArray = new ArrayList<>();
                for (int i = 0, isize = AllHeaderBeanList.size(); i < isize; i++) {
                    easeUser = new EaseUser(AllHeaderBeanList.get(i).getImUserId());
                    easeUser.setAvatar(AllHeaderBeanList.get(i).getUserHeader());
                    easeUser.setUserHeader(AllHeaderBeanList.get(i).getUserHeader());
                    easeUser.setUserName(AllHeaderBeanList.get(i).getUserName());
                    easeUser.setImUserId(AllHeaderBeanList.get(i).getImUserId());
                    contactArray.add(easeUser);
                }
                // This is where the list widget receives the names and avatars, paired with the
                // conversations loaded in setUpView.
                conversationListView.init(conversationList, contactArray);
            }
        }
    }

    @Override
    protected void setUpView() {
        EMClient.getInstance().addConnectionListener(connectionListener);
        // Conversations are appended here. Those with no messages are already left out by
        // loadConversationList.
        conversationList.addAll(loadConversationList());
        //获取联系人
        for (int i = 0, isize = conversationList.size(); i < isize; i++) {
            // With ids "a", "b", "c" the string grows as "a", then "a,b", then "a,b,c".
            if ("".equals(allimUserId)) {
                allimUserId = conversationList.get(i).conversationId();
            } else {
                allimUserId = allimUserId + "," + conversationList.get(i).conversationId();
            }
        }
        // The header request is sent even when there are no conversations, in which case it
        // carries an empty id string.
        getAllHeader();

        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Name and avatar are looked up in AllHeaderBeanList from the header reply. When
                // no entry matches the conversation id, both are passed as null.
                EMConversation conversation = conversationListView.getItem(position);
                String userName = null, userHeader = null;
                // The loop does not stop at the first match, so if two entries share an id the
                // later one supplies the name and avatar.
                for (int i = 0; AllHeaderBeanList != null && i < AllHeaderBeanList.size(); i++) {
                    if (conversation.conversationId().equals(AllHeaderBeanList.get(i).getImUserId())) {
                        userHeader = AllHeaderBeanList.get(i).getUserHeader();
                        userName = AllHeaderBeanList.get(i).getUserName();
                    }
                }

                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", conversation.conversationId());
                intent.putExtra("userName", userName);
                intent.putExtra("userHeader", userHeader);
                startActivity(intent);
            }
        });
    }


    protected void onConnectionConnected() {
        errorItemContainer.setVisibility(View.GONE);
    }

    protected void onConnectionDisconnected() {
        errorItemContainer.setVisibility(View.VISIBLE);
    }

    public void refresh() {
        // If several refresh calls arrive before the handler runs, only one MSG_REFRESH is queued,
        // so the list reloads once.
        if (!handler.hasMessages(MSG_REFRESH)) {
            handler.sendEmptyMessage(MSG_REFRESH);
        }
    }

    /**
     * Returns only conversations that hold at least one message, ordered by the time of their last
     * message, newest first. The map is iterated while its lock is held. The pairs carry each
     * timestamp so that sorting does not read the messages again.
     */
    protected List<EMConversation> loadConversationList() {
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Empty conversations are skipped so that getLastMessage is only read where a
                // message exists.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                }
            }
        }
        // If sorting throws, the trace is printed and the pairs are returned in the order they
        // were collected.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }

    /**
     * 按最后聊天时间倒序排列会话
     *
     * @param conversationList
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {

                // Larger times sort first. For example, comparing times 100 and 200 returns 1, so
                // the conversation at 200 is placed before the one at 100. Equal times return 0,
                // and because Collections.sort is stable, ties keep their collection order.
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }

        });
    }

    @Override
    protected void hideSoftKeyboard() {
        // The keyboard is hidden only when the window's soft input mode is not already
        // state-hidden and some view holds focus. The window token is taken from that focused
        // view.
        if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity()
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Showing the fragment refreshes only when no conflict has been recorded. onResume checks
        // the hidden state alone.
        if (!hidden && !isConflict) {
            refresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This removal pairs with the addConnectionListener call in setUpView.
        EMClient.getInstance().removeConnectionListener(connectionListener);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The flag is written only when true. onActivityCreated reads it back with a default of
        // false.
        if (isConflict) {
            outState.putBoolean("isConflict", true);
        }
    }

    /**
     * set conversation list item click listener
     *
     * @param listItemClickListener
     */
    public void setConversationListItemClickListener(EaseConversationListFragment.EaseConversationListItemClickListener listItemClickListener) {
        this.listItemClickListener = listItemClickListener;
    }


    /**
     * 会话列表的监听事件
     */
    public interface EaseConversationListItemClickListener {

        void onListItemClicked(EMConversation conversation);
    }

}
