/*
 * Stand-in for com.hyphenate.chat.EMMessage of the Hyphenate chat SDK (a chat service with a native
 * core, not served). Own code written from its callers: a text message between two chat user ids.
 */
package com.hyphenate.chat;

public class EMMessage {

    /** The kinds of message body; this stand-in carries text only. */
    public enum Type {
        TXT
    }

    private final String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;

    EMMessage(String from, String to, long msgTime, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
    }

    /** A text message from the logged-in user to the user id "to", stamped now. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, System.currentTimeMillis(),
                new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    /** Milliseconds since 1970. */
    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }

    public Type getType() {
        return Type.TXT;
    }
}
