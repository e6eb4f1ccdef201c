/*
 * Maps per-commodity after-sale status codes, such as refunds, returns and arbitration, to
 * constants with display text. A raw code is resolved to its constant by scanning values in
 * declaration order. Any status outside this set collapses into ORDER_OTHER_STATUS.
 */
package com.melnorio.travel.mall.bean;

import android.text.TextUtils;

/**
 * 返回一个枚举状态
 */
public enum MallOrderCommodityStatusEnum {

    /**
     * Catch-all fallback. Its empty text lets callers show no label for statuses not listed here.
     */
    ORDER_OTHER_STATUS("other_status", ""),//其余状态
    ORDER_AGREE_RETURNS("agree_returns", "同意退货"),//同意退货
    ORDER_REFUNDING("refunding", "退款中"),//退款中
    ORDER_PASSED_REFUND("passed_refund", "已退款"),//已退款
    ORDER_SALES_RETURNING("sales_returning", "退货中"),//退货中
    ORDER_SALES_RETURN("sales_return", "已退货"),//已退货
    ORDER_REFUSED_REFUND("refused_refund", "拒绝退款"),//拒绝退款
    ORDER_REFUSED_SALES("refused_sales", "拒绝退货"),//拒绝退货
    ORDER_ARBITRATIONING("arbitrationing", "仲裁中"),//仲裁中
    ORDER_ARBITRATIONED("arbitrationed", "已仲裁");//已仲裁

    private String text;//文字
    private String code;

    MallOrderCommodityStatusEnum(String code, String text) {
        this.code = code;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Uses an exact, case-sensitive match. For example, refunding returns ORDER_REFUNDING, while
     * null, empty, or a code such as paid returns ORDER_OTHER_STATUS.
     */
    public static MallOrderCommodityStatusEnum getOrderCommodityStatus(String code) {
        MallOrderCommodityStatusEnum orderCommodityStatus = MallOrderCommodityStatusEnum.ORDER_OTHER_STATUS;
        if (!TextUtils.isEmpty(code)) {
            for (MallOrderCommodityStatusEnum status : MallOrderCommodityStatusEnum.values()) {
                if (status.getCode().equals(code)) {
                    orderCommodityStatus = status;
                    break;
                }
            }
        }

        return orderCommodityStatus;
    }
}
