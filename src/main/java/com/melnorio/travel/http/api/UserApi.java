/*
 * Retrofit endpoints for the user center: profile reads and edits, licence and identity uploads,
 * points, coupons, comments, favorites and credit-score calls, each returning an RxJava Observable
 * that sends its request when subscribed. Nine modify methods share one form-encoded POST to
 * api/users/{id}/modify and differ only in which field they send; modifyAddress sends both address
 * and areaCode. Upload methods take a ready-built RequestBody, so the caller supplies the
 * multipart content and its content type, while ids and text fields go as query or path
 * parameters.
 */
package com.melnorio.travel.http.api;

import com.melnorio.travel.bean.SendCommentBean;
import com.melnorio.travel.http.vo.AreasVO;
import com.melnorio.travel.http.vo.CollectVO;
import com.melnorio.travel.http.vo.CommentListParantInfoModel;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.CouponVO;
import com.melnorio.travel.http.vo.DrivingVO;
import com.melnorio.travel.http.vo.MineOtherVO;
import com.melnorio.travel.http.vo.ModifyUserInfoVO;
import com.melnorio.travel.http.vo.MyCommentListModel;
import com.melnorio.travel.http.vo.PointVO;
import com.melnorio.travel.http.vo.UserInfoVO;
import com.melnorio.travel.http.vo.ZMFVO;
import com.melnorio.travel.http.vo.ZMPointVO;
import com.melnorio.travel.http.vo.ZMXYVO;
import com.melnorio.travel.widget.wheel.model.ProfessionVO;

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
 * @描述 个人中心模块
 */

public interface UserApi {

    /**
     * 获取用户信息
     */
    @GET("api/users/{id}")
    Observable<UserInfoVO> getUserInfo(@Path("id") String memberId);

    /**
     * The avatar body is a single RequestBody sent as it is, not assembled from parts here. The
     * user id is a long, unlike the int ids of the modify methods and the String id of
     * getUserInfo.
     */
    @POST("api/users/{userId}/avatar")
    Observable<CommonVO> uploadAvatar(@Path("userId") long userId, @Body RequestBody multipartBody);

    /**
     * 获取用户职业列表
     */
    @GET("api/users/careers")
    Observable<ProfessionVO> getCareers();

    /**
     * 获取省市区信息
     */
    @GET("api/areas")
    Observable<AreasVO> getAreas();

    /**
     * 获取会员信息
     */
    @GET("api/usercenter/mine")
    Observable<MineOtherVO> getMineOtherInfo();

    /**
     * 用户修改昵称
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyNickname(@Path("id") int id, @Field("nickname") String nickname);

    /**
     * 修改用户姓名
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyName(@Path("id") int id, @Field("name") String name);

    /**
     * 修改用户生日
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyBirthday(@Path("id") int id, @Field("birthday") String birthday);

    /**
     * 修改用户性别
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyGender(@Path("id") int id, @Field("gender") int gender);

    /**
     * 修改用户职业
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyCareer(@Path("id") int id, @Field("career") int career);

    /**
     * 修改用户婚姻
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyMarital(@Path("id") int id, @Field("marital") int marital);

    /**
     * 修改用户学历
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyEducation(@Path("id") int id, @Field("education") String education);

    /**
     * 修改用户邮箱
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyEmail(@Path("id") int id, @Field("email") String email);

    /**
     * 修改用户工作地址、居住地址
     */
    @FormUrlEncoded
    @POST("api/users/{id}/modify")
    Observable<ModifyUserInfoVO> modifyAddress(@Path("id") int id,
                                               @Field("address") String address,
                                               @Field("areaCode") int areaCode);

    /**
     * 获取司机证信息
     */
    @GET("api/users/driver/licence/user")
    Observable<DrivingVO> getDrivingLicence(@Query("userId") int userId);

    /**
     * 上传司机证
     */
    @POST("api/users/driver/licence")
    Observable<CommonVO> uploadDrivingLicence(@Query("userId") int userId,
                                             @Query("userName") String userName,
                                             @Query("licenceNo") String licenceNo,
                                             @Query("obtainDate") String obtainDate,
                                             @Body RequestBody multipartBody);
    /**
     * 上传身份证
     */
    @POST("api/users/identity/{id}")
    Observable<CommonVO> uploadIdentityImage(@Path("id") int id,
                                             @Body RequestBody multipartBody);
    /**
     * 上传身份证
     */
    @POST("api/users/identity")
    Observable<CommonVO> uploadIdentity(@Query("cardNo") String cardNo,
                                        @Query("userName") String userName,
                                        @Body RequestBody multipartBody);
    /**
     * 获取积分信息
     */
    @GET("api/usercenter/point")
    Observable<PointVO> getPoints();

    /**
     * 获取优惠券列表
     *
     * @param page 当前页码
     */
    @GET("api/coupons")
    Observable<CouponVO> getCoupons(@Query("page") int page);

    /**
     * 获取指定商品的评论
     */
    @GET("api/users/comment/{type}")
    Observable<MyCommentListModel> getCommentList(@Path("type") String category,
                                                @Query("hasImg") String isPhoto,
                                                @Query("id") String id,
                                                @Query("parentId") String parentId,
                                                @Query("page") int page);

    /**
     * 获取评论的最上层列表
     */
    @GET("api/users/comment/level/{type}")
    Observable<CommentListParantInfoModel> getCommentParentInfo(@Path("type") String category,
                                                             @Query("id") String commentId,
                                                             @Query("parentId") String parentId);

    /**
     * 发布评论\回复评论
     */
    @POST("api/users/comment/{type}")
    Observable<CommonVO> sendComment(@Path("type") String category, @Body SendCommentBean sendComment);

    /**
     * 修改发布评论
     */
    @PUT("api/users/comment/{type}")
    Observable<CommonVO> addCommentLike(@Path("type") String category, @Query("id") int commentId);

    /**
     * 删除个人评论
     */
    @DELETE("api/users/comment/{type}")
    Observable<CommonVO> cancelCommentLike(@Path("type") String category, @Query("id") int commentId);

    /**
     * 获取个人评论列表
     *
     * @param page 当前页码
     */
    @GET("api/users/comment")
    Observable<MyCommentListModel> getMyCommentList(@Query("hasImg") String isPhoto, @Query("page") int page);

    /**
     * 上传评论的图片
     */
    @POST("api/users/comment/imgs")
    Observable<List<String>> uploadCommentImages(@Body RequestBody multipartBody);


    /**
     * 获取我的收藏
     *
     * @param page 当前页码
     */
    @GET("api/favorites")
    Observable<CollectVO> getCollects(@Query("page") int page);

    /**
     * 获取芝麻分
     */
    @GET("api/zhima/credit/score")
    Observable<ZMFVO> getZmfResult(@Query("params") String params, @Query("sign") String sign);

    /**
     * 芝麻信用认证
     */
    @POST("api/zhima/certification/certify")
    Observable<ZMXYVO> getZmxyUrl(@Query("certName") String certName, @Query("certNo") String certNo, @Query("callbackUrl") String callbackUrl);

    /**
     * 芝麻信用认证
     */
    @POST("api/zhima/certification/certify")
    Observable<ZMXYVO> getZmxyUrlWithImage(@Query("certName") String certName, @Query("certNo") String certNo, @Body RequestBody body, @Query("callbackUrl") String callbackUrl);
    /**
     * 芝麻信用积分
     */
    @GET("api/zhima/credit/score/{openId}")
    Observable<ZMPointVO> getZmPoint(@Path("openId") String openId);
}
