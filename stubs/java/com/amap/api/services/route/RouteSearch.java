/*
 * Stand-in for AMap search SDK com.amap.api.services.route.RouteSearch. Route planning is done by AMap's
 * server, which can't be reached here, and there is no road network: a drive route is planned as the
 * straight legs from the start through the waypoints (in the order given) to the end, its length the sum
 * of the legs' great-circle distances and its duration that length at DRIVE_SPEED. The answer reaches the
 * listener on the main thread after the call returns, as the real SDK delivers it. A query without a
 * start or an end answers AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER and no result.
 */
package com.amap.api.services.route;

import android.content.Context;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.SearchCallbacks;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public static final int DrivingDefault = 0;

    /**
     * Average driving speed in metres per second (36 km/h, a city trip) that the duration is worked out at.
     */
    static final float DRIVE_SPEED = 10f;

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        final OnRouteSearchListener target = listener;
        if (target == null) {
            return;
        }
        // Planned now, from the query as it is at the call (the caller may change its lists afterwards).
        final DriveRouteResult result = planDriveRoute(query);
        final int code = result != null ? AMapException.CODE_AMAP_SUCCESS
                : AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        SearchCallbacks.post(new Runnable() {
            @Override
            public void run() {
                target.onDriveRouteSearched(result, code);
            }
        });
    }

    private static DriveRouteResult planDriveRoute(DriveRouteQuery query) {
        FromAndTo fromAndTo = query == null ? null : query.getFromAndTo();
        if (fromAndTo == null || fromAndTo.getFrom() == null || fromAndTo.getTo() == null) {
            return null;
        }
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(fromAndTo.getFrom());
        if (query.getPassedByPoints() != null) {
            for (LatLonPoint point : query.getPassedByPoints()) {
                if (point != null) {
                    stops.add(point);
                }
            }
        }
        stops.add(fromAndTo.getTo());

        DrivePath path = new DrivePath();
        float distance = 0f;
        for (int i = 1; i < stops.size(); i++) {
            LatLonPoint from = stops.get(i - 1);
            LatLonPoint to = stops.get(i);
            DriveStep step = new DriveStep();
            step.getPolyline().add(from);
            step.getPolyline().add(to);
            path.getSteps().add(step);
            distance += AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()),
                    new LatLng(to.getLatitude(), to.getLongitude()));
        }
        path.setDistance(distance);
        path.setDuration(Math.round(distance / DRIVE_SPEED));

        DriveRouteResult result = new DriveRouteResult(fromAndTo.getFrom(), fromAndTo.getTo());
        result.getPaths().add(path);
        return result;
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private final List<List<LatLonPoint>> avoidPolygons;
        private final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }
    }
}
