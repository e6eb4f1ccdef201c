package com.melnorio.travel.event;

import com.melnorio.travel.bean.DaysBean;

/**
 * One POI placed on a route, with its day number and sequence.
 */
public class PoiRouteItem {

    private DaysBean.TourPOIsBean poi;
    private int dayNumber;
    private int sequence;

    private int duration;
    private int distance;
    private String label;

    public PoiRouteItem(DaysBean.TourPOIsBean poi, int dayNumber, int duration, int distance, String label, int sequence) {
        this.poi = poi;
        this.dayNumber = dayNumber;
        this.distance = distance;
        this.label = label;
        this.duration = duration;
        this.sequence = sequence;
    }

    /**
     * This form leaves duration at 0.
     */
    public PoiRouteItem(DaysBean.TourPOIsBean poi, int dayNumber, int distance, String label, int sequence) {
        this.poi = poi;
        this.dayNumber = dayNumber;
        this.distance = distance;
        this.label = label;
        this.sequence = sequence;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getDayNumber() {
        return dayNumber;
    }

    public void setDayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /**
     * Reads and writes the same field as getDayNumber and setDayNumber.
     */
    public int getDayNumberValue() {
        return dayNumber;
    }

    public void setDayNumberValue(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public DaysBean.TourPOIsBean getPoi() {
        return poi;
    }

    public void setPoi(DaysBean.TourPOIsBean poi) {
        this.poi = poi;
    }
}
