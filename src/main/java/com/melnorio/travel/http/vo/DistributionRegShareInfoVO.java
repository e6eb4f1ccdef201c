package com.melnorio.travel.http.vo;

public class DistributionRegShareInfoVO {
    private String shareContent;
    private String shareImage;
    private String shareURL;

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImage() {
        return shareImage;
    }

    public String getShareURL() {
        return shareURL;
    }
}
