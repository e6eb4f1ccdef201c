package com.melnorio.travel.event;

import com.melnorio.travel.bean.DaysBean;

/**
 * One POI placed on a route, with its position in the day's list, its tour POI id, the id of the
 * next POI and its status.
 */
public class PoiRouteItem {

    private DaysBean.TourPOIsBean poi;
    private int position;
    private int tourPoiId;

    private int nextPoiId;
    private int status;
    private String label;

    public PoiRouteItem(DaysBean.TourPOIsBean poi, int position, int nextPoiId, int status, String label, int tourPoiId) {
        this.poi = poi;
        this.position = position;
        this.status = status;
        this.label = label;
        this.nextPoiId = nextPoiId;
        this.tourPoiId = tourPoiId;
    }

    /**
     * This form leaves nextPoiId at 0.
     */
    public PoiRouteItem(DaysBean.TourPOIsBean poi, int position, int status, String label, int tourPoiId) {
        this.poi = poi;
        this.position = position;
        this.status = status;
        this.label = label;
        this.tourPoiId = tourPoiId;
    }

    public int getTourPoiId() {
        return tourPoiId;
    }

    public void setTourPoiId(int tourPoiId) {
        this.tourPoiId = tourPoiId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getNextPoiId() {
        return nextPoiId;
    }

    public void setNextPoiId(int nextPoiId) {
        this.nextPoiId = nextPoiId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads and writes the same field as getPosition and setPosition.
     */
    public int getPositionValue() {
        return position;
    }

    public void setPositionValue(int position) {
        this.position = position;
    }

    public DaysBean.TourPOIsBean getPoi() {
        return poi;
    }

    public void setPoi(DaysBean.TourPOIsBean poi) {
        this.poi = poi;
    }
}
