/*
 * Holds one shopping-cart line, keyed by shop, cart item and specification ids, along with its
 * quantity and name. Every field is a plain string set through setters without checks.
 */
package com.melnorio.travel.mall.bean;

public class ShoppingTrolleyBean {
    /**
     * 店铺id*/
    private String poiId;
    /**
     * 购物车商品商品id*/
    private String shoppingId;
    /**
     * 商品规格id*/
    private String specificationId;
    /**
     * 购买数量*/
    private String total;
    /**
     * 商品名称*/
    private String fixationName;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getShoppingId() {
        return shoppingId;
    }

    public void setShoppingId(String shoppingId) {
        this.shoppingId = shoppingId;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    /**
     * Quantity stays a String, so the caller must parse it for arithmetic. A null or non-numeric
     * value passes through unchanged.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getFixationName() {
        return fixationName;
    }

    public void setFixationName(String fixationName) {
        this.fixationName = fixationName;
    }
}
