/*
 * Shows a one-to-one chat with the user in the "userId" extra, titled by "userName", or by the id
 * when the name is empty. The list always mirrors the SDK conversation: refreshMessages replaces
 * the message list, tells the adapter, and scrolls to the end. It runs on create, after each send
 * and whenever the conversation listener fires. The listener is added in onCreate and removed in
 * onDestroy, and this pairing must stay or callbacks would reach a destroyed screen. Each row is a
 * plain TextView, aligned right and shaded for the current user's messages and left for the other
 * side's.
 */
package com.mivovel.app.im;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMConversationListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.mivovel.app.R;
import com.mivovel.app.activity.base.BaseActivity;
import com.mivovel.app.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 单聊页面:标题为对方名字(userName),列表为与 userId 的会话消息,底部输入框发送文字消息。
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "ChatActivity";
    private ListView chat_list;
    private EditText chat_et;
    private Button chat_send;
    private String userId;//对方的聊天id
    /**
     * The adapter reads this field directly, so replacing it and then calling notifyDataSetChanged
     * is how the list updates.
     */
    private List<EMMessage> messages = new ArrayList<>();
    private ChatAdapter chatAdapter;

    /** 会话有变化(收到或发出消息)时刷新列表 */
    private EMConversationListener conversationListener = new EMConversationListener() {
        @Override
        public void onCoversationUpdate() {
            refreshMessages();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        userId = getIntent().getStringExtra("userId");
        String userName = getIntent().getStringExtra("userName");
        // Falls back to the id when the name extra is missing or empty.
        setNavHeader(userName != null && !"".equals(userName) ? userName : userId);

        chat_list = (ListView) findViewById(R.id.chat_list);
        chat_et = (EditText) findViewById(R.id.chat_et);
        chat_send = (Button) findViewById(R.id.chat_send);
        chat_send.setOnClickListener(this);
        chatAdapter = new ChatAdapter();
        chat_list.setAdapter(chatAdapter);

        // Must be matched by the removal in onDestroy, or the SDK keeps calling into this finished
        // activity.
        EMClient.getInstance().chatManager().addConversationListener(conversationListener);
        refreshMessages();
    }

    private void refreshMessages() {
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(userId, EMConversation.EMConversationType.Chat, true);
        messages = conversation.getAllMessages();
        chatAdapter.notifyDataSetChanged();
        // Scrolls to the newest message, the last row.
        chat_list.setSelection(chatAdapter.getCount() - 1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_send) {
            String content = chat_et.getText().toString().trim();
            // The text is trimmed first, so input of only spaces is refused with a toast and
            // nothing is sent.
            if ("".equals(content)) {
                ToastUtils.getInstance(this).show("请输入消息内容");
                return;
            }
            // The text goes to userId; the refresh below shows it without waiting for the
            // listener.
            EMMessage message = EMMessage.createTxtSendMessage(content, userId);
            EMClient.getInstance().chatManager().sendMessage(message);
            chat_et.setText("");
            refreshMessages();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeConversationListener(conversationListener);
    }

    /**
     * 一条消息一行:自己发的靠右,对方发的靠左
     */
    private class ChatAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only TextView rows are reused, since every row this adapter makes is one.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(ChatActivity.this);
            // 10dp in pixels; at density 2.0 this is 20.
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(15);
            EMMessage message = getItem(position);
            // A message is the user's own when its sender equals the logged-in user.
            boolean mine = EMClient.getInstance().getCurrentUser().equals(message.getFrom());
            row.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            row.setBackgroundResource(mine ? R.color.text_bc : R.color.white);
            if (message.getBody() instanceof EMTextMessageBody) {
                row.setText(((EMTextMessageBody) message.getBody()).getMessage());
            } else {
                // Non-text messages show only their type in brackets, such as "[IMAGE]".
                row.setText("[" + message.getType() + "]");
            }
            return row;
        }
    }
}
