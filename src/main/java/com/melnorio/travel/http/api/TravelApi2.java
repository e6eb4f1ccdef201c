package com.melnorio.travel.http.api;

import com.melnorio.travel.bean.PayInfoBean;
import com.melnorio.travel.http.vo.AddressVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.FlightVO;
import com.melnorio.travel.http.vo.HotelDetailVO;
import com.melnorio.travel.http.vo.HotelListVO;
import com.melnorio.travel.http.vo.HotelOrderBeforeConfirmVO;
import com.melnorio.travel.http.vo.HotelOrderDetailVO;
import com.melnorio.travel.http.vo.HotelOrderListVO;
import com.melnorio.travel.http.vo.InvoiceVO;
import com.melnorio.travel.http.vo.OrderPayInfoVO;
import com.melnorio.travel.http.vo.PassengerVO;
import com.melnorio.travel.http.vo.PlaneCityVo;
import com.melnorio.travel.http.vo.PlaneDailyPriceVO;
import com.melnorio.travel.http.vo.PlaneOrderConfirmVO;
import com.melnorio.travel.http.vo.PlaneOrderListVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.http.vo.PlaneOrderVO;
import com.melnorio.travel.http.vo.StipulateVO;
import com.melnorio.travel.http.vo.TicektSightsOrderDetailVO;
import com.melnorio.travel.http.vo.TicketSightsDetailsVO;
import com.melnorio.travel.http.vo.TicketSightsListVO;
import com.melnorio.travel.http.vo.TicketSightsOrderListVO;
import com.melnorio.travel.http.vo.TicketSightsReserveVO;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * description:酒店/机票/景点购票
 */
public interface TravelApi2 {
    /**
     * 机场列表
     */
    @GET("api/ticket/airport")
    Observable<PlaneCityVo> getPlaneCityList();

    /**
     * Gets per-day flight prices for one route, starting at startDate. The query keys here are
     * deptCode and arrCode, not the orgAirportCode and dstAirportCode used by getFlights, so
     * they must keep matching this endpoint. Retrofit leaves out any query parameter whose
     * argument is null. As with every method in this interface, the request runs only when the
     * returned Observable is subscribed. Its errors arrive as RetrofitException when the Retrofit
     * instance is built with RxErrorHandlingCallAdapterFactory.
     */
    @GET("api/ticket/flight/dailyPrice")
    Observable<List<PlaneDailyPriceVO>> getPlaneDailyPrices(@Query("startDate") String startDate,
                                                            @Query("deptCode") String deptCode,
                                                            @Query("arrCode") String arrCode);


    /**
     * 退改签规定
     */
    @GET("api/ticket/flight/stipulate")
    Observable<StipulateVO> getFlightStipulate(@Query("airlineCode") String airlineCode,
                                               @Query("classCode") String classCode,
                                               @Query("depDate") String depDate,
                                               @Query("depCode") String depCode,
                                               @Query("arrCode") String arrCode);

    /**
     * 根据时间，起点机场和目的地机场查询航班列表
     */
    @GET("api/ticket/flight")
    Observable<FlightVO> getFlights(
            @Query("orgAirportCode") String orgAirportCode,
            @Query("dstAirportCode") String dstAirportCode,
            @Query("date") String date
    );

    /**
     * 下单前确定订单信息
     */
    @GET("api/ticket/flight/order/confirm")
    Observable<PlaneOrderConfirmVO> confirmPlaneOrder(
            @Query("flightNo") String flightNo,
            @Query("orgAirportCode") String orgAirportCode,
            @Query("dstAirportCode") String dstAirportCode,
            @Query("date") String date,
            @Query("seatCode") String seat
    );

    /**
     * 提交机票订单
     */
    @POST("api/ticket/flight/order/submit")
    Observable<PlaneOrderSubmitVO> submitPlaneOrder(@Query("flightNo") String flightNo,
                                                    @Query("orgAirportCode") String orgAirportCode,
                                                    @Query("dstAirportCode") String dstAirportCode,
                                                    @Query("date") String date,
                                                    @Query("seatClass") String seatClass,
                                                    @Query("passengerIds") Integer[] passengerIds,
                                                    @Query("insProductIds") Integer[] insProductIds,
                                                    @Query("expressAddrId") String expressAddrId,
                                                    @Query("titleType") String titleType,
                                                    @Query("titleDesc") String titleDesc,
                                                    @Query("creditCode") String creditCode,
                                                    @Query("totalAmount") String totalAmount,
                                                    @Query("linkMobile") String linkMobile
    );

