/*
 * Write-only room order request assembled by setters; every field is a string except persons, an
 * int that stays 0 if never set.
 */
package com.melnorio.travel.bean;

public class HotelRoomOrderBean {
    private String clientType;
    private String couponId;
    private String endDate;
    private String hotelId;
    private int persons;
    private String phone;
    /**
     * roomCount is carried as a string; nothing here checks that it holds a number.
     */
    private String roomCount;
    private String roomId;
    private String startDate;
    /**
     * userNames holds all guest names in one string; no separator is enforced here.
     */
    private String userNames;

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setPersons(int persons) {
        this.persons = persons;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserNames(String userNames) {
        this.userNames = userNames;
    }
}
