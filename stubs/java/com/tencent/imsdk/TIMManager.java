/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMManager. Tencent's IM server can't be had; this is a
 * small working replacement inside the app's process: login, groups (see TIMGroupManager) and group
 * messages, which are delivered to every message listener registered here but the sender's own.
 * Callbacks run on the main thread, as the SDK's do. A conversation and a message listener belong to the user logged in when they
 * were opened or added, so two users logged in one after the other (two phones) stay apart: each sends
 * as itself and gets the other's messages as someone else's.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_NOT_GROUP_MEMBER = 10007;

    private static final TIMManager INSTANCE = new TIMManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final Map<TIMMessageListener, String> listenerUsers = new ConcurrentHashMap<>();
    private String loginUser = "";

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            post(callBack, ERR_INVALID_PARAMETERS, "identifier 或 userSig 为空");
            return;
        }
        loginUser = identifier;
        post(callBack, 0, null);
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
            listenerUsers.put(listener, loginUser);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
        if (listener != null) {
            listenerUsers.remove(listener);
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer, loginUser);
    }

    void send(final TIMConversation conversation, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        final String sender = conversation.getUser();
        msg.markSending(sender, conversation);
        final int code;
        final String desc;
        if (TextUtils.isEmpty(sender)) {
            code = ERR_NOT_LOGGED_IN;
            desc = "未登录";
        } else if (conversation.getType() == TIMConversationType.Group
                && !TIMGroupManager.getInstance().isMember(conversation.getPeer(), sender)) {
            code = ERR_NOT_GROUP_MEMBER;
            desc = "不是群成员";
        } else {
            code = 0;
            desc = null;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    msg.setStatus(TIMMessageStatus.SendFail);
                    if (callBack != null) {
                        callBack.onError(code, desc);
                    }
                    return;
                }
                msg.setStatus(TIMMessageStatus.SendSucc);
                if (callBack != null) {
                    callBack.onSuccess(msg);
                }
                for (TIMMessageListener listener : messageListeners) {
                    if (sender.equals(listenerUsers.get(listener))) {
                        continue;
                    }
                    TIMMessage received = msg.receivedBy(listenerUsers.get(listener));
                    listener.onNewMessages(Collections.unmodifiableList(new ArrayList<>(Collections.singletonList(received))));
                }
            }
        });
    }

    /**
     * Runs a callback on the main thread: onSuccess for code 0, otherwise onError(code, desc).
     */
    static void post(final TIMCallBack callBack, final int code, final String desc) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess();
                } else {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    static <T> void post(final TIMValueCallBack<T> callBack, final int code, final String desc, final T data) {
        if (callBack == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (code == 0) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onError(code, desc);
                }
            }
        });
    }
}
