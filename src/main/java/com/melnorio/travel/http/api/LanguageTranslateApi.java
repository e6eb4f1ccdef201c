/*
 * Declares the Retrofit endpoints for translating text and for fetching the list of languages.
 * Each returns an Observable that sends its request only when subscribed.
 */
package com.melnorio.travel.http.api;

import com.melnorio.travel.http.vo.LanguageVO;
import com.melnorio.travel.http.vo.TranslateVO;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

/**
 * description: 语言翻译
 */

public interface LanguageTranslateApi {
    /**
     * The query, before and after values go as URL-encoded form fields in the POST body.
     */
    @FormUrlEncoded
    @POST("api/translations")
    Observable<TranslateVO> translate(
            @Field("query") String query,
            @Field("before") String before,
            @Field("after") String after
    );

    /**
     * 获取语言列表
     */
    @GET("api/commons/dicts/language")
    Observable<LanguageVO> getLanguages();
}
