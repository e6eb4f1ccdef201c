package com.melnorio.travel.mall.bean;

/**
 * 订单状态
 */
public enum CommodityOrderStatusEnum {

    /**
     * Unlike the other status enums here, there is no separate code field; the lowercase constant
     * name is the only string form besides the label.
     */
    unpaid("待支付"),//待支付,
    canceled("已取消"),//已取消,
    paid("已支付"),//已支付,
    shipped("已发货"),//已发货,
    received("已收货"),//已收货
    agree_returns("同意退货"),
    refunding("退款中"),//退款中,
    passed_refund("已退款"),//已退款,
    sales_returning("退货中"),//退货中,
    sales_return("已退货"),//已退货,
    completed("已完成"),//已完成
    refused_refund("拒绝退款"),//拒绝退款
    refused_sales("拒绝退货"),//拒绝退货
    arbitrationing("仲裁中"),//仲裁中
    arbitrationed("已仲裁");//已仲裁

    private String text;

    CommodityOrderStatusEnum(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
