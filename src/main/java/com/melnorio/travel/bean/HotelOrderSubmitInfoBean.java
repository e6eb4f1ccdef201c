/*
 * Write-only hotel order submission built through setters alone; unset strings and lists stay null
 * and numeric fields stay 0.
 */
package com.melnorio.travel.bean;

import java.util.List;

public class HotelOrderSubmitInfoBean {
    private String checkInDate;
    private String checkOutDate;
    private String contactMobile;
    private String contactName;
    /**
     * customerIds and specialRemarks keep the list passed in, so later changes to that list show
     * in this bean.
     */
    private List<Integer> customerIds;
    private String hotelId;
    /**
     * invoiceId is a primitive long, so an unset invoice is 0, not null.
     */
    private long invoiceId;
    private String ratePlanId;
    /**
     * roomId is a String here, unlike the long in the confirm bean.
     */
    private String roomId;
    private int roomNum;
    private List<Integer> specialRemarks;
    private double totalAmount;

    public void setCheckInDate(String checkInDate) {
        this.checkInDate = checkInDate;
    }

    public void setCheckOutDate(String checkOutDate) {
        this.checkOutDate = checkOutDate;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setCustomerIds(List<Integer> customerIds) {
        this.customerIds = customerIds;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setInvoiceId(long invoiceId) {
        this.invoiceId = invoiceId;
    }

    public void setRatePlanId(String ratePlanId) {
        this.ratePlanId = ratePlanId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomNum(int roomNum) {
        this.roomNum = roomNum;
    }

    public void setSpecialRemarks(List<Integer> specialRemarks) {
        this.specialRemarks = specialRemarks;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
}
