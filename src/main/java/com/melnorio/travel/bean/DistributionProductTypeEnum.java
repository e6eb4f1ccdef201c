/*
 * Product kinds for distribution, each mapped to a lowercase type string returned by getType.
 */
package com.melnorio.travel.bean;

public enum DistributionProductTypeEnum {
    CAR("car"),
    BUS("bus"),
    TRAVEL("travel");

    private String type;

    DistributionProductTypeEnum(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
