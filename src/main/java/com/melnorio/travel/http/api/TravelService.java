/*
 * Declares the Retrofit calls for the rest of the app. These cover accounts and sign-in (auth
 * tokens, mobile verification codes, third-party uid login and fingerprint registration and
 * checks), destinations and their products, and points of interest of several categories with
 * booking and comment calls. They also cover the tourist map, a user's tours, specialty shopping,
 * version info and FAQs. Most values, page and size included, are Strings, so a null one drops its
 * key instead of sending a default. Bodies come as objects run through the configured converter,
 * as form fields, as raw RequestBody values whose content type the caller sets, or as multipart
 * parts.
 */
package com.melnorio.travel.http.api;

import com.melnorio.travel.bean.HomeLocationBean;
import com.melnorio.travel.bean.ShoppingSpecialtyOrderBean;
import com.melnorio.travel.http.vo.AmusementVO;
import com.melnorio.travel.http.vo.AuthLoginInfoVO;
import com.melnorio.travel.http.vo.AuthUserListVO;
import com.melnorio.travel.http.vo.CodeVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.http.vo.DestinationDetailVO;
import com.melnorio.travel.http.vo.DestinationHomePageVO;
import com.melnorio.travel.http.vo.DestinationListVO;
import com.melnorio.travel.http.vo.DestinationRecommendVO;
import com.melnorio.travel.http.vo.FAQVO;
import com.melnorio.travel.http.vo.FingerprintInfoVO;
import com.melnorio.travel.http.vo.FoodVO;
import com.melnorio.travel.http.vo.FunnyListVO;
import com.melnorio.travel.http.vo.HomeLocationVO;
import com.melnorio.travel.http.vo.HotelRoomDetailVO;
import com.melnorio.travel.http.vo.HotelRoomVO;
import com.melnorio.travel.http.vo.HotelVO;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.http.vo.JourneyListVO;
import com.melnorio.travel.http.vo.LoginVO;
import com.melnorio.travel.http.vo.PlaneOrderSubmitVO;
import com.melnorio.travel.http.vo.RestaurantFoodDetailVO;
import com.melnorio.travel.http.vo.RestaurantFoodVO;
import com.melnorio.travel.http.vo.SearchVO;
import com.melnorio.travel.http.vo.ShoppingSpecialtyDetailVO;
import com.melnorio.travel.http.vo.ShoppingSpecialtyVO;
import com.melnorio.travel.http.vo.ShoppingVO;
import com.melnorio.travel.http.vo.SightKindsVO;
import com.melnorio.travel.http.vo.SightLinesDetailVO;
import com.melnorio.travel.http.vo.SightVO;
import com.melnorio.travel.http.vo.SightsDetailVO;
import com.melnorio.travel.http.vo.SightsLinesVO;
import com.melnorio.travel.http.vo.SightsListVO;
import com.melnorio.travel.http.vo.TouristMapCardInfoVO;
import com.melnorio.travel.http.vo.TouristMapServiceListVO;
import com.melnorio.travel.http.vo.TouristMapServiceTypeVO;
import com.melnorio.travel.http.vo.TrafficVO;
import com.melnorio.travel.http.vo.TravelLineListVO;
import com.melnorio.travel.http.vo.UpdatePOIVO;
import com.melnorio.travel.http.vo.UpdateVO;
import com.melnorio.travel.http.vo.UserInfoVO;
import com.melnorio.travel.http.vo.WeatherVO;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * api/users/auth is reached with four verbs: POST logs in and PUT refreshes, both sending an
 * AuthLoginInfoVO and getting a LoginVO back, DELETE removes one entry by id, and GET lists them.
 * checkFingerprintVerify's path starts with a slash, so Retrofit resolves it from the host root
 * and drops any path in the base URL, while verifyFingerprint uses the relative form. The two
 * food-order methods post to one path and differ only in couponId, so a null couponId makes the
 * longer one send the same request as the shorter.
 */
public interface TravelService {
    /**
     * Get the user list
     *
     * @param page page value
     * @param size size value
     * @return Observable<UserInfoVO>
     */
    @GET("api/users")
    Observable<UserInfoVO> getUserList(
            @Query("page") String page,
            @Query("size") String size
    );

