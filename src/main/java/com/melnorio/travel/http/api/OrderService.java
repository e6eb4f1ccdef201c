/*
 * Declares the Retrofit calls for orders under api/orders: listing them, reading one with its
 * state history, listing payment services, initialising a payment, and fetching deposit and
 * final-payment data, each Observable emitting one parsed response.
 */
package com.melnorio.travel.http.api;

import com.melnorio.travel.http.vo.OrderDetailVO;
import com.melnorio.travel.http.vo.OrderListVO;
import com.melnorio.travel.http.vo.OrderStatusVO;
import com.melnorio.travel.http.vo.PayFinalVO;
import com.melnorio.travel.http.vo.PayTypeListVO;
import com.melnorio.travel.http.vo.PaymentVO;
import com.melnorio.travel.http.vo.SubscriptionVO;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * createPayment and getPayFinal send their values as form fields in the body, so amount 12.5f goes
 * out as amount=12.5. getOrderList takes page as a String, so a null page drops the key rather
 * than sending a default.
 */
public interface OrderService {

    //我的订单详情
    @GET("api/orders/{id}")
    Observable<OrderDetailVO> getOrderDetail(@Path("id") String id);

    //我的订单列表
    @GET("api/orders")
    Observable<OrderListVO> getOrderList(@Query("page") String page, @Query("orderState") String orderState);

    //订单的状态
    @GET("api/orders/{id}/states")
    Observable<OrderStatusVO> getOrderStatus(@Path("id") String id);


    //支付类型
    @GET("api/payment/services")
    Observable<PayTypeListVO> getPayTypeList(@Query("paymentType") String paymentType, @Query("payerType") String payerType, @Query("orderType") String orderType);


    //订单支付初始化
    @FormUrlEncoded
    @POST("api/payment/order/init")
    Observable<PaymentVO> createPayment(@Field("payerType") String payerType,
                                      @Field("amount") float amount,
                                      @Field("orderType") String orderType,
                                      @Field("orderSn") String orderSn,
                                      @Field("paymentId") String paymentId,
                                      @Field("extras") String extras
    );


    //提交尾款
    @FormUrlEncoded
    @POST("api/orders/{orderId}/payFinal")
    Observable<PayFinalVO> getPayFinal(
            @Path("orderId") String orderId,
            @Field("email") String email,
            @Field("clientType") String clientType
    );


    // 支付定金
    @GET("api/orders/{orderId}/payDeposit")
    Observable<SubscriptionVO> getSubscription(@Path("orderId") String orderId);
}
