/*
 * Holds one map card entry: a place's name, address, phone, image, service type, coordinates and
 * external ids, read through getters. Only distance has a setter, so it is the one field other
 * code can change after the object exists. Every other field keeps whatever value was placed in it
 * when the object was filled, or the Java default (null, false or 0).
 */
package com.melnorio.travel.http.vo;

public class TouristMapCardInfoVO {
    private String address;
    private String dataSource;
    /**
     * Distance is stored as text, not a number, and the setter takes any string, including null,
     * without checks.
     */
    private String distance;
    private boolean eguide;
    private String feature;
    private int id;
    private String image;
    private String mapLat;
    private String mapLng;
    private String mapPoint;
    private String name;
    private String serviceType;
    private String telephone;
    private String thirdHotelId;
    private String thirdScenicId;

    public String getAddress() {
        return address;
    }

    public String getDataSource() {
        return dataSource;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public boolean isEguide() {
        return eguide;
    }

    public String getFeature() {
        return feature;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getMapLat() {
        return mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public String getMapPoint() {
        return mapPoint;
    }

    public String getName() {
        return name;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getThirdHotelId() {
        return thirdHotelId;
    }

    public String getThirdScenicId() {
        return thirdScenicId;
    }
}
