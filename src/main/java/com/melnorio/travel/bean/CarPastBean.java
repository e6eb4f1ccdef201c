/*
 * Immutable pair of a city name and its string code, set once in the constructor.
 */
package com.melnorio.travel.bean;

/**
 * 租车历史选择过的城市
 */
public class CarPastBean {
    private String city;
    private String cityCode;

    public CarPastBean(String city, String cityCode) {
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
