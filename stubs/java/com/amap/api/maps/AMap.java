/*
 * Stand-in for AMap 3D map SDK com.amap.api.maps.AMap. The real map is a native OpenGL renderer that
 * can't run here; this one keeps the markers, lines, camera and listeners in memory and calls the app's
 * listeners as the real map does (camera moves, map loaded, my-location changes). My location comes from
 * the app's LocationSource or, if the app set none, from the map's own, an AMapLocationClient stand-in
 * (so it has a fix only when a test hands that one a position). Only the members the app calls.
 */
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int LOCATION_TYPE_MAP_FOLLOW = 2;
    public static final int LOCATION_TYPE_MAP_ROTATE = 3;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private MyLocationStyle myLocationStyle;
    private Location myLocation;
    private boolean centeredOnFix;

    private OnMarkerClickListener onMarkerClickListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnCameraChangeListener onCameraChangeListener;
    private OnMapClickListener onMapClickListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;

    private final LocationSource.OnLocationChangedListener myLocationListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            // LOCATE centres the map on the first fix only; FOLLOW and ROTATE on every fix; the map's
            // own source follows the style's type (0, SHOW: no move).
            int type = locationSource == null && myLocationStyle != null ? myLocationStyle.getMyLocationType() : myLocationType;
            boolean move = type == LOCATION_TYPE_LOCATE ? !centeredOnFix : type == LOCATION_TYPE_MAP_FOLLOW || type == LOCATION_TYPE_MAP_ROTATE;
            if (location != null && move) {
                centeredOnFix = true;
                moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
            }
            if (onMyLocationChangeListener != null) {
                onMyLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    /**
     * The map's own location source, used while my-location is on and the app set none: it locates
     * once for the style types SHOW and LOCATE (0, 1), otherwise every second (the style's default).
     */
    private final LocationSource builtInSource = new LocationSource() {
        private AMapLocationClient client;

        @Override
        public void activate(final OnLocationChangedListener listener) {
            if (client != null) {
                return;
            }
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setInterval(1000L);
            client = new AMapLocationClient(null);
            client.setLocationOption(option);
            client.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    int type = myLocationStyle != null ? myLocationStyle.getMyLocationType() : myLocationType;
                    if (type == 0 || type == LOCATION_TYPE_LOCATE) {
                        deactivate();
                    }
                    listener.onLocationChanged(location);
                }
            });
            client.startLocation();
        }

        @Override
        public void deactivate() {
            if (client != null) {
                client.onDestroy();
                client = null;
            }
        }
    };

    AMap() {
    }

    private LocationSource activeSource() {
        return locationSource != null ? locationSource : builtInSource;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * As the SDK does, only the map's own source is deactivated when a source is set; an app's source
     * that is replaced is not told, so it goes on locating until the app stops it.
     */
    public void setLocationSource(LocationSource source) {
        if (locationSource == null && myLocationEnabled) {
            builtInSource.deactivate();
        }
        locationSource = source;
        if (myLocationEnabled) {
            activeSource().activate(myLocationListener);
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            centeredOnFix = false;
            activeSource().activate(myLocationListener);
        } else {
            activeSource().deactivate();
        }
    }

    public void setMyLocationType(int type) {
        myLocationType = type;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    /**
     * The last fix handed in through the location source (the app's or the map's own), or null before
     * one came.
     */
    public Location getMyLocation() {
        return myLocation;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<>();
        for (MarkerOptions option : options) {
            added.add(addMarker(option));
        }
        if (moveToCenter && !options.isEmpty()) {
            com.amap.api.maps.model.LatLngBounds.Builder builder = com.amap.api.maps.model.LatLngBounds.builder();
            boolean any = false;
            for (MarkerOptions option : options) {
                if (option.getPosition() != null) {
                    builder.include(option.getPosition());
                    any = true;
                }
            }
            if (any) {
                moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 0));
            }
        }
        return added;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        return polyline;
    }

    public void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    public void removePolyline(Polyline polyline) {
        polylines.remove(polyline);
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /**
     * The lines on the map, in the order they were added (what the real map draws; it has no such getter).
     */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.apply(cameraPosition);
        if (onCameraChangeListener != null) {
            onCameraChangeListener.onCameraChange(cameraPosition);
            onCameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Metres one screen pixel covers at the current zoom (Web Mercator, 256-pixel tiles).
     */
    public float getScalePerPixel() {
        double latitude = Math.toRadians(cameraPosition.target.latitude);
        return (float) (156543.03392 * Math.cos(latitude) / Math.pow(2, cameraPosition.zoom));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        onInfoWindowClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        onCameraChangeListener = listener;
    }

    /**
     * Nothing is drawn here, so the map counts as loaded at once: the listener runs on the main thread
     * right after the current task, as the real map calls it once its first frame is ready.
     */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onMapLoaded();
                }
            });
        }
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        onMyLocationChangeListener = listener;
    }

    /**
     * What a tap on a marker does on the real map: the app's listener first; if it does not consume the
     * tap, the marker's info window opens.
     */
    public void performMarkerClick(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        marker.showInfoWindow();
    }

    public View performInfoWindow(Marker marker) {
        if (infoWindowAdapter == null) {
            return null;
        }
        View view = infoWindowAdapter.getInfoWindow(marker);
        return view != null ? view : infoWindowAdapter.getInfoContents(marker);
    }

    public void performInfoWindowClick(Marker marker) {
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public void performMapClick(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }
}
