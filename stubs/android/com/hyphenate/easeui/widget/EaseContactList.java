/*
 * Stand-in for the contact list widget of EaseUI (the Hyphenate chat UI kit, not served). Own code
 * written from its callers: a ListView of EaseUser rows, each showing the contact's name; the list
 * given to init is shown as it is and refresh() redraws it.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

public class EaseContactList extends ListView {

    private ContactAdapter adapter;

    public EaseContactList(Context context) {
        super(context);
    }

    public EaseContactList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(List<EaseUser> contacts) {
        adapter = new ContactAdapter(contacts);
        setAdapter(adapter);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class ContactAdapter extends BaseAdapter {
        private final List<EaseUser> contacts;

        ContactAdapter(List<EaseUser> contacts) {
            this.contacts = contacts;
        }

        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public EaseUser getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setTextSize(16);
            EaseUser user = getItem(position);
            // Each row shows only a name, with no avatar or initial-letter section header as the
            // UI kit's rows have; getUserName is preferred, and when it is null the nickname is
            // used, which itself falls back to the chat id.
            row.setText(user.getUserName() != null ? user.getUserName() : user.getNickname());
            return row;
        }
    }
}
