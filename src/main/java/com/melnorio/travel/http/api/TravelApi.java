package com.melnorio.travel.http.api;

import com.melnorio.travel.bean.TravelCustomBean;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.CustomCarVO;
import com.melnorio.travel.http.vo.InsertDaysVO;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.http.vo.TripModeVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @描述 出行相关的网络请求Api
 */

public interface TravelApi {

    /**
     * 获取出行方式
     */
    @GET("api/commons/dicts/TRAVEL_MEDIUM")
    Observable<TripModeVO> getTripModes();

    /**
     * 获取定制旅行出游详情模板
     */
    @GET("api/productTours/template")
    Observable<JourneyDetailVO> getJourneyDetail(@Query("productId") int id);

    /**
     * 获取出行方式 (POI备选)
     *
     * @param id     商品ID
     * @param search 关键字查询
     * @param page   当前页码
     */
    @GET("api/productTours/{tourId}/poiBackups/{poiCategory}")
    Observable<InsertDaysVO> getInsertDays(@Path("tourId") int id,
                                            @Path("poiCategory") String poiCategory,
                                            @Query("page") int page,
                                            @Query("search") String search);

    /**
     * 获取出行方式 (车备选)
     *
     * @param id     商品ID
     * @param page   当前页码
     */
    @GET("api/productTours/{id}/carBackups")
    Observable<CustomCarVO> getCustomCars(@Path("id") int id,
                                           @Query("page") int page);

    /**
     * 提交定制旅行
     *
     * @param customBean 定制旅行提交实体
     */
    @POST("api/tours/custom")
    Observable<CommonVO> submit(@Body TravelCustomBean customBean);
}
