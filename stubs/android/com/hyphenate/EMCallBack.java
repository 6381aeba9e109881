/*
 * Stand-in for com.hyphenate.EMCallBack of the Hyphenate chat SDK (a chat service with a native core,
 * not served). Own code written from its callers.
 */
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
