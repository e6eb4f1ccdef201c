package com.melnorio.travel.http.retrofit;

import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The single error type that RxErrorHandlingCallAdapterFactory turns every failed call into.
 * getKind() tells which case produced it, and it also decides which fields are set.
 */
public class RetrofitException extends RuntimeException {

    /**
     * Identifies the event kind which triggered a {@link RetrofitException}.
     */
    public enum Kind {
        /**
         * 网络错误
         */
        NETWORK,
        /**
         * HTTP错误（服务器返回的状态码错误）
         */
        HTTP,
        /**
         * 运行时错误
         */
        UNEXPECTED,
        /**
         * 数据解析异常
         */
        PARSE
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    /**
     * Only the HTTP constructor sets this field, so it stays 0 for every other kind. Unlike the
     * other fields, it is public and can be changed.
     */
    public int code;


    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    RetrofitException(int code, String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.code = code;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    /**
     * HTTP error.
     *
     * @param code     HTTP状态码
     * @param url      请求URL
     * @param response HTTP响应体
     * @param retrofit Retrofit实例
     * @return RetrofitException对象
     */
    public static RetrofitException httpError(int code, String url, Response response, Retrofit retrofit) {
        // The message is built from response.code(), while the code field takes the caller's
        // argument. The two match when the caller passes HttpException.code().
        String message = response.code() + " " + response.message();
        return new RetrofitException(code, message, url, response, Kind.HTTP, null, retrofit);
    }


    /**
     * Unexpected runtime error.
     *
     * @param exception 运行异常
     * @return RetrofitException对象
     */
    public static RetrofitException unexpectedError(Throwable exception) {
        // The message is empty, so the error is only available through the cause. The url,
        // response and retrofit fields are all null.
        return new RetrofitException("", null, null, Kind.UNEXPECTED, exception, null);
    }

    /**
     * For PARSE and NETWORK errors, url, response and retrofit are null, so getErrorBodyAs returns
     * null for them.
     */
    public static RetrofitException parseError(Exception exception) {
        Log.i("parseError", "parseError: " + exception.getMessage());
        return new RetrofitException(exception.getMessage(), null, null, Kind.PARSE, exception, null);
    }


    public static RetrofitException networkError(Exception exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    /**
     * The request URL which produced the error.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Response object containing status code, headers, body, etc.
     */
    public Response getResponse() {
        return response;
    }

    /**
     * The event kind which triggered this error.
     */
    public Kind getKind() {
        return kind;
    }

    /**
     * The Retrofit this request was executed on
     */
    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 获取错误信息
     *
     * @param type 例如需要T
     * @return T
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        // Only HTTP errors carry a response. Every other kind returns null here instead of
        // failing.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        // Uses the Retrofit instance's own body converter, so type must be something that
        // converter can read. Conversion can throw IOException.
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(response.errorBody());
    }


}
