/*
 * Stand-in for AMap navigation SDK com.amap.api.navi.model.NaviInfo: the guidance state the engine
 * reports. Only the getters the app reads.
 */
package com.amap.api.navi.model;

public class NaviInfo {
    private int iconType;
    private String nextRoadName = "";
    private int curStepRetainDistance;
    private int pathRetainDistance;
    private int pathRetainTime;

    public int getIconType() {
        return iconType;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }
}
