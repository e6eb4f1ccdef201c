/*
 * Carries only an order id, kept as text, with a read-only getter.
 */
package com.melnorio.travel.http.vo;

/**
 * 景区订单提交的返回数据
 */
public class OrderPayInfoVO {
    private String id;

    public String getId() {
        return id;
    }
}
