/*
 * Unchecked exception that sorts a failed Retrofit call into network, HTTP, parse or unexpected
 * failures. Instances come from the four static factories. Each factory sets the Kind and fills
 * only the fields that apply: httpError keeps the URL, response and Retrofit instance, while the
 * other three leave them null. getErrorBodyAs then uses the stored Retrofit's converter to turn
 * the stored error body into a requested type.
 */
package com.melnorio.library.http.retrofit;

import android.util.Log;

import java.io.IOException;
import java.lang.annotation.Annotation;

import retrofit2.Response;
import retrofit2.Retrofit;

public class RetrofitException extends RuntimeException {

    /**
     * HTTP status passed to httpError; for the other kinds it stays 0 because the shorter
     * constructor never sets it.
     */
    public int code;
    public enum Kind {
        NETWORK,//网络问题
        HTTP,//HTTP 响应状态码400、500
        UNEXPECTED,
        PARSE;//JSON解析问题
    }

    private final String url;
    private final Response response;
    private final Kind kind;
    private final Retrofit retrofit;

    RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }


    RetrofitException(int errorcode, String message, String url, Response response, Kind kind, Throwable exception,
                      Retrofit retrofit) {
        super(message, exception);
        this.url = url;
        this.code = errorcode;
        this.response = response;
        this.kind = kind;
        this.retrofit = retrofit;
    }

    public static RetrofitException httpError(int code, String url, Response response, Retrofit retrofit) {
        // Message is the status plus reason phrase, so a 404 with "Not Found" gives "404 Not
        // Found".
        String message = response.code() + " " + response.message();

        return new RetrofitException(code, message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(Exception exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception,null);
    }

    public static RetrofitException parseError(Exception exception) {
        Log.i("parseError",  "parseError: "+exception.getMessage());
         return new RetrofitException(exception.getMessage(), null, null, Kind.PARSE, exception,null);
    }


    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException("", null, null, Kind.UNEXPECTED, exception,null);
    }

    public String getUrl() {
        return url;
    }

    public Response getResponse() {
        return response;
    }

    public Kind getKind() {
        return kind;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * 将错误响应体转换为指定类型，没有响应或错误响应体时返回 null。
     */

    @SuppressWarnings("unchecked")
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {


        // Network, parse and unexpected errors carry no response, so for them this always returns
        // null.
        if (response == null || response.errorBody() == null) {
            return null;
        }
        // Conversion goes through the converter registered on the Retrofit instance that made the
        // call, with no annotations.
        return (T) retrofit.responseBodyConverter(type, new Annotation[0]).convert(response.errorBody());
    }

}
