/*
 * Carries a destination city's id, latLng text and short name; all three are Strings and read null
 * when unset.
 */
package com.melnorio.travel.http.vo;

public class DestCityVO {
    private String id;
    private String latLng;
    private String shortName;

    public String getId() {
        return id;
    }

    public String getLatLng() {
        return latLng;
    }

    public String getShortName() {
        return shortName;
    }
}
