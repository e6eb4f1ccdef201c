/*
 * Bridges an RxJava subscription to the app's callbacks, turning each stream event into calls on
 * one callback. A StreamCallback receives onStart, onNext, onError and onFinish; a ResultCallback
 * receives only onSuccess or onFailure. Errors are reduced to one user-facing string: a no-network
 * message first, then the server's own message from the error body, otherwise a string chosen by
 * the RetrofitException kind and HTTP code. A 400 or 401 with a stored EXPIRES_IN value also
 * blanks EXPIRES_IN_USER and posts a LogoutEvent. An exception thrown by a callback in onNext is
 * sent down the same error path.
 */
package com.melnorio.travel.http.subscriber;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.LogoutEvent;
import com.melnorio.travel.R;
import com.melnorio.travel.http.callback.BaseCallback;
import com.melnorio.travel.http.callback.ResultCallback;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.retrofit.RetrofitException;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;

import rx.Subscriber;

public class CommonSubscriber<T> extends Subscriber<T> {
    /**
     * At most one of these two fields is set; a callback of neither type leaves both null, so
     * every event is dropped.
     */
    private StreamCallback viewCallback;
    private ResultCallback resultCallback;
    private static final String TAG = "CommonSubcriber" ;
    private Context context;

    public CommonSubscriber( BaseCallback<T> callback) {
        if (callback instanceof StreamCallback){
            this.viewCallback =(StreamCallback)callback;
        }else if(callback instanceof ResultCallback){
            this.resultCallback=(ResultCallback)callback;
        }

        // Captured once at construction and used only for string lookups in onError.
        context = BaseActivity.getContext();
    }

    @Override
    public void onStart() {
        if (viewCallback != null){
            viewCallback.onStart();
        }
    }

    @Override
    public void onCompleted() {
        if (viewCallback != null){
            viewCallback.onFinish();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Checked before any cast, so when offline the no-network text wins whatever the exception
        // type is.
        if (!CommonUtil.checkNetState()) {
            if (this.resultCallback != null){
                resultCallback.onFailure(context.getString(R.string.no_network));
            }
            if (this.viewCallback != null){
                this.viewCallback.onError(context.getString(R.string.no_network));
            }
            if (this.viewCallback != null) {
                this.viewCallback.onFinish();
            }
            return;
        }

        String message = "";
        try {
            // Any other Throwable, such as one rethrown from onNext, fails this cast and lands in
            // the catch as os_exception.
            RetrofitException exception = (RetrofitException) e;
            CommonVO VO = null;
            // If only the response is null, the error body is skipped and the kind picks the
            // message below.
            if (exception.getResponse() == null && exception.getKind() == null) {
                message = context.getString(R.string.os_exception);
            } else {
                if (exception.getResponse() != null && exception.getResponse().errorBody() != null && exception.getResponse().errorBody().contentType() != null) {
                    VO = exception.getErrorBodyAs(CommonVO.class);
                }
                // A 400 never uses the body message; a 422 whose body msg is "x" shows "x".
                if (VO != null && !TextUtils.isEmpty(VO.getMsg()) && 400 != exception.code) {
                    message = VO.getMsg();
                } else {
                    // A response with a null kind makes this switch throw, which the catch turns
                    // into os_exception.
                    switch (exception.getKind()) {
                        case NETWORK: {
                            message = context.getString(R.string.network_undulate);
                            break;
                        }
                        case HTTP: {
                            // Codes not listed here, such as 500, leave the message empty.
                            switch (exception.code) {
                                case 400:
                                case 401:
                                    // No stored token: report an empty error and skip the logout
                                    if (TextUtils.isEmpty(PrefsUtil.getString(context,"EXPIRES_IN",""))) {
                                        break;
                                    }
                                    PrefsUtil.putString(context, "EXPIRES_IN_USER", "");
                                    RxBus.getDefault().post(new LogoutEvent());
                                    message = context.getString(R.string.again_login);
                                    break;
                                case 403:
                                case 404:
                                case 408:
                                    message = context.getString(R.string.failed_network);
                                    break;
                            }
                            break;
                        }
                        case UNEXPECTED: {
                            message = context.getString(R.string.os_exception);
                            break;
                        }
                        case PARSE: {
                            message = context.getString(R.string.parse_error);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ex) {
            message = context.getString(R.string.os_exception);
        } finally {
            // An error is always delivered, possibly with an empty message.
            if (viewCallback != null) {
                viewCallback.onError(message);
            }
            if (resultCallback != null) {
                resultCallback.onFailure(message);
            }
        }
        // A stream then ends with onFinish, just as after onCompleted.
        if (this.viewCallback != null) {
            this.viewCallback.onFinish();
        }
    }

    @Override
    public void onNext(T data) {
        try {
            if (resultCallback != null) {
                resultCallback.onSuccess(data);
            }
            if (viewCallback != null) {
                viewCallback.onNext(data);
            }
        } catch (Exception e) {
            // The subscriber is reported as failed even though the data arrived.
            Log.i(TAG, "onNext: 方法出现问题");
            onError(e);
        }
    }
}
