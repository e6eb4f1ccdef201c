/*
 * Receives a request's outcome as either the body text or the failure with its Call, along with an
 * id.
 */
package com.melnorio.common.okhttp.callback;

import okhttp3.Call;

/**
 * 以字符串返回响应体的回调，在主线程调用；id 为请求编号（未指定时为 0）
 */
public abstract class StringCallback {

    public abstract void onResponse(String response, int id);

    public abstract void onError(Call call, Exception e, int id);
}
