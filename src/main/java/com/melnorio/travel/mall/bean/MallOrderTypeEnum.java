/*
 * Defines the order-list filter tabs, each pairing a query code with a tab label. A lookup
 * resolves a code back to its tab.
 */
package com.melnorio.travel.mall.bean;

import android.text.TextUtils;

public enum MallOrderTypeEnum {

    /**
     * Its empty code pairs with the all tab, so the lookup reaches this constant only through its
     * default path.
     */
    ORDER_TYPE_ALL("", "全部"),//全部
    ORDER_TYPE_WAIT_PAID("unpaid", "待支付"),//待支付
    ORDER_TYPE_WAIT_POST("waitSendGoods", "待发货"),//待发货
    ORDER_TYPE_WAIT_RECEIVE("waitReceiving", "待收货"),//待收货
    ORDER_TYPE_WAIT_COMMENT("uncomment", "待评价"),//待评价
    ORDER_TYPE_REFUND("refund", "退款/货");//退款/退货

    private String orderStatusCode;
    private String orderStatusName;

    MallOrderTypeEnum(String orderStatusCode, String orderStatusName) {
        this.orderStatusCode = orderStatusCode;
        this.orderStatusName = orderStatusName;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    /**
     * Null, empty or unknown codes return ORDER_TYPE_ALL. Otherwise an exact match such as refund
     * returns ORDER_TYPE_REFUND.
     */
    public static MallOrderTypeEnum getOrderType(String code) {
        MallOrderTypeEnum orderTypeEnum = MallOrderTypeEnum.ORDER_TYPE_ALL;
        if (!TextUtils.isEmpty(code)) {
            for (MallOrderTypeEnum typeEnum : MallOrderTypeEnum.values()) {
                if (typeEnum.orderStatusCode.equals(code)) {
                    orderTypeEnum = typeEnum;
                    break;
                }
            }
        }

        return orderTypeEnum;
    }
}
