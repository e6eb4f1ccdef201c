/*
 * Summarizes a whole trip with a name, slogan, description, dates, a city list and two totals.
 * description and name can be set but not read back here; the day and mileage totals are ints that
 * start at 0.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;
import java.util.List;

public class OverviewBean implements Serializable {
    /**
     * Stores the caller's list itself, so later edits to it appear here; getCityNames returns that
     * same list.
     */
    private List<String> cityNames;
    private String description;
    private String endDate;
    private String name;
    private String slogan;
    /**
     * Dates are strings, so totalDays is not derived from them and can disagree.
     */
    private String startDate;
    private int totalDays;
    private int totalMileage;

    public List<String> getCityNames() {
        return cityNames;
    }

    public void setCityNames(List<String> cityNames) {
        this.cityNames = cityNames;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(int totalMileage) {
        this.totalMileage = totalMileage;
    }
}
