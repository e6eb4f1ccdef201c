/*
 * Read-only nearby point with distance, image, name, category and id all as strings; nothing in
 * this class assigns them, so a fresh instance returns null.
 */
package com.melnorio.travel.bean;

public class NearbyBean {
    private String distance;
    private String image;
    private String name;
    private String poiCategory;
    private String poiId;

    public String getDistance() {
        return distance;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getPoiCategory() {
        return poiCategory;
    }

    public String getPoiId() {
        return poiId;
    }
}
