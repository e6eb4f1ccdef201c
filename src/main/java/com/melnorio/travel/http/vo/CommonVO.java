package com.melnorio.travel.http.vo;

public class CommonVO {
    private String code;
    private String /*CONFLICT:int/long*/ id;
    private String msg;
    private String orderSn;

    public String getCode() {
        return code;
    }

    public String /*CONFLICT:int/long*/ getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderSn() {
        return orderSn;
    }
}
