/*
 * Stand-in for com.hyphenate.chat.EMChatManager of the Hyphenate chat SDK (a chat service with a
 * native core, not served). Own code written from its callers: the conversations of each user, kept
 * in memory for the life of the process. A message sent is stored in the sender's conversation with
 * the receiver and in the receiver's conversation with the sender.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMConversationListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMConversationListener> conversationListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    EMChatManager() {
    }

    private synchronized Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = Collections.synchronizedMap(new LinkedHashMap<String, EMConversation>());
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    /** The logged-in user's conversations by the other user's id (the map itself; lock it to iterate). */
    public Map<String, EMConversation> getAllConversations() {
        return conversationsOf(EMClient.getInstance().getCurrentUser());
    }

    /** Nothing to load: the conversations are already in memory. */
    public void loadAllConversations() {
    }

    /**
     * The type argument is ignored here and every conversation is one-to-one, unlike the SDK,
     * which also keeps group and chat-room conversations.
     */
    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), id, createIfNotExists);
    }

    private EMConversation conversation(String owner, String id, boolean create) {
        Map<String, EMConversation> conversations = conversationsOf(owner);
        synchronized (conversations) {
            EMConversation conversation = conversations.get(id);
            if (conversation == null && create) {
                conversation = new EMConversation(id);
                conversations.put(id, conversation);
            }
            return conversation;
        }
    }

    /** Stores the message with both users and tells the conversation listeners. */
    public void sendMessage(EMMessage message) {
        conversation(message.getFrom(), message.getTo(), true).addMessage(message);
        if (!message.getFrom().equals(message.getTo())) {
            conversation(message.getTo(), message.getFrom(), true).addMessage(message);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EMConversationListener listener : conversationListeners) {
                    listener.onCoversationUpdate();
                }
            }
        });
    }

    public void addConversationListener(EMConversationListener listener) {
        conversationListeners.add(listener);
    }

    public void removeConversationListener(EMConversationListener listener) {
        conversationListeners.remove(listener);
    }
}
