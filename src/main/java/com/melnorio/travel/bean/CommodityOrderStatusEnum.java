/*
 * Order-status constants for commodity orders, each carrying a Chinese display label that getText
 * returns.
 */
package com.melnorio.travel.bean;

//@formatter:off
public enum CommodityOrderStatusEnum {
    unpaid("待支付"),
    canceled("已取消"),
    paid("已支付"),
    shipped("已发货"),
    received("已收货"),
    agree_returns("同意退货"),
    refunding("退款中"),
    passed_refund("已退款"),
    sales_returning("退货中"),
    sales_return("已退货"),
    completed("已完成"),
    refused_refund("拒绝退款"),
    refused_sales("拒绝退货"),
    arbitrationing("仲裁中"),
    arbitrationed("已仲裁"),
    ;
//@formatter:on

    private String text;

    CommodityOrderStatusEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /**
     * Enum constants are single shared instances, so this changes the label for every user of that
     * status in the running JVM.
     */
    public void setText(String text) {
        this.text = text;
    }
}
