/*
 * Holds share content, image and URL as Strings; these are the same fields as the product share
 * payload, without code.
 */
package com.melnorio.travel.http.vo;

/**
 * 获取注册的分享链接的返回数据
 */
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
