/*
 * Shows one day of a tour on an AMap map, draws a driving route through that day's POIs, and
 * updates each POI's marker as check-in events arrive. At creation it restores the journey from a
 * JSON cache in preferences under "dbstr_" plus pathId. Without a cache it uses the journey passed
 * in the launching intent and then fetches a fresh copy from the server. It then picks a
 * destination, draws markers and requests a route. PoiRouteItem events from RxBus drive voice
 * prompts, status uploads, marker swaps and rewrites of the cache, so the journey object, the
 * markers list and the cache are kept in step by POI position. A bound LocationService receives
 * the map and the day's POIs, while AMap's own location client supplies the user's position, which
 * becomes the navigation start.
 */
package com.melnorio.travel.ui.activity.travel;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.event.PoiRouteItem;
import com.melnorio.travel.event.NaviCommand;
import com.melnorio.travel.overlay.DriveRouteOverlay;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.http.vo.UpdatePOIVO;
import com.melnorio.travel.service.LocationService;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.AMapUtil;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.util.voice.MediaPlayerUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as the map's LocationSource, the location client's listener and the route search listener,
 * so AMap calls back into this activity to activate location, to deliver position fixes and to
 * return drive route results.
 */
public class GuideActivity extends BaseActivity implements AMapLocationListener, LocationSource, RouteSearch.OnRouteSearchListener {
    @BindView(R.id.activity_main)
    RelativeLayout activityMain;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_guide_location)
    Button ivGuideLocation;
    @BindView(R.id.tv_destination)
    TextView tvDestination;
    @BindView(R.id.map)
    MapView map;

    @BindView(R.id.rl_go_guide)
    RelativeLayout rlGoGuide;
    @BindView(R.id.tv_go_there_text)
    TextView tvGoThereText;

    @BindView(R.id.ll_status)
    LinearLayout llStatus;

    @BindView(R.id.ll_status_parent)
    LinearLayout llStatusParent;

    @BindView(R.id.rl_guide_dialog)
    RelativeLayout rlGuideDialog;
    @BindView(R.id.iv_guide_dialog_close)
    ImageView ivGuideDialogClose;
    @BindView(R.id.iv_guide_dialog_banner)
    ImageView ivGuideDialogBanner;
    @BindView(R.id.tv_slogen)
    TextView tvSlogen;

    @BindView(R.id.iv_music_on)
    ImageView ivMusicOn;
    @BindView(R.id.iv_music_off)
    ImageView ivMusicOff;


    /**
     * startPoint is the latest successful location fix and stays null until one arrives. endPoint
     * is the chosen destination, set by restoreJourney or by tapping a marker or its info window.
     * goGuide hands both to NaviActivity.
     */
    private LatLng startPoint;
    private LatLng endPoint;

    private boolean naviEnabled;

    private UiSettings uiSettings;

    /**
     * The alpha of 180 out of 255 gives a mostly opaque border, while the alpha of 10 keeps the
     * accuracy circle's fill nearly transparent.
     */
    private static final int strokeColor = Color.argb(180, 1, 145, 255);// 定位一方圆的边框颜色
    private static final int radiusFillColor = Color.argb(10, 0, 0, 180);//定位一方圆的填充颜色

    /**
     * Holds the single marker for the user's own position. onLocationChanged destroys it and adds
     * a fresh one on each successful fix.
     */
    private List<Marker> locationMarkers = new ArrayList<>();

    /**
     * Created lazily in activate and released in deactivate or onDestroy.
     */
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Set by activate and cleared by deactivate. onLocationChanged draws only while it is
     * non-null.
     */
    private OnLocationChangedListener locationChangedListener;

    private AMap aMap;
    private RouteSearch routeSearch;
    /**
     * Kept from the last successful drive search. Only its first path is drawn.
     */
    private DriveRouteResult driveResult;
    private RouteSearch.DriveRouteQuery driveQuery;

    /**
     * Set when the LocationService connection comes up.
     */
    private LocationService.LocationBinder locationBinder;

    private Subscription eventSubscription;

    /**
     * Copy of the selected day's POIs taken by restoreJourney. planDriveRoute reads the start, the
     * end and the waypoints from it. It is not replaced when fetchJourneyDetail brings a newer
     * journey.
     */
    List<DaysBean.TourPOIsBean> tourPois = new ArrayList<>();
    /**
     * Filled by planDriveRoute with every POI between the first and the last. It is only appended
     * to, so it serves a single route plan per activity.
     */
    List<LatLonPoint> waypoints = new ArrayList<>();

    private String destinationName = "";

    /**
     * The journey that markers, statuses and the preference cache are built from. onPoiEvent
     * changes its POI statuses in place and writes it back to the cache.
     */
    private JourneyDetailVO journey;

    /**
     * Marker options built by refreshRouteMarkers or refreshStatusMarkers. onPoiEvent also uses
     * its size as the day's POI count when it checks whether a POI is the last one.
     */
    private List<MarkerOptions> markerOptions = new ArrayList<>();

    /**
     * Markers currently drawn for the day's POIs, indexed like the POI list, so one event position
     * selects both the marker and the POI.
     */
    private List<Marker> markers = new ArrayList<>();

    private String journeyType = "4";
    /**
     * Index into journey.getDays(), read from the "pos" intent extra, with 0 as the default.
     */
    private int dayPosition = 0;
    /**
     * Read from the "pathId" intent extra. It keys both the preference cache and the detail
     * request.
     */
    private String pathId = "";

    private boolean autoZoom = true; // 是否自动缩放地图

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding has to follow setContentView so that the @BindView fields resolve against the
        // inflated layout. Every later step touches those views.
        ButterKnife.bind(this);

        // The connection callback arrives later on the main thread, after onCreate has returned.
        // It reads journey, which restoreJourney below sets.
        bindLocationService();

        // Bus events drive the POI status handling. A failure while handling one event is caught
        // and logged, so the subscription stays alive for later events. The subscription is
        // released in onDestroy.
        eventSubscription = RxBus.getDefault()
                .toObservable(PoiRouteItem.class)
                .subscribe(new Action1<PoiRouteItem>() {
                    @Override
                    public void call(PoiRouteItem poiRouteItem) {
                        try {
                            onPoiEvent(poiRouteItem);
                        } catch (Exception e) {
                            Log.e("guide", "poi event handling failed", e);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });

        // 播放循环语音
        MediaPlayerUtil.getInStance().initRemote();
        // Each time the player reports a stop, play() is called again, so the remote track
        // repeats.
        MediaPlayerUtil.getInStance().setEventListener(new MediaPlayerUtil.EventListener() {
            @Override
            public void onStop() {
                MediaPlayerUtil.getInStance().play(); // 重复播放
            }
        });


        // initMap has to run before restoreJourney, because restoring from the cache draws markers
        // through aMap, which initMap obtains.
        initMap(savedInstanceState);

        restoreJourney();

        // 获取状态栏高度
        final ViewGroup statusLayout = (ViewGroup) findViewById(R.id.ll_status);
        // post defers the resize until after the current layout work, so the ll_status spacer gets
        // the status bar height once the view is attached.
        statusLayout.post(new Runnable() {
            @Override
            public void run() {
                int statusBarHeight = getStatusBarHeight();
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) statusLayout.getLayoutParams();
                lp.height = statusBarHeight;

                statusLayout.setLayoutParams(lp);
            }
        });

        // Runs after restoreJourney so that tourPois is already filled. With an empty list it only
        // creates the RouteSearch and returns.
        planDriveRoute(); // 路径规划


    }

    /**
     * Reads pathId and the day index from the intent, then prefers the cached JSON stored under
     * "dbstr_" plus pathId. With no cache it uses the serialized "vo" extra and then fetches a
     * fresh copy. With a cache it draws the route markers at once. Both branches choose the
     * destination with the same scan.
     */
    private void restoreJourney() {
        pathId = getIntent().getStringExtra("pathId");
        dayPosition = getIntent().getIntExtra("pos", 0);
        // A missing cache entry returns the empty default, so TextUtils.isEmpty sends it to the
        // first branch.
        String local = PrefsUtil.getString(this, "dbstr_" + pathId, "");
        if (TextUtils.isEmpty(local)) {
            journey = (JourneyDetailVO) getIntent().getSerializableExtra("vo");
            if (journey != null) {
                tourPois.clear();
                tourPois.addAll(journey.getDays().get(dayPosition).getTourPOIs());
                // The scan works like this. The first POI with status 0 wins and ends the loop.
                // Each POI with status 1 or 2 moves the destination to the POI after it, or to
                // itself if it is the last one. A POI with status 3 leaves the destination as it
                // is. Example with statuses [2, 1, 0, 3]: index 0 picks index 1, index 1 picks
                // index 2, index 2 has status 0, so it picks itself again and stops. With [2, 2]
                // the result is index 1.
                for (int i = 0; i < tourPois.size(); i++) {
                    DaysBean.TourPOIsBean bean = tourPois.get(i);
                    if (bean.getTourPoiStatus() == 0) {
                        destinationName = bean.getName();
                        tvDestination.setText(destinationName);
                        endPoint = new LatLng(MapHelper.getLantitude(bean.getCoordinate()), MapHelper.getLongtitude(bean.getCoordinate()));
                        break;
                    } else if (bean.getTourPoiStatus() == 1 || bean.getTourPoiStatus() == 2) {
                        // On the last POI there is no following one, so the POI itself becomes the
                        // destination.
                        if (i == tourPois.size() - 1) {

                            destinationName = bean.getName();
                            tvDestination.setText(destinationName);
                            endPoint = new LatLng(MapHelper.getLantitude(bean.getCoordinate()), MapHelper.getLongtitude(bean.getCoordinate()));
                            break;
                        }
                        destinationName = tourPois.get(i + 1).getName();
                        tvDestination.setText(destinationName);
                        endPoint = new LatLng(MapHelper.getLantitude(tourPois.get(i + 1).getCoordinate()), MapHelper.getLongtitude(tourPois.get(i + 1).getCoordinate()));
                    }
                }
            }
            // The fetch is asynchronous. This branch draws no POI markers itself; the reply draws
            // them with the status icons.
            fetchJourneyDetail();

        } else {
            // Gson rebuilds the journey from the JSON that onPoiEvent or fetchJourneyDetail wrote,
            // so statuses changed in earlier sessions come back.
            journey = new Gson().fromJson(local, JourneyDetailVO.class); // 拿到旅行详情
            if (journey != null) {
                tourPois.clear();
                tourPois.addAll(journey.getDays().get(dayPosition).getTourPOIs());
                // Same destination scan as in the intent branch above.
                for (int i = 0; i < tourPois.size(); i++) {
                    DaysBean.TourPOIsBean bean = tourPois.get(i);
                    if (bean.getTourPoiStatus() == 0) {
                        destinationName = bean.getName();
                        tvDestination.setText(destinationName);
                        endPoint = new LatLng(MapHelper.getLantitude(bean.getCoordinate()), MapHelper.getLongtitude(bean.getCoordinate()));
                        break;
                    } else if (bean.getTourPoiStatus() == 1 || bean.getTourPoiStatus() == 2) {
                        if (i == tourPois.size() - 1) {

                            destinationName = bean.getName();
                            tvDestination.setText(destinationName);
                            endPoint = new LatLng(MapHelper.getLantitude(bean.getCoordinate()), MapHelper.getLongtitude(bean.getCoordinate()));
                            break;
                        }
                        destinationName = tourPois.get(i + 1).getName();
                        tvDestination.setText(destinationName);
                        endPoint = new LatLng(MapHelper.getLantitude(tourPois.get(i + 1).getCoordinate()), MapHelper.getLongtitude(tourPois.get(i + 1).getCoordinate()));
                    }
                }
            }

            // Only this branch fills markerOptions right away, so planDriveRoute can then re-add
            // these numbered markers and fit the camera to them.
            refreshRouteMarkers();
        }
    }

    /**
     * Clears the drawn POI markers and redraws them from the journey, choosing the icon by
     * position and by status. Indices 0 to 7 map to icons numbered 1 to 8, and statuses 0, 1, 2
     * and 3 select the nor, cur, ed and nex variants. For example, the POI at index 2 with status
     * 1 gets icon_mpa_poi3_cur. A POI past index 7 or with any other status adds no options.
     */
    private void refreshRouteMarkers() {
        if (journey != null) {
            // Each marker is removed from the map before the list is cleared, so no marker is left
            // on screen without a reference.
            for (int i = 0; i < markers.size(); i++) {
                Marker marker = markers.get(i); // 清除所有标点
                marker.remove();
            }
            markers.clear(); // 清空list中的元素
            // This local list hides the tourPois field and reads the current journey, which can
            // differ from the field after a fetch.
            final List<DaysBean.TourPOIsBean> tourPois = this.journey.getDays().get(dayPosition).getTourPOIs();

            for (int i = 0; i < tourPois.size(); i++) {
                DaysBean.TourPOIsBean tourPOIsBean = tourPois.get(i);
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    if (i == 0) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 1) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 2) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 3) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 4) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 5) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 6) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 7) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_nor))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    }
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    if (i == 0) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 1) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 2) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 3) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 4) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 5) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 6) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 7) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_cur))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    }
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    if (i == 0) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 1) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 2) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 3) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 4) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 5) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 6) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 7) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_ed))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    }
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    if (i == 0) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 1) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 2) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 3) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 4) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 5) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 6) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    } else if (i == 7) {
                        markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_nex))
                                .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                                .title(tourPOIsBean.getName()));
                    }
                }
            }
            // Markers are added in option order. A POI's marker therefore sits at the same index
            // as the POI when each POI produced one option, and onPoiEvent indexes markers by POI
            // position.
            for (int i = 0; i < markerOptions.size(); i++) {
                markers.add(aMap.addMarker(markerOptions.get(i)));
            }
        }
    }

    /**
     * Draws the status-icon variant used after a network refresh. Statuses 0, 1 and 2 get their
     * own icon and status 3 the next icon. Afterwards the POI whose id matches the
     * "nextMarkStatus" preference is redrawn with the next icon.
     */
    private void refreshStatusMarkers() {
        if (journey != null) {
            for (int i = 0; i < markers.size(); i++) {
                Marker marker = markers.get(i); // 清除所有标点
                marker.remove();
            }
            markers.clear(); // 清空list中的元素
            final List<DaysBean.TourPOIsBean> tourPois = this.journey.getDays().get(dayPosition).getTourPOIs();

            // Unlike refreshRouteMarkers, the icon depends only on the status, so the position of
            // the POI in the list does not limit which POIs get an option here.
            for (int i = 0; i < tourPois.size(); i++) {
                DaysBean.TourPOIsBean tourPOIsBean = tourPois.get(i);
                if (tourPOIsBean.getTourPoiStatus() == 0) {
                    markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_passport))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                            .title(tourPOIsBean.getName()));
                } else if (tourPOIsBean.getTourPoiStatus() == 1) {
                    markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_poi_status_in))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                            .title(tourPOIsBean.getName()));
                } else if (tourPOIsBean.getTourPoiStatus() == 2) {
                    markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_poi_status_out))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                            .title(tourPOIsBean.getName()));
                } else if (tourPOIsBean.getTourPoiStatus() == 3) {
                    markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_poi_status_next))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                            .title(tourPOIsBean.getName()));
                }
            }
            for (int j = 0; j < markerOptions.size(); j++) {
                markers.add(aMap.addMarker(markerOptions.get(j)));
            }

            // The stored preference is text, so each POI id is converted with String.valueOf
            // before the comparison. Index j in markers is taken to be the marker of the POI at
            // index j.
            for (int j = 0; j < tourPois.size(); j++) {
                DaysBean.TourPOIsBean tourPOIsBean = tourPois.get(j);
                if (String.valueOf(tourPOIsBean.getId()).equals(PrefsUtil.getString(this, "nextMarkStatus", "")) ){
                    markers.get(j).remove();
                    // The marker is removed first, and a new one with the next icon takes its
                    // place in markers.
                    markers.set(j, aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.img_poi_status_next))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(tourPOIsBean.getCoordinate()), MapHelper.getLongtitude(tourPOIsBean.getCoordinate()))))
                            .title(tourPOIsBean.getName())));
                }
            }
        }
    }

    /**
     * Splits the day's POIs into a start, an end and intermediate waypoints and asks AMap for a
     * driving route; the result comes back through onDriveRouteSearched. With four POIs, index 0
     * is the start, index 3 is the end, and indices 1 and 2 are the waypoints, in order. With a
     * single POI the start and the end coincide and there are no waypoints.
     */
    private void planDriveRoute() {
        // The RouteSearch and its listener are set up before the empty check, so routeSearch
        // exists even when no route is requested.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        if (tourPois == null || tourPois.size() == 0) {
            return;
        }

        final DaysBean.TourPOIsBean startPoiBean = tourPois.get(0); // 取起点
        final DaysBean.TourPOIsBean endPoiBean = tourPois.get(tourPois.size() - 1); // 取终点

        LatLonPoint startLonPoint = new LatLonPoint(MapHelper.getLantitude(startPoiBean.getCoordinate()), MapHelper.getLongtitude(startPoiBean.getCoordinate()));
        LatLonPoint endLatlonPoint = new LatLonPoint(MapHelper.getLantitude(endPoiBean.getCoordinate()), MapHelper.getLongtitude(endPoiBean.getCoordinate()));

        for (int i = 1; i < tourPois.size() - 1; i++) {
            DaysBean.TourPOIsBean waypointPoiBean = tourPois.get(i);
            LatLonPoint waypointLatLon = new LatLonPoint(MapHelper.getLantitude(waypointPoiBean.getCoordinate()), MapHelper.getLongtitude(waypointPoiBean.getCoordinate()));
            waypoints.add(waypointLatLon);
        }

        // The cast holds because markerOptions is created as an ArrayList. With autoZoom true the
        // camera moves to fit these markers. Markers drawn earlier are replaced by these, which
        // are tracked in markers.
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
        markers.addAll(aMap.addMarkers((ArrayList<MarkerOptions>) markerOptions, autoZoom));

        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startLonPoint, endLatlonPoint);
        // DrivingDefault selects AMap's default driving strategy. The null avoid-area list and the
        // empty avoid-road string put no limits on the route.
        driveQuery = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DrivingDefault, waypoints, null, "");
        // The asynchronous call returns at once. onDriveRouteSearched later receives the result
        // together with an error code.
        routeSearch.calculateDriveRouteAsyn(driveQuery);
    }

    private void initMap(Bundle savedInstanceState) {
        // MapView needs its own onCreate before getMap is used. The lifecycle overrides below
        // forward resume, pause, save and destroy to it.
        map.onCreate(savedInstanceState);
        // 初始化Map对象
        if (aMap == null) {
            aMap = map.getMap();
        }

        // With this activity as the location source, AMap calls activate once the next line
        // enables the location layer, and calls deactivate when the layer is turned off.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位的类型

        initLocationStyle();// 定位设置

        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false); // 隐藏定位按钮

        uiSettings.setZoomControlsEnabled(false);  // 是否显示放大缩小按钮

        // Tapping a marker makes it the destination that goGuide hands to NaviActivity. Returning
        // false lets AMap carry on with its default handling, such as showing the info window.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                endPoint = marker.getPosition();
                destinationName = marker.getTitle();
                tvDestination.setText(destinationName);
                return false;
            }
        });

        // getInfoWindow returns null, so AMap keeps its default frame and asks getInfoContents for
        // the inner view. A single view is inflated on first use and reused for every marker,
        // refilled with that marker's title each time.
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
                                      View infoWindowView = null;

                                      @Override
                                      public View getInfoWindow(Marker marker) {
                                          return null;
                                      }

                                      @Override
                                      public View getInfoContents(Marker marker) {

                                          if (infoWindowView == null) {
                                              infoWindowView = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_custom_info_window, null);
                                          }

                                          fillInfoWindow(marker, infoWindowView);
                                          return infoWindowView;
                                      }

                                      public void fillInfoWindow(Marker marker, View view) {
                                          TextView tvWindowInfo = (TextView) view.findViewById(R.id.tv_window_info);
                                          tvWindowInfo.setText(marker.getTitle());
                                      }
                                  }
        );

        aMap.setOnInfoWindowClickListener(infoWindowClickListener);
    }

    /**
     * Clicking an info window looks up the first POI marker with the same title and makes it the
     * destination. When two POIs share a name, the earliest marker in the list wins.
     */
    AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(final Marker marker) {
            for (int i = 0; i < markers.size(); i++) {
                Marker m = markers.get(i);
                if (m.getTitle().equals(marker.getTitle())) {
                    destinationName = m.getTitle();
                    tvDestination.setText(destinationName);
                    endPoint = m.getPosition();
                    break;
                }
            }
        }
    };

    /**
     * Navigation needs a location fix. startPoint stays null until onLocationChanged reports
     * success, and in that case only a toast is shown. Both points travel as LatLng extras, which
     * AMap's LatLng supports as a Parcelable.
     */
    @OnClick(R.id.rl_go_guide)
    public void goGuide() {
        Intent intent = new Intent(this, NaviActivity.class);
        if (startPoint == null){
            ToastHelper.showToastLong(this, "定位失败，请开启定位权限来为您提供更多服务");
        }else {
            intent.putExtra("startPoint", startPoint);
            intent.putExtra("endPoint", endPoint);
            startActivity(intent);
        }
    }

    /**
     * Styles the location layer's dot and accuracy circle with img_map_me and the two colour
     * constants, with a border 5 pixels wide.
     */
    private void initLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();// 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.img_map_me));
        myLocationStyle.strokeColor(strokeColor);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(5);// 设置圆形的边框粗细
        myLocationStyle.radiusFillColor(radiusFillColor);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 激活定位回调
     *
     * @param onLocationChangedListener
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // AMap calls this when the location layer is enabled. The client is created only once, and
        // later activations just replace the listener. Fixes are requested in high-accuracy mode
        // every 2000 ms and are delivered to onLocationChanged.
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);// 设置定位监听
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy); // 高精度定位
            locationOption.setInterval(2000); // 设置定位间隔
            locationClient.setLocationOption(locationOption);// 设置定位参数
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位回调
     */
    @Override
    public void deactivate() {
        // Setting the client to null lets a later activate build a new one.
        this.locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MediaPlayerUtil.getInStance().stop();
        // Releases the MapView. The location client is destroyed here as well as in deactivate.
        map.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }

        // unbindService throws when the connection is not registered, so the error is caught and
        // printed instead of ending onDestroy early.
        try {
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Stops delivery of PoiRouteItem events to this finished activity.
        if (eventSubscription != null && !eventSubscription.isUnsubscribed()) {
            eventSubscription.unsubscribe();
        }

        // doStopRead is inherited and runs last, after the bus subscription is gone.
        doStopRead();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded to the MapView, which the AMap SDK expects for each lifecycle step.
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the same bundle that initMap later passes back to map.onCreate.
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation != null && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // The first fix adds the marker. Later fixes destroy the previous one before
                // adding a new one, so locationMarkers never holds more than one entry.
                if (locationMarkers.size() == 0) {
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_me))
                            .position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    locationMarkers.add(marker);
                } else {
                    for (int i = 0; i < locationMarkers.size(); i++) {
                        Marker marker = locationMarkers.get(i); // 清除所有标点
                        marker.destroy();
                    }
                    locationMarkers.clear();
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_me))
                            .position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    locationMarkers.add(marker);
                }

                // startPoint follows the newest fix, so goGuide and the location button use the
                // latest known position.
                startPoint = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }

    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // Draws only the first returned path, as a single-colour line without node icons, and
        // zooms the camera to fit it. A failure code or a missing result shows the no-data toast.
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    driveResult = result;
                    final DrivePath drivePath = driveResult.getPaths().get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            this,
                            aMap,
                            drivePath,
                            driveResult.getStartPos(),
                            driveResult.getTargetPos(), null);
                    drivingRouteOverlay.setNodeIconVisible(false);
                    drivingRouteOverlay.setColorfulLine(false);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();


                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";

                    int taxiCost = (int) driveResult.getTaxiCost();

                } else if (result != null && result.getPaths() == null) {
                    ToastHelper.showToastShort(this, "对不起，没有搜索到相关数据");
                }

            } else {
                ToastHelper.showToastShort(this, "对不起，没有搜索到相关数据");
            }
        } else {
            ToastHelper.showToastShort(this, "对不起，没有搜索到相关数据");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }


    /**
     * Both the dialog backdrop and its close icon hide the dialog.
     */
    @OnClick({R.id.rl_guide_dialog, R.id.iv_guide_dialog_close})
    public void doDisMissDialog(){
        rlGuideDialog.setVisibility(View.GONE);
    }

    /**
     * Handles one bus event for the POI at getPosition. Status 1 plays the POI's music, uploads
     * status 1, swaps its marker for the cur icon and stores status 1. Status 2 uploads status 2,
     * swaps its marker for the ed icon, stores status 2, and then marks the following POI with the
     * nex icon and status 3. Each stored change rewrites the whole journey JSON in the pathId
     * cache, so restoreJourney sees it next time. Any other status only leads to the spoken label.
     */
    public void onPoiEvent(PoiRouteItem poiInEvent) {
        // 播放下一个markpoint的语音
        doReadText(poiInEvent.getLabel(), speechListener);

        // pos indexes markers, markerOptions and the day's POI list at the same time. It has to
        // lie within markers for the swaps below to work.
        int pos = poiInEvent.getPosition();  // 取得当前position

        if (poiInEvent.getStatus() == 1) { // 签到事件特殊处理
            rlGuideDialog.setVisibility(View.GONE);
            // Glide shows img_place_holder while the POI image loads into the dialog banner, and
            // the slogan text takes the POI name.
            Glide.with(GuideActivity.this).load(poiInEvent.getPoi().getImage()).placeholder(R.mipmap.img_place_holder).into(ivGuideDialogBanner);
            tvSlogen.setText(poiInEvent.getPoi().getName());
            MediaPlayerUtil.getInStance().play(poiInEvent.getPoi().getBgm().getUrl());

            // When the event is for the last POI, the nextMarkStatus preference is cleared, so
            // refreshStatusMarkers finds no POI to redraw with the next icon. With eight options,
            // pos 7 is the last one.
            if (pos == markerOptions.size() - 1) {
                PrefsUtil.putString(this, "nextMarkStatus", "");
            }
            // The upload runs in the background. The marker and the cache below change at once,
            // whatever the server answers.
            uploadPoiStatus(poiInEvent.getTourPoiId(), 1);



            // 更新状态为已签到
            Marker marker = markers.get(pos);
            // The marker is taken off the map, removed from the list, and its replacement is
            // inserted at the same index, so later markers keep their indices. Positions 0 to 7
            // map to icons numbered 1 to 8.
            marker.remove();
            markers.remove(pos);
            if (pos == 0) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 1) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 2) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 3) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 4) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 5) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 6) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 7) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_cur))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            }

            // The journey is changed in place and serialised whole with Gson, which replaces the
            // cached copy under the same key.
            journey.getDays().get(dayPosition).getTourPOIs().get(pos).setTourPoiStatus(1); // 更新tourPois状态
            PrefsUtil.putString(this, "dbstr_" + pathId, new Gson().toJson(journey));

        } else if (poiInEvent.getStatus() == 2) {
            rlGuideDialog.setVisibility(View.GONE);
            // No dialog content, image or music is involved here; only the status changes.
            uploadPoiStatus(poiInEvent.getTourPoiId(), 2);

            Marker marker = markers.get(pos);
            marker.remove();
            markers.remove(pos);
            if (pos == 0) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 1) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 2) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 3) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 4) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 5) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 6) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            } else if (pos == 7) {
                Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_ed))
                        .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getCoordinate()))))
                        .title(poiInEvent.getPoi().getName()));
                markers.add(pos, marker1);
            }

            journey.getDays().get(dayPosition).getTourPOIs().get(pos).setTourPoiStatus(2); // 更新tourPois状态
            PrefsUtil.putString(this, "dbstr_" + pathId, new Gson().toJson(journey));

            // Marks the following POI as next when there is one. Example: with five options and
            // pos 2, marker 2 gets icon_mpa_poi3_ed, marker 3 gets icon_mpa_poi4_nex, and the
            // stored statuses become 2 and 3. pos + 1 is at least 1, so the chain starts at the
            // second icon.
            if (pos + 1 < markerOptions.size()) {

                // 更新下一个MarkPoint的数据

                Marker nextMarker = markers.get(pos + 1);
                nextMarker.remove();
                markers.remove(pos + 1);
                // The next marker's position and title come from the event's getNext() data, not
                // from the journey.
                if (pos+1 == 1) {
                    Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_nex))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getNext().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getNext().getCoordinate()))))
                            .title(poiInEvent.getPoi().getNext().getPoiName()));
                    markers.add(pos + 1, marker1);
                } else if (pos+1 == 2) {
                    Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_nex))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getNext().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getNext().getCoordinate()))))
                            .title(poiInEvent.getPoi().getNext().getPoiName()));
                    markers.add(pos + 1, marker1);
                } else if (pos+1 == 3) {
                    Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_nex))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getNext().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getNext().getCoordinate()))))
                            .title(poiInEvent.getPoi().getNext().getPoiName()));
                    markers.add(pos + 1, marker1);
                } else if (pos+1 == 4) {
                    Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_nex))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getNext().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getNext().getCoordinate()))))
                            .title(poiInEvent.getPoi().getNext().getPoiName()));
                    markers.add(pos + 1, marker1);
                } else if (pos+1 == 5) {
                    Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_nex))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getNext().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getNext().getCoordinate()))))
                            .title(poiInEvent.getPoi().getNext().getPoiName()));
                    markers.add(pos + 1, marker1);
                } else if (pos+1 == 6) {
                    Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_nex))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getNext().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getNext().getCoordinate()))))
                            .title(poiInEvent.getPoi().getNext().getPoiName()));
                    markers.add(pos + 1, marker1);
                } else if (pos+1 == 7) {
                    Marker marker1 = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_nex))
                            .position(AMapUtil.convertToLatLng(new LatLonPoint(MapHelper.getLantitude(poiInEvent.getPoi().getNext().getCoordinate()), MapHelper.getLongtitude(poiInEvent.getPoi().getNext().getCoordinate()))))
                            .title(poiInEvent.getPoi().getNext().getPoiName()));
                    markers.add(pos + 1, marker1);
                }

                // The status change of the following POI is written to the cache in a second save,
                // after the save for the current POI.
                journey.getDays().get(dayPosition).getTourPOIs().get(pos+1).setTourPoiStatus(3); // 更新tourPois状态
                PrefsUtil.putString(this, "dbstr_" + pathId, new Gson().toJson(journey));
            }
        }
    }

    /**
     * Sends the user id from preferences together with the POI id and the status, both as strings.
     * The request runs on the io scheduler and its callbacks run on the main thread. Success and
     * failure are only logged, so nothing on screen depends on the reply.
     */
    public void uploadPoiStatus(int id, int status) {
        String userId = PrefsUtil.getString(this, "userid", "");
        HttpHelper.getInstance()
                .getTourApi()
                .updatePoiStatus(userId, String.valueOf(id), String.valueOf(status))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object content) {
                        // The cast expects this endpoint's stream to emit an UpdatePOIVO.
                        UpdatePOIVO poiVO = (UpdatePOIVO) content;
                        Log.e("guide", "id:" + id + ",staut:" + status + poiVO.getMsg());
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String message) {
                        Log.e("guide", "id:" + id + ",staut:" + status + message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }));

    }

    /**
     * Requests by pathId and user id, and stores the reply under the pathId cache key, replacing
     * any earlier copy. The tourPois field, endPoint and the route are not
     * rebuilt from the new journey; only the markers are redrawn.
     */
    private void fetchJourneyDetail() {
        String userId = PrefsUtil.getString(this, "userid", "");
        HttpHelper.getInstance()
                .getTourApi()
                .getJourneyDetail(pathId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        // Because of observeOn, this callback runs on the main thread, so it can
                        // update the views and the markers.
                        JourneyDetailVO journeyDetailVO = (JourneyDetailVO) o;
                        if (journeyDetailVO != null) {
                            journey = null;
                            journey = journeyDetailVO; // 更新数据

                            // Writing the cache before the redraw means the next launch takes the
                            // cache branch of restoreJourney with this server copy.
                            PrefsUtil.putString(GuideActivity.this, "dbstr_" + pathId, new Gson().toJson(journey));
                            refreshStatusMarkers();
                        }
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String message) {
                        // On failure the user sees the message, and the journey from the intent
                        // stays in use.
                        ToastHelper.showToastShort(GuideActivity.this, message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Passed to doReadText in onPoiEvent. It posts stopNavi when speech starts and startNavi when
     * it completes, even when completion carries an error, so a listener for NaviCommand on the
     * bus can hold navigation during the prompt.
     */
    SynthesizerListener speechListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            RxBus.getDefault().post(new NaviCommand("stopNavi"));
        }

        @Override
        public void onBufferProgress(int i, int i1, int i2, String s) {

        }

        @Override
        public void onSpeakPaused() {

        }

        @Override
        public void onSpeakResumed() {

        }

        @Override
        public void onSpeakProgress(int i, int i1, int i2) {

        }

        @Override
        public void onCompleted(SpeechError speechError) {
            RxBus.getDefault().post(new NaviCommand("startNavi"));
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    @OnClick(R.id.iv_guide_location)
    public void doSetCamaraLocation() {
        if (this.startPoint != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this.startPoint, 14));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Hands the map and the current day's POIs to LocationService once the service is bound. A
     * disconnect is ignored, so locationBinder keeps its last value.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationBinder = (LocationService.LocationBinder) service;
            // journey has to be set by this point. restoreJourney runs inside onCreate, before
            // this callback is delivered.
            locationBinder.bindMap(map, journey.getDays().get(dayPosition).getTourPOIs());
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if needed for as long as this binding lasts. onDestroy
     * unbinds it.
     */
    private void bindLocationService() {
        Intent i = new Intent(this, LocationService.class);
        bindService(i, serviceConnection, BIND_AUTO_CREATE);
    }


    /**
     * Tapping the "on" icon pauses the music and shows the "off" icon in its place, so only one of
     * the two icons is visible at a time.
     */
    @OnClick(R.id.iv_music_on)
    public void musicOn(){
        ivMusicOn.setVisibility(View.GONE);
        ivMusicOff.setVisibility(View.VISIBLE);
        MediaPlayerUtil.getInStance().pause();
    }


    /**
     * Tapping the "off" icon shows the "on" icon again and calls play() without a URL.
     */
    @OnClick(R.id.iv_music_off)
    public void setIvMusicOff(){
        ivMusicOn.setVisibility(View.VISIBLE);
        ivMusicOff.setVisibility(View.GONE);
        MediaPlayerUtil.getInStance().play();
    }

    /**
     * finish leads to onDestroy, which stops the music, releases the map and location client, and
     * unsubscribes from the bus.
     */
    @OnClick(R.id.iv_back)
    public void doFinish(){
        finish();
    }

}
