/*
 * Declares the mall's HTTP endpoints as a Retrofit interface. Each method maps to one request
 * through its verb, its relative path and its @Path, @Query and @Body annotations, and returns an
 * rx Observable of the parsed response type. The calls cover the cart, cart and single-item
 * orders, payment info, logistics, refunds, sales returns, negotiation history, coupons,
 * distribution records, home sliders, specialty search and favorites. No state is shared between
 * methods. Callers get an implementation from MallApiFactory.create(), and any chaining, such as
 * passing an order id to the detail, refund, return or receipt calls, is up to them.
 */
package com.melnorio.travel.mall.http.api;

import com.melnorio.library.http.HttpHelper;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.CouponAvailableListVO;
import com.melnorio.library.http.vo.CouponInfoVO;
import com.melnorio.library.http.vo.CouponReceiveVO;
import com.melnorio.library.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.mall.bean.CouponGetBean;
import com.melnorio.travel.mall.bean.DistributionCommissionHistoryVO;
import com.melnorio.travel.mall.bean.DistributionHistoryVO;
import com.melnorio.travel.mall.bean.DistributionInfoVO;
import com.melnorio.travel.mall.bean.DistributionPersonHistoryVO;
import com.melnorio.travel.mall.bean.DistributionPosterInfoVO;
import com.melnorio.travel.mall.bean.DistributionWithdrawHistoryVO;
import com.melnorio.travel.mall.bean.OrderSubmitBean;
import com.melnorio.travel.bean.ShoppingSpecialtyOrderBean;
import com.melnorio.travel.mall.bean.ShoppingTrolleyBean;
import com.melnorio.travel.http.vo.BannerVO;
import com.melnorio.travel.mall.http.vo.CommodityRefundVO;
import com.melnorio.travel.mall.http.vo.CommoditySalesReturnVO;
import com.melnorio.travel.mall.http.vo.CommodityShoppingOrderDetailVO;
import com.melnorio.travel.http.vo.CommodityShoppingOrderListVO;
import com.melnorio.travel.mall.http.vo.ConsultHistoryVO;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.mall.http.vo.LogisticsListVO;
import com.melnorio.travel.mall.http.vo.MallOrderListVO;
import com.melnorio.travel.mall.http.vo.MineInfoVO;
import com.melnorio.travel.mall.http.vo.RegAwardAmountVO;
import com.melnorio.travel.mall.http.vo.ShoppingCartVO;
import com.melnorio.travel.mall.http.vo.ShoppingSpecialtyDetailVO;
import com.melnorio.travel.mall.http.vo.ShoppingSpecialtyVO;
import com.melnorio.travel.mall.http.vo.ShoppingVO;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit builds each request from the annotations alone, so a parameter's key on the wire comes
 * from its annotation and not its Java name: searchShopping sends cityCode as cityId, and
 * addFavorite sends spotId as shoppingId. Retrofit leaves query parameters passed as null out of
 * the URL.
 */
public interface MallApi {

    /**
     * Places the id into the path, so id "42" requests api/poi/shopping/42. This path lies under
     * api/poi rather than api/commodity, and the call returns ShoppingVO, not the specialty detail
     * type.
     */
    @GET("api/poi/shopping/{id}")
    Observable<ShoppingVO> getPoiShopping(@Path("id") String id);

    /**
     * 批量加入购物车
     *
     * @param addToCartFormStr
     * @return
     */
    @POST("api/commodity/shoppingCart")
    Observable<CommonVO> addToCart(@Body ShoppingTrolleyBean addToCartFormStr);

    /**
     * 获取购物车列表
     *
     * @return
     */
    @GET("api/commodity/shoppingCart")
    Observable<List<ShoppingCartVO>> getShoppingCart();

    /**
     * Retrofit repeats the query key once for each list element, so ids 3 and 7 add two
     * shoppingCartId[] entries, one per id. An empty list adds no entry, so the DELETE then
     * carries no ids at all.
     */
    @DELETE("api/commodity/shoppingCart")
    Observable<CommonVO> deleteCartItems(@Query("shoppingCartId[]") ArrayList<Long> shoppingCartIds);

