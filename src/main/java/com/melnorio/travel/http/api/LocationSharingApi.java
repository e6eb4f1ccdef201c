/*
 * Retrofit calls for fetching chat-account login info and for managing a chat room identified by
 * its number. All four room calls share one path and return LocationSharingRoomInfoVO; only the
 * HTTP verb selects the action.
 */
package com.melnorio.travel.http.api;

import com.melnorio.travel.http.vo.LocationSharingRoomInfoVO;
import com.melnorio.travel.http.vo.TengXunLoginInfoVO;

import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Observable;

/**
 * @描述 位置共享模块
 */

public interface LocationSharingApi {

    /**
     * 获取腾讯聊天账号登录信息
     */
    @GET("api/im/account/login")
    Observable<TengXunLoginInfoVO> getTengXunLoginInfo();

    /**
     * The leading slash makes Retrofit resolve these paths from the host root, dropping any path
     * the base URL has.
     */
    @GET("/api/im/chat/room/{num}")
    Observable<LocationSharingRoomInfoVO> getRoomInfo(@Path("num") String roomNum);

    @POST("/api/im/chat/room/{num}")
    Observable<LocationSharingRoomInfoVO> createChatRoom(@Path("num") String roomNum);

    @PUT("/api/im/chat/room/{num}")
    Observable<LocationSharingRoomInfoVO> quitRoom(@Path("num") String roomNum);

    @DELETE("/api/im/chat/room/{num}")
    Observable<LocationSharingRoomInfoVO> dismissRoom(@Path("num") String roomNum);
}
