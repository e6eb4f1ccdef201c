/*
 * Plain holder that pairs a marriage status name for display with its integer code. Both fields
 * are read and written only through the accessors.
 */
package com.melnorio.library.widget.wheel.model;

public class MarriageVO {

    private String MarriageName;
    private int MarriageCode;

    public String getMarriageName() {
        return MarriageName;
    }

    public void setMarriageName(String marriageName) {
        MarriageName = marriageName;
    }

    public int getMarriageCode() {
        return MarriageCode;
    }

    public void setMarriageCode(int marriageCode) {
        MarriageCode = marriageCode;
    }
}
