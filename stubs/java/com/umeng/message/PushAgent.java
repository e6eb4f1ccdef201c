/*
 * Stand-in for Umeng push SDK com.umeng.message.PushAgent. Push is not rebuilt (Umeng's push server can't
 * be had): app start is not reported, and alias and enable/disable requests answer failure.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static final String NO_SERVICE = "推送服务不可用";
    private static final PushAgent INSTANCE = new PushAgent();

    private PushAgent() {
    }

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void onAppStart() {
    }

    public void addAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NO_SERVICE);
    }

    public void removeAlias(String alias, String type, UTrack.ICallBack callBack) {
        callBack.onMessage(false, NO_SERVICE);
    }

    public void enable(IUmengCallback callback) {
        callback.onFailure("-1", NO_SERVICE);
    }

    public void disable(IUmengCallback callback) {
        callback.onFailure("-1", NO_SERVICE);
    }
}
