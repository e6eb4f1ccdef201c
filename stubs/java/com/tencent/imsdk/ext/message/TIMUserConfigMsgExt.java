/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.ext.message.TIMUserConfigMsgExt: the user config with the
 * message extension's revoke listener. Messages are never revoked here.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMUserConfig;

public class TIMUserConfigMsgExt extends TIMUserConfig {
    private TIMMessageRevokedListener messageRevokedListener;

    public TIMUserConfigMsgExt(TIMUserConfig config) {
    }

    public TIMUserConfigMsgExt setMessageRevokedListener(TIMMessageRevokedListener listener) {
        this.messageRevokedListener = listener;
        return this;
    }
}
