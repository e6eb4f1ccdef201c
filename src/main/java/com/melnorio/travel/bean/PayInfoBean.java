/*
 * Read-only payment info with an order number, a step, a countdown, an amount and a list of
 * allowed payment types; nothing here assigns fields, so a fresh instance returns null and 0.
 */
package com.melnorio.travel.bean;

import java.util.List;

/**
 * 获取景区未支付订单支付信息的返回数据
 */
public class PayInfoBean {
    private String orderSn;
    private String payStep;
    private List<PayInfoBean.PayTypesBean> payTypes;
    /**
     * Seconds left as an int; it is a snapshot and does not count down on its own.
     */
    private int remainingSecond;
    private int totalAmount;

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayStep() {
        return payStep;
    }

    public List<PayInfoBean.PayTypesBean> getPayTypes() {
        return payTypes;
    }

    public int getRemainingSecond() {
        return remainingSecond;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public static class PayTypesBean {
        private String description;
        private int paymentId;
        private String pluginId;

        public String getDescription() {
            return description;
        }

        public int getPaymentId() {
            return paymentId;
        }

        public String getPluginId() {
            return pluginId;
        }
    }
}
