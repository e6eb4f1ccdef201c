/*
 * Wraps Retrofit's stock RxJava call adapter so that each Observable it builds fails only with
 * RetrofitException. The factory asks RxJavaCallAdapterFactory for an adapter and wraps any it
 * gets. The wrapper keeps the response type and, in adapt, sorts every error into one of the kinds
 * HTTP, NETWORK, PARSE or UNEXPECTED.
 */
package com.melnorio.travel.http.retrofit;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory original = RxJavaCallAdapterFactory.create();

    /**
     * Being private, the constructor leaves create() as the only way to get an instance.
     */
    private RxErrorHandlingCallAdapterFactory() {
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // A null from the stock factory means it cannot adapt this return type, and returning null
        // lets Retrofit try the next registered factory.
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper(retrofit, adapter);
    }

    private static class RxCallAdapterWrapper implements CallAdapter<Object, Observable<?>> {

        private final Retrofit retrofit;
        private final CallAdapter wrapped;

        public RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<?, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @Override
        public Observable<?> adapt(Call<Object> call) {

            // Only the error path changes: emitted values and normal completion pass through
            // untouched.
            return ((Observable) wrapped.adapt(call)).onErrorResumeNext(new Func1<Throwable, Observable>() {
                @Override
                public Observable call(Throwable throwable) {
                    return Observable.error(asRetrofitException(throwable));
                }
            });
        }

        /**
         * The checks run in order and the first match wins, so an HttpException is always reported
         * as kind HTTP.
         */
        private RetrofitException asRetrofitException(Throwable throwable) {
            Log.i("RxError", "asRetrofitException: " + throwable.getMessage());
            RetrofitException retrofitException;
            // We had non-200 http error
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response response = httpException.response();
                // The code is the HTTP status, and the URL is read from the raw request that got
                // the response.
                retrofitException = RetrofitException.httpError(httpException.code(), response.raw().request().url().toString(), response, retrofit);
            }
            // A network error happened
            else if (throwable instanceof IOException || throwable instanceof TimeoutException) {
                retrofitException = RetrofitException.networkError((Exception) throwable);
            }

            // 数据解析等抛出的异常
            else if (throwable instanceof JsonSyntaxException
                    || throwable instanceof JsonParseException
                    || throwable instanceof JSONException
                    || throwable instanceof ParseException) {

                // Failures from Gson, org.json or java.text parsing become kind PARSE and keep the
                // original exception's message.
                retrofitException = RetrofitException.parseError((Exception) throwable);
            }


            // We don't know what happened. We need to simply convert to an unknown error
            else {
                // Any other throwable, for example a NullPointerException, becomes kind UNEXPECTED
                // with an empty message.
                retrofitException = RetrofitException.unexpectedError(new Throwable());
            }

            return retrofitException;
        }
    }
}
