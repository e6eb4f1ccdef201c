/*
 * Wraps one IM conversation, looked up by type and peer in the constructor. start registers this
 * object as a global message listener and stop removes it. Between those calls, onNewMessages
 * passes on only messages whose conversation matches this one by type and peer. sendMessage shows
 * the outgoing message at once and reports its outcome through the same listener.
 */
package com.solneno.tengxun.manager;

import com.solneno.tengxun.listener.MessageListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * 一个会话的收发：start 后把属于本会话的新消息交给 MessageListener，stop 后不再通知。
 */
public class ChatManager implements TIMMessageListener {
    private final MessageListener listener;
    private final TIMConversation conversation;

    public ChatManager(MessageListener listener, String peer, TIMConversationType type) {
        this.listener = listener;
        this.conversation = TIMManager.getInstance().getConversation(type, peer);
    }

    public void start() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public void stop() {
        // Pairs with start; until this runs, the SDK keeps calling this object and, through it,
        // the listener.
        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * 发出的消息在发送时由 onNewMessage 显示，发送结果再经 onMessageUpdated 或 onSendFailed 通知。
     */
    public void sendMessage(final TIMMessage message) {
        conversation.sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                listener.onSendFailed(code, desc, message);
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                listener.onMessageUpdated(msg);
            }
        });
        // Runs right after the send is issued, outside the callback, so the message appears
        // whenever the callback fires.
        listener.onNewMessage(message);
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            TIMConversation from = msg.getConversation();
            if (from != null && from.getType() == conversation.getType()
                    && from.getPeer().equals(conversation.getPeer())) {
                listener.onNewMessage(msg);
            }
        }
        // Returning false leaves the messages for the SDK's other listeners as well.
        return false;
    }
}