    /**
     * 购物车结算
     *
     * @param submitStr
     * @return
     */
    @POST("api/commodity/cartOrder")
    Observable<PlaneOrderSubmitVO> submitCartOrder(@Body OrderSubmitBean submitStr);

    /**
     * Shares the PUT endpoint with updateCartSpecification, and the two requests differ only in
     * whether newSpecificationId is present. Both arguments are primitives, so both are always
     * sent: cartId 12 and total 3 give shoppingCartId=12&total=3.
     */
    @PUT("api/commodity/shoppingCart")
    Observable<CommonVO> updateCartTotal(@Query("shoppingCartId") long cartId, @Query("total") int total);

    /**
     * Changes the specification and the quantity in one PUT. All three keys are primitives and
     * always present, for example shoppingCartId=12&newSpecificationId=5&total=1.
     */
    @PUT("api/commodity/shoppingCart")
    Observable<CommonVO> updateCartSpecification(@Query("shoppingCartId") long cartId, @Query("newSpecificationId") long id, @Query("total") int total);

    /**
     * 获取购物车支付必要信息（修改支付方式时调用）
     *
     * @param ClientType null:app 1:weixin 2:h5
     * @param orderId
     * @return
     */
    @GET("api/commodity/cartOrder/toPay")
    Observable<PlaneOrderSubmitVO> getCartOrderPayInfo(@Query("clientType") String ClientType, @Query("orderId") String orderId);

    /**
     * 获取购物车订单列表
     *
     * @param status
     * @param page
     * @param size
     * @return
     */
    @GET("api/commodity/cartOrder")
    Observable<MallOrderListVO> getCartOrders(@Query("status") String status, @Query("page") int page,
                                              @Query("size") String size);

    /**
     * 获取购物车订单详情
     *
     * @param shoppingCartId
     * @return
     */
    @GET("api/commodity/cartOrder/{shoppingCartId}")
    Observable<CommodityShoppingOrderDetailVO> getCartOrderDetail(@Path("shoppingCartId") String shoppingCartId);

    /**
     * 取消购物车订单
     *
     * @param orderId
     * @return
     */
    @DELETE("api/commodity/cartOrder/{orderId}")
    Observable<CommonVO> deleteCartOrder(@Path("orderId") String orderId);

    /**
     * 购物车确认收货
     * @param orderId
     * @return
     */
    @GET("api/commodity/cartOrder/received")
    Observable<CommonVO> confirmReceived(@Query("orderId") String orderId);
    /**
     * 添加物流信息（修改配送方式）
     *
     * @param orderId
     * @param logisticsId
     * @param logisticsCode
     * @return
     */
    @POST("api/commodity/shoppingOrder/logistics")
    Observable<CommonVO> updateLogistics(@Query("orderId") String orderId, @Query("logisticsId") String logisticsId,
                                         @Query("logisticsCode") String logisticsCode);

    /**
     * 获取物流列表
     *
     * @param orderId
     * @return
     */
    @GET("api/commodity/logistics")
    Observable<List<LogisticsListVO>> getLogistics(@Query("orderId") String orderId);

    /**
     * 提交购物订单
     *
     * @param submitStr
     * @return
     */
    @POST("api/commodity/shoppingOrder/submit")
    Observable<PlaneOrderSubmitVO> submitShoppingOrder(@Body ShoppingSpecialtyOrderBean submitStr);


    /**
     * 获取购物清单
     *
     * @param status
     * @param page
     * @return
     */
    @GET("api/commodity/shoppingOrder")
    Observable<CommodityShoppingOrderListVO> getShoppingOrders(@Query("page") int page, @Query("status") String status);

    /**
     * 获取特产详情
     *
     * @param shoppingId
     * @return
     */
    @GET("api/commodity/shopping/{shoppingId}")
    Observable<ShoppingSpecialtyDetailVO> getShoppingSpecialtyDetail(@Path("shoppingId") String shoppingId);

