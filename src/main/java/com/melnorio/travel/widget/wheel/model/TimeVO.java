/*
 * Holds a single time string, read and set through plain accessors.
 */
package com.melnorio.travel.widget.wheel.model;

public class TimeVO {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