    /**
     * Get the user info
     *
     * @param userid user ID
     * @return Observable<UserInfoVO>
     */
    @GET("api/users/{userid}")
    Observable<UserInfoVO> getUserInfo(@Path("userid") String userid);

    //目的地列表
    @GET("api/destcities/tree")
    Observable<DestinationListVO> getDestinationList();


    //推荐目的地
    @GET("api/destcities")
    Observable<DestinationRecommendVO> getRecommendDestinations(@Query("size") int size);

    //目的地详情
    @GET("api/destcities/{id}")
    Observable<DestinationDetailVO> getDestinationDetail(@Path("id") String id);

    //目的地首页
    @GET("api/destcities/frontpage")
    Observable<DestinationHomePageVO> getDestinationHomePage(@Query("id") int id);


    //登录
    @POST("api/users/auth")
    Observable<LoginVO> login(@Body AuthLoginInfoVO loginInfo);

    //刷新token
    @PUT("api/users/auth")
    Observable<LoginVO> refreshAuth(@Body AuthLoginInfoVO loginInfo);


    //登录指纹检测
    @GET("/api/users/fingerprintVerify")
    Observable<CommonVO> checkFingerprintVerify(@Query("mobile") String mobile);


    //登录fingerprintVerify
    @FormUrlEncoded
    @POST("api/users/fingerprintVerify")

    Observable<LoginVO> verifyFingerprint(@Field("cipherText") String cipherText);


    //通过第三方登录
    @FormUrlEncoded
    @POST("api/users/auth/login")
    Observable<LoginVO> loginByUid(@Field("uid") String uid, @Field("source") String source);


    //token的移除
    @DELETE("api/users/auth")
    Observable<CommonVO> removeAuthUser(@Query("id") String id);


    //移除指纹信息
    @DELETE("api/users/fingerprint")
    Observable<CommonVO> removeFingerprint();


    //获取用户的authUser信息
    @GET("api/users/auth")
    Observable<AuthUserListVO> getAuthUsers();


    //保存指纹信息
    @FormUrlEncoded
    @POST("api/users/fingerprint")
    Observable<CommonVO> registerFingerprint(@Field("code") String code,
                                             @Field("cipherText") String cipherText,
                                             @Field("mobile") String mobile);

    //获取指纹的信息
    @GET("api/users/fingerprint")
    Observable<FingerprintInfoVO> getFingerprintInfo(@Query("userId") String userId,
                                                     @Query("meiid") String meiid,
                                                     @Query("source") String source);


    //保存旅行线路poi
    @FormUrlEncoded
    @POST("api/tours/userPoi")
    Observable<UpdatePOIVO> updatePoiStatus(@Field("userId") String userId,
                                          @Field("tourPoiId") String tourPoiId,
                                          @Field("poiStatus") String poiStatus);


    //获取版本更新信息
    @GET("api/version/{type}/info")
    Observable<UpdateVO> getUpdate(@Path("type") String type);


    //发送验证码
    @FormUrlEncoded
    @POST("api/users/login/sendVerifyCode")
    Observable<CodeVO> sendVerifyCode(@Field("mobile") String mobile);


    //通过手机号登陆
    @FormUrlEncoded
    @POST("api/users/login")
    Observable<LoginVO> loginByMobile(@Field("mobile") String mobile,
                                      @Field("verifyCode") String verifyCode,
                                      @Field("source") String source);

    //目的地下的产品
    @GET("api/destcities/{destcityId}/products")
    Observable<TravelLineListVO> getTravelLineList(@Path("destcityId") String destcityId,
                                                        @Query("page") String page,
                                                        @Query("size") String size);


    //好玩的景点列表
    @GET("api/spots/views")
    Observable<SightsListVO> getSightsList(
            @Query("sightMerchantId") String sightId,
            @Query("page") String page,
            @Query("size") String size);


    //好玩的景点类型
    @GET("api/spots")
    Observable<SightKindsVO> getSightSpots(
            @Query("sightId") String sightId,
            @Query("types") String types);