    /**
     * 获取机票订单列表
     */
    @GET("api/ticket/flight/order")
    Observable<PlaneOrderListVO> getPlaneOrderList(@Query("status") String status,
                                                @Query("page") int page);

    /**
     * 根据orderId获取订单详情
     */
    @GET("api/ticket/flight/order/{orderId}")
    Observable<PlaneOrderVO> getPlaneOrderDetail(@Path("orderId") String orderId);

    /**
     * 获取未支付的机票订单支付
     */
    @GET("api/ticket/flight/order/{orderId}/pay")
    Observable<PlaneOrderSubmitVO> getPlaneOrderPayInfo(@Path("orderId") String orderId);

    /**
     * 获取酒店订单列表
     */
    @GET("api/ticket/hotel/order")
    Observable<HotelOrderListVO> getHotelOrderList(@Query("status") String status,
                                                @Query("page") int page);

    /**
     * 获取订单详情
     */
    @GET("api/ticket/hotel/order/{orderId}")
    Observable<HotelOrderDetailVO> getHotelOrderDetail(@Path("orderId") String orderId);


    /**
     * 根据city获取酒店列表
     */
    @GET("api/ticket/hotel")
    Observable<HotelListVO> getHotelList(
            @Query("cityName") String cityName,
            @Query("checkInDate") String checkInDate,
            @Query("checkOutDate") String checkOutDate,
            @Query("start") String start,
            @Query("limit") String limit,
            @Query("keyWords") String keyWords,
            @Query("sortCode") String sortCode,
            @Query("star") String star,
            @Query("price") String price
    );

    /**
     * 获取酒店详情
     */
    @GET("api/ticket/hotel/{hotelId}")
    Observable<HotelDetailVO> getHotelDetail(@Path("hotelId") String hotelId,
                                             @Query("checkInDate") String checkInDate,
                                             @Query("checkOutDate") String checkOutDate);

    /**
     * 房型列表信息
     */
    @GET("api/ticket/hotel/room")
    Observable<ArrayList<HotelDetailVO.RoomInfoListBean>> getHotelRooms(@Query("hotelId") String hotelId,
                                                                        @Query("checkInDate") String checkInDate,
                                                                        @Query("checkOutDate") String checkOutDate);

    /**
     * 酒店下单预确认
     */
    @POST("api/ticket/hotel/order/confirm")
    Observable<HotelOrderBeforeConfirmVO> getHotelOrderBeforeConfirm(@Body RequestBody body);


    /**
     * 酒店订单提交
     */
    @POST("api/ticket/hotel/order/submit")
    Observable<PlaneOrderSubmitVO> submitHotelOrder(@Body RequestBody body);

    /**
     * 获取未支付的酒店订单支付信息
     */
    @GET("api/ticket/hotel/order/{orderId}/pay")
    Observable<PlaneOrderSubmitVO> getHotelOrderPayInfo(@Path("orderId") String orderId);


    /**
     * 酒店订单退款
     */
    @PUT("api/ticket/hotel/order/refund")
    Observable<CommonVO> applyHotelOrderRefund(@Query("orderId") String orderId);

    /**
     * 增加发票信息
     */
    @POST("api/users/invoice")
    Observable<CommonVO> addInvoice(@Body RequestBody body);

    /**
     * 获取发票列表
     */
    @GET("api/users/invoice/{userId}/user")
    Observable<List<InvoiceVO>> getInvoiceList(@Path("userId") long userId);

    /**
     * 获取发票信息
     */
    @GET("api/users/invoice/{id}")
    Observable<InvoiceVO> getInvoice(@Path("id") long id);

    /**
     * 根据id删除发票
     */
    @DELETE("api/users/invoice/{id}")
    Observable<CommonVO> deleteInvoice(@Path("id") long id);

    /**
     * 根据id修改发票信息
     */
    @PUT("api/users/invoice/{id}")
    Observable<CommonVO> updateInvoice(@Path("id") long id, @Body RequestBody body);

    /**
     * 增加发票抬头
     */
    @POST("api/users/invoice/title")
    Observable<CommonVO> addInvoiceTitle(@Body RequestBody body);

    /**
     * 添加旅客
     */
    @POST("api/users/tourist")
    Observable<CommonVO> addTourist(@Body RequestBody body);

    /**
     * 获取旅客信息
     */
    @GET("api/users/tourist")
    Observable<List<PassengerVO>> getPassengerList();


    /**
     * 根据id删除旅客信息
     */
    @DELETE("api/users/tourist/{id}")
    Observable<CommonVO> deletePassengerInfo(@Path("id") long id);

