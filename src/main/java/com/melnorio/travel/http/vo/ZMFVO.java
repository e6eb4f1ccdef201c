/*
 * Holds openId and passed; passed is a String, not a boolean, so checks on it compare text.
 */
package com.melnorio.travel.http.vo;

/**
 * 获取芝麻分的返回数据
 */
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
