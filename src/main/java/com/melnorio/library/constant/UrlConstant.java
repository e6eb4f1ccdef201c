package com.melnorio.library.constant;

/**
 * type: 常量:
 * what: 公共页面用到的移动网页路径
 */
public class UrlConstant {

    /** 优惠券使用规则 */
    public static final String COUPON_RULE_URL = "/coupon/rule.html";
}
