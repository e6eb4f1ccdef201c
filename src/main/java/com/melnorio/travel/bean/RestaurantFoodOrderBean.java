/*
 * Write-only food order request; amount and the ids are strings stored as given, and each unset
 * field stays null.
 */
package com.melnorio.travel.bean;

public class RestaurantFoodOrderBean {
    private String amount;
    private String clientType;
    private String foodId;
    private String phone;
    private String poiId;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setFoodId(String foodId) {
        this.foodId = foodId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