    /**
     * 订单收货确认
     *
     * @param orderId
     * @return
     */
    @POST("api/commodity/shoppingOrder/received")
    Observable<CommodityShoppingOrderDetailVO> confirmShoppingReceived(@Query("orderId") String orderId);

    /**
     * Takes no parameters and sits under api/usercenter instead of api/commodity. Its MineInfoVO
     * result carries the per-state order counts.
     */
    @GET("api/usercenter/shopping/mine")
    Observable<MineInfoVO> getShoppingMine();

    /**
     * 取消订单
     * @param orderId
     * @param refundCauseCode
     * @param refundDes
     * @return
     */
    @POST("api/commodity/shoppingOrder/refund")
    Observable<CommodityShoppingOrderDetailVO> refundShoppingOrder(@Query("orderId") String orderId,
                                                                   @Query("refundCauseCode") String refundCauseCode,
                                                                   @Query("refundDes") String refundDes);

    /**
     * 取消订单-带图片提交
     * @param orderId
     * @param refundCauseCode
     * @param refundDes
     * @return
     */
    @POST("api/commodity/shoppingOrder/refund")
    Observable<CommodityShoppingOrderDetailVO> refundShoppingOrderWithImages(@Query("orderId") String orderId,
                                                                   @Query("refundCauseCode") String refundCauseCode,
                                                                   @Query("refundDes") String refundDes,@Body MultipartBody files);

    /**
     * 查询退款理由和金额
     * @param orderId
     * @return
     */
    @GET("api/commodity/shoppingOrder/refund")
    Observable<CommodityRefundVO> getRefundDetail(@Query("orderId") String orderId);

    /**
     * 订单申请仲裁
     * @param orderId
     * @return
     */
    @GET("api/commodity/shoppingOrder/arbitration")
    Observable<CommodityShoppingOrderDetailVO> getArbitration(@Query("orderId") String orderId);

    /**
     * Sends the order id, the reason code and the free-text cause as query keys with no body, and
     * any argument passed as null is dropped. ReturnsCauseBean in CommoditySalesReturnVO carries a
     * field with the same name, returnsCode.
     */
    @POST("api/commodity/shoppingOrder/salesReturn")
    Observable<CommodityShoppingOrderDetailVO> applySalesReturn(@Query("orderId") String orderId, @Query("returnsCode") String returnsCode, @Query("cause") String cause);

    /**
     * Uses the same POST and query keys as applySalesReturn, plus a multipart body. MultipartBody
     * is already a request body, so it is sent as built, and the caller must add the image parts
     * and choose the multipart type before calling.
     */
    @POST("api/commodity/shoppingOrder/salesReturn")
    Observable<CommodityShoppingOrderDetailVO> applySalesReturnWithImages(@Query("orderId") String orderId, @Query("returnsCode") String returnsCode, @Query("cause") String cause, @Body MultipartBody files);

    /**
     * Uses the same path as the two POSTs above, so only the GET verb separates reading the return
     * form from submitting it. The result lists the selectable return reasons together with the
     * refund fee and a notice.
     */
    @GET("api/commodity/shoppingOrder/salesReturn")
    Observable<CommoditySalesReturnVO> getSalesReturn(@Query("orderId") String orderId);


    /**
     * The path lies under cartOrder, but the only key sent is shoppingOrderId, so the order id
     * must travel under that name.
     */
    @GET("api/commodity/cartOrder/negotiation")
    Observable<ConsultHistoryVO> getNegotiationHistory(@Query("shoppingOrderId") String shoppingOrderId);

    /**
     * 购物下单查询用户优惠券
     */
    @POST("api/user/coupon/order")
    Observable<ArrayList<CouponAvailableListVO>> getAvailableCoupons(@Body ArrayList<CouponGetBean> body);

