/*
 * Gathers a flight order request from setters: the route, flight and seat, the passengers and
 * insurance picked, a contact mobile, invoice title data and a delivery address. Only some fields
 * can be read back, and every field starts null, the id arrays included.
 */
package com.melnorio.travel.bean;

public class PlaneSubmitOrderBean {
    /**
     * creditCode, titleDesc and titleType are readable again after setting, unlike route fields
     * such as date or flightNo.
     */
    private String creditCode;
    private String date;
    private String dstAirportCode;
    private String expressAddrId;
    private String flightNo;
    /**
     * The setters keep the caller's array and the getters return it as is, so writing into the
     * array changes this bean too.
     */
    private Integer[] insProductIds;
    private String linkMobile;
    private String orgAirportCode;
    private Integer[] passengerIds;
    private String seatClass;
    private String titleDesc;
    private String titleType;
    /**
     * The total travels as a string; this class does no arithmetic or formatting on it.
     */
    private String totalAmount;

    public String getCreditCode() {
        return creditCode;
    }

    public void setCreditCode(String creditCode) {
        this.creditCode = creditCode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDstAirportCode(String dstAirportCode) {
        this.dstAirportCode = dstAirportCode;
    }

    public String getExpressAddrId() {
        return expressAddrId;
    }

    public void setExpressAddrId(String expressAddrId) {
        this.expressAddrId = expressAddrId;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public Integer[] getInsProductIds() {
        return insProductIds;
    }

    public void setInsProductIds(Integer[] insProductIds) {
        this.insProductIds = insProductIds;
    }

    public String getLinkMobile() {
        return linkMobile;
    }

    public void setLinkMobile(String linkMobile) {
        this.linkMobile = linkMobile;
    }

    public void setOrgAirportCode(String orgAirportCode) {
        this.orgAirportCode = orgAirportCode;
    }

    public Integer[] getPassengerIds() {
        return passengerIds;
    }

    public void setPassengerIds(Integer[] passengerIds) {
        this.passengerIds = passengerIds;
    }

    public void setSeatClass(String seatClass) {
        this.seatClass = seatClass;
    }

    public String getTitleDesc() {
        return titleDesc;
    }

    public void setTitleDesc(String titleDesc) {
        this.titleDesc = titleDesc;
    }

    public String getTitleType() {
        return titleType;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
