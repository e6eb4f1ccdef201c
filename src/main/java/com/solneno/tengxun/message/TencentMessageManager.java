/*
 * A process-wide singleton that relays Tencent IM events to java.util.Observable observers.
 * Construction registers it as a message listener with TIMManager. onNewMessages passes each
 * TIMMessage to observers one at a time, and notifyNewMessage lets callers push a message
 * themselves. onMessageRevoked passes a TIMMessageLocator instead, so observers must check the
 * argument's type. wrapUserConfig is what attaches this instance as the revocation listener.
 */
package com.solneno.tengxun.message;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.ext.message.TIMMessageLocator;
import com.tencent.imsdk.ext.message.TIMMessageRevokedListener;
import com.tencent.imsdk.ext.message.TIMUserConfigMsgExt;

import java.util.List;
import java.util.Observable;

/**
 * 监听新消息和撤回消息，并通知观察者
 */
public class TencentMessageManager extends Observable implements TIMMessageListener, TIMMessageRevokedListener {


    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully
     * constructed instance.
     */
    private static volatile TencentMessageManager instance = null;

    private TencentMessageManager() {
        // 监听消息
        TIMManager.getInstance().addMessageListener(this);
    }

    public static TencentMessageManager getInstance() {
        // 第一次校验
        if (instance == null) {
            synchronized (TencentMessageManager.class) {
                // 第二次校验
                if (instance == null) {
                    instance = new TencentMessageManager();
                }
            }
        }
        return instance;
    }

    public TIMUserConfig wrapUserConfig(TIMUserConfig userConfig) {
        TIMUserConfigMsgExt ext = new TIMUserConfigMsgExt(userConfig);
        ext.setMessageRevokedListener(this);
        return ext;
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        for (TIMMessage msg : msgs) {
            // setChanged is needed before each notify, because notifyObservers does nothing while
            // the changed flag is unset and clears it after notifying.
            setChanged();
            notifyObservers(msg);
        }
        return false;
    }

    public void notifyNewMessage(TIMMessage msg) {
        setChanged();
        notifyObservers(msg);
    }

    public void resetInstance() {
        // After a reset, the next getInstance call builds and registers a new instance. Observers
        // added to this old instance are not carried over.
        TIMManager.getInstance().removeMessageListener(this);
        instance = null;
    }

    @Override
    public void onMessageRevoked(TIMMessageLocator locator) {
        setChanged();
        notifyObservers(locator);
    }
}
