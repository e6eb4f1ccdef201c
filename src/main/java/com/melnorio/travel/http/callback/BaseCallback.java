package com.melnorio.travel.http.callback;

/**
 * 回调接口的基类
 */

public interface BaseCallback<T> {
}
