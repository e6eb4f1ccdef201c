/*
 * Draws one driving route on an AMap: start and end markers, optional markers for through points
 * and for the start of each step after the first, and either one line per step in alternating
 * colours or a single line over the whole path. The constructor only stores its inputs; addToMap()
 * draws, removeFromMap() tears down, and zoomToSpan() fits the camera to every point the route
 * touches. The flags are read when addToMap() runs, so changing them afterwards takes effect only
 * after removeFromMap() and a new addToMap().
 */
package com.melnorio.travel.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.melnorio.travel.util.map.AMapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线覆盖物：起点、终点、途经点图标和沿路线的折线。
 */
public class DriveRouteOverlay extends MapOverlayManager {
    private final DrivePath drivePath;
    private final List<LatLonPoint> throughPoints;
    private boolean nodeIconVisible = true;
    private boolean throughPointIconVisible = true;
    private boolean colorfulLine = true;
    private boolean trafficVisible = true;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end,
                             List<LatLonPoint> throughPoints) {
        // Start and end are converted to LatLng once here, and addToMap and zoomToSpan both reuse
        // the converted values.
        super(context);
        this.aMap = aMap;
        this.drivePath = path;
        this.startLatLng = AMapUtil.convertToLatLng(start);
        this.endLatLng = AMapUtil.convertToLatLng(end);
        this.throughPoints = throughPoints;
    }

    /**
     * 是否显示每一步的节点图标（起终点之外的转向点）
     */
    public void setNodeIconVisibility(boolean visible) {
        this.nodeIconVisible = visible;
    }

    /**
     * Has the same effect as setNodeIconVisibility; both names set one flag.
     */
    public void setNodeIconVisible(boolean visible) {
        setNodeIconVisibility(visible);
    }

    public void setThroughPointIconVisibility(boolean visible) {
        this.throughPointIconVisible = visible;
    }

    /**
     * true: 每一步的线交替着色；false: 整条路线一种颜色
     */
    public void setColorfulLine(boolean colorful) {
        this.colorfulLine = colorful;
    }

    /**
     * 路况着色要用路况数据，关掉后与 setColorfulLine(false) 一样用单色线
     */
    public void setTrafficVisible(boolean visible) {
        this.trafficVisible = visible;
    }

    public void removeFromMap() {
        clearOverlays();
        markers.clear();
        polylines.clear();
        startMarker = null;
        endMarker = null;
    }

    public void addToMap() {
        // Without a map or a path there is nothing to draw, and the call returns having added
        // nothing.
        if (aMap == null || drivePath == null) {
            return;
        }
        if (startLatLng != null) {
            startMarker = aMap.addMarker(new MarkerOptions().position(startLatLng).icon(createStartIcon()).title("起点"));
        }
        if (endLatLng != null) {
            endMarker = aMap.addMarker(new MarkerOptions().position(endLatLng).icon(createEndIcon()).title("终点"));
        }
        if (throughPointIconVisible && throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(point)).icon(createThroughIcon()));
            }
        }
        List<DriveStep> steps = drivePath.getSteps();
        List<LatLng> whole = new ArrayList<>();
        // whole starts with the start point and ends with the end point, with every step's points
        // in between, so the single-colour line joins the two end markers to the route.
        if (startLatLng != null) {
            whole.add(startLatLng);
        }
        for (int i = 0; i < steps.size(); i++) {
            List<LatLng> stepPoints = new ArrayList<>();
            for (LatLonPoint point : steps.get(i).getPolyline()) {
                stepPoints.add(AMapUtil.convertToLatLng(point));
            }
            // i > 0 skips the first step and leaves its beginning to the start marker; a step with
            // no points gets no marker.
            if (nodeIconVisible && !stepPoints.isEmpty() && i > 0) {
                addMarker(new MarkerOptions().position(stepPoints.get(0)).icon(createManIcon()));
            }
            if (colorfulLine && trafficVisible) {
                // Even steps use getColorBlue and odd steps use getColorGreen, so steps 0, 1, 2
                // alternate blue, green, blue, and each line is 18 wide.
                addPolyline(new PolylineOptions().addAll(stepPoints).width(18f)
                        .color(i % 2 == 0 ? getColorBlue() : getColorGreen()));
            }
            whole.addAll(stepPoints);
        }
        if (endLatLng != null) {
            whole.add(endLatLng);
        }
        // Drawn only when the per-step lines were not, so exactly one of the two line styles
        // appears on the map.
        if (!(colorfulLine && trafficVisible)) {
            addPolyline(new PolylineOptions().addAll(whole).width(18f).color(getColorBlue()));
        }
    }

    /**
     * 移动镜头使整条路线可见
     */
    public void zoomToSpan() {
        // Both ends are required; if either is null the camera does not move.
        if (aMap == null || startLatLng == null || endLatLng == null) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(startLatLng);
        b.include(endLatLng);
        if (throughPoints != null) {
            for (LatLonPoint point : throughPoints) {
                b.include(AMapUtil.convertToLatLng(point));
            }
        }
        if (drivePath != null) {
            for (DriveStep step : drivePath.getSteps()) {
                for (LatLonPoint point : step.getPolyline()) {
                    b.include(AMapUtil.convertToLatLng(point));
                }
            }
        }
        // The bounds include the start, the end, the through points and every step point, and 50
        // is the padding kept between those bounds and the edge of the map.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(b.build(), 50));
    }
}
