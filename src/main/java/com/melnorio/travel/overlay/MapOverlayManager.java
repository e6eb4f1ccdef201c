/*
 * Tracks the markers and polylines it places on an AMap so they can be hidden, zoomed to and
 * removed together. addMarker and addPolyline put each overlay on the map and record it in markers
 * or polylines. clearOverlays removes everything recorded plus the start and end markers, and the
 * zoom methods fit the camera to marker positions. aMap must be set before adding overlays or
 * moving the camera. The protected icon, color and zoom methods can be overridden to change
 * appearance.
 */
package com.melnorio.travel.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.util.map.AMapUtil;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义覆盖物基类。
 */
public class MapOverlayManager {
    /**
     * Only overlays added through addMarker and addPolyline are kept here; the start and end
     * markers are held separately.
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected Marker startMarker;
    protected Marker endMarker;
    private Context context;
    protected AMap aMap;
    protected LatLng startLatLng;
    protected LatLng endLatLng;
    /**
     * Last value passed to setMarkersVisible; starts true.
     */
    protected boolean visible = true;

    public MapOverlayManager(Context context) {
        this.context = context;
    }

    /**
     * The start and end markers are removed from the map, but their fields keep the references, so
     * a second call removes them again.
     */
    public void clearOverlays() {
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        for (Polyline polyline : polylines) {
            polyline.remove();
        }
        // The lists are cleared only after every overlay in them has been removed, so nothing is
        // left on the map untracked.
        markers.clear();
        polylines.clear();
        recycleBitmaps();
    }

    /**
     * Each bitmap is recycled once and its field set to null, so a repeated clearOverlays skips
     * it.
     */
    private void recycleBitmaps() {
        if (firstBitmap != null) {
            firstBitmap.recycle();
            firstBitmap = null;
        }
        if (secondBitmap != null) {
            secondBitmap.recycle();
            secondBitmap = null;
        }
        if (thirdBitmap != null) {
            thirdBitmap.recycle();
            thirdBitmap = null;
        }
        if (fourthBitmap != null) {
            fourthBitmap.recycle();
            fourthBitmap = null;
        }
        if (fifthBitmap != null) {
            fifthBitmap.recycle();
            fifthBitmap = null;
        }
    }

    private Bitmap firstBitmap;
    private Bitmap secondBitmap;
    private Bitmap thirdBitmap;
    private Bitmap fourthBitmap;
    private Bitmap fifthBitmap;

