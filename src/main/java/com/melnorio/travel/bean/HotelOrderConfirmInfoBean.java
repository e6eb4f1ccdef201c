/*
 * Write-only request for confirming a hotel booking: setters fill the dates, hotel, rate plan and
 * room, and no getters exist. roomId is a long here, 0 when unset, while the submit bean takes it
 * as a string.
 */
package com.melnorio.travel.bean;

public class HotelOrderConfirmInfoBean {
    private String checkInDate;
    private String checkOutDate;
    private String hotelId;
    private String ratePlanId;
    private long roomId;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setRatePlanId(String ratePlanId) {
        this.ratePlanId = ratePlanId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }
}
