/*
 * Stand-in for AMap 3D map SDK com.amap.api.maps.model.Marker: a marker on the in-memory AMap stand-in.
 * Only the members the app calls.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private MarkerOptions options;
    private boolean visible = true;
    private boolean infoWindowShown;
    private boolean pinnedToScreen;

    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeMarker(this);
    }

    public void destroy() {
        remove();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    /**
     * A marker pinned to the screen by setPositionByPixels stays at the camera target while the map moves.
     */
    public LatLng getPosition() {
        if (pinnedToScreen) {
            return map.getCameraPosition().target;
        }
        return options.getPosition();
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public void hideInfoWindow() {
        infoWindowShown = false;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }

    public void setPositionByPixels(int x, int y) {
        pinnedToScreen = true;
    }

    public void setIcon(BitmapDescriptor icon) {
        options.icon(icon);
    }

    public int getPeriod() {
        return options.getPeriod();
    }

    public void setMarkerOptions(MarkerOptions options) {
        this.options = options;
    }

    public MarkerOptions getOptions() {
        return options;
    }
}
