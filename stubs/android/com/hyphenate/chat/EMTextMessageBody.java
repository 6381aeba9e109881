/*
 * Stand-in for com.hyphenate.chat.EMTextMessageBody of the Hyphenate chat SDK (a chat service with a
 * native core, not served). Own code written from its callers: the text of a message.
 */
package com.hyphenate.chat;

public class EMTextMessageBody {

    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
