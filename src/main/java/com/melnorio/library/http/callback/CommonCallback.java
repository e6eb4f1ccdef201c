/*
 * Callback for a request that reports its start, a CommonVO result, the typed success value and
 * completion.
 */
package com.melnorio.library.http.callback;

import com.melnorio.library.http.vo.CommonVO;

/**
 * 功    能：请求结果的回调
 * <p>
 */
public interface  CommonCallback<T> extends BaseCallback<T> {
     void onStart();
     void onCommonResult(CommonVO commonVO);
     void onSuccess(T result);
     void onComplete();
}
