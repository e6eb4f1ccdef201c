/*
 * Stand-in for AMap search SDK com.amap.api.services.route.DriveRouteResult. Only the getters the app reads.
 * The taxi fare is AMap's own estimate from its fare tables, which can't be had here: it stays 0.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DriveRouteResult {
    private final List<DrivePath> paths = new ArrayList<>();
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private float taxiCost;

    DriveRouteResult(LatLonPoint startPos, LatLonPoint targetPos) {
        this.startPos = startPos;
        this.targetPos = targetPos;
    }

    public List<DrivePath> getPaths() {
        return paths;
    }

    public LatLonPoint getStartPos() {
        return startPos;
    }

    public LatLonPoint getTargetPos() {
        return targetPos;
    }

    public float getTaxiCost() {
        return taxiCost;
    }
}
