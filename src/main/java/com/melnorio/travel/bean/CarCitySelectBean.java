package com.melnorio.travel.bean;

public class CarCitySelectBean {
    private String cityId;
    private String firstLetter;
    private String name;

    public String getCityId() {
        return cityId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getName() {
        return name;
    }
}
