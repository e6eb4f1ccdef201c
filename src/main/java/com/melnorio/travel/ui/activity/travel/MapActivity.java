/*
 * Shows one day's route on an AMap map and asks AMap's route service for a driving path through
 * its points. initParams reads a day, a mode code (1 when absent) and a list of coordinate strings
 * from the intent; onCreate sets up the map view and route search, then draws. drawRoute clears
 * the map, places markers, fills routePoints with the stops between the first and last, and starts
 * an asynchronous driving search when there are at least two points. onDriveRouteSearched draws
 * the first returned path and zooms to it. The progress dialog shown at the start of drawRoute is
 * dismissed either in drawRoute when no search starts or in the drive callback.
 */
package com.melnorio.travel.ui.activity.travel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.overlay.DriveRouteOverlay;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.AMapUtil;
import com.melnorio.travel.util.map.MapHelper;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends MVPBaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * Views are bound by Butter Knife from the activity_map layout named by attachLayoutRes.
     */
    @BindView(R.id.activity_map)
    RelativeLayout activityMap;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.ll_status_parent)
    LinearLayout llStatusParent;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.map)
    TextureMapView mMapView;
    /**
     * dayBean comes from the "dayList" extra and is read only when typeCode is not 0.
     */
    DaysBean dayBean;
    /**
     * 0 selects the coordinate-list mode; any other value, including the default 1 when the extra
     * is absent, selects the dayBean mode, which then needs dayBean to be present.
     */
    private int typeCode;
    /**
     * Each entry is a coordinate string that MapHelper splits into latitude and longitude; used
     * only when typeCode is 0.
     */
    List<String> coordinateList;
    /**
     * Holds the last successful drive result; it is set only when a search returns at least one
     * path.
     */
    private DriveRouteResult driveRouteResult;

    RouteSearch routeSearch;
    RouteSearch.DriveRouteQuery driveRouteQuery;
    /**
     * Waypoints between the first and last stop; the same list object is handed to the drive
     * query, and it is cleared at the start of every drawRoute.
     */
    List<LatLonPoint> routePoints = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView() {
        setStatusOnly();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon closes this screen; no result is returned to the caller.
                finish();
            }
        });
    }

    @Override
    protected void initParams() {
        dayBean = (DaysBean) getIntent().getSerializableExtra("dayList");
        typeCode = getIntent().getIntExtra("typeCode", 1);
        coordinateList = getIntent().getStringArrayListExtra("list");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first: initMap needs mMapView bound and typeCode, coordinateList
        // and dayBean already read from the intent.
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets resume and pause calls alongside the activity's own, as the AMap map
        // view requires.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown runs.
        mMapView.onDestroy();
        super.onDestroy();
    }

    private void initMap(Bundle savedInstanceState) {
        // The map view's onCreate must come before getMap or any marker or overlay is added.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMap().getUiSettings().setZoomControlsEnabled(false);

        routeSearch = new RouteSearch(this);
        // Results of calculateDriveRouteAsyn arrive at this activity's onDriveRouteSearched.
        routeSearch.setRouteSearchListener(this);

        mMapView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Drawing starts as soon as the map and route search exist, using the mode read in
        // initParams.
        drawRoute(typeCode);
    }

    private void drawRoute(int typeCode) {
        // The dialog shown here stays up until a branch below or the drive callback dismisses it.
        showProgressDialog();
        // Markers and overlays from any earlier draw are removed, and routePoints is emptied
        // because the new query reuses that same list.
        mMapView.getMap().clear();
        routePoints.clear();
        if (typeCode == 0) {
            List<String> coordinateList = this.coordinateList;
            if (coordinateList != null && coordinateList.size() != 0) {
                for (int i = 0; i < coordinateList.size(); i++) {
                    DaysBean.TourPOIsBean poiDay = new DaysBean.TourPOIsBean();
                    poiDay.setCoordinate(coordinateList.get(i));
                }

                // The first and last strings become start and end. For a list of four entries A,
                // B, C, D, start is A, end is D and the loop below adds B and C as waypoints; with
                // one entry, start and end are the same point and there are no waypoints.
                LatLonPoint start = new LatLonPoint(MapHelper.getLantitude(coordinateList.get(0)),
                        MapHelper.getLongtitude(coordinateList.get(0)));
                LatLonPoint end = new LatLonPoint(MapHelper.getLantitude(coordinateList.get(coordinateList.size()-1)),
                        MapHelper.getLongtitude(coordinateList.get(coordinateList.size()-1)));

                // In this mode the start, the end and every waypoint use the same marker icon.
                mMapView.getMap().addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                        .position(AMapUtil.convertToLatLng(start)));
                mMapView.getMap().addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                        .position(AMapUtil.convertToLatLng(end)));

                RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(start, end);
                for (int i = 1; i < coordinateList.size()-1; i++) {
                    routePoints.add(new LatLonPoint(MapHelper.getLantitude(coordinateList.get(i)),
                            MapHelper.getLongtitude(coordinateList.get(i))));
                }

                for (int i = 0; i < routePoints.size(); i++) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                }
                driveRouteQuery = new RouteSearch.DriveRouteQuery(mFromAndTo, RouteSearch.DrivingDefault, routePoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                // The search is asynchronous, so the dialog stays up here and is dismissed in
                // onDriveRouteSearched.
                routeSearch.calculateDriveRouteAsyn(driveRouteQuery);// 异步路径规划驾车模式查询
            } else {
                // An empty or absent coordinate list starts no search, so the dialog is closed
                // here.
                dissmissProgressDialog();
            }
        } else {
            // Only POIs 1 to size-2 become waypoints; with five POIs that is POIs 1, 2 and 3, and
            // with zero, one or two POIs the loop does not run.
            for (int i = 1; i < dayBean.getTourPOIs().size()-1; i++) {
                routePoints.add(new LatLonPoint(MapHelper.getLantitude(dayBean.getTourPOIs().get(i).getCoordinate()),
                        MapHelper.getLongtitude(dayBean.getTourPOIs().get(i).getCoordinate())));
            }

            // Markers are numbered by route position: start takes poi1, and waypoint i takes icon
            // poi(i+2). Only i from 0 to 6 has an icon branch, so waypoints from the eighth on get
            // no marker.
            for (int i = 0; i < routePoints.size(); i++) {
                if (i == 0) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                } else if (i == 1) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                } else if (i == 2) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                } else if (i == 3) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                } else if (i == 4) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                } else if (i == 5) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                } else if (i == 6) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_nor))
                            .position(AMapUtil.convertToLatLng(routePoints.get(i))));
                }
            }

            // With two or more POIs, the last POI's marker number follows the waypoints. With four
            // POIs, routePoints holds 2, so the end gets poi4 after start poi1 and waypoints poi2
            // and poi3.
            if (dayBean.getTourPOIs().size() > 1) {
                LatLonPoint end = new LatLonPoint(MapHelper.getLantitude(
                        dayBean.getTourPOIs().get(dayBean.getTourPOIs().size()-1).getCoordinate()),
                        MapHelper.getLongtitude(dayBean.getTourPOIs().get(dayBean.getTourPOIs().size()-1).getCoordinate()));

                // With exactly two POIs there are no waypoints, so the end takes poi2; none of the
                // size checks below match a size of 0.
                if (dayBean.getTourPOIs().size() == 2) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_nor))
                            .position(AMapUtil.convertToLatLng(end)));
                }

                // Each waypoint count from 1 to 6 maps to icon poi(count+2) for the end; with more
                // than six waypoints the end gets no marker.
                if (routePoints.size() == 1) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_nor))
                            .position(AMapUtil.convertToLatLng(end)));
                } else if (routePoints.size() == 2) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_nor))
                            .position(AMapUtil.convertToLatLng(end)));
                } else if (routePoints.size() == 3) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_nor))
                            .position(AMapUtil.convertToLatLng(end)));
                } else if (routePoints.size() == 4) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_nor))
                            .position(AMapUtil.convertToLatLng(end)));
                } else if (routePoints.size() == 5) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_nor))
                            .position(AMapUtil.convertToLatLng(end)));
                } else if (routePoints.size() == 6) {
                    mMapView.getMap().addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_nor))
                            .position(AMapUtil.convertToLatLng(end)));
                }

                LatLonPoint start = new LatLonPoint(MapHelper.getLantitude(
                        dayBean.getTourPOIs().get(0).getCoordinate()),
                        MapHelper.getLongtitude(dayBean.getTourPOIs().get(0).getCoordinate()));

                // The start marker is added after the others but always uses the poi1 icon.
                mMapView.getMap().addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_nor))
                        .position(AMapUtil.convertToLatLng(start)));

                RouteSearch.FromAndTo mFromAndTo = new RouteSearch.FromAndTo(start, end);
                // The query runs from the first to the last POI through the waypoint list built
                // above.
                driveRouteQuery = new RouteSearch.DriveRouteQuery(mFromAndTo, RouteSearch.DrivingDefault, routePoints, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
                routeSearch.calculateDriveRouteAsyn(driveRouteQuery);// 异步路径规划驾车模式查询
            } else if (dayBean.getTourPOIs().size() != 0 && dayBean.getTourPOIs() != null) {
                LatLonPoint start2 = new LatLonPoint(MapHelper.getLantitude(
                        dayBean.getTourPOIs().get(0).getCoordinate()),
                        MapHelper.getLongtitude(dayBean.getTourPOIs().get(0).getCoordinate()));

                mMapView.getMap().addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_nor))
                        .position(AMapUtil.convertToLatLng(start2)));
                dissmissProgressDialog();
            } else {
                // An empty POI list adds no markers and only closes the dialog.
                dissmissProgressDialog();
            }
        }
    }

    /**
     * The bus, walk and ride callbacks are required by the listener interface; this screen only
     * starts driving searches, so they do nothing.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {

        // Every branch below dismisses the progress dialog.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            // Only a non-null result with a non-null path list reaches the drawing branch;
            // otherwise the toast below is shown.
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveRouteResult = result;
                    // Only the first returned path is drawn; any other paths in the result are
                    // ignored.
                    final DrivePath drivePath = driveRouteResult.getPaths().get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(this, mMapView.getMap(), drivePath,
                            driveRouteResult.getStartPos(),
                            driveRouteResult.getTargetPos(), null);
                    // Node icons are hidden and the route is drawn as a single-colour line; after
                    // it is added, zoomToSpan moves the camera so the whole path fits on screen.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setColorfulLine(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    // Distance and duration are truncated to int before AMapUtil formats them as a
                    // time followed by a bracketed length.
                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";
                    int taxiCost = (int) driveRouteResult.getTaxiCost();
                } else if (result != null && result.getPaths() == null) {
                    // Each empty or failed search shows this same short toast.
                    ToastHelper.showToastShort(this, "\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e");
                }
            } else {
                ToastHelper.showToastShort(this, "\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e");
            }
            // Dismissed here for every successful status code, whether or not a path was drawn.
            dissmissProgressDialog();
        } else {
            // A status other than CODE_AMAP_SUCCESS draws nothing, shows the toast and closes the
            // dialog.
            ToastHelper.showToastShort(this, "\u5bf9\u4e0d\u8d77\uff0c\u6ca1\u6709\u641c\u7d22\u5230\u76f8\u5173\u6570\u636e");
            dissmissProgressDialog();
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }
}
