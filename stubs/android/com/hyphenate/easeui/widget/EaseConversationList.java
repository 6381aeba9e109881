/*
 * Stand-in for com.hyphenate.easeui.widget.EaseConversationList of EaseUI (the Hyphenate chat UI kit,
 * here in the project's customised form with init(conversations, users); not served). Own code written
 * from its callers: a ListView, usable from XML, with a row per conversation showing the avatar and
 * name of the user whose chat id is the conversation id, and the text of the last message.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * Lists conversations in rows built in code, each showing only an avatar, a name and the text of
 * the last message. EaseUI's own conversation row also shows the time of the last message and an
 * unread count; this stub shows neither.
 */
public class EaseConversationList extends ListView {

    private ConversationAdapter adapter;

    public EaseConversationList(Context context) {
        super(context);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the conversations (the list itself: changes show after refresh()) with the users' names. */
    public void init(List<EMConversation> conversations, List<EaseUser> users) {
        adapter = new ConversationAdapter(conversations, users);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class ConversationAdapter extends BaseAdapter {
        private final List<EMConversation> conversations;
        private final List<EaseUser> users;

        ConversationAdapter(List<EMConversation> conversations, List<EaseUser> users) {
            this.conversations = conversations;
            this.users = users;
        }

        @Override
        public int getCount() {
            return conversations.size();
        }

        @Override
        public EMConversation getItem(int position) {
            return conversations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        private EaseUser userOf(String conversationId) {
            if (users != null) {
                for (EaseUser user : users) {
                    if (conversationId.equals(user.getUsername())) {
                        return user;
                    }
                }
            }
            return null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView instanceof Row ? (Row) convertView : new Row(getContext());
            EMConversation conversation = getItem(position);
            EaseUser user = userOf(conversation.conversationId());
            String name = user == null ? conversation.conversationId()
                    : (user.getUserName() != null ? user.getUserName() : user.getNickname());
            row.name.setText(name);
            EMMessage last = conversation.getLastMessage();
            row.message.setText(last == null ? "" : last.getBody().getMessage());
            String avatar = user == null ? null : user.getAvatar();
            if (avatar != null && !avatar.isEmpty()) {
                Glide.with(getContext()).load(avatar).dontAnimate().into(row.avatar);
            } else {
                row.avatar.setImageDrawable(null);
            }
            return row;
        }
    }

    private static class Row extends LinearLayout {
        final ImageView avatar;
        final TextView name;
        final TextView message;

        Row(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (10 * density);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(padding, padding, padding, padding);
            avatar = new ImageView(context);
            avatar.setBackgroundColor(Color.LTGRAY);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int size = (int) (44 * density);
            addView(avatar, new LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setPadding(padding, 0, 0, 0);
            name = new TextView(context);
            name.setTextSize(16);
            name.setTextColor(Color.BLACK);
            message = new TextView(context);
            message.setTextSize(13);
            message.setTextColor(Color.DKGRAY);
            message.setSingleLine(true);
            texts.addView(name);
            texts.addView(message);
            addView(texts, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
