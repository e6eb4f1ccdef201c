/*
 * Carrier constants whose names serve as short codes, each with a display label exposed through
 * getText.
 */
package com.melnorio.travel.bean;

//@formatter:off
/**
 * 物流枚举类
 */
public enum LogisticsEnum {
    SF("顺丰快递"),
    HTKY("百世快递"),
    ZTO("中通快递"),
    STO("申通快递"),
    YTO("圆通快递"),
    YD("韵达快递"),
    YZPY("邮政快递"),
    EMS("EMS"),
    HHTT("天天快递"),
    JD("京东物流"),
    UC("优速快递"),
    DBL("德邦快递"),
    FAST("快捷快递"),
    ZJS("宅急送"),
    TNT("TNT快递"),
    UPS("UPS"),
    DHL("DHL"),
    FEDEX("FEDEX联邦(国内件）"),
    FEDEX_GJ("FEDEX联邦(国际件）"),
    GTO("国通快递"),
    ALKJWL("阿里跨境电商物流"),
    AMAZON("亚马逊物流"),
    BETWL("百腾物流");
//@formatter:on

    private String text;

    LogisticsEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Enum constants are shared singletons, so this rewrites the label for the whole running JVM.
     */
    public void setText(String text) {
        this.text = text;
    }
}
