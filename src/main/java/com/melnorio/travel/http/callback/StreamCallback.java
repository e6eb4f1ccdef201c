/*
 * Callback contract with hooks for start, each result, an error message and finish.
 */
package com.melnorio.travel.http.callback;

public interface StreamCallback<T> extends BaseCallback<T> {
    void onStart();

    void onNext(T result);

    void onError(String error);

    void onFinish();
}
