package com.melnorio.travel.http.api;

import com.melnorio.travel.http.vo.CommodityFoodOrderDetailVO;
import com.melnorio.travel.http.vo.CommodityFoodOrderListVO;
import com.melnorio.travel.mall.http.vo.CommodityRefundVO;
import com.melnorio.travel.http.vo.CommodityRoomOrderDetailVO;
import com.melnorio.travel.http.vo.CommodityRoomOrderListVO;
import com.melnorio.travel.http.vo.CommoditySalesReturnVO;
import com.melnorio.travel.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.http.vo.CommodityShoppingOrderListVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @描述 商品模块
 */

public interface CommodityApi {

    /**
     * 住宿类订单
     */
    @GET("api/commodity/roomOrder")
    Observable<CommodityRoomOrderListVO> getMessageList(@Query("page") int page, @Query("status") String status);

    /**
     * 美食类（安徽探秘）
     */
    @GET("api/commodity/foodOrder")
    Observable<CommodityFoodOrderListVO> getCommodityFoodOrderList(@Query("page") int page, @Query("status") String status);

    /**
     * 购物类 乡韵质造
     */
    @GET("api/commodity/shoppingOrder")
    Observable<CommodityShoppingOrderListVO> getCommodityOrderList(@Query("page") int page, @Query("status") String status);

    /**
     * 获取住宿订单详情
     */
    @GET("api/commodity/roomOrder/{id}")
    Observable<CommodityRoomOrderDetailVO> getCommodityRoomOrderDetail(@Path("id") String orderId);

    /**
     * 获取美食订单详情
     */
    @GET("api/commodity/foodOrder/{id}")
    Observable<CommodityFoodOrderDetailVO> getFoodOrderDetail(@Path("id") String orderId);

    /**
     * 获取购物订单详情
     */
    @GET("api/commodity/shoppingOrder/{id}")
    Observable<CommodityShoppingOrderDetailVO> getCommodityOrderDetail(@Path("id") String orderId);

    /**
     * 获取住宿订单支付信息
     */
    @GET("api/commodity/roomOrder/topay")
    Observable<PlaneOrderSubmitVO> getPaymentInfo(@Query("orderId") String orderId);

    /**
     * 美食支付
     */
    @GET("api/commodity/foodOrder/topay")
    Observable<PlaneOrderSubmitVO> getCommodityFoodPayInfo(@Query("orderId") String orderId);

    /**
     * 乡韵质造支付
     */
    @GET("api/commodity/shoppingOrder/topay")
    Observable<PlaneOrderSubmitVO> getOrderPayInfo(@Query("orderId") String orderId);

    /**
     * 住宿类退款
     */
    @POST("api/commodity/roomOrder/refund")
    Observable<CommodityRoomOrderDetailVO> applyCommodityRefund(@Query("orderId") String orderId, @Query("cause") String cause);

    /**
     * 美食退款
     */
    @POST("api/commodity/foodOrder/refund")
    Observable<CommodityFoodOrderDetailVO> applyFoodRefund(@Query("orderId") String orderId, @Query("cause") String cause);

    /**
     * 购物新增退款
     */
    @POST("api/commodity/shoppingOrder/refund")
    Observable<CommodityShoppingOrderDetailVO> applyRefund(@Query("orderId") String orderId, @Query("refundCauseCode") String type, @Query("refundDes") String describe);

    /**
     * Same endpoint as applyRefund. The refund cause and description still travel as query
     * parameters, and the images travel in the multipart body. The caller builds that body,
     * including its parts and boundary.
     */
    @POST("api/commodity/shoppingOrder/refund")
    Observable<CommodityShoppingOrderDetailVO> applyRefundWithImages(@Query("orderId") String orderId, @Query("refundCauseCode") String type, @Query("refundDes") String describe, @Body MultipartBody multipartBody);
    /**
     * 退款信息
     */
    @GET("api/commodity/roomOrder/refund")
    Observable<CommodityRefundVO> getCommodityRefundInfo(@Query("orderId") String orderId);

    /**
     * 美食退款信息
     */
    @GET("api/commodity/foodOrder/refund")
    Observable<CommodityRefundVO> getFoodRefundInfo(@Query("orderId") String orderId);

    /**
     * 乡韵质造退款信息
     */
    @GET("api/commodity/shoppingOrder/refund")
    Observable<CommodityRefundVO> getRefundInfo(@Query("orderId") String orderId);

    /**
     * 乡韵质造退货信息
     */
    @GET("api/commodity/shoppingOrder/salesReturn")
    Observable<CommoditySalesReturnVO> getReturnsInfo(@Query("orderId") String orderId);

    /**
     * 住宿类仲裁
     */
    @GET("api/commodity/roomOrder/arbitration")
    Observable<CommodityRoomOrderDetailVO> getRoomArbitration(@Query("orderId") String orderId);

    /**
     * 美食仲裁
     */
    @GET("api/commodity/foodOrder/arbitration")
    Observable<CommodityFoodOrderDetailVO> applyFoodArbitration(@Query("orderId") String orderId);

    /**
     * 乡韵质造仲裁
     */
    @GET("api/commodity/shoppingOrder/arbitration")
    Observable<CommodityShoppingOrderDetailVO> applyCommodityArbitration(@Query("orderId") String orderId);

    /**
     * 创建乡韵质造退货订单
     */
    @POST("api/commodity/shoppingOrder/salesReturn")
    Observable<CommodityShoppingOrderDetailVO> applyReturns(@Query("orderId") String orderId,@Query("returnsCode") String returnsCode, @Query("cause") String cause);

    /**
     * 创建乡韵质造退货订单
     */
    @POST("api/commodity/shoppingOrder/salesReturn")
    Observable<CommodityShoppingOrderDetailVO> applyReturnsWithImages(@Query("orderId") String orderId,@Query("returnsCode") String returnsCode, @Query("cause") String cause, @Body MultipartBody body);
    /**
     * 创建乡韵质造物流信息
     */
    @POST("api/commodity/shoppingOrder/logistics")
    Observable<CommonVO> addLogisticsInfo(@Query("orderId") String orderId, @Query("logisticsId") String logisticsId,@Query("logisticsCode") String logisticsCode);

    /**
     * 删除订单
     */
    @DELETE("api/commodity/shoppingOrder/{orderId}")
    Observable<CommonVO> deleteCommodityOrder(@Path("orderId") String orderId);

    /**
     * 新增乡韵质造确认收货接口
     */
    @POST("api/commodity/shoppingOrder/received")
    Observable<CommodityShoppingOrderDetailVO> confirmCommodityReceived(@Query("orderId") String orderId);
}
