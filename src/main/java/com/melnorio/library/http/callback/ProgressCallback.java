/*
 * Callback that reports a request's start, typed success, failure message and completion.
 */
package com.melnorio.library.http.callback;

/**
 * 功    能：请求结果的回调
 * <p>
 */
public interface  ProgressCallback<T> extends BaseCallback<T> {
     void onStart();
     void onSuccess(T result);
      void onFailure(String msg);
     void onComplete();
}
