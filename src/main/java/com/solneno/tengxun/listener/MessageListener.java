package com.solneno.tengxun.listener;

import com.tencent.imsdk.TIMMessage;

/**
 * 聊天界面接收 ChatManager 的消息回调
 */
public interface MessageListener {

    /**
     * 本会话收到的新消息（包括自己发出的）
     */
    void onNewMessage(TIMMessage msg);

    /**
     * 消息状态变化（发送中 → 发送成功）
     */
    void onMessageUpdated(TIMMessage msg);

    /**
     * 消息发送失败
     */
    void onSendFailed(int code, String desc, TIMMessage msg);
}