    /**
     * 根据id更新旅客信息
     */
    @PUT("api/users/tourist/{id}")
    Observable<CommonVO> updateTourist(@Path("id") long id, @Body RequestBody body);

    /**
     * 获取发票抬头
     */
    @GET("api/users/invoice/title")
    Observable<List<InvoiceVO>> getInvoiceList();

    /**
     * 根据id删除发票抬头信息
     */
    @DELETE("api/users/invoice/title/{id}")
    Observable<CommonVO> deleteInvoiceInfo(@Path("id") long id);

    /**
     * 根据id修改发票抬头信息
     */
    @PUT("api/users/invoice/title/{id}")
    Observable<CommonVO> updateInvoiceTitle(@Path("id") long id, @Body RequestBody body);

    /**
     * 添加乘客
     */
    @POST("api/ticket/tour/passenger")
    Observable<CommonVO> addPassenger(@Body RequestBody body);

    /**
     * 获取乘客信息
     */
    @GET("api/ticket/tour/passenger")
    Observable<List<PassengerVO>> getPassengers(@Query("X-WDLT-TOKEN") String token);

    /**
     * 根据id更新乘客信息
     */
    @PUT("api/ticket/tour/passenger/{id}")
    Observable<CommonVO> updatePassenger(@Path("id") int id, @Body RequestBody body);

    /**
     * 根据id删除乘客信息
     */
    @DELETE("api/ticket/tour/passenger/{id}")
    Observable<CommonVO> deletePassenger(@Path("id") int id);

    /**
     * 添加快递地址
     */
    @POST("api/users/express/address")
    Observable<CommonVO> addMailingAddress(@Body RequestBody body);

    /**
     * 获取快递地址
     */
    @GET("api/users/express/address")
    Observable<List<AddressVO>> getAddressList();

    /**
     * 根据id删除快递地址
     */
    @DELETE("api/users/express/address/{id}")
    Observable<CommonVO> deleteAddress(@Path("id") int id);

    /**
     * 根据id修改快递地址信息
     */
    @PUT("api/users/express/address/{id}")
    Observable<CommonVO> updateMailingAddress(@Path("id") int id, @Body RequestBody body);

    /**
     * 根据搜索关键词，返回景区列表
     */
    @GET("api/ticket/scenic")
    Observable<TicketSightsListVO> searchScenicSpots(@Query("key") String key,
                                                     @Query("page") int page,
                                                     @Query("pageSize") int pageSize,
                                                     @Query("locations") String location);

    /**
     * 根据景区id获取景区详情
     */
    @GET("api/ticket/scenic/{scenicId}")
    Observable<TicketSightsDetailsVO> getTicketSightsDetail(@Path("scenicId") String scenicId);

    /**
     * 景区下单前获取信息
     */
    @GET("api/ticket/scenic/order/confirm")
    Observable<TicketSightsReserveVO> getSightsReserve(@Query("productId") String productId);

    /**
     * 景区订单提交
     */
    @FormUrlEncoded
    @POST("api/ticket/scenic/order/submit")
    Observable<OrderPayInfoVO> submitSightsOrder(@Field("productId") String productId,
                                                 @Field("startTime") String startTime,
                                                 @Field("bookNumber") int bookNumber,
                                                 @Field("totalAmount") int totalAmount,
                                                 @Field("drawName") String drawName,
                                                 @Field("drawMobile") String drawMobile,
                                                 @Field("drawEmail") String drawEmail,
                                                 @Field("drawIdentity") String drawIdentity,
                                                 @Field("touristIds") int[] touristIds,
                                                 @Field("deliveryType") String deliveryType,
                                                 @Field("expressId") String expressId);

    /**
     * 获取景区订单列表
     */
    @GET("api/ticket/scenic/order")
    Observable<TicketSightsOrderListVO> getSightsOrderList(@Query("status") String status,
                                                        @Query("page") int page);

    /**
     * 获取景区订单详情
     */
    @GET("api/ticket/scenic/order/{orderId}")
    Observable<TicektSightsOrderDetailVO> getTicketOrderDetail(@Path("orderId") String orderId);

    /**
     * 获取景区未支付订单支付信息
     */
    @GET("api/ticket/scenic/order/{orderId}/pay")
    Observable<PayInfoBean> getPayInfo(@Path("orderId") String orderId);

    /**
     * 景区退票
     */
    @PUT("api/ticket/scenic/order/refund")
    Observable<CommonVO> refundOrder(@Query("orderId") String orderId,
                                           @Query("causeType") int causeType,
                                           @Query("causeContent") String causeContent);


}
