/*
 * Creates one Retrofit lazily, bound to one OkHttp client, and serves every API interface from it
 * through create. Every request made through any returned interface passes AuthInterceptor, which
 * sets a version header and, when an Android context is available, the stored login token. Several
 * getters return the same interface type under different names.
 */
package com.melnorio.travel.http;

import android.content.Context;
import android.text.TextUtils;

import com.melnorio.travel.http.api.BusApi;
import com.melnorio.travel.http.api.CarRentalService;
import com.melnorio.travel.http.api.CommodityApi;
import com.melnorio.travel.http.api.DistributionApi;
import com.melnorio.travel.http.api.LanguageTranslateApi;
import com.melnorio.travel.http.api.LocationSharingApi;
import com.melnorio.travel.http.api.OrderService;
import com.melnorio.travel.http.api.ProductService;
import com.melnorio.travel.http.api.TravelApi;
import com.melnorio.travel.http.api.TravelApi2;
import com.melnorio.travel.http.api.TravelService;
import com.melnorio.travel.http.api.UserApi;
import com.melnorio.travel.http.retrofit.RxErrorHandlingCallAdapterFactory;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求的入口：一个Retrofit实例（Gson解析、RxJava返回），按模块取各个接口
 */
public class HttpHelper {

    /**
     * 接口地址；系统属性 travel.server 设置时换成它的协议、主机和端口
     */
    public static final String BASE_URL = "https://api.travel.example/";

    /**
     * volatile makes the fully built instance visible to other threads in the double-checked
     * getInstance; without it a thread could see a non-null reference before construction
     * finishes.
     */
    private static volatile HttpHelper instance;

    /**
     * Each getter calls create on this one instance, which builds a fresh proxy on every call; all
     * of the proxies share the client, the converter and the call adapter.
     */
    private final Retrofit retrofit;

    private HttpHelper() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .build();
        // The base URL comes from the library class with the same simple name, hence the full
        // package name; Retrofit rejects a base URL whose path does not end in "/", so the
        // returned value must keep that ending.
        retrofit = new Retrofit.Builder()
                .baseUrl(com.melnorio.library.http.HttpHelper.serverUrl(BASE_URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .build();
    }

    public static HttpHelper getInstance() {
        // The outer check skips locking once the instance is built; the inner check stops a second
        // thread that waited on the lock from building another instance.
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
     * 用户、目的地、好玩、美食住宿特产等
     */
    public TravelService getTourApi() {
        return retrofit.create(TravelService.class);
    }

    /**
     * 机票、酒店、门票及常用信息
     */
    public TravelApi2 getTicketApi() {
        return retrofit.create(TravelApi2.class);
    }

    /**
     * 酒店订单
     */
    public TravelApi2 getHotelService() {
        // Returns the same interface type as getTicketApi.
        return retrofit.create(TravelApi2.class);
    }

    /**
     * 租车
     */
    public CarRentalService getCarRentalApi() {
        return retrofit.create(CarRentalService.class);
    }

    /**
     * 个人中心
     */
    public UserApi getUserApi() {
        return retrofit.create(UserApi.class);
    }

    /**
     * 优惠券
     */
    public UserApi getCouponApi() {
        return retrofit.create(UserApi.class);
    }

    /**
     * 住宿、美食、特产订单
     */
    public CommodityApi getExtraApi() {
        return retrofit.create(CommodityApi.class);
    }

    /**
     * 特产订单的退款退货
     */
    public CommodityApi getCommodityApi() {
        return retrofit.create(CommodityApi.class);
    }

    /**
     * 产品（线路）
     */
    public ProductService getProductApi() {
        return retrofit.create(ProductService.class);
    }

    /**
     * 订单与支付
     */
    public OrderService getOrderApi() {
        return retrofit.create(OrderService.class);
    }

    /**
     * 包车
     */
    public BusApi getSceneApi() {
        return retrofit.create(BusApi.class);
    }

    /**
     * 包车数据字典
     */
    public BusApi getBusApi() {
        return retrofit.create(BusApi.class);
    }

    /**
     * 分销
     */
    public DistributionApi getDistributionApi() {
        return retrofit.create(DistributionApi.class);
    }

    /**
     * 位置共享
     */
    public LocationSharingApi getLocationSharingApi() {
        return retrofit.create(LocationSharingApi.class);
    }

    /**
     * 出行定制
     */
    public TravelApi getJourneyApi() {
        return retrofit.create(TravelApi.class);
    }

    /**
     * 翻译
     */
    public LanguageTranslateApi getTranslateApi() {
        return retrofit.create(LanguageTranslateApi.class);
    }

    /**
     * 给每个请求加上登录凭证：登录时存下的 EXPIRES_IN_USER 作为 Authorization 头发出，
     * 并记为 EXPIRES_IN（请求所带的凭证，CommonSubscriber 收到401时据此判断是否已登录）。
     */
    private static class AuthInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // header replaces any header of the same name on the original request; the version
            // header goes on every request, with or without a token.
            Request.Builder builder = chain.request().newBuilder()
                    .header("X-Resource-Version", "1");
            Context context = BaseActivity.getContext();
            // With no context the token is skipped, and EXPIRES_IN is left unchanged.
            if (context != null) {
                String token = PrefsUtil.getString(context, "EXPIRES_IN_USER", "");
                // Saved before the empty check, so after a request with no token EXPIRES_IN holds
                // an empty string.
                PrefsUtil.putString(context, "EXPIRES_IN", token);
                if (!TextUtils.isEmpty(token)) {
                    builder.header("Authorization", token);
                }
            }
            return chain.proceed(builder.build());
        }
    }
}
