/*
 * Eager singleton whose two getters each return a new proxy of the same TravelApi2 interface,
 * created by HttpHelper's shared Retrofit.
 */
package com.melnorio.travel.http;

import com.melnorio.travel.http.api.TravelApi2;

/**
 * 机票订单与乘客的接口，与 HttpHelper 共用同一个Retrofit实例
 */
public class HttpClient {

    /**
     * Built once during class initialization, so no locking is needed.
     */
    private static final HttpClient instance = new HttpClient();

    private HttpClient() {
    }

    public static HttpClient getInstance() {
        return instance;
    }

    /**
     * 机票订单
     */
    public TravelApi2 getPlaneApi() {
        return HttpHelper.getInstance().getTicketApi();
    }

    /**
     * 乘客
     */
    public TravelApi2 getPassengerApi() {
        return HttpHelper.getInstance().getTicketApi();
    }
}
