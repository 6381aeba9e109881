/*
 * Stand-in for com.hyphenate.EMConversationListener of the Hyphenate chat SDK (a chat service with a
 * native core, not served). Own code written from its callers.
 */
package com.hyphenate;

public interface EMConversationListener {

    /** A conversation was added or got a new message. */
    void onCoversationUpdate();
}
