/*
 * Stand-in for Umeng push SDK com.umeng.message.IUmengCallback.
 */
package com.umeng.message;

public interface IUmengCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
