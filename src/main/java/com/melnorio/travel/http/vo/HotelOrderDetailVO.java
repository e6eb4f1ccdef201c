/*
 * Holds the detail of one hotel order as a read-only set of values: booking dates, room and rate
 * plan, contact, cancellation and invoice text, status, a per-date price list and a list of named
 * custom entries. Nothing in the class assigns its fields, so they are filled from outside. Any
 * field left unset keeps the Java default: null for strings and lists, 0 for numbers and false for
 * the boolean. Callers read values only through the getters, and the two nested types carry list
 * items the same way.
 */
package com.melnorio.travel.http.vo;

import java.util.List;

/**
 * 获取订单详情的返回数据
 */
public class HotelOrderDetailVO {
    private String bedDesc;
    private String breakfast;
    private int cancelCode;
    private String cancelPolicy;
    private String cancelRules;
    private String checkInDate;
    private String checkOutDate;
    private boolean comment;
    private String confirmText;
    private String contactMobile;
    private String contactName;
    /**
     * Stored as a long number, unlike the check-in, check-out and pay-time values, which are
     * strings; no conversion between the two forms happens here.
     */
    private long createDate;
    private List<HotelOrderDetailVO.CustomInfoBean> customInfo;
    private String hotelAddr;
    private int hotelId;
    private String hotelName;
    private String hotelTel;
    private int id;
    private String imageUrl;
    private String invoiceText;
    private String location;
    private String orderNo;
    private String payTime;
    /**
     * Each item pairs a date string with a float price; the list is null if never set, so check it
     * for null before iterating.
     */
    private List<HotelOrderDetailVO.PriceCalendarsBean> priceCalendars;
    private String ratePlanName;
    private String roomId;
    private String roomName;
    private int roomNum;
    private List<String> specialRemarks;
    private String statusCode;
    private String statusText;
    /**
     * The total is kept as text, so any arithmetic must parse it first; the float per-date prices
     * in priceCalendars are not summed into this value by the class.
     */
    private String totalAmount;

    public String getBedDesc() {
        return bedDesc;
    }

    public String getBreakfast() {
        return breakfast;
    }

    public int getCancelCode() {
        return cancelCode;
    }

    public String getCancelPolicy() {
        return cancelPolicy;
    }

    public String getCancelRules() {
        return cancelRules;
    }

    public String getCheckInDate() {
        return checkInDate;
    }

    public String getCheckOutDate() {
        return checkOutDate;
    }

    public boolean isComment() {
        return comment;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public String getContactName() {
        return contactName;
    }

    public long getCreateDate() {
        return createDate;
    }

    public List<HotelOrderDetailVO.CustomInfoBean> getCustomInfo() {
        return customInfo;
    }

    public String getHotelAddr() {
        return hotelAddr;
    }

    public int getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getHotelTel() {
        return hotelTel;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getInvoiceText() {
        return invoiceText;
    }

    public String getLocation() {
        return location;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayTime() {
        return payTime;
    }

    public List<HotelOrderDetailVO.PriceCalendarsBean> getPriceCalendars() {
        return priceCalendars;
    }

    public String getRatePlanName() {
        return ratePlanName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getRoomNum() {
        return roomNum;
    }

    public List<String> getSpecialRemarks() {
        return specialRemarks;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public static class CustomInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class PriceCalendarsBean {
        private String date;
        /**
         * Float price for the matching date string; float rounding applies, so compare sums with a
         * tolerance rather than exact equality.
         */
        private float prices;

        public String getDate() {
            return date;
        }

        public float getPrices() {
            return prices;
        }
    }
}
