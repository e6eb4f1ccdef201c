/*
 * Stand-in for AMap search SDK com.amap.api.services.route.DrivePath: one driving route, in steps.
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
}
