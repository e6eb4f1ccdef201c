package com.melnorio.travel.bean;

public class CarCityGuideBean {
    private String name;
    private String nameCode;

    public String getName() {
        return name;
    }

    public String getNameCode() {
        return nameCode;
    }
}