    /**
     * 领取优惠券
     */
    @GET("api/user/coupon/receive")
    Observable<CouponReceiveVO> receiveCoupon(@Query("couponTemplateId") String couponTemplateId);

    /**
     * 获取商户优惠券列表
     */
    @GET("api/coupon/template/merchant")
    Observable<ArrayList<CouponInfoVO>> getMerchantCoupons(@Query("merchantId") String merchantId, @Query("merchantType") String merchantType);

    /**
     * 获取城市列表
     *
     * @param cityName
     * @param cityLevel
     * @return
     */
    @GET("api/destcities/location")
    Observable<DestCityVO> getLocationCities(@Query("locationCity") String cityName, @Query("cityLevel") String cityLevel);

    /**
     * 获取所有分销相关信息
     *
     * @return
     */
    @GET("api/distribution/user/mine")
    Observable<DistributionInfoVO> getDistributionInfo();

    /**
     * 获取分销历史记录
     *
     * @return
     */
    @GET("api/distribution/user/record")
    Observable<DistributionPersonHistoryVO> getDistributionRecords(@Query("filter_eq_type") String type,
                                                                   @Query("page") int page, @Query("size") String size);

    /**
     * 获取提现记录
     *
     * @param page
     * @param size
     * @return
     */
    @GET("api/distribution/user/withdraw/record")
    Observable<DistributionWithdrawHistoryVO> getWithdrawRecords(@Query("page") int page,
                                                                 @Query("size") String size);

    /**
     * 获取返佣记录
     *
     * @param page
     * @param size
     * @return
     */
    @GET("api/distribution/user/commission/record")
    Observable<DistributionCommissionHistoryVO> getCommissionRecords(@Query("page") int page,
                                                                     @Query("size") String size);

    /**
     * Unlike the paged record calls above, it has no page or size parameters, so this call
     * requests no paging.
     */
    @GET("api/distribution/user/commission/collect")
    Observable<DistributionHistoryVO> getDistributionHistory();

    /**
     * 获取分销文案海报
     *
     * @param productId
     * @return
     */
    @GET("api/distribution/user/posters")
    Observable<DistributionPosterInfoVO> getDistributionPosters(@Query("productId") String productId);


    /**
     * 获取用户注册奖励金额
     *
     * @return
     */
    @GET("api/distribution/user/regAward")
    Observable<RegAwardAmountVO> getRegAwardAmount();

    /**
     * 获取首页产品分组和分组信息
     *
     * @param type
     * @return
     */
    @GET("api/view/home/sliders")
    Observable<BannerVO> getHomeSliders(@Query("type") String type);

    /**
     * 搜索特产
     *
     * @param cityCode
     * @param produceAreaCode
     * @param mountainCode
     * @param name
     * @param page
     * @param size
     * @return
     */
    @GET("api/commodity/shopping")
    Observable<ShoppingSpecialtyVO> searchShopping(@Query("cityId") String cityCode,
                                                   @Query("produceAreaCode") String produceAreaCode,
                                                   @Query("mountainCode") String mountainCode,
                                                   @Query("name") String name,
                                                   @Query("page") String page,
                                                   @Query("size") String size);

    /**
     * 特产收藏
     *
     * @param spotId
     * @return
     */
    @POST("api/commodity/shopping/favorites")
    Observable<CommonVO> addFavorite(@Query("shoppingId") String spotId);

    /**
     * A class nested in an interface is implicitly public and static, so callers can use
     * MallApi.MallApiFactory.create() without an instance. The class keeps no state.
     */
    class MallApiFactory {

        /**
         * Each call goes through Retrofit.create, which returns a new proxy every time, so callers
         * can keep one instance instead of calling create again.
         */
        public static MallApi create() {
            // Asks the HttpHelper singleton for a Retrofit bound to the fixed mall base URL. Every
            // relative path above, such as api/commodity/shoppingCart, is resolved against that
            // host, so changing the host only means changing this string.
            return HttpHelper.getInstance().getRetrofit("https://api.mall.example").create(MallApi.class);
        }
    }
}
