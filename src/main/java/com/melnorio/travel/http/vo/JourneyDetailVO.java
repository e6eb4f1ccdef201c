/*
 * Describes one travel plan template: name, slogan, dates, cities, a list of days, point
 * coordinates and totals for days, mileage and nodes. It is Serializable and has setters for the
 * days, the coordinates and the three totals, so a caller can replace the plan contents and
 * figures after the data is received.
 */
package com.melnorio.travel.http.vo;

import com.melnorio.travel.bean.DaysBean;
import java.io.Serializable;
import java.util.List;

/**
 * 获取定制旅行出游详情模板的返回数据
 */
public class JourneyDetailVO implements Serializable {
    private List<String> cityNames;
    /**
     * When the list holds elements, serializing this object also serializes each DaysBean, so that
     * type must be serializable or writing throws NotSerializableException.
     */
    private List<DaysBean> days;
    private String description;
    private String endDate;
    private int id;
    private String image;
    private String name;
    private List<String> poiCoordinates;
    private String slogan;
    private String startDate;
    private int totalDays;
    private int totalMileage;
    private int totalNodes;

    public List<String> getCityNames() {
        return cityNames;
    }

    public List<DaysBean> getDays() {
        return days;
    }

    /**
     * Setting days does not update totalDays, totalNodes or totalMileage; callers must keep those
     * counts consistent themselves.
     */
    public void setDays(List<DaysBean> days) {
        this.days = days;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public List<String> getPoiCoordinates() {
        return poiCoordinates;
    }

    public void setPoiCoordinates(List<String> poiCoordinates) {
        this.poiCoordinates = poiCoordinates;
    }

    public String getSlogan() {
        return slogan;
    }

    public String getStartDate() {
        return startDate;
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

    public int getTotalNodes() {
        return totalNodes;
    }

    public void setTotalNodes(int totalNodes) {
        this.totalNodes = totalNodes;
    }
}
