package com.melnorio.travel.http.api;

import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.DistributionCommissionVO;
import com.melnorio.travel.http.vo.DistributionPersonVO;
import com.melnorio.travel.http.vo.DistributionProductShareVO;
import com.melnorio.travel.http.vo.DistributionProductVO;
import com.melnorio.travel.http.vo.DistributionRegShareInfoVO;
import com.melnorio.travel.http.vo.DistributionTotalVO;
import com.melnorio.travel.http.vo.DistributionValidateVO;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * @描述 分销相关的网络请求Api
 */

public interface DistributionApi {
    /**
     * 获取分销汇总信息
     */
    @GET("api/distributions/summary")
    Observable<DistributionTotalVO> getDistributionTotal();

    /**
     * 申请提现
     */
    @POST("api/distributions/withdraw")
    Observable<CommonVO> withdraw(@Query("money") float money,
                                  @Query("alipayAccount") String alipayAccount,
                                  @Query("alipayUsername") String alipayUsername);

    /**
     * 提现验证
     */
    @GET("api/distributions/withdraw/validator")
    Observable<DistributionValidateVO> validateWithdraw();

    /**
     * 获取分享信息
     */
    @GET("api/distributions/productShare")
    Observable<List<DistributionProductShareVO>> getDistributionProductShare(@Query("productId") int productId);

    /**
     * 获取分销员列表
     *
     * @param page 当前页码
     * @param size 页面大小
     */
    @GET("api/distributions/users")
    Observable<DistributionPersonVO> getDistributionPersonList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取所有可分销产品
     *
     * @param page 当前页码
     * @param size 页面大小
     */
    @GET("api/distributions/products")
    Observable<DistributionProductVO> getDistributionProductList(@Query("page") int page, @Query("size") int size);

    /**
     * 获取注册的分享链接
     */
    @GET("api/distributions/regShare")
    Observable<DistributionRegShareInfoVO> getRegShareInfo(@Query("source") String source);

    /**
     * 获取佣金列表
     */
    @GET("api/distributions/statements")
    Observable<DistributionCommissionVO> getCommissionList(@Query("page") int page, @Query("size") int size);
}
