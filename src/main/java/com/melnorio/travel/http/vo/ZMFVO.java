package com.melnorio.travel.http.vo;

public class ZMFVO {
    private String openId;
    private String passed;

    public String getOpenId() {
        return openId;
    }

    public String getPassed() {
        return passed;
    }
}
