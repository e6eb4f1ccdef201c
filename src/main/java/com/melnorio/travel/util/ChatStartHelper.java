/*
 * Thin static wrappers over the Udesk SDK singleton that open a chat session and read the count of
 * unread messages.
 */
package com.melnorio.travel.util;

import android.content.Context;

import cn.udesk.UdeskSDKManager;

/**
 * 在线客服（Udesk）入口
 */
public class ChatStartHelper {

    /**
     * 打开在线客服会话
     */
    public static void toChat(Context context) {
        UdeskSDKManager.getInstance().entryChat(context);
    }

    /**
     * 客服未读消息条数
     */
    public static int getUnReadMsg(Context context) {
        return UdeskSDKManager.getInstance().getCurrentConnectUnReadMsgCount();
    }
}
