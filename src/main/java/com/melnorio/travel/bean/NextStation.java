/*
 * Serializable data holder for one stop or point of interest, with its name, two integer ids,
 * category code, a coordinate kept as a string and a voice description text.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;

/**
 * Serializable, so instances can go through Java serialization; every field is a String or an int,
 * and both serialize.
 */
public class NextStation implements Serializable{

    private String poiName;
    private int id;
    private int poiId;
    private String poiCategoryCode;
    private String coordinate;
    private String voiceDesc;

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPoiId() {
        return poiId;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public String getPoiCategoryCode() {
        return poiCategoryCode;
    }

    public void setPoiCategoryCode(String poiCategoryCode) {
        this.poiCategoryCode = poiCategoryCode;
    }

    public String getCoordinate() {
        return coordinate;
    }

    public void setCoordinate(String coordinate) {
        this.coordinate = coordinate;
    }

    public String getVoiceDesc() {
        return voiceDesc;
    }

    public void setVoiceDesc(String voiceDesc) {
        this.voiceDesc = voiceDesc;
    }
}
