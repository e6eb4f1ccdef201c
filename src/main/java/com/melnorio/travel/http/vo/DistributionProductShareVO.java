/*
 * Holds the share payload for a product: a code plus content text, image and URL, all Strings
 * exposed through getters only.
 */
package com.melnorio.travel.http.vo;

/**
 * 获取分享信息的返回数据
 */
public class DistributionProductShareVO {
    private String code;
    private String shareContent;
    private String shareImage;
    private String shareURL;

    public String getCode() {
        return code;
    }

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
