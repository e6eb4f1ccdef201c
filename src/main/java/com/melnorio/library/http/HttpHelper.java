/*
 * Hands out Retrofit clients for the app's APIs, all sharing one OkHttpClient, so every call
 * passes through the same header interceptor. getInstance lazily creates the single helper, and
 * getRetrofit returns one Retrofit per base address, building it on first request with Gson
 * parsing and the Rx call adapter. While building, serverUrl may swap the scheme, host and port
 * for those in the travel.server property. That property is therefore read only when an address is
 * first built, and later changes do not reach Retrofits already cached. The token is read per
 * request, so a new login applies without rebuilding anything.
 */
package com.melnorio.library.http;

import android.content.Context;
import android.text.TextUtils;

import com.melnorio.library.http.retrofit.RxErrorHandlingCallAdapterFactory;
import com.melnorio.library.ui.activity.base.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：网络请求的入口
 * 为每个接口地址提供一个Retrofit实例（Gson解析、RxJava返回），请求都带上登录凭证
 */
public class HttpHelper {

    /**
     * 服务器地址的设置：系统属性 travel.server（如 http://127.0.0.1:8089/）。
     * 设置时各接口地址只换协议、主机和端口，路径不变；未设置时用代码中写的地址。
     */
    public static final String SERVER_PROPERTY = "travel.server";

    /**
     * volatile makes the fully built instance visible to other threads once it is assigned, which
     * the unlocked first check in getInstance relies on.
     */
    private static volatile HttpHelper instance;

    private final OkHttpClient client;
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    private HttpHelper() {
        client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .build();
    }

    public static HttpHelper getInstance() {
        // The first check skips the lock after creation. The second check, inside the lock, stops
        // two threads that both saw null from each building a helper.
        if (instance == null) {
            synchronized (HttpHelper.class) {
                if (instance == null) {
                    instance = new HttpHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 同一地址只建一个Retrofit实例
     *
     * @param baseUrl 代码中写的接口地址
     */
    public synchronized Retrofit getRetrofit(String baseUrl) {
        // The cache is keyed by the address as written in code, not by the swapped one. The method
        // is synchronized because the HashMap is shared across all callers.
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(serverUrl(baseUrl))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit;
    }

    /**
     * 按 travel.server 的设置换掉地址的协议、主机和端口，保留路径，如
     * https://api.mall.example 在 travel.server=http://127.0.0.1:8089/ 时为 http://127.0.0.1:8089/
     */
    public static HttpUrl serverUrl(String baseUrl) {
        // HttpUrl.get throws IllegalArgumentException when the string is not a valid http or https
        // address; the same holds for the property value parsed below.
        HttpUrl url = HttpUrl.get(baseUrl);
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return url;
        }
        // port() returns the scheme's default when the property names none, so a property value
        // without a port sends http requests to port 80 and https requests to 443.
        HttpUrl serverUrl = HttpUrl.get(server);
        return url.newBuilder()
                .scheme(serverUrl.scheme())
                .host(serverUrl.host())
                .port(serverUrl.port())
                .build();
    }

    /**
     * 给每个请求加上登录凭证：登录时存下的 EXPIRES_IN_USER 作为 Authorization 头发出，
     * 并记为 EXPIRES_IN（请求所带的凭证，CommonSubscriber 收到401时据此判断是否已登录）。
     */
    private static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder()
                    .header("X-Resource-Version", "1");
            // With no context available, the request still goes out, only without the token
            // header.
            Context context = BaseActivity.getContext();
            if (context != null) {
                String token = PrefsUtil.getString(context, "EXPIRES_IN_USER", "");
                // EXPIRES_IN is overwritten before every request, even with an empty string, so it
                // always holds the token the latest request carried.
                PrefsUtil.putString(context, "EXPIRES_IN", token);
                if (!TextUtils.isEmpty(token)) {
                    builder.header("Authorization", token);
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
