/*
 * Stand-in for AMap navigation SDK com.amap.api.navi.AMapNaviListener. Only the callbacks the app implements.
 */
package com.amap.api.navi;

import com.amap.api.navi.model.NaviInfo;

public interface AMapNaviListener {
    void onInitNaviSuccess();

    void onInitNaviFailure();

    void onCalculateRouteSuccess(int[] routeIds);

    void onCalculateRouteFailure(int errorCode);

    void onNaviInfoUpdate(NaviInfo naviInfo);

    void onGetNavigationText(int type, String text);

    void onArriveDestination();
}
