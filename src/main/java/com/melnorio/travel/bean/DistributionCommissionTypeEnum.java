/*
 * Maps each commission detail kind to a lowercase type key and a display label; both are fixed per
 * constant since no setters exist.
 */
package com.melnorio.travel.bean;

/**
 * 分销佣金明细的类型：佣金收入或提现
 */
public enum DistributionCommissionTypeEnum {

    COMMISSION("commission", "佣金"),
    WITHDRAW("withdraw", "提现");

    private String type;
    private String text;

    DistributionCommissionTypeEnum(String type, String text) {
        this.type = type;
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }
}
