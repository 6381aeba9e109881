/*
 * Stand-in for com.hyphenate.chat.EMGroupManager of the Hyphenate chat SDK (a chat service with a
 * native core, not served). The app has no group chats; loading them finds none.
 */
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Nothing to load: this stand-in keeps no groups. */
    public void loadAllGroups() {
    }
}
