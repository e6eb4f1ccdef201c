/*
 * Holds four independent fields with getters only. id is a long that reads 0 when absent, so a
 * caller cannot tell a missing id from 0 by value alone.
 */
package com.melnorio.travel.http.vo;

/**
 * 通用的返回结果：出错时的 code、msg，新建记录时的 id、orderSn
 */
public class CommonVO {
    private String code;
    private long id;
    private String msg;
    private String orderSn;

    public String getCode() {
        return code;
    }

    public long getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