    //好玩的
    @GET("api/destcities/views/eguide/{destcityId}")
    Observable<FunnyListVO> getGuideList(
            @Path("destcityId") String destcityId,
            @Query("page") String page,
            @Query("size") String size,
            @Query("search") String search);


    //目的地下按类别的POI列表
    @GET("api/destcities/{destcityId}/pois/{poiCategory}")
    Observable<FunnyListVO> getPoiList(
            @Path("destcityId") String destcityId,
            @Path("poiCategory") String poiCategory,
            @Query("page") String page,
            @Query("size") String size,
            @Query("search") String search);


    //特产列表
    @GET("api/commodity/shopping")
    Observable<ShoppingSpecialtyVO> getShoppingSpecialties(
            @Query("cityId") String cityId,
            @Query("produceAreaCode") String produceAreaCode,
            @Query("mountainCode") String mountainCode,
            @Query("name") String name,
            @Query("page") String page,
            @Query("size") String size);

    //特产详情
    @GET("api/commodity/shopping/{shoppingId}")
    Observable<ShoppingSpecialtyDetailVO> getShoppingSpecialtyDetail(
            @Path("shoppingId") String id);


    //获取好玩的详情
    @GET("api/spots/views/{id}")
    Observable<SightsDetailVO> getSightsDetail(
            @Path("id") String id);


    //景点线路列表
    @GET("api/routes")
    Observable<SightsLinesVO> getSightLines(
            @Query("sightMerchantId") String sightId);

    //地图搜索
    @GET("api/maps/topsearch")
    Observable<SearchVO> searchTouristMapItems(
            @Query("search") String search);

    //景点线路详情
    @GET("api/routes/{id}")
    Observable<SightLinesDetailVO> getSightLineDetail(
            @Path("id") String id);


    //目的地首页获取城市
    @GET("api/destcities/location")
    Observable<DestCityVO> getDestCity(@Query("locationCity") String locationCity,
                                       @Query("cityLevel") String cityLevel);

    //创建特产购物订单
    @POST("api/commodity/shoppingOrder/submit")
    Observable<PlaneOrderSubmitVO> submitSpecialtyOrder(
            @Body ShoppingSpecialtyOrderBean shoppingOrderBody
    );


    //上传首页的定位地址
    @POST("api/locations")
    Observable<HomeLocationVO> postLocation(
            @Body HomeLocationBean homeLocationBody
    );


    //查询POI信息
    @GET("api/poi/traffic/{id}")
    Observable<TrafficVO> getTrafficDetail(
            @Path("id") String id);


    /**
     * 获取POI中的vr主题、动态数据
     * @param types
     * @param mapLat
     * @param mapLng
     * @param distance
     */

    @GET("api/maps/list")
    Observable<TouristMapServiceListVO> getNearbyServices(
            @Query("serviceTypes") String types,
            @Query("mapLat") String mapLat,
            @Query("mapLng") String mapLng,
            @Query("distance") String distance
    );

    /**
     * 获取地图类别信息
     */
    @GET("api/maps/serviceTypes")
    Observable<TouristMapServiceTypeVO> getServiceTypes();


    /**
     * In this signature mapLng comes before mapLat, the reverse of getNearbyServices. Both are
     * Strings, so swapped coordinates compile without complaint.
     */
    @GET("api/maps/sight/{sightId}")
    Observable<TouristMapCardInfoVO> getCardInfo(@Path("sightId") String sightId, @Query("mapLng") String mapLng, @Query("mapLat") String mapLat);


    /**
     * The fixed path api/poi/sight/weather has the same shape as getSight's api/poi/sight/{id}, so
     * getSight with id "weather" would build the identical URL and the server decides what
     * answers. Either query may be null and is then left out, so a call with only city set sends
     * just city=value.
     */
    @GET("api/poi/sight/weather")
    Observable<WeatherVO> getWeather(
            @Query("city") String city,
            @Query("location") String location
    );

    /**
     * Reads one amusement point of interest with the id as a path segment. Retrofit URL-encodes
     * the value, so an id containing "/" is sent as %2F rather than adding a segment, and a null
     * id is rejected rather than sent. Traffic, hotel, food, shopping and sight use the same
     * api/poi/{category}/{id} shape and differ only in the category segment and the response type.
     */
    @GET("api/poi/amusement/{id}")
    Observable<AmusementVO> getAmusementDetail(
            @Path("id") String id);

