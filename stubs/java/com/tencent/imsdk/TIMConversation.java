/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMConversation: a chat with one peer (here a group), held
 * by the user logged in when it was opened, as each phone's SDK holds its own login.
 */
package com.tencent.imsdk;

public class TIMConversation {
    private final TIMConversationType type;
    private final String peer;
    private final String user;

    TIMConversation(TIMConversationType type, String peer, String user) {
        this.type = type;
        this.peer = peer;
        this.user = user;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    String getUser() {
        return user;
    }

    /**
     * Sends to the group as this conversation's user: every message listener of this process but the sender's own gets it.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }
}
