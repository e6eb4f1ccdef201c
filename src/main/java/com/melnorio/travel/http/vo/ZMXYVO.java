package com.melnorio.travel.http.vo;

public class ZMXYVO {
    private String url;

    public String getUrl() {
        return url;
    }
}
