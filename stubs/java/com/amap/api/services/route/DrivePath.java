/*
 * Stand-in for AMap search SDK com.amap.api.services.route.DrivePath: one driving route, in steps, with its
 * length in metres and duration in seconds (filled in by the RouteSearch stand-in).
 */
package com.amap.api.services.route;

import java.util.ArrayList;
import java.util.List;

public class DrivePath {
    private float distance;
    private long duration;
    private final List<DriveStep> steps = new ArrayList<>();

    public float getDistance() {
        return distance;
    }

    public long getDuration() {
        return duration;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    void setDistance(float distance) {
        this.distance = distance;
    }

    void setDuration(long duration) {
        this.duration = duration;
    }
}
