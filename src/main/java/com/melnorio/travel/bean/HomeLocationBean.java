/*
 * Carries one device's identifier together with a list of reported positions, each giving a map
 * point and a timestamp, both kept as plain strings. Unlike the serializable beans around it, it
 * does not implement Serializable.
 */
package com.melnorio.travel.bean;

import java.util.List;

public class HomeLocationBean {
    /**
     * deviceUniqueCode : string
     * locations : [{"mapPoint":"string","timestamp":"string"}]
     */

    private String deviceUniqueCode;
    /**
     * The setter stores the given list reference itself, so the bean and the caller share one
     * list.
     */
    private List<LocationsBean> locations;

    public String getDeviceUniqueCode() {
        return deviceUniqueCode;
    }

    public void setDeviceUniqueCode(String deviceUniqueCode) {
        this.deviceUniqueCode = deviceUniqueCode;
    }

    public List<LocationsBean> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationsBean> locations) {
        this.locations = locations;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class LocationsBean {
        /**
         * mapPoint : string
         * timestamp : string
         */

        private String mapPoint;
        private String timestamp;

        public String getMapPoint() {
            return mapPoint;
        }

        public void setMapPoint(String mapPoint) {
            this.mapPoint = mapPoint;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }
    }
}
