/*
 * Retrofit call adapter factory that hands the real adaptation to RxJava's factory and rewrites
 * every error of the resulting Observable into a RetrofitException. get asks the delegate for an
 * adapter and wraps it. The wrapper reports the delegate's response type unchanged and adds an
 * onErrorResumeNext step, which maps the throwable by its runtime type before emitting it again.
 * HTTP errors, I/O and timeout errors, JSON and text parse errors, and everything else map to the
 * four RetrofitException kinds, so subscribers can branch on getKind.
 */
package com.melnorio.library.http.retrofit;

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
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.HttpException;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * 功    能：RX Error Handling
 * <p>
 */
public class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    /**
     * RxJava factory that does the actual call adaptation; this class only decorates the adapters
     * it returns.
     */
    private final RxJavaCallAdapterFactory original;

    private RxErrorHandlingCallAdapterFactory() {
        original = RxJavaCallAdapterFactory.create();
    }

    /**
     * The constructor is private, so this is the only way to get an instance to register on a
     * Retrofit builder.
     */
    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> adapter = original.get(returnType, annotations, retrofit);
        // A null from the delegate means it cannot handle this return type; passing null on lets
        // Retrofit try its next factory.
        if (adapter == null) {
            return null;
        }
        return new RxCallAdapterWrapper(retrofit, adapter);
    }


    private static class RxCallAdapterWrapper implements CallAdapter<Object, Observable<?>> {

        /**
         * Kept so HTTP errors can carry it for later error-body conversion through getErrorBodyAs.
         */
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

        @SuppressWarnings("unchecked")
        @Override
        public Observable<?> adapt(Call<Object> call) {
            return ((Observable) wrapped.adapt(call))
                    .onErrorResumeNext(new Func1<Throwable, Observable>() {
                        @Override
                        public Observable call(Throwable throwable) {
                            // Replaces the original error with the mapped one, so downstream
                            // onError receives a RetrofitException instead of the raw throwable.
                            return Observable.error(asRetrofitException(throwable));
                        }
                    });
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            Log.i("RxError", "asRetrofitException: "+throwable.getMessage());
            RetrofitException retrofitException;
            // We had non-200 http error
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                retrofit2.Response response = httpException.response();
                retrofitException = RetrofitException.httpError(httpException.code(),response.raw().request().url().toString(), response, retrofit);
            }
            // A network error happened
            else if (throwable instanceof IOException ||throwable instanceof TimeoutException) {
                // The casts to Exception hold because IOException, TimeoutException and each parse
                // type checked below extend Exception.
                retrofitException = RetrofitException.networkError((Exception) throwable);
            }
            //解析错误
            else if (throwable instanceof  JsonSyntaxException ||
                       throwable instanceof JsonParseException||
                       throwable instanceof  JSONException ||
                       throwable instanceof ParseException) {
                retrofitException = RetrofitException.parseError((Exception) throwable);
            }
            // We don't know what happened. We need to simply convert to an unknown error
            else {
                retrofitException = RetrofitException.unexpectedError(new Throwable());
            }
            return retrofitException;
        }
    }

}
