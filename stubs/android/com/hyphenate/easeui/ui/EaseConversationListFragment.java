/*
 * Stand-in for com.hyphenate.easeui.ui.EaseConversationListFragment of EaseUI (the Hyphenate chat UI
 * kit, not served). The app uses only its nested click listener type (its own fragment shows the
 * conversations).
 */
package com.hyphenate.easeui.ui;

import android.support.v4.app.Fragment;

import com.hyphenate.chat.EMConversation;

/**
 * This fragment has no view of its own, unlike the UI kit's, which shows the conversation list.
 */
public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }
}
