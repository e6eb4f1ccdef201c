/*
 * Holds the final payment figures for an order along with the pay types offered, each type a
 * description and plugin id pair.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class PayFinalVO {
    /**
     * Kept as int, unlike totalMoney which is a float; an absent key reads 0.
     */
    private int finalMoney;
    private String orderSn;
    private List<PayFinalVO.PayTypesBean> payTypes;
    private float totalMoney;

    public int getFinalMoney() {
        return finalMoney;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public List<PayFinalVO.PayTypesBean> getPayTypes() {
        return payTypes;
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
