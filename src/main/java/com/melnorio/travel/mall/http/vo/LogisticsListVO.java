/*
 * Holds one delivery package of an order: its id, tracking number, carrier, status text with a
 * numeric status code, and the image URLs of the items inside. It only stores values.
 */
package com.melnorio.travel.mall.http.vo;

import java.util.List;

/**
 * 订单的一个物流包裹
 */
public class LogisticsListVO {
    /**
     * 物流单id*/
    private long id;
    /**
     * 物流单号*/
    private String sn;
    /**
     * 物流公司*/
    private String express;
    /**
     * 物流状态文案*/
    private String status;
    /**
     * 物流状态，0 为待发货，5 为无需物流*/
    private int statusCode;
    /**
     * 包裹中商品的图片*/
    private List<String> imageUrls;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * statusCode is a primitive int and reads 0 when unset, the same as the pending code. An
     * unfilled object therefore looks like a pending package.
     */
    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
