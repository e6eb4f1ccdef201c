/*
 * Stand-in for AMap search SDK com.amap.api.services.geocoder.StreetNumber.
 */
package com.amap.api.services.geocoder;

public class StreetNumber {
    private String number;

    public String getNumber() {
        return number;
    }
}
