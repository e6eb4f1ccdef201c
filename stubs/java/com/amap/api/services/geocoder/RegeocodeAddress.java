/*
 * Stand-in for AMap search SDK com.amap.api.services.geocoder.RegeocodeAddress: the address parts of a
 * point. Only the getters the app reads.
 */
package com.amap.api.services.geocoder;

import java.util.ArrayList;
import java.util.List;

public class RegeocodeAddress {
    private String province;
    private String city;
    private String district;
    /**
     * Nothing fills these fields, so the text getters and getStreetNumber give null and the lists
     * stay empty, whereas AMap fills them from its server's answer.
     */
    private String township;
    private String building;
    private StreetNumber streetNumber;
    private final List<RegeocodeRoad> roads = new ArrayList<>();
    private final List<AoiItem> aois = new ArrayList<>();

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getTownship() {
        return township;
    }

    public String getBuilding() {
        return building;
    }

    public StreetNumber getStreetNumber() {
        return streetNumber;
    }

    public List<RegeocodeRoad> getRoads() {
        return roads;
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}