    /**
     * Reads one room under api/commodity/room/{roomId}, while getHotelRooms lists the same base
     * path filtered by cityId with String page and size. The hotel itself is read from
     * api/poi/hotel/{id} in getHotelDetail, so a room and its hotel come from different branches.
     * Room orders go out as a raw RequestBody through submitHotelRoomOrder.
     */
    @GET("api/commodity/room/{roomId}")
    Observable<HotelRoomDetailVO> getHotelRoomDetail(
            @Path("roomId") String roomId);

    /**
     * The path "api/poi/sight/{id}" differs from "api/maps/sight/{sightId}", which getCardInfo
     * uses. Both take the id as a path segment.
     */
    @GET("api/poi/sight/{id}")
    Observable<SightVO> getSight(
            @Path("id") String id);


    /**
     * Combines a path id with a userId query: id "7" and userId "3" request
     * api/tours/path/7?userId=3, and a null userId drops the query, leaving api/tours/path/7. The
     * same user value travels as a path segment in getUserTours and as a form field in
     * updatePoiStatus, which posts tourPoiId and poiStatus to api/tours/userPoi.
     */
    @GET("api/tours/path/{id}")
    Observable<JourneyDetailVO> getJourneyDetail(
            @Path("id") String id,
            @Query("userId") String userId);


    //用户的行程列表
    @GET("api/tours/byUser/{userId}")
    Observable<JourneyListVO> getUserTours(
            @Path("userId") String userId);


    //创建美食报价
    @POST("api/commodity/foodOrder/submit")
    Observable<PlaneOrderSubmitVO> createRestaurantFoodOrderWithCoupon(
            @Query("foodId") String foodId,
            @Query("amount") String amount,
            @Query("phone") String phone,
            @Query("clientType") String clientType,
            @Query("poiId") String poiId,
            @Query("couponId") String couponId);


    //创建美食报价
    @POST("api/commodity/foodOrder/submit")
    Observable<PlaneOrderSubmitVO> createRestaurantFoodOrder(
            @Query("foodId") String foodId,
            @Query("amount") String amount,
            @Query("phone") String phone,
            @Query("clientType") String clientType,
            @Query("poiId") String poiId);


    //创建住宿房报价
    @POST("api/commodity/roomOrder/submit")
    Observable<PlaneOrderSubmitVO> submitHotelRoomOrder(
            @Body RequestBody requestBody
    );


    //查询POI信息
    @GET("api/poi/hotel/{id}")
    Observable<HotelVO> getHotelDetail(
            @Path("id") String id);


    // 查询POI房信息
    @GET("api/commodity/room")
    Observable<HotelRoomVO> getHotelRooms(
            @Query("cityId") String cityId,
            @Query("page") String page,
            @Query("size") String size);


    //获取美食信息
    @GET("api/commodity/food/{foodId}")
    Observable<RestaurantFoodDetailVO> getRestaurantFoodDetail(
            @Path("foodId") String foodId);


    //获取poi美食列表
    @GET("api/commodity/food")
    Observable<RestaurantFoodVO> getRestaurantFoods(
            @Query("cityId") String cityId,
            @Query("page") String page,
            @Query("size") String size);


    //查询POI信息
    @GET("api/poi/food/{id}")
    Observable<FoodVO> getFoodDetail(
            @Path("id") String id);

    //查询POI信息
    @GET("api/poi/shopping/{id}")
    Observable<ShoppingVO> getShoppingDetail(
            @Path("id") String id);

    // 提交POI评论
    @Multipart
    @POST("api/poi/comment/add")
    Observable<CommonVO> addPoiComment(@Part("userId") RequestBody userId,
                                       @Part("content") RequestBody content,
                                       @Part("score") RequestBody score,
                                       @Part List<MultipartBody.Part> images,
                                       @Part("poiId") RequestBody poiId,
                                       @Part("poiCategoryCode") RequestBody poiCategoryCode);


    //常见问题
    @GET("api/faqs")
    Observable<FAQVO> getFaqList();
}
