/*
 * Callback contract that reports either one result or an error message string.
 */
package com.melnorio.travel.http.callback;

public interface ResultCallback<T> extends BaseCallback<T> {
    void onSuccess(T result);

    void onFailure(String error);
}
