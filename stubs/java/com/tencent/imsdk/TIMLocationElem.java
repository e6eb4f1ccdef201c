/*
 * Stand-in for Tencent IM SDK com.tencent.imsdk.TIMLocationElem.
 */
package com.tencent.imsdk;

/**
 * Only latitude and longitude here; the SDK's element also has a description.
 */
public class TIMLocationElem extends TIMElem {
    private double latitude;
    private double longitude;

    @Override
    public TIMElemType getType() {
        return TIMElemType.Location;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
