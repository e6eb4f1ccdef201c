/*
 * Each constant pairs a price code written as "low-high" with a display name.
 */
package com.melnorio.travel.bean;

/**
 * 酒店价格区间
 */
public enum HotelPriceEnum {

    /**
     * Adjacent ranges share endpoints, e.g. 150 ends PRICE150 and starts PRICE150_200, and
     * PRICE800 uses 999999 as its upper end.
     */
    PRICE150("0-150", "¥150以下"),
    PRICE150_200("150-200", "¥150-200"),
    PRICE200_300("200-300", "¥200-300"),
    PRICE300_400("300-400", "¥300-400"),
    PRICE400_600("400-600", "¥400-600"),
    PRICE600_800("600-800", "¥600-800"),
    PRICE800("800-999999", "¥800以上"),
    PRICE_NO_LIMIT("", "不限");

    private String code;
    private String name;

    HotelPriceEnum(String code, String name) {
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
