/*
 * Stand-in for AMap search SDK com.amap.api.services.geocoder.RegeocodeRoad.
 */
package com.amap.api.services.geocoder;

public class RegeocodeRoad {
    private String name;

    public String getName() {
        return name;
    }
}
