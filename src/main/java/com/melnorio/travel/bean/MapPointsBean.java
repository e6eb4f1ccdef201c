/*
 * Serializable record for one point along a route: its order among the nodes, a map-point string,
 * a POI status number and a name.
 */
package com.melnorio.travel.bean;

import java.io.Serializable;

public class MapPointsBean implements Serializable {

    /**
     * Int field, so it reads 0 until set; ordering values are not checked for gaps or duplicates
     * here.
     */
    private int nodeOrder;
    private String mapPonit;
    private int poiStatus;
    private String name;

    public int getNodeOrder() {
        return nodeOrder;
    }

    public void setNodeOrder(int nodeOrder) {
        this.nodeOrder = nodeOrder;
    }

    public String getMapPonit() {
        return mapPonit;
    }

    public void setMapPonit(String mapPonit) {
        this.mapPonit = mapPonit;
    }

    public int getPoiStatus() {
        return poiStatus;
    }

    public void setPoiStatus(int poiStatus) {
        this.poiStatus = poiStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
