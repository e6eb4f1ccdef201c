package com.melnorio.travel.http.api;

import com.melnorio.travel.http.vo.BannerVO;
import com.melnorio.travel.http.vo.CategoryVO;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.CustomizeVO;
import com.melnorio.travel.http.vo.HomeVO;
import com.melnorio.travel.http.vo.ProductDetailVO;
import com.melnorio.travel.http.vo.ProductReserveVO;
import com.melnorio.travel.http.vo.ProductSummaryVO;
import com.melnorio.travel.http.vo.ReserveInfoVO;
import com.melnorio.travel.http.vo.SearchVO;
import com.melnorio.travel.http.vo.TravelModelVO;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Three methods share "api/products" and differ only in their query keys. Primitive int parameters
 * are always sent, so page 0 still goes out as "page=0". A null String is dropped, so
 * getCityTravelModels with a null city sends the same request as getTravelModels.
 * The favorites calls put productId in two places: a form field when adding and a URL query when
 * removing. submitCustomize passes its RequestBody through without a converter, so the caller
 * sets the content type. createProductOrder always sends both traveller counts, even when they are zero.
 */
public interface ProductService {
    //获得栏目列表
    @GET("api/commons/dicts/product_category")
    Observable<CategoryVO> getCategory();

    //popular产品
    @GET("api/products/populars")
    Observable<TravelModelVO> getProductTravelModels(@Query("page") int page);

    //所有产品
    @GET("api/products")
    Observable<ProductSummaryVO> getProductList(@Query("page") int page, @Query("size") int size);


    //移动端接口文档：/api/view/home/sliders
    @GET("api/view/home/sliders")
    Observable<BannerVO> getBanner(@Query("type") String type);

    //通过分类名称查产品列表
    @GET("api/products")
    Observable<TravelModelVO> getTravelModels(@Query("productCategory") String productCategory, @Query("page") int page);

    // 通过分类名称和locationCity查产品列表
    @GET("api/products")
    Observable<TravelModelVO> getCityTravelModels(@Query("productCategory") String productCategory, @Query("locationCity") String locationCity, @Query("page") int page);

    //提交定制订单
    @POST("api/specialOrder/save")
    Observable<CustomizeVO> submitCustomize(@Body RequestBody body);


    // 查看产品详情
    @GET("api/products/{id}")
    Observable<ProductDetailVO> getProductDetail(@Path("id") int id);


    // 首页
    @GET("api/view/homepages")
    Observable<HomeVO> getHome(@Query("locationCity") String locationCity);

    //收藏
    @FormUrlEncoded
    @POST("api/favorites")
    Observable<CommonVO> addFavorite(@Field("productId") int productId);

    //取消收藏
    @DELETE("api/favorites")
    Observable<CommonVO> removeFavorite(@Query("productId") int productId);


    //移动端接口文档：/api/commons/topsearch
    @GET("api/commons/topsearch")
    Observable<SearchVO> search(@Query("search") String search);


    //提交订单
    @FormUrlEncoded
    @POST("api/orders/submit")
    Observable<ReserveInfoVO> createProductOrder(
            @Field("productId") int productId,
            @Field("travelAdult") int travelAdult,
            @Field("travelChild") int travelChild,
            @Field("contactName") String contactName,
            @Field("contactTelephone") String contactTelephone,
            @Field("travelStartDate") String travelStartDate,
            @Field("contactWx") String contactWx,
            @Field("note") String note,
            @Field("source") String source);


    // 预定产品
    @GET("api/orders/confirm")
    Observable<ProductReserveVO> getProductReserve(@Query("productId") int productId);
}
