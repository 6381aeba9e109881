/*
 * Stand-in for com.hyphenate.easeui.domain.EaseUser of EaseUI (the Hyphenate chat UI kit, here in the
 * project's customised form with setUserHeader/setUserName/setImUserId; not served). Own code written
 * from its callers: a contact known by its chat user id, with display name and avatar.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {

    private final String username;
    private String nickname;
    private String avatar;
    private String userHeader;
    private String userName;
    private String imUserId;
    private String userId;

    /** username is the contact's chat user id. */
    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** The nickname, or the chat user id when none was set. */
    public String getNickname() {
        return nickname != null ? nickname : username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /** The upper-case first letter of the nickname, or "#" when it does not start with a latin letter. */
    public String getInitialLetter() {
        // A name that starts with a Chinese character gets "#" here, whereas the UI kit derives
        // the initial letter from the name's pinyin.
        String name = getNickname();
        if (name != null && !name.isEmpty()) {
            char first = Character.toUpperCase(name.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    /** The app's display name of the user. */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setImUserId(String imUserId) {
        this.imUserId = imUserId;
    }

    /** The app's user id of the contact. */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
