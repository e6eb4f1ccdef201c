/*
 * Callback that receives the typed success value or a failure message string.
 */
package com.melnorio.library.http.callback;

/**
 * 功    能：请求结果的回调
 * <p>
 */
public interface ResultCallback<T> extends BaseCallback<T> {
     void onSuccess(T result);
     void onFailure(String msg);
}
