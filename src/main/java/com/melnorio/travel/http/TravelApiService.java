/*
 * Eager singleton that forwards to HttpHelper; each getter returns a newly created proxy, and
 * getJourneyApi yields the same interface as HttpHelper.getJourneyApi.
 */
package com.melnorio.travel.http;

import com.melnorio.travel.http.api.TravelApi;
import com.melnorio.travel.http.api.TravelService;

/**
 * 目的地与行程的接口，与 HttpHelper 共用同一个Retrofit实例
 */
public class TravelApiService {

    /**
     * Created during class initialization, so getInstance never returns null.
     */
    private static final TravelApiService instance = new TravelApiService();

    private TravelApiService() {
    }

    public static TravelApiService getInstance() {
        return instance;
    }

    /**
     * 目的地
     */
    public TravelService getDestinationApi() {
        return HttpHelper.getInstance().getTourApi();
    }

    /**
     * 定制行程
     */
    public TravelApi getJourneyApi() {
        return HttpHelper.getInstance().getJourneyApi();
    }
}
