/*
 * Collects a customization request as six string fields, days among them, each null until its
 * setter runs; remark and source can be set but not read back through this class.
 */
package com.melnorio.travel.bean;

public class CustomizeBean {
    private String address;
    private String days;
    private String mobile;
    private String remark;
    private String source;
    private String userName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
