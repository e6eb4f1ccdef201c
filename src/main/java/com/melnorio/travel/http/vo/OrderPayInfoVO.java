package com.melnorio.travel.http.vo;

public class OrderPayInfoVO {
    private String id;

    public String getId() {
        return id;
    }
}
