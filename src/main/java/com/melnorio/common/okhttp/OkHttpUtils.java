/*
 * Builds POST requests from maps of params, headers and files, and runs them on one shared
 * OkHttpClient that is created lazily. post() returns a builder. build() picks a multipart body
 * when files are present and a URL-encoded form otherwise, then wraps the Request in a
 * RequestCall. execute() enqueues the call and hands the outcome back through a Handler on the
 * main looper, so the callbacks run on the main thread rather than OkHttp's worker thread.
 */
package com.melnorio.common.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.melnorio.common.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于 OkHttp 的简单请求工具：post() 构造表单（可带文件）请求，异步执行，结果回到主线程
 */
public class OkHttpUtils {
    private static OkHttpClient client;
    /**
     * Posts callback runnables to the main thread's message queue.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls create only one client; every request then
     * shares its connection pool.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    /** POST 表单请求的构造器 */
    public static class PostFormBuilder {
        /**
         * The maps are kept by reference and only read in build(), so changes made to them before
         * build() are included.
         */
        private String url;
        private Map<String, String> params;
        private Map<String, String> headers;
        private String fileKey;
        private Map<String, File> files;

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder params(Map<String, String> params) {
            this.params = params;
            return this;
        }

        public PostFormBuilder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        /** 以 key 为字段名上传多个文件（文件名取 Map 的键） */
        public PostFormBuilder files(String key, Map<String, File> files) {
            this.fileKey = key;
            this.files = files;
            return this;
        }

        public RequestCall build() {
            RequestBody body;
            // An empty files map counts as no files and falls through to a plain form.
            if (files != null && !files.isEmpty()) {
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        // Null values are sent as empty strings, here and also for form fields and
                        // headers.
                        multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    // Every file shares the field name fileKey and uses its map key as the
                    // filename. For example, files("img", {"a.jpg": f}) sends field img with
                    // filename a.jpg.
                    multipart.addFormDataPart(fileKey, entry.getKey(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), entry.getValue()));
                }
                body = multipart.build();
            } else {
                FormBody.Builder form = new FormBody.Builder();
                if (params != null) {
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                    }
                }
                body = form.build();
            }
            Request.Builder request = new Request.Builder().url(url).post(body);
            if (headers != null) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // header() replaces any earlier value for the same name rather than adding a
                    // second one.
                    request.header(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            return new RequestCall(request.build());
        }
    }

    /** 构造好的请求 */
    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** 异步执行；成功（2xx）回调 onResponse，否则回调 onError，均在主线程 */
        public void execute(final StringCallback callback) {
            // enqueue runs the call on OkHttp's dispatcher threads; each branch below posts to
            // MAIN_HANDLER before calling the callback.
            client().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    MAIN_HANDLER.post(new Runnable() {
                        @Override
                        public void run() {
                            // The id is always 0 on this path.
                            callback.onError(call, e, 0);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    try {
                        if (!response.isSuccessful()) {
                            // A non-2xx status, for example 404, becomes IOException("HTTP 404")
                            // and takes the same error path as a network failure.
                            onFailure(call, new IOException("HTTP " + response.code()));
                            return;
                        }
                        // Read on the worker thread because string() blocks; a missing body
                        // becomes an empty string.
                        final String body = response.body() == null ? "" : response.body().string();
                        MAIN_HANDLER.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body, 0);
                            }
                        });
                    } catch (IOException e) {
                        // A failure while reading the body is also reported through onError.
                        onFailure(call, e);
                    } finally {
                        // Runs on every path, including the early return, so the response is
                        // always closed.
                        response.close();
                    }
                }
            });
        }
    }
}
