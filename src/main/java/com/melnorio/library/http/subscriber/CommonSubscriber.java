/*
 * Adapts an RxJava Subscriber to the app's callback interfaces, forwarding a request's start,
 * result, failure and completion to the one callback passed in. On error it first checks
 * connectivity, then, for a RetrofitException, prefers a server-supplied message from the error
 * body and otherwise picks a localized message by error kind and HTTP status. On 400 or 401, when
 * a token value is stored, it also clears it and posts a LogoutEvent. Failure text goes to
 * progress and result callbacks as a string and to the typed callback wrapped in a CommonVO,
 * followed by onComplete for those that have it.
 */
package com.melnorio.library.http.subscriber;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.event.LogoutEvent;
import com.melnorio.library.R;
import com.melnorio.library.http.callback.BaseCallback;
import com.melnorio.library.http.callback.CommonCallback;
import com.melnorio.library.http.callback.ProgressCallback;
import com.melnorio.library.http.callback.ResultCallback;
import com.melnorio.library.http.retrofit.RetrofitException;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.library.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;

import rx.Subscriber;

/**
 * 描述：
 * 基本Subscriber
 * 将请求的开始、结果、错误以及完成事件分发给回调，并统一处理错误信息
 */
public class CommonSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "CommonSubcriber";

    /**
     * Captured once in the constructor and used for all localized messages, so it is whatever
     * BaseActivity.getContext() returned when this subscriber was built.
     */
    private Context context;
    private ProgressCallback loadingCallback;
    private ResultCallback dataCallback;
    private CommonCallback typedCallback;

    /**
     * Only one field is set, tested in this order: a listener that is both a ProgressCallback and
     * a ResultCallback is stored only as a ProgressCallback. A listener of none of these types
     * leaves all three null, so no callback receives events.
     */
    public CommonSubscriber(BaseCallback<T> onSubscriberListener) {
        if (onSubscriberListener instanceof ProgressCallback) {
            loadingCallback = (ProgressCallback) onSubscriberListener;
        } else if (onSubscriberListener instanceof ResultCallback) {
            dataCallback = (ResultCallback) onSubscriberListener;
        } else if (onSubscriberListener instanceof CommonCallback) {
            typedCallback = (CommonCallback) onSubscriberListener;
        }
        this.context = BaseActivity.getContext();
    }

    @Override
    public void onStart() {
        // Result callbacks get no start event; only progress and typed callbacks do.
        if (loadingCallback != null) {
            loadingCallback.onStart();
        }
        if (typedCallback != null) {
            typedCallback.onStart();
        }
    }

    @Override
    public void onNext(T t) {
        // An exception thrown by a callback is turned into onError; since it is not a
        // RetrofitException, the cast there fails and, with the network up, the callbacks receive
        // the os_exception message.
        try {
            if (dataCallback != null) {
                dataCallback.onSuccess(t);
            }
            if (loadingCallback != null) {
                loadingCallback.onSuccess(t);
            }
            if (typedCallback != null) {
                typedCallback.onSuccess(t);
            }
        } catch (Exception e) {
            Log.i(TAG, "onNext: 方法出现问题");
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        // When the device is offline the error itself is never inspected: each callback gets the
        // no_network text, and onComplete is sent inside this branch because the calls at the end
        // of the else branch are skipped.
        if (CommonUtil.checkNetState() == false) {
            if (dataCallback != null) {
                dataCallback.onFailure(context.getString(R.string.no_network));
            }
            if (loadingCallback != null) {
                loadingCallback.onFailure(context.getString(R.string.no_network));
            }
            if (loadingCallback != null) {
                loadingCallback.onComplete();
            }
            if (typedCallback != null) {
                // The typed callback receives a fresh CommonVO carrying only the message.
                CommonVO commonVO = new CommonVO();
                commonVO.setMsg(context.getString(R.string.no_network));
                typedCallback.onCommonResult(commonVO);
            }
            if (typedCallback != null) {
                typedCallback.onComplete();
            }

        } else {
            String msg = "";
            CommonVO commonVO = null;
            try {
                // Any other Throwable fails this cast and lands in the catch below, which reports
                // os_exception.
                RetrofitException ex = (RetrofitException) e;
                if (ex.getResponse() != null || ex.getKind() != null) {
                    // The error body is parsed only when it has a content type; otherwise commonVO
                    // stays null and the message comes from the kind switch.
                    if (ex.getResponse() != null && ex.getResponse().errorBody() != null && ex.getResponse().errorBody().contentType() != null) {
                        commonVO = ex.getErrorBodyAs(CommonVO.class);
                    }
                    //服务端返回了提示信息时直接使用（400除外）
                    if (commonVO != null && !TextUtils.isEmpty(commonVO.getMsg()) && 400 != ex.code) {
                        msg = commonVO.getMsg();
                    } else {
                        if (commonVO == null) {
                            commonVO = new CommonVO();
                        }
                        // If getKind() returns null while a response exists, this switch throws
                        // and the catch reports os_exception. For example, an HTTP 500 with no
                        // usable body message matches no inner case, so msg stays empty and the
                        // typed callback gets an empty CommonVO.
                        switch (ex.getKind()) {
                            case NETWORK:
                                msg = context.getString(R.string.network_undulate);
                                commonVO.setMsg(msg);
                                break;
                            case HTTP:
                                switch (ex.code) {
                                    // A 400 reaches this case even when the server sent a message,
                                    // because the check above excludes 400 from using it.
                                    case 400://登录失效，需要重新登录
                                    case 401:
                                        //如果token凭证无值，即没有登陆。不需要做清除操作
                                        if (TextUtils.isEmpty(PrefsUtil.getString(context, "EXPIRES_IN", ""))) {
                                            // Breaking here skips the logout; failure callbacks
                                            // receive an empty msg and the onComplete calls
                                            // after the try still run.
                                            break;
                                        }
                                        // Clears the stored value and broadcasts LogoutEvent on
                                        // RxBus so subscribers to that event can handle the
                                        // expired session, then shows the again_login text.
                                        PrefsUtil.putString(context, "EXPIRES_IN_USER", "");
                                        RxBus.getDefault().post(new LogoutEvent());
                                        msg = context.getString(R.string.again_login);
                                        commonVO.setMsg(msg);
                                        break;
                                    case 403:
                                    case 404:
                                    case 408:
                                        msg = context.getString(R.string.failed_network);
                                        commonVO.setMsg(msg);
                                        break;
                                }
                                break;
                            case UNEXPECTED://运行时异常
                                msg = context.getString(R.string.os_exception);
                                commonVO.setMsg(msg);
                                break;
                            case PARSE://解析异常
                                msg = context.getString(R.string.parse_error);
                                commonVO.setMsg(msg);
                                break;
                            default:

                        }
                    }
                } else {
                    // A RetrofitException with neither response nor kind carries nothing to
                    // classify, so it is reported as os_exception.
                    commonVO = new CommonVO();
                    msg = context.getString(R.string.os_exception);
                    commonVO.setMsg(msg);
                }
            } catch (Exception e1) {
                commonVO = new CommonVO();
                msg = context.getString(R.string.os_exception);
                commonVO.setMsg(msg);
            } finally {
                // In finally so the failure callbacks fire on every path through the try,
                // including after the catch.
                if (loadingCallback != null) {
                    loadingCallback.onFailure(msg);
                }
                if (dataCallback != null) {
                    dataCallback.onFailure(msg);
                }
                if (typedCallback != null) {
                    typedCallback.onCommonResult(commonVO);
                }
            }
            if (loadingCallback != null) {
                loadingCallback.onComplete();
            }
            if (typedCallback != null) {
                typedCallback.onComplete();
            }
        }

    }


    @Override
    public void onCompleted() {
        // Result callbacks get no completion event, matching onStart.
        if (loadingCallback != null) {
            loadingCallback.onComplete();
        }
        if (typedCallback != null) {
            typedCallback.onComplete();
        }
    }
}
