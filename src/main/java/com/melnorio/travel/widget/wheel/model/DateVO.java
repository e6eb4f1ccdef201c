package com.melnorio.travel.widget.wheel.model;

/**
 * Holds a date string and a week string, set and read through plain accessors, with no formatting
 * or checking.
 */
public class DateVO {
    private String date;
    private String week;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
