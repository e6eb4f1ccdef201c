/*
 * Payment data for one order: id, sn, total price, seconds remaining and the payment options to
 * show. Read-only; values arrive reflectively.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取支付信息的返回数据
 */
public class BusPayInfoVO {
    private int id;
    private List<BusPayInfoVO.PaymentConfigBean> paymentConfig;
    /**
     * A count in seconds as sent; it does not go down by itself, so a countdown must track elapsed
     * time separately.
     */
    private int remainingSeconds;
    private String sn;
    /**
     * Kept as an int; its unit is not stated by this class.
     */
    private int totalPrice;

    public int getId() {
        return id;
    }

    public List<BusPayInfoVO.PaymentConfigBean> getPaymentConfig() {
        return paymentConfig;
    }

    public int getRemainingSeconds() {
        return remainingSeconds;
    }

    public String getSn() {
        return sn;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public static class PaymentConfigBean {
        private String description;
        private int id;
        private String orderType;
        private String paymentPluginId;

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getPaymentPluginId() {
            return paymentPluginId;
        }
    }
}
