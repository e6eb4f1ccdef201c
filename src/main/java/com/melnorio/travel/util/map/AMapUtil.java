/*
 * Converts between AMap's map type LatLng and its search type LatLonPoint, passing null through
 * unchanged, and turns a count of seconds or meters into short Chinese display text.
 */
package com.melnorio.travel.util.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

/**
 * 高德地图坐标与显示文字的转换工具
 */
public class AMapUtil {

    /**
     * 搜索坐标 → 地图坐标
     */
    public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
        if (latLonPoint == null) {
            return null;
        }
        return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
    }

    /**
     * 地图坐标 → 搜索坐标
     */
    public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLonPoint(latLng.latitude, latLng.longitude);
    }

    /**
     * 秒 → "1小时5分钟" / "25分钟" / "30秒"
     */
    public static String getFriendlyTime(int second) {
        if (second >= 3600) {
            int hour = second / 3600;
            int minute = second % 3600 / 60;
            // Leftover seconds are dropped: 3725 s gives 1 hour and 125 s, which is 2 minutes, so
            // it shows 1小时2分钟; exactly 7200 s shows 2小时 with no minute part.
            return minute > 0 ? hour + "小时" + minute + "分钟" : hour + "小时";
        }
        if (second >= 60) {
            return second / 60 + "分钟";
        }
        return second + "秒";
    }

    /**
     * 米 → "12公里" / "1.5公里" / "350米"
     */
    public static String getFriendlyLength(int meter) {
        if (meter >= 10000) {
            // Integer division truncates, so 12800 m shows as 12公里.
            return meter / 1000 + "公里";
        }
        if (meter >= 1000) {
            // Rounds to one decimal and uses the default locale's decimal separator: 1549 m shows
            // 1.5公里, and 9999 m rounds up to 10.0公里.
            return String.format("%.1f公里", meter / 1000f);
        }
        return meter + "米";
    }
}
