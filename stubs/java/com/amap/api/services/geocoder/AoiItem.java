/*
 * Stand-in for AMap search SDK com.amap.api.services.geocoder.AoiItem: an area of interest near a point.
 */
package com.amap.api.services.geocoder;

public class AoiItem {
    private String aoiName;

    public String getAoiName() {
        return aoiName;
    }
}
