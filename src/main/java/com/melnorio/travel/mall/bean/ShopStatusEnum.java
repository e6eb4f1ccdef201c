/*
 * Ties each shop review code to two display strings: the review outcome and the shop's operating
 * state. The two differ for apply, pass and pass_freezing.
 */
package com.melnorio.travel.mall.bean;

/**
 * 店铺的状态
 */
public enum ShopStatusEnum {

    apply("apply", "未审核","审核中"), //未审核 --》审核中
    pass("pass", "已通过（未冻结）","经营中"),//已通过 --》经营中
    pass_freezing("pass_freezing", "已通过（已冻结）","已冻结"),//已冻结
    reject("reject", "已拒审","已拒审");

    /**
     * No lookup exists here, so callers match a raw code against getCode themselves.
     */
    private String code;//(店铺审核状态;apply申请中;pass已通过未冻结;pass_freezing已通过冻结;reject拒绝)
    private String status;//状态
    private String shopStatus;//店铺开业状态

    ShopStatusEnum(String code, String status, String shopStatus) {
        this.code = code;
        this.status = status;
        this.shopStatus = shopStatus;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getShopStatus() {
        return shopStatus;
    }

    public void setShopStatus(String shopStatus) {
        this.shopStatus = shopStatus;
    }
}
