/*
 * Maps each status code to display text; the code given to each constant equals the constant's own
 * name, so name() and getCode() return the same string.
 */
package com.melnorio.travel.mall.bean;

/**
 * 商品的状态，code 即服务端的商品 status
 */
public enum CommodityStatusEnum {

    unaudited("unaudited", "未审核"),
    refuse_audit("refuse_audit", "审核未通过"),
    freezed("freezed", "已冻结"),
    soldout("soldout", "已售罄");

    private String code;
    private String text;

    CommodityStatusEnum(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public String getText() {
        return text;
    }
}
