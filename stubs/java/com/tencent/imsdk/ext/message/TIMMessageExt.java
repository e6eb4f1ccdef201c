/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.ext.message.TIMMessageExt. Only remove(), which the app
 * calls: it drops the message from local storage (none is kept here), so it always succeeds.
 */
package com.tencent.imsdk.ext.message;

import com.tencent.imsdk.TIMMessage;

public class TIMMessageExt {
    private final TIMMessage message;

    public TIMMessageExt(TIMMessage message) {
        this.message = message;
    }

    public boolean remove() {
        return message != null;
    }
}
