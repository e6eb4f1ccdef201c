/*
 * Stand-in for AMap 3D map SDK com.amap.api.maps.model.Polyline: a line on the in-memory AMap stand-in.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Polyline {
    private final AMap map;
    private final PolylineOptions options;

    public Polyline(AMap map, PolylineOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removePolyline(this);
    }

    public PolylineOptions getOptions() {
        return options;
    }
}
