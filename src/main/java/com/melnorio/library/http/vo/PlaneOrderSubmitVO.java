/*
 * Holds the reply to submitting an order or fetching its payment info: the order number, the
 * amount due, the time left to pay and the allowed payment methods. It is Serializable, and so is
 * PayTypesBean, because serializing the order also serializes every entry of payTypes. A
 * non-Serializable element would make that fail with NotSerializableException.
 */
package com.melnorio.library.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 提交订单（或获取订单支付信息）的返回，作为支付页的订单信息传递
 */
public class PlaneOrderSubmitVO implements Serializable {
    /**
     * 订单号*/
    private String orderSn;
    /**
     * 应付金额*/
    private float totalAmount;
    /**
     * 剩余支付时间（秒）*/
    private long remainingSecond;
    /**
     * 支付步骤*/
    private String payStep;
    /**
     * 可用支付方式*/
    private List<PayTypesBean> payTypes;

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    /**
     * A float amount, so a value like 0.1 is held approximately and is best rounded to two places
     * when shown.
     */
    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Seconds left to pay; e.g. 900 is 15 minutes, or 900000 when handed to a timer that counts
     * milliseconds.
     */
    public long getRemainingSecond() {
        return remainingSecond;
    }

    public void setRemainingSecond(long remainingSecond) {
        this.remainingSecond = remainingSecond;
    }

    public String getPayStep() {
        return payStep;
    }

    public void setPayStep(String payStep) {
        this.payStep = payStep;
    }

    public List<PayTypesBean> getPayTypes() {
        return payTypes;
    }

    public void setPayTypes(List<PayTypesBean> payTypes) {
        this.payTypes = payTypes;
    }

    /**
     * One allowed payment method: a numeric id plus its name and description.
     */
    public static class PayTypesBean implements Serializable {
        /**
         * 支付方式id*/
        private int paymentId;
        /**
         * 支付方式名称*/
        private String paymentName;
        /**
         * 支付方式说明*/
        private String description;

        public int getPaymentId() {
            return paymentId;
        }

        public void setPaymentId(int paymentId) {
            this.paymentId = paymentId;
        }

        public String getPaymentName() {
            return paymentName;
        }

        public void setPaymentName(String paymentName) {
            this.paymentName = paymentName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}
