/*
 * Plain data holder for one calendar day's price and stock, filled through setters and read
 * through getters. price can be set from an int or from a decimal string. The adult and child
 * prices and minimum counts are ints, and the remaining stock is kept as text.
 */
package com.melnorio.common.calendarview.bean;

import android.text.TextUtils;

/**
 * 日历中某一天的价格与库存，priceDate 为 yyyy-MM-dd
 */
public class ProductDatePrice {

    /**
     * The format is not checked here; any string is stored as given.
     */
    private String priceDate;
    private int price;
    private boolean existStock;
    private String restStock;
    private int adultPrice;
    private int childPrice;
    private int adultMinPerson;
    private int childMinPerson;

    public String getPriceDate() {
        return priceDate;
    }

    public void setPriceDate(String priceDate) {
        this.priceDate = priceDate;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /** 日期区间里的价格是文本，空文本记为 0 */
    public void setPrice(String price) {
        // The text is parsed as a double and truncated toward zero: "199.9" gives 199 and "-0.5"
        // gives 0. Text that is not a number throws NumberFormatException.
        this.price = TextUtils.isEmpty(price) ? 0 : (int) Double.parseDouble(price);
    }

    public boolean isExistStock() {
        return existStock;
    }

    public void setExistStock(boolean existStock) {
        this.existStock = existStock;
    }

    public String getRestStock() {
        return restStock;
    }

    public void setRestStock(String restStock) {
        this.restStock = restStock;
    }

    public int getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(int adultPrice) {
        this.adultPrice = adultPrice;
    }

    public int getChildPrice() {
        return childPrice;
    }

    public void setChildPrice(int childPrice) {
        this.childPrice = childPrice;
    }

    public int getAdultMinPerson() {
        return adultMinPerson;
    }

    public void setAdultMinPerson(int adultMinPerson) {
        this.adultMinPerson = adultMinPerson;
    }

    public int getChildMinPerson() {
        return childMinPerson;
    }

    public void setChildMinPerson(int childMinPerson) {
        this.childMinPerson = childMinPerson;
    }
}
