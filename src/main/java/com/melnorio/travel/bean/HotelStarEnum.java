/*
 * Each star level pairs a numeric code, kept as a string, with a display name; both are set once
 * and only read afterwards.
 */
package com.melnorio.travel.bean;

/**
 * 酒店星级
 */
public enum HotelStarEnum {
    TWO("4000", "二星/经济"),
    THREE("6000", "三星/舒适"),
    FOUR("8000", "四星/豪华"),
    FIVE("10000", "五星/高档");

    private String code;
    private String name;

    HotelStarEnum(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }


}
