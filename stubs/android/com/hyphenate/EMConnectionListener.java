/*
 * Stand-in for com.hyphenate.EMConnectionListener of the Hyphenate chat SDK (a chat service with a
 * native core, not served). Own code written from its callers.
 */
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
