/*
 * Holds an order's payment step details: ids, a remaining-seconds count, the total and the pay
 * types on offer. It and its PayTypesBean are Serializable, so they can travel as one object.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 获取住宿订单支付信息；美食支付等接口的返回数据
 */
public class PlaneOrderSubmitVO implements Serializable {
    private int id;
    private String orderSn;
    private String payStep;
    private List<PlaneOrderSubmitVO.PayTypesBean> payTypes;
    /**
     * A whole count of seconds; an absent key reads 0.
     */
    private int remainingSecond;
    private float totalAmount;

    public int getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPayStep() {
        return payStep;
    }

    public List<PlaneOrderSubmitVO.PayTypesBean> getPayTypes() {
        return payTypes;
    }

    public int getRemainingSecond() {
        return remainingSecond;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    /**
     * Unlike PayFinalVO's pay type, this one carries a numeric paymentId next to pluginId.
     */
    public static class PayTypesBean implements Serializable {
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
