/*
 * Coupon states whose constant names are matched against status codes, each with a Chinese display
 * label.
 */
package com.melnorio.library.bean;

import android.text.TextUtils;

/**
 * 优惠券状态，name() 即服务端的 status 编码
 */
public enum CouponStatusEnum {
    /**
     * Renaming a constant changes the code it matches, because getStatusByCode compares against
     * name().
     */
    wait("未开始"),
    unused("未使用"),
    used("已使用"),
    expired("已过期");

    private String text;

    CouponStatusEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Null, empty or unknown codes fall back to unused.
     */
    public static CouponStatusEnum getStatusByCode(String code) {
        CouponStatusEnum statusEnum = CouponStatusEnum.unused;
        if (!TextUtils.isEmpty(code)) {
            for (CouponStatusEnum status : CouponStatusEnum.values()) {
                // The match is exact and case-sensitive, e.g. "used" gives used but "USED" gives
                // unused.
                if (status.name().equals(code)) {
                    statusEnum = status;
                    break;
                }
            }
        }
        return statusEnum;
    }
}
