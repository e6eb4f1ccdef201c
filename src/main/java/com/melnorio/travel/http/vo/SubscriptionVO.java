/*
 * Carries an order's serial string, its deposit and total money, the seconds remaining, and the
 * available pay types; each PayTypesBean gives a description and a plugin id.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class SubscriptionVO {
    /**
     * depositMoney is an int while totalMoney is a float, so mixing them in arithmetic promotes
     * the result to float.
     */
    private int depositMoney;
    private String orderSn;
    private List<SubscriptionVO.PayTypesBean> payTypes;
    private int remainingSecond;
    private float totalMoney;

    public int getDepositMoney() {
        return depositMoney;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public List<SubscriptionVO.PayTypesBean> getPayTypes() {
        return payTypes;
    }

    public int getRemainingSecond() {
        return remainingSecond;
    }

    public float getTotalMoney() {
        return totalMoney;
    }

    public static class PayTypesBean {
        private String description;
        private String pluginId;

        public String getDescription() {
            return description;
        }

        public String getPluginId() {
            return pluginId;
        }
    }
}
