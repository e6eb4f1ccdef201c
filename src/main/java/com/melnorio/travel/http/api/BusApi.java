package com.melnorio.travel.http.api;

import com.melnorio.travel.bean.BusReservationBean;
import com.melnorio.travel.http.vo.BusDataDictionaryVO;
import com.melnorio.travel.http.vo.BusPaidCancelVO;
import com.melnorio.travel.http.vo.BusPayInfoVO;
import com.melnorio.travel.http.vo.BusReserveCarVO;
import com.melnorio.travel.http.vo.BusReserveVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.VOrderListVO;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @描述 租车相关的网络请求Api
 */

public interface BusApi {
    /**
     * 订车类型(市内、接机、进出站)
     */
    @GET("api/commons/dicts/{code}")
    Observable<BusDataDictionaryVO> getDataDictionary(@Path("code") String code);

    /**
     * 接送机-市内包车用车车型列表
     *
     * @param categoryCode 服务类型
     * @param placeName    出发城市名称
     * @param pageNo       当前页码
     */
    @GET("api/busModels")
    Observable<BusReserveCarVO> getReserveCars(@Query("serviceType") String categoryCode,
                                              @Query("leaveCityName") String placeName,
                                              @Query("page") int pageNo);

    /**
     * 手动新建订单POST
     */
    @POST("api/busOrders")
    Observable<BusReserveVO> reserveBus(@Body BusReservationBean reservation);

    /**
     * 获取支付信息
     */
    @POST("api/busOrders/{id}/toPay")
    Observable<BusPayInfoVO> getBusPayInfo(@Path("id") int id);

    /**
     * 订单列表
     * @param status 订单状态
     */
    @GET("api/busOrders")
    Observable<VOrderListVO> getOrderList(@Query("page") int page,
                                           @Query("status") String status,
                                           @Query("size") int size);

    /**
     * 获取订单详情
     */
    @GET("api/busOrders/{id}")
    Observable<BusReserveVO> getBusOrderDetail(@Path("id") int id);

    /**
     * 删除订单 未支付
     */
    @POST("api/busOrders/{id}/cancel")
    Observable<CommonVO> cancelBusOrder(@Path("id") int id);

    /**
     * 取消订单 已支付
     */
    @POST("api/busOrders/{id}/drawback")
    Observable<BusPaidCancelVO> getBusPaidCancelInfo(@Path("id") int id);

    /**
     * 申请退单
     */
    @POST("api/busOrders/{id}/refund")
    Observable<CommonVO> cancelPaidBusOrder(@Path("id") int id);
    /**
     * 订单完成
     */
    @POST("api/busOrders/{id}/finish")
    Observable<CommonVO> endBusOrder(@Path("id") int id);

    /**
     * 确定单车再管家发起订单
     */
    @POST("api/busOrders/{id}/confirm")
    Observable<CommonVO> submitBusOrder(@Path("id") int id);
}
