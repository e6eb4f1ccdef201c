/*
 * Describes a created order: its id and order number, a list of payment choices, a prepaid amount
 * and a remaining-seconds count, all read-only through getters.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class CarOrdersSubVO {
    private String id;
    private String orderSn;
    private List<CarOrdersSubVO.PayTypesBean> payTypes;
    private int prepaid;
    /**
     * An int count of seconds. It reads 0 both when never assigned and when explicitly zero, so a
     * zero value alone cannot tell the two cases apart.
     */
    private int remainingSecond;

    public String getId() {
        return id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public List<CarOrdersSubVO.PayTypesBean> getPayTypes() {
        return payTypes;
    }

    public int getPrepaid() {
        return prepaid;
    }

    public int getRemainingSecond() {
        return remainingSecond;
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
