/*
 * Holds a start date, end date and price as strings with no parsing; price has a getter but no
 * setter, so nothing in this class gives it a value.
 */
package com.melnorio.travel.bean;

public class DateBean {
    private String endDate;
    private String price;
    private String startDate;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getPrice() {
        return price;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
