/*
 * Stand-in for com.hyphenate.easeui.ui.EaseContactListFragment of EaseUI (the Hyphenate chat UI kit,
 * not served). Own code written from its callers: a support Fragment that builds its own view in code,
 * a title bar above a list of the contacts in contactList (each shown by name); initView() and
 * setUpView() are the hooks subclasses extend, refresh() redraws the list.
 */
package com.hyphenate.easeui.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseContactList;

import java.util.ArrayList;
import java.util.List;

public class EaseContactListFragment extends Fragment {

    protected TextView titleBar;
    protected ListView listView;
    protected EaseContactList contactListLayout;
    protected List<EaseUser> contactList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        titleBar = new TextView(getActivity());
        titleBar.setText("通讯录");
        titleBar.setTextSize(18);
        titleBar.setTextColor(Color.BLACK);
        titleBar.setGravity(Gravity.CENTER);
        titleBar.setMinHeight((int) (48 * density));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contactListLayout = new EaseContactList(getActivity());
        root.addView(contactListLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    /** Finds the views; subclasses call super first and then use titleBar and listView. */
    protected void initView() {
        listView = contactListLayout;
    }

    /** Shows contactList in the list. */
    protected void setUpView() {
        contactListLayout.init(contactList);
    }

    /** Redraws the list from contactList. */
    public void refresh() {
        // This only redraws what contactList already holds and reloads no contacts, unlike the UI
        // kit's refresh, which fetches the contact list again first.
        contactListLayout.refresh();
    }
}
