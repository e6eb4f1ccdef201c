/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMMessage: a message of elements, with its sender,
 * time (seconds), send status and conversation. Only the members the app calls.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TIMMessage {
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private final List<TIMElem> elements = new ArrayList<>();
    private long msgUniqueId = NEXT_ID.incrementAndGet();
    private String sender = "";
    /** The user holding this copy of the message (its sender once sent); null: the user logged in. */
    private String receiver;
    private long timestamp = System.currentTimeMillis() / 1000;
    private TIMMessageStatus status = TIMMessageStatus.Sending;
    private TIMConversation conversation;

    /**
     * 0 when added; 1 for a null element.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    public long getElementCount() {
        return elements.size();
    }

    public long timestamp() {
        return timestamp;
    }

    public String getSender() {
        return sender;
    }

    public boolean isSelf() {
        return sender.equals(receiver != null ? receiver : TIMManager.getInstance().getLoginUser());
    }

    public long getMsgUniqueId() {
        return msgUniqueId;
    }

    public TIMMessageStatus status() {
        return status;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void markSending(String sender, TIMConversation conversation) {
        this.sender = sender;
        this.receiver = sender;
        this.conversation = conversation;
        this.timestamp = System.currentTimeMillis() / 1000;
        this.status = TIMMessageStatus.Sending;
    }

    void setStatus(TIMMessageStatus status) {
        this.status = status;
    }

    /** The message as user gets it: itself for its sender, else a copy held by user. */
    TIMMessage receivedBy(String user) {
        if (sender.equals(user)) {
            return this;
        }
        TIMMessage copy = new TIMMessage();
        copy.elements.addAll(elements);
        copy.msgUniqueId = msgUniqueId;
        copy.sender = sender;
        copy.receiver = user;
        copy.timestamp = timestamp;
        copy.status = status;
        copy.conversation = conversation;
        return copy;
    }
}
