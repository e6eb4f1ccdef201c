/*
 * Stand-in for AMap navigation SDK com.amap.api.navi.AMapNavi. The engine starts at once (it tells its
 * listeners onInitNaviSuccess). AMap's server and road network can't be had here, so a walk route is
 * planned as the straight line from start to end: its length the great-circle distance, its time that
 * length at WALK_SPEED, answered with onCalculateRouteSuccess. startNavi then reports that route once
 * through onNaviInfoUpdate (the whole length and time still to go, one step ending at the destination);
 * there is no turn-by-turn guidance, no voice text and no position tracking. All callbacks come on the
 * main thread after the call returns, as the real engine's do.
 */
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

public class AMapNavi {
    /**
     * Walking speed in metres per second (4.5 km/h) that the route time is worked out at.
     */
    static final float WALK_SPEED = 1.25f;
    /**
     * The engine's turn icon for the step that ends at the destination (AMap's IconType.ARRIVED_DESTINATION).
     */
    private static final int ICON_ARRIVED_DESTINATION = 15;

    private static AMapNavi instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private int lastRouteId;
    /** Length (m) and time (s) of the route last planned; length < 0 while none is. */
    private int routeLength = -1;
    private int routeTime;
    private boolean navigating;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (instance == null) {
            instance = new AMapNavi();
        }
        return instance;
    }

    public void addAMapNaviListener(final AMapNaviListener listener) {
        if (listener == null || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onInitNaviSuccess();
                }
            }
        });
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Plans the walk from one point to the other; false (and no callback) when a point is missing.
     */
    public boolean calculateWalkRoute(NaviLatLng from, NaviLatLng to) {
        if (from == null || to == null) {
            return false;
        }
        float metres = AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                new LatLng(to.getLatitude(), to.getLongitude()));
        routeLength = Math.round(metres);
        routeTime = Math.round(metres / WALK_SPEED);
        navigating = false;
        final int[] routeIds = {++lastRouteId};
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onCalculateRouteSuccess(routeIds);
                }
            }
        });
        return true;
    }

    /**
     * Starts along the route last planned (false when none is) and reports it once: its whole length
     * and time are still to go.
     */
    public boolean startNavi(int naviType) {
        if (routeLength < 0) {
            return false;
        }
        navigating = true;
        final NaviInfo info = new NaviInfo();
        info.setIconType(ICON_ARRIVED_DESTINATION);
        info.setCurStepRetainDistance(routeLength);
        info.setPathRetainDistance(routeLength);
        info.setPathRetainTime(routeTime);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!navigating) {
                    return;
                }
                for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                    listener.onNaviInfoUpdate(info);
                }
            }
        });
        return true;
    }

    public void stopNavi() {
        navigating = false;
    }

    public void destroy() {
        navigating = false;
        routeLength = -1;
        listeners.clear();
        handler.removeCallbacksAndMessages(null);
        synchronized (AMapNavi.class) {
            instance = null;
        }
    }
}
