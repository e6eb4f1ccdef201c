/*
 * Holds the figures shown when cancelling a paid bus order: a day count plus the refund amount,
 * fee and explanatory texts, each stored and returned through plain accessors with no checks.
 */
package com.melnorio.travel.http.vo;

public class BusPaidCancelVO {
    /**
     * Defaults to 0 when never set, and nothing here links it to the refund amounts or text.
     */
    private int days;
    private String refundPrice; //退款金额
    private String fee; //退款手续费
    private String refundTitle; //退款说明
    private String refundDesc;

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getRefundTitle() {
        return refundTitle;
    }

    public void setRefundTitle(String refundTitle) {
        this.refundTitle = refundTitle;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }
}
