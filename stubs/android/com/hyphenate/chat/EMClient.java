/*
 * Stand-in for com.hyphenate.chat.EMClient of the Hyphenate chat SDK (a chat service with a native
 * core, not served). Own code written from its callers: login accepts any non-empty user and password
 * and logout ends the session, both answering through the callback on the main thread; chats are kept
 * in memory by EMChatManager.
 */
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    /** Error code given to onError when the user name or password is empty. */
    public static final int INVALID_USER_NAME_OR_PASSWORD = 202;

    private static EMClient instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private volatile String currentUser = "";

    private EMClient() {
    }

    /**
     * No EMClient.init(context, options) call is needed before this, unlike the SDK, which must be
     * initialised first.
     */
    public static synchronized EMClient getInstance() {
        if (instance == null) {
            instance = new EMClient();
        }
        return instance;
    }

    public void login(final String userName, final String password, final EMCallBack callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (userName == null || userName.isEmpty() || password == null || password.isEmpty()) {
                    callback.onError(INVALID_USER_NAME_OR_PASSWORD, "user name or password is empty");
                    return;
                }
                currentUser = userName;
                callback.onSuccess();
                for (EMConnectionListener listener : connectionListeners) {
                    listener.onConnected();
                }
            }
        });
    }

    /** unbindToken is accepted; this stand-in has no push service to unbind from. */
    public void logout(boolean unbindToken, final EMCallBack callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                currentUser = "";
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    /** The logged-in user's chat id, "" when nobody is logged in. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
