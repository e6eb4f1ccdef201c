/*
 * Declares, as a Retrofit interface, the HTTP calls behind car rental. The calls cover finding
 * stores by city, area, map position or name, and reading the car list with its type, brand and
 * price-range lists. They also cover pricing a date range, confirming and creating a rental order,
 * and paying for it. Existing orders can be listed, read, cancelled and have violations settled,
 * and one call reads a user's identity record. Each method only describes a request: Retrofit
 * builds the implementation, and the returned Observable makes the call when subscribed and yields
 * one parsed response. reserveCarModel and submitCarOrder send the same seven query keys, and
 * submitCarOrder adds the options array.
 */
package com.melnorio.travel.http.api;

import com.melnorio.travel.http.vo.CarAreaVO;
import com.melnorio.travel.http.vo.CarBandVO;
import com.melnorio.travel.http.vo.CarCityVO;
import com.melnorio.travel.http.vo.CarDayFeeVO;
import com.melnorio.travel.http.vo.CarMapLocation;
import com.melnorio.travel.http.vo.CarModelVO;
import com.melnorio.travel.http.vo.CarOrdersSubVO;
import com.melnorio.travel.http.vo.CarPriceRangeVO;
import com.melnorio.travel.http.vo.CarReserveVO;
import com.melnorio.travel.http.vo.CarShopDetailVO;
import com.melnorio.travel.http.vo.CarTypeVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.IdentityInfoVO;
import com.melnorio.travel.http.vo.ShopSearchVO;
import com.melnorio.travel.http.vo.VOrderDetailVO;
import com.melnorio.travel.http.vo.VOrderListVO;
import com.melnorio.travel.http.vo.VPayVO;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Primitive parameters are always sent. getOrderList with page 0 and ongoing false sends
 * page=0&ongoing=false, and cancelRouteOrder sends confirm=false rather than leaving it out, while
 * a null String query is dropped. Array queries repeat their key once per element, so options
 * {"a","b"} becomes options=a&options=b, and storeId works the same way. createPayment is
 * form-encoded but puts only extras in the body, with the other five values in the URL.
 * OrderService.createPayment uses the same path with every value as a form field, a float amount
 * and a String paymentId.
 */
public interface CarRentalService {

    //获取租车所有的城市
    @GET("api/carent/store/cities")
    Observable<CarCityVO> getCarCityList();

    //通过地图获取所有可租赁城市
    @GET("api/carent/store/mapLocation")
    Observable<CarMapLocation> nearbyStores(@Query("latitude") double latitude, @Query("longitude") double longitude);

    //处理违章进行缴费
    @POST("api/carent/orders/{orderId}/peccancy")
    Observable<CommonVO> submitViolationHandleWay(@Path("orderId") int orderId, @Query("handleWay") String handleWay);


    //获取租车的订单列表
    @GET("api/carent/orders")
    Observable<VOrderListVO> getOrderList(@Query("page") int page, @Query("ongoing") boolean ongoing, @Query("size") int size);


    //获取租车详情
    @GET("api/carent/orders/{orderId}")
    Observable<VOrderDetailVO> getVOrderDetail(@Path("orderId") String orderId);


    //租车订单支付初始化
    @FormUrlEncoded
    @POST("api/payment/order/init")
    Observable<VPayVO> createPayment(@Query("payerType") String payerType, @Query("amount")int amount,
                                      @Query("orderType") String orderType, @Query("orderSn") String orderSn,
                                      @Query("paymentId") int paymentId, @Field("extras") String extras);



    //根据区域和车店名获取地图店点列表
    @GET("api/carent/store/mapSearch")
    Observable<ShopSearchVO> searchStores(@Query("areaId") String areaId, @Query("storeName") String storeName);



    //获取车日租金价格明细表
    @GET("api/carent/storecar/dayFees")
    Observable<CarDayFeeVO> getCarDayFees(
            @Query("storeCarModelId") String storeCarModelId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate
    );


    //获取车辆库存为预定做准备
    @GET("api/carent/orders/confirm")
    Observable<CarReserveVO> reserveCarModel(
            @Query("storeCarModelId") String storeCarModelId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("sendCarAddr") String sendCarAddr,
            @Query("originLocation") String originLocation,
            @Query("takeCarAddr") String takeCarAddr,
            @Query("destLocation") String destLocation
    );


    //创建租车订单
    @POST("api/carent/orders")
    Observable<CarOrdersSubVO> submitCarOrder(
            @Query("storeCarModelId") String storeCarModelId,
            @Query("startDate") String startDate,
            @Query("endDate") String endDate,
            @Query("sendCarAddr") String sendCarAddr,
            @Query("originLocation") String originLocation,
            @Query("takeCarAddr") String takeCarAddr,
            @Query("destLocation") String destLocation,
            @Query("options") String[] options
            //数组
    );




    //租车的订单取消
    @POST("api/carent/orders/{orderId}/cancel")
    Observable<CommonVO> cancelRouteOrder(
            @Path("orderId") String orderId,
            @Query("confirm") boolean confirm
            //true确定取消
    );


    //搜索车辆
    @GET("api/carent/storecar")
    Observable<CarTypeVO> getCarTypes(@Query("storeId") String[] storeId,
                                     @Query("page") int page,
                                     @Query("filter_eq_price") String filter_eq_price,
                                     @Query("filter_eq_carType") String filter_eq_carType,
                                     @Query("filter_eq_brandId") String filter_eq_brandId,
                                     @Query("priceSort") String priceSort
    );



    //查看车类型列表接口
    @GET("api/carent/storecar/carTypes")
    Observable<CarModelVO> getCarModels();


    //支付
    @GET("api/carent/orders/{id}/pay")
    Observable<CarOrdersSubVO> getRentPayOrder(@Path("id") String id);


    //查看车实体品牌
    @GET("api/carent/storecar/brands")
    Observable<CarBandVO> getCarBrands();


    //缴费
    @GET("api/carent/orders/{id}/peccancyPay")
    Observable<CarOrdersSubVO> getViolationPayOrder(@Path("id") String id);


    //查看租车价格区间
    @GET("api/carent/storecar/priceRange")
    Observable<CarPriceRangeVO> getCarPriceRanges();


    //获取身份证认证信息，身份证认证图片，用户基本信息
    @GET("api/users/identity/{userId}/user")
    Observable<IdentityInfoVO> getIdentityInfo(@Path("userId") String userId);


    //获取用户所在城市的租车点
    @GET("api/carent/store/area/{id}")
    Observable<CarAreaVO> getCarAreaList(@Path("id") String id);



    //获取租车店详情
    @GET("api/carent/store/{storeId}")
    Observable<CarShopDetailVO> getCarShopDetail(@Path("storeId") String storeId);

}
