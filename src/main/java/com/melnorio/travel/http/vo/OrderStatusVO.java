/*
 * Describes one order's current state plus its history of state changes. The curr* fields on the
 * outer class use the same code, text and date shape that each OrderStatesBean carries for a past
 * step. Only getters exist, so the object is read-only after mapping.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

public class OrderStatusVO {
    private boolean autoCanceled;
    private String currStateChangeDate;
    private String currStateCode;
    private String currStateText;
    /**
     * Whole number; an absent key reads as 0.
     */
    private int depositPayRemaining;
    private String image;
    private String orderSn;
    /**
     * Holds the step history and is returned as is; the current state is stored in its own fields
     * and is not derived from the last entry.
     */
    private List<OrderStatusVO.OrderStatesBean> orderStates;
    private String productName;

    public boolean isAutoCanceled() {
        return autoCanceled;
    }

    public String getCurrStateChangeDate() {
        return currStateChangeDate;
    }

    public String getCurrStateCode() {
        return currStateCode;
    }

    public String getCurrStateText() {
        return currStateText;
    }

    public int getDepositPayRemaining() {
        return depositPayRemaining;
    }

    public String getImage() {
        return image;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public List<OrderStatusVO.OrderStatesBean> getOrderStates() {
        return orderStates;
    }

    public String getProductName() {
        return productName;
    }

    public static class OrderStatesBean {
        private String changeDate;
        private String stateCode;
        private String stateDesc;
        private String stateText;

        public String getChangeDate() {
            return changeDate;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getStateDesc() {
            return stateDesc;
        }

        public String getStateText() {
            return stateText;
        }
    }
}
