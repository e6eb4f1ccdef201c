/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.ext.message.TIMMessageRevokedListener.
 */
package com.tencent.imsdk.ext.message;

public interface TIMMessageRevokedListener {
    void onMessageRevoked(TIMMessageLocator locator);
}
