/*
 * Stand-in for Umeng push SDK com.umeng.message.UTrack (only its ICallBack, which the app implements).
 */
package com.umeng.message;

public class UTrack {
    private UTrack() {
    }

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
