/*
 * Maps cart-level order status codes to five constants holding display names. A raw code is
 * resolved by a linear search over the constants.
 */
package com.melnorio.travel.mall.bean;

import android.text.TextUtils;

public enum MallOrderStatusEnum {

    ORDER_WAIT_PAY("cart_unpaid", "待支付"),
    ORDER_WAIT_POST("cart_wait_send_goods", "待发货"),
    ORDER_WAIT_RECEIVE("cart_wait_receiving", "待收货"),
    ORDER_COMPLETE("cart_completed", "交易完成"),
    ORDER_CLOSED("cart_closed", "交易关闭");

    private String orderStatusCode;
    private String orderStatusName;

    MallOrderStatusEnum(String orderStatusCode, String orderStatusName) {
        this.orderStatusCode = orderStatusCode;
        this.orderStatusName = orderStatusName;
    }

    public String getOrderStatusCode() {
        return orderStatusCode;
    }

    /**
     * Compares each code with case-sensitive equals. Null, empty or unmatched input defaults to
     * ORDER_WAIT_PAY, so an unknown status reads as awaiting payment.
     */
    public static MallOrderStatusEnum getOrderStatus(String code) {
        MallOrderStatusEnum orderStatusEnum = MallOrderStatusEnum.ORDER_WAIT_PAY;
        if (!TextUtils.isEmpty(code)) {
            for (MallOrderStatusEnum status : MallOrderStatusEnum.values()) {
                if (status.orderStatusCode.equals(code)) {
                    orderStatusEnum = status;
                    break;
                }
            }
        }

        return orderStatusEnum;
    }
}
