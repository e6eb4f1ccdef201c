/*
 * Immutable city entry holding its name, its first letter and a string city id, all fixed by the
 * constructor and read through getters only.
 */
package com.melnorio.travel.bean;

/**
 * 租车城市列表中的一个城市
 */
public class CarCitySelectBean {
    private String name;
    private String firstLetter;
    private String cityId;

    public CarCitySelectBean(String name, String firstLetter, String cityId) {
        this.name = name;
        this.firstLetter = firstLetter;
        this.cityId = cityId;
    }

    public String getName() {
        return name;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getCityId() {
        return cityId;
    }
}