    /**
     * The start and end icons use the same image resource.
     */
    protected BitmapDescriptor createStartIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.img_passport);
    }

    protected BitmapDescriptor createEndIcon() {
        return BitmapDescriptorFactory.fromResource(R.mipmap.img_passport);
    }

    protected float getZoomLevel() {
        return 18f;
    }

    protected int getColorGreen() {
        return Color.parseColor("#6db74d");
    }

    protected int getColorBlue() {
        return Color.parseColor("#537edc");
    }

    protected int getColorCyan() {
        return Color.parseColor("#00dede");
    }

    protected int getDefaultZoom() {
        return 13;
    }

    protected BitmapDescriptor createBusIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_bus);
    }

    protected BitmapDescriptor createManIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_man);
    }

    protected BitmapDescriptor createThroughIcon() {
        return BitmapDescriptorFactory.fromResource(R.drawable.amap_through);
    }

    /**
     * Centers on startLatLng at getDefaultZoom, level 13, so startLatLng and aMap must be set
     * first.
     */
    protected void moveCameraToCenter() {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(startLatLng, getDefaultZoom()));
    }

    /**
     * 缩放地图以显示所有已添加的标记。
     */
    public void zoomToFitAllMarkers() {
        // Returns without moving the camera when startLatLng or aMap is unset, although the bounds
        // come only from the markers list, not from the start or end markers.
        if (this.startLatLng == null || aMap == null) {
            return;
        }
        try {
            List<LatLonPoint> list = new ArrayList<>();
            for (int i = 0; i < markers.size(); i++) {
                list.add(AMapUtil.convertToLatLonPoint(markers.get(i).getPosition()));
            }
            LatLngBounds bounds = buildBounds(list);
            // Pads the bounds by 50 pixels; any Throwable from building or animating is printed,
            // and the camera stays where it was.
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩放地图以显示给定的标记。
     */
    public void zoomToMarkers(List<Marker> markers) {
        // The parameter hides the field, so only the given markers count. aMap is not checked
        // here, and any failure is caught and printed.
        try {
            List<LatLonPoint> list = new ArrayList<>();
            for (int i = 0; i < markers.size(); i++) {
                list.add(AMapUtil.convertToLatLonPoint(markers.get(i).getPosition()));
            }
            LatLngBounds bounds = buildBounds(list);
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each point widens the box: points at (30, 120) and (31, 121) give a southwest corner of (30,
     * 120) and a northeast corner of (31, 121).
     */
    protected LatLngBounds buildBounds(List<LatLonPoint> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            b = b.include(new LatLng(points.get(i).getLatitude(), points.get(i).getLongitude()));
        }
        return b.build();
    }

    /**
     * Requires startLatLng and endLatLng to be set; the box spans just those two points.
     */
    protected LatLngBounds buildRouteBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        b.include(new LatLng(startLatLng.latitude, startLatLng.longitude));
        b.include(new LatLng(endLatLng.latitude, endLatLng.longitude));
        return b.build();
    }


    /**
     * Bubble-sorts a shallow copy by the longitude MapHelper reads from each coordinate. Adjacent
     * entries that are out of order swap coordinate values rather than positions, so longitudes
     * 121 then 120 become 120 then 121 after one pass. The objects in pois see the same change.
     */
    private List<DaysBean.TourPOIsBean> sortPoisByLongitude(List<DaysBean.TourPOIsBean> pois) {
        List<DaysBean.TourPOIsBean> poisSorted = new ArrayList<>();
        poisSorted.clear();
        poisSorted.addAll(pois);
        DaysBean.TourPOIsBean tempPoi = new DaysBean.TourPOIsBean();
        for (int i = 0; i < poisSorted.size() - 1; i++) {
            for (int j = 0; j < poisSorted.size() - 1; j++) {
                if (MapHelper.getLongtitude(poisSorted.get(j).getCoordinate()) > MapHelper.getLongtitude(poisSorted.get(j + 1).getCoordinate())) {
                    tempPoi.setCoordinate(poisSorted.get(j).getCoordinate());
                    poisSorted.get(j).setCoordinate(poisSorted.get(j + 1).getCoordinate());
                    poisSorted.get(j + 1).setCoordinate(tempPoi.getCoordinate());
                }
            }
        }
        return poisSorted;
    }




    /**
     * Applies only to tracked markers, not the start and end markers; visible is stored even when
     * the list is empty.
     */
    public void setMarkersVisible(boolean visibility) {
        try {
            this.visible = visibility;
            if (markers != null && markers.size() > 0) {
                for (int i = 0; i < markers.size(); i++) {
                    Marker mark = markers.get(i);
                    mark.setVisible(visibility);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加覆盖物
     */
    protected void addMarker(MarkerOptions markerOptions) {
        // Null options and a null result from the map are both ignored, so only markers that exist
        // on the map are tracked for clearing and zooming.
        if (markerOptions == null) {
            return;
        }
        Marker marker = aMap.addMarker(markerOptions);
        if (marker != null) {
            markers.add(marker);
        }
    }

    /**
     * 添加线覆盖物
     */
    protected void addPolyline(PolylineOptions polylineOptions) {
        // Same rule as addMarker: nothing is tracked unless the map returns a polyline.
        if (polylineOptions == null) {
            return;
        }
        Polyline polyline = aMap.addPolyline(polylineOptions);
        if (polyline != null) {
            polylines.add(polyline);
        }
    }
}
