/*
 * Declares the HTTP endpoints the app calls as a Retrofit interface, each method mapping a
 * relative path, verb and parameters to a request whose parsed reply arrives through an RxJava
 * Observable. Callers get an implementation from the nested ServiceCreator, which resolves every
 * relative path against the base URL it hands to HttpHelper. Form fields, query values, path
 * segments and request bodies are filled from the method arguments at call time. Body objects and
 * replies are converted by whatever converter that Retrofit instance carries.
 */
package com.melnorio.library.http.api;

import com.melnorio.library.bean.BindingToZfbBean;
import com.melnorio.library.bean.SendCommentBean;
import com.melnorio.library.bean.WithdrawToZfbBean;
import com.melnorio.library.http.HttpHelper;
import com.melnorio.library.http.vo.AddressVO;
import com.melnorio.library.http.vo.CodeVO;
import com.melnorio.library.http.vo.CollectVO;
import com.melnorio.library.http.vo.CommentListParantInfoModel;
import com.melnorio.library.http.vo.CommonVO;
import com.melnorio.library.http.vo.CouponListVO;
import com.melnorio.travel.mall.http.vo.LogisticsInfoVO;
import com.melnorio.library.http.vo.MallCollectVO;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.library.http.vo.PaymentVO;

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
 * @desc 接口的请求方式以及输入参数和输出参数的定义
 */
public interface ApiService {

    /**
     * Form-encoded, so the mobile number travels in the request body as a field rather than in the
     * URL.
     */
    @FormUrlEncoded
    @POST("api/users/login/sendVerifyCode")
    public Observable<CodeVO> sendVerifyCode(@Field("mobile") String mobile);

    /**
     * Retrofit writes each field with String.valueOf, so an amount of 12.5f is sent as "12.5"; a
     * null String argument leaves that field out of the form.
     */
    @FormUrlEncoded
    @POST("api/payment/order/init")
    Observable<PaymentVO> initPayment(@Field("payerType") String payerType,
                                      @Field("amount") float amount,
                                      @Field("orderType") String orderType,
                                      @Field("orderSn") String orderSn,
                                      @Field("paymentId") String paymentId,
                                      @Field("extras") String extras);

    /**
     * The withdrawal bean is serialized whole as the request body, so its field names decide the
     * keys the server receives.
     */
    @POST("api/distribution/user/withdraw/apply")
    Observable<CommonVO> applyWithdraw(@Body WithdrawToZfbBean bean);
    /**
     * 获取评论列表
     *
     * @param hasImg 是否只获取带图评价
     * @param page   分页数
     */
    @GET("api/users/comment")
    Observable<MyCommentListModel> getComments(@Query("hasImg") String hasImg, @Query("page") int page);

    /**
     * 查询商品评论
     */
    @GET("api/users/comment/level/{type}")
    Observable<CommentListParantInfoModel> getCommentLevel(@Path("type") String type, @Query("id") String productId, @Query("parentId") String parentId);

    /**
     * 用户优惠券列表查询
     */
    @GET("api/user/coupon")
    Observable<CouponListVO> getCouponList(@Query("filter_eq_merchantType") String merchantType, @Query("filter_eq_status") String status, @Query("page") String page, @Query("size") String size);

    /**
     * 根据商品类型查询商品评论
     *
     * @param type 商品类型
     * @param hasImg 是否只获取带图评价
     * @param parentId 父级id
     * @param productId 商品id
     * @param page 分页数
     */
    @GET("api/users/comment/{type}")
    Observable<MyCommentListModel> getTypedComments(@Path("type") String type, @Query("hasImg") String hasImg, @Query("id") String productId, @Query("parentId") String parentId, @Query("page") int page);

    /**
     * 提交评论
     *
     * @param type           商品类型
     * @param courseComments 评论内容
     */
    @POST("api/users/comment/{type}")
    Observable<CommonVO> sendComments(@Path("type") String type, @Body ArrayList<SendCommentBean> courseComments);


    @DELETE("api/favorites")
    public Observable<CommonVO> removeFavorite(@Query("productId") int productId);


    /**
     * Liking and unliking share one path and differ only by verb: PUT adds a like to the given
     * comment id and the DELETE below removes it. A null type makes Retrofit reject the call,
     * since path replacements cannot be null.
     */
    @PUT("api/users/comment/{type}")
    public Observable<CommonVO> addCommentLike(@Path("type") String type, @Query("id") int commentId);


    @DELETE("api/users/comment/{type}")
    public Observable<CommonVO> cancelCommentLike(@Path("type") String type, @Query("id") int commentId);

    @GET("api/users/express/address")
    Observable<List<AddressVO>> getAddresses();

    /**
     * The caller builds the RequestBody, so it chooses both the content type and the encoding of
     * the address data.
     */
    @POST("api/users/express/address")
    Observable<CommonVO> addAddress(@Body RequestBody body);


    /**
     * The address id fills the path while the new content goes in the body; update and delete use
     * the same path pattern with different verbs.
     */
    @PUT("api/users/express/address/{id}")
    Observable<CommonVO> updateAddress(@Path("id") int addressId, @Body RequestBody body);

    @DELETE("api/users/express/address/{id}")
    Observable<CommonVO> deleteAddress(@Path("id") int addressId);


    @GET("api/commodity/shopping/favorites")
    Observable<MallCollectVO> getShoppingFavorites();

    /**
     * Paged by page number, unlike the mall favorites above, which take no paging argument.
     */
    @GET("api/favorites")
    Observable<CollectVO> getFavorites(@Query("page") int page);

    /**
     * Removes by shoppingId as a query string, whereas the plain favorites removal sends an int
     * productId.
     */
    @DELETE("api/commodity/shopping/favorites")
    Observable<CommonVO> removeShoppingFavorite(@Query("shoppingId") String shoppingId);


    /**
     * "mine" is a literal segment, so getTypedComments called with type "mine" builds the same
     * path, only with more query values.
     */
    @GET("api/users/comment/mine")
    Observable<MyCommentListModel> getMyComments(@Query("hasImg") String hasImg, @Query("page") int page);
    /**
     * 查看物流详情
     *
     * @param id            订单ID
     * @param logisticsId   物流单号
     * @param logisticsCode 物流编码
     */
    @GET("api/commodity/logistics/detail")
    Observable<LogisticsInfoVO> getLogisticsInfo(@Query("id") String id, @Query("logisticsId") String logisticsId, @Query("logisticsCode") String logisticsCode);

    /**
     * The reply is parsed as a list of strings, and the upload encoding is whatever the caller's
     * RequestBody declares.
     */
    @POST("api/users/comment/imgs")
    Observable<List<String>> uploadCommentImages(@Body RequestBody body);

    /**
     * Holds the factory because an interface cannot have a constructor; each create() call asks
     * HttpHelper for a Retrofit instance and builds a fresh proxy of this interface from it.
     */
    class ServiceCreator {
        public static ApiService create() {
            return HttpHelper.getInstance().getRetrofit("https://api.shop.example").create(ApiService.class);
        }
    }

    /**
     * The binding bean is serialized as the body and posted under the same distribution prefix as
     * the withdraw endpoint.
     */
    @POST("api/distribution/user/bind/alipay")
    Observable<CommonVO> bindAlipay(@Body BindingToZfbBean bindingToZfbBean);
}
