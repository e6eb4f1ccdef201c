/*
 * Carries one url string, read through its getter.
 */
package com.melnorio.travel.http.vo;

/**
 * 芝麻信用认证的返回数据
 */
public class ZMXYVO {
    private String url;

    public String getUrl() {
        return url;
    }
}
