/*
 * Stand-in for AMap navigation SDK com.amap.api.navi.model.NaviInfo: the guidance state the engine
 * reports (set by the AMapNavi stand-in). Only the getters the app reads and their setters.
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

    public void setIconType(int iconType) {
        this.iconType = iconType;
    }

    public String getNextRoadName() {
        return nextRoadName;
    }

    public int getCurStepRetainDistance() {
        return curStepRetainDistance;
    }

    public void setCurStepRetainDistance(int curStepRetainDistance) {
        this.curStepRetainDistance = curStepRetainDistance;
    }

    public int getPathRetainDistance() {
        return pathRetainDistance;
    }

    public void setPathRetainDistance(int pathRetainDistance) {
        this.pathRetainDistance = pathRetainDistance;
    }

    public int getPathRetainTime() {
        return pathRetainTime;
    }

    public void setPathRetainTime(int pathRetainTime) {
        this.pathRetainTime = pathRetainTime;
    }
}
