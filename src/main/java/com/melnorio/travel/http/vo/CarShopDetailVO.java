/*
 * Describes one store: address, area, opening and closing time strings, coordinates, phone, an
 * advance time, a maximum rental length and a nested comment summary. Unlike most classes here it
 * has setters for many fields, so callers can build or adjust an instance. mapLat, mapLng,
 * storePhone and comment have only getters.
 */
package com.melnorio.travel.http.vo;

import java.io.Serializable;

public class CarShopDetailVO implements Serializable {
    private String address;
    private int advanceTime;
    private String areaId;
    private String areaName;
    private String closeTime;
    private CarShopDetailVO.CommentBean comment;
    private int id;
    /**
     * Latitude and longitude are kept as Strings, so a caller must parse them before using them as
     * numbers and must handle null when they are absent.
     */
    private String mapLat;
    private String mapLng;
    /**
     * An int whose setter applies no bounds, so zero or negative values are stored as given.
     */
    private int maxRentDays;
    private String openTime;
    private String storeName;
    private String storePhone;

    public String getAddress() {
        return address;
    }

    public int getAdvanceTime() {
        return advanceTime;
    }

    public void setAdvanceTime(int advanceTime) {
        this.advanceTime = advanceTime;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public CarShopDetailVO.CommentBean getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMapLat() {
        return mapLat;
    }

    public String getMapLng() {
        return mapLng;
    }

    public int getMaxRentDays() {
        return maxRentDays;
    }

    public void setMaxRentDays(int maxRentDays) {
        this.maxRentDays = maxRentDays;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStorePhone() {
        return storePhone;
    }

    /**
     * A Serializable nested summary with an int amount and a String level. The outer comment field
     * has no setter, so it stays null unless it is assigned outside this class's methods.
     */
    public static class CommentBean implements Serializable {
        private int amount;
        private String level;

        public int getAmount() {
            return amount;
        }

        public String getLevel() {
            return level;
        }
    }
}
