/*
 * Gives each of the two coupon kinds the server sends a display label, which getText() returns.
 */
package com.melnorio.library.bean;

/**
 * 优惠券类型，name() 即服务端的 couponType
 */
public enum CouponTypeEnum {
    cash("现金券"),
    discount("折扣券");

    private String text;

    CouponTypeEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
