/*
 * Shows one travel journey as a map above a row of day pages, with a side drawer that links to the
 * user profile, the journey list, help and navigation. On creation it reads the user and journey
 * ids, asks for fine location permission, sets up the map and the pager, and fetches the journey
 * detail on an IO thread if a journey id was given. The response refills the shared days and
 * fragmentList lists. Entry 0 of those lists is an overview page built from journey-wide fields,
 * and the rest are the journey's own days. Selecting a page calls doSetRoute, which clears the
 * map, places markers and starts an asynchronous driving-route search. The search callback then
 * draws the route and closes the progress dialog that doSetRoute opened.
 */
package com.melnorio.travel.ui.activity.travel;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DaysBean;
import com.melnorio.travel.bean.OverviewBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.JourneyDetailVO;
import com.melnorio.travel.overlay.DriveRouteOverlay;
import com.melnorio.travel.service.LocationService;
import com.melnorio.travel.ui.adapter.DayPagerAdapter;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.userinfo.UserInfoActivity;
import com.melnorio.travel.ui.fragment.common.TravelDayFragment;
import com.melnorio.travel.util.ActivityStack;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.AMapUtil;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.DragLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as both the day pager's page listener and the route search listener, so page changes and
 * route results both arrive on this instance. Only the driving-route callback does any work.
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,RouteSearch.OnRouteSearchListener {

    /**
     * Request code sent with the journey list screen opened from toTuors.
     */
    private static final int REQUEST_CODE_MY_JOURNEY_LIST = 1000;
    private static final int RequestLocation = 100;
    @BindView(R.id.map)
    TextureMapView mMapView;
    @BindView(R.id.vp_days)
    ViewPager vpDays;
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.btn_guide)
    ImageView btnGuide;
    @BindView(R.id.rl_header)
    RelativeLayout rlHeader;
    @BindView(R.id.btn_test)
    Button btnTest;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_main_left)
    LinearLayout llMainLeft;
    @BindView(R.id.dl)
    DragLayout dl;
    @BindView(R.id.ll_main_right)
    LinearLayout llMainRight;
    @BindView(R.id.tv_help)
    TextView tvHelp;
    @BindView(R.id.tv_plan)
    TextView tvPlan;
    @BindView(R.id.tv_setting)
    TextView tvSetting;

    /**
     * The adapter receives days and fragmentList when it is built. doSetJourneyDetail refills both
     * lists in place and then calls notifyDataSetChanged, so these fields must keep pointing at
     * the same list objects.
     */
    DayPagerAdapter pagerAdapter;
    List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Once a journey is loaded, index 0 holds the overview entry. Page position n therefore shows
     * days.get(n), which is the journey's own day n-1.
     */
    List<DaysBean> days = new ArrayList<>();
    /**
     * Waypoints for the current route query, rebuilt by every doSetRoute call. On day pages its
     * size also picks the numbered icon for the end marker.
     */
    List<LatLonPoint> passPoint = new ArrayList<>();
    ProgressDialog progDialog;
    //路线搜索
    RouteSearch routeSearch;
    // 路线搜索的配置
    RouteSearch.DriveRouteQuery query;

    /**
     * Stays null until the first detail response arrives. toGuide does nothing while it is null,
     * and doSetRoute(0) reads its POI coordinates.
     */
    JourneyDetailVO journeyDetailVO = null;
    //路线的结果
    private DriveRouteResult mDriveRouteResult;

    /**
     * initParams can leave this null when the intent has no such extra. initData checks it with
     * TextUtils.isEmpty, which treats null and "" alike.
     */
    String journeyId = "";
    private String userid = "";

    private LocationService.LocationBinder myBinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        //对沉浸式状态栏进行处理
        AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        //增加Activity到栈中统一管理
        ActivityStack.getScreenManager().pushActivity(this);
        //获取参数
        initParams();
        //请求权限
        doRequestPermission();
        //初始化视图和地图控件
        initMapViews(savedInstanceState);
        mMapView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // Runs last because the detail callback uses pagerAdapter, tl and routeSearch, which
        // initMapViews creates.
        initData();

    }


    /**
     * An intent extra takes priority over the stored user id. The journey id has no stored
     * fallback, so without the extra no journey is loaded.
     */
    private void initParams() {
        userid = getIntent().getStringExtra("userid");
        if (TextUtils.isEmpty(userid)) {
            userid = PrefsUtil.getString(this, "userid", "");
        }
        journeyId = getIntent().getStringExtra("journeyId");
    }

    /**
     * The permission result only triggers a toast on refusal. Map setup and data loading continue
     * either way.
     */
    private void doRequestPermission(){
        RxPermissions
                .getInstance(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        // The untyped Action1 receives the grant flag as an Object, so it is cast
                        // to Boolean before use.
                        handlePermissionResult((Boolean) o);
                    }

                    public void handlePermissionResult(Boolean isGranted) {
                        if (!isGranted) {
                            Toast.makeText(MainActivity.this, "获取定位权限失败：为了给您提供更好的服务，请到设置里打开定位等app相关的权限~", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    //初始化view以及地图控件
    private void initMapViews(Bundle savedInstanceState) {
        //沉浸式状态栏
        setStatusBar();


        // The drawer's phone text comes from preferences and is "" when nothing is stored.
        tvPhone.setText(PrefsUtil.getString(this, "userphone", ""));

        // Sizes the placeholder view to the status bar height so the header starts below the
        // status bar area.
        ViewGroup.LayoutParams statuBarlParams = statusView.getLayoutParams();
        statuBarlParams.height = getStatusBarHeight();
        statusView.setLayoutParams(statuBarlParams);

        // The map view must receive onCreate with the saved state before its map is used. The
        // lifecycle methods further down forward resume, pause, destroy and save to it the same
        // way.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMap().getUiSettings().setZoomControlsEnabled(false);
        // Results of calculateDriveRouteAsyn come back through onDriveRouteSearched, because this
        // activity is registered as the listener.
        routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);

        pagerAdapter = new DayPagerAdapter(getSupportFragmentManager(), days, fragmentList,this);
        vpDays.setAdapter(pagerAdapter);
    }


    //添加网络请求
    private void initData() {
        //如果是具体的某个行程
        if (!TextUtils.isEmpty(journeyId)){
            //请求网络
            getJourneyDetail(journeyId);
        }
    }

    //请求行程详情，首次获取时缓存到本地
    private void getJourneyDetail(String id) {
        // The user id sent with the request is read from preferences here, not from the userid
        // field set by initParams.
        String userId = PrefsUtil.getString(this,"userid","");
        HttpHelper.getInstance().getTourApi().getJourneyDetail(id,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object t) {
                        handleJourneyDetail((JourneyDetailVO) t);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(MainActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {

                    }

                    // A null response is ignored. The JSON copy is written only when the key is
                    // still empty, so the first stored copy is kept on later loads; for example,
                    // journey 42 is stored under "dbstr_42".
                    public void handleJourneyDetail(JourneyDetailVO t) {
                        if (t != null) {
                            doSetJourneyDetail(t);
                            String dbStr = PrefsUtil.getString(MainActivity.this,"dbstr_"+t.getId(),"");
                            if (TextUtils.isEmpty(dbStr)){
                                PrefsUtil.putString(MainActivity.this,"dbstr_"+t.getId(),new Gson().toJson(t));
                            }
                        }
                    }
                }));
    }

    //显示行程详情：概览页加每天的页面
    private void doSetJourneyDetail(JourneyDetailVO journeyDetailVO) {
        // Clearing first keeps repeated loads from stacking old days in front of the new overview
        // entry.
        days.clear();
        this.journeyDetailVO = journeyDetailVO;
        // 结合days bean增加一个行程信息bean
        OverviewBean overviewBean = new OverviewBean();
        overviewBean.setTotalDays(journeyDetailVO.getTotalDays());
        overviewBean.setSlogan(journeyDetailVO.getSlogan());
        overviewBean.setName(journeyDetailVO.getName());
        overviewBean.setStartDate(journeyDetailVO.getStartDate());
        overviewBean.setEndDate(journeyDetailVO.getEndDate());
        overviewBean.setTotalMileage(journeyDetailVO.getTotalMileage());
        overviewBean.setDescription(journeyDetailVO.getDescription());
        overviewBean.setCityNames(journeyDetailVO.getCityNames());

        DaysBean dayBean = new DaysBean();
        dayBean.setOverviewBean(overviewBean);
        days.add(dayBean);
        // For example, a three-day journey yields four entries: the overview, then days 1 to 3.
        days.addAll(journeyDetailVO.getDays());
        fragmentList.clear();
        // Each fragment gets its DaysBean under "dayList" and its page position under "index", so
        // fragment n matches days.get(n).
        for (int n = 0; n < days.size(); n++) {
            TravelDayFragment fagment = new TravelDayFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("dayList", days.get(n));
            bundle.putInt("index", n);
            fagment.setArguments(bundle);
            fragmentList.add(fagment);
        }
        pagerAdapter.notifyDataSetChanged();
        // setupWithViewPager rebuilds the tabs from the adapter, so it must run before the custom
        // tab views are set below.
        tl.setupWithViewPager(vpDays);
        // More than four pages makes the tabs scrollable. A four-day journey gives five pages and
        // scrolls, while a three-day journey gives four pages and stays fixed. The same threshold
        // picks the createTabView flag below.
        if (days.size() > 4) {
            tl.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            tl.setTabMode(TabLayout.MODE_FIXED);
        }

        //循环注入自定义tab
        for (int i = 0; i < tl.getTabCount(); i++) {
            //获得每一个tab
            TabLayout.Tab tab = tl.getTabAt(i);
            //给每一个tab设置view
            if (days.size() > 4) {
                tab.setCustomView(pagerAdapter.createTabView(i, true));
            } else {
                tab.setCustomView(pagerAdapter.createTabView(i, false));
            }
        }
        // From here on every page change reaches onPageSelected.
        vpDays.addOnPageChangeListener(this);
        // The first page is shown without a page change event, so its tab is marked selected by
        // hand and its route is drawn directly on the next line.
        tl.getTabAt(0).getCustomView().setSelected(true);

        doSetRoute(0);
        tvTitle.setText(journeyDetailVO.getName());

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Every page change redraws the map for that page, replacing the previous page's markers
        // and route.
        doSetRoute(position);
    }

    /**
     * Opens the progress dialog, clears all markers and overlays, and rebuilds passPoint. Position
     * 0 uses the journey's POI coordinates, and other positions use that day's tour POIs. Position
     * 0 needs at least one coordinate and a day page needs at least one POI; otherwise get(0)
     * throws.
     */
    private void doSetRoute(int position) {
        showProgressDialog();
        mMapView.getMap().clear();
        passPoint.clear();

        //设置行程路线
        final DaysBean bean = days.get(position);
        // Overview page: the first coordinate is the start, the last is the end, and everything in
        // between becomes a waypoint, all with the same icon. For example, five coordinates give a
        // start at 0, an end at 4 and waypoints 1 to 3.
        if (position == 0) {
            List<String> coordinates = journeyDetailVO.getPoiCoordinates();
            for (int i = 0; i < coordinates.size(); i++) {
                DaysBean.TourPOIsBean tourPOIsBean = new DaysBean.TourPOIsBean();
                tourPOIsBean.setCoordinate(coordinates.get(i));
            }

            //描起点、终点和途经点
            LatLonPoint start = new LatLonPoint(MapHelper.getLantitude(coordinates.get(0)), MapHelper.getLongtitude(coordinates.get(0)));
            LatLonPoint end = new LatLonPoint(MapHelper.getLantitude(coordinates.get(coordinates.size() - 1)), MapHelper.getLongtitude(coordinates.get(coordinates.size() - 1)));


            MarkerOptions startOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor)).position(AMapUtil.convertToLatLng(start));
            mMapView.getMap().addMarker(startOptions);
            MarkerOptions endOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor)).position(AMapUtil.convertToLatLng(end));
            mMapView.getMap().addMarker(endOptions);
            RouteSearch.FromAndTo fromandto = new RouteSearch.FromAndTo(start, end);
            // Starts at 1 and stops before the last index so the endpoints are not repeated as
            // waypoints.
            for (int n = 1; n < coordinates.size() - 1; n++) {
                passPoint.add(new LatLonPoint(MapHelper.getLantitude(coordinates.get(n)), MapHelper.getLongtitude(coordinates.get(n))));
            }

            for (int k = 0; k < passPoint.size(); k++) {
                MarkerOptions passOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.bg_map_order_nor)).position(AMapUtil.convertToLatLng(passPoint.get(k)));
                mMapView.getMap().addMarker(passOptions);
            }

            // Uses the default driving strategy with the waypoints, no avoid areas and an empty
            // avoid road. The result arrives later in onDriveRouteSearched.
            query = new RouteSearch.DriveRouteQuery(fromandto, RouteSearch.DrivingDefault, passPoint, null, "");
            routeSearch.calculateDriveRouteAsyn(query);
        } else {
            // 多个标记点并且要添加序号
            for (int n = 1; n < bean.getTourPOIs().size() - 1; n++) {
                passPoint.add(new LatLonPoint(MapHelper.getLantitude(bean.getTourPOIs().get(n).getCoordinate()), MapHelper.getLongtitude(bean.getTourPOIs().get(n).getCoordinate())));
            }

            // Waypoint k gets icon k+2, so k=2 uses poi4. Only the first seven waypoints (k 0 to
            // 6) get a marker; any beyond that still go into the query but show no icon.
            for (int k = 0; k < passPoint.size(); k++) {
                if (k == 0) {
                    MarkerOptions passOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_nor))
                            .position(AMapUtil.convertToLatLng(passPoint.get(k)));
                    mMapView.getMap().addMarker(passOptions);
                } else if (k == 1) {
                    MarkerOptions passOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_nor))
                            .position(AMapUtil.convertToLatLng(passPoint.get(k)));
                    mMapView.getMap().addMarker(passOptions);
                } else if (k == 2) {
                    MarkerOptions passOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_nor))
                            .position(AMapUtil.convertToLatLng(passPoint.get(k)));
                    mMapView.getMap().addMarker(passOptions);
                } else if (k == 3) {
                    MarkerOptions passOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_nor))
                            .position(AMapUtil.convertToLatLng(passPoint.get(k)));
                    mMapView.getMap().addMarker(passOptions);
                } else if (k == 4) {
                    MarkerOptions passOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_nor))
                            .position(AMapUtil.convertToLatLng(passPoint.get(k)));
                    mMapView.getMap().addMarker(passOptions);
                } else if (k == 5) {
                    MarkerOptions passOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_nor))
                            .position(AMapUtil.convertToLatLng(passPoint.get(k)));
                    mMapView.getMap().addMarker(passOptions);
                } else if (k == 6) {
                    MarkerOptions passOptions = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_nor))
                            .position(AMapUtil.convertToLatLng(passPoint.get(k)));
                    mMapView.getMap().addMarker(passOptions);
                }
            }

            // Two or more POIs lead to a route search. A single POI gets only a start marker and
            // no search.
            if (bean.getTourPOIs().size() > 1) {
                LatLonPoint end = new LatLonPoint(MapHelper.getLantitude(bean.getTourPOIs().get(bean.getTourPOIs().size() - 1).getCoordinate()), MapHelper.getLongtitude(bean.getTourPOIs().get(bean.getTourPOIs().size() - 1).getCoordinate()));
                // The end icon number is the waypoint count plus two. Two POIs mean no waypoints,
                // so the end takes poi2 here and none of the branches below match.
                if (bean.getTourPOIs().size() == 2) {
                    MarkerOptions endOp = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi2_nor))
                            .position(AMapUtil.convertToLatLng(end));
                    mMapView.getMap().addMarker(endOp);
                }

                // For example, five POIs give three waypoints, so the end takes poi5. With more
                // than six waypoints the end gets no marker.
                if (passPoint.size() == 1) {
                    MarkerOptions endOp = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi3_nor))
                            .position(AMapUtil.convertToLatLng(end));
                    mMapView.getMap().addMarker(endOp);
                } else if (passPoint.size() == 2) {
                    MarkerOptions endOp = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi4_nor))
                            .position(AMapUtil.convertToLatLng(end));
                    mMapView.getMap().addMarker(endOp);
                } else if (passPoint.size() == 3) {
                    MarkerOptions endOp = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi5_nor))
                            .position(AMapUtil.convertToLatLng(end));
                    mMapView.getMap().addMarker(endOp);
                } else if (passPoint.size() == 4) {
                    MarkerOptions endOp = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi6_nor))
                            .position(AMapUtil.convertToLatLng(end));
                    mMapView.getMap().addMarker(endOp);
                } else if (passPoint.size() == 5) {
                    MarkerOptions endOp = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi7_nor))
                            .position(AMapUtil.convertToLatLng(end));
                    mMapView.getMap().addMarker(endOp);
                } else if (passPoint.size() == 6) {
                    MarkerOptions endOp = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi8_nor))
                            .position(AMapUtil.convertToLatLng(end));
                    mMapView.getMap().addMarker(endOp);
                }

                // The start always takes icon 1, whatever the number of POIs.
                LatLonPoint start = new LatLonPoint(MapHelper.getLantitude(bean.getTourPOIs().get(0).getCoordinate()), MapHelper.getLongtitude(bean.getTourPOIs().get(0).getCoordinate()));
                MarkerOptions startOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_nor))
                        .position(AMapUtil.convertToLatLng(start));
                mMapView.getMap().addMarker(startOptions);


                RouteSearch.FromAndTo fromandto = new RouteSearch.FromAndTo(start, end);

                // Built the same way as the overview query, but from this day's start, end and
                // waypoints.
                query = new RouteSearch.DriveRouteQuery(fromandto, RouteSearch.DrivingDefault, passPoint, null, "");
                routeSearch.calculateDriveRouteAsyn(query);
            }else{
                //如果只有一个坐标，则直接进行标记
                LatLonPoint start = new LatLonPoint(MapHelper.getLantitude(bean.getTourPOIs().get(0).getCoordinate()), MapHelper.getLongtitude(bean.getTourPOIs().get(0).getCoordinate()));
                MarkerOptions startOptions = new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mpa_poi1_nor))
                        .position(AMapUtil.convertToLatLng(start));
                mMapView.getMap().addMarker(startOptions);
                // No search is started on this path, so the dialog opened at the top is closed
                // here instead of in onDriveRouteSearched.
                dissmissProgressDialog();
            }

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*
    * 前往导航界面
    * */
    @OnClick(R.id.btn_guide)
    public void toGuide() {

        //判断行程数据与当前日期是否相等
        //获取当天时间
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        Date curDate = new Date(System.currentTimeMillis());
        // Today is formatted as month.day; for example, 5 March becomes "03.05". Each day's
        // dayDate must use the same pattern to match.
        String today = format.format(curDate);

        boolean isContain = false;
        int pos = 0;
        // Nothing happens until a journey has loaded.
        if (journeyDetailVO != null) {
            for (int i = 0; i < journeyDetailVO.getDays().size(); i++) {
                if (journeyDetailVO.getDays().get(i).getDayDate().equals(today)) {
                    isContain = true;
                    // pos indexes journeyDetailVO.getDays(), not the pager. It is therefore one
                    // less than the page position of the same day.
                    pos = i;
                    break;
                }
            }

            if (!isContain) {
                ToastHelper.showToastShort(this, "当前没有行程可以导航");
                return;
            }
            //判断GPS是否打开
            if (GPSHelper.isOPen(this)) {
                if (journeyDetailVO != null) {
                    Intent intent = new Intent(this, GuideActivity.class);
                    // The guide screen gets the whole journey as "vo", the day index as "pos", and
                    // the journey id as a string under "pathId".
                    intent.putExtra("vo", journeyDetailVO);
                    intent.putExtra("pos", pos);
                    intent.putExtra("pathId", String.valueOf(journeyDetailVO.getId()));
                    startActivity(intent);
                }
            } else {
                //如果GPS没有打开，则提醒用户打开
                showOpenGPSDialog(pos);
            }

        }
    }

    //提示打开GPS
    private void showOpenGPSDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("为了更好的给您提供服务，请打开GPS开关和网络权限\n");
        // This button only opens the GPS settings and does not start the guide screen.
        builder.setPositiveButton("去设置打开", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                //跳转到GPS设置页
                GPSHelper.openGPS(MainActivity.this);
            }
        });

        // Declining still opens the guide screen with the same extras as toGuide.
        builder.setNegativeButton("不用了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (journeyDetailVO != null) {
                    Intent intent = new Intent(MainActivity.this, GuideActivity.class);
                    intent.putExtra("vo", journeyDetailVO);
                    intent.putExtra("pos", position);
                    intent.putExtra("pathId", String.valueOf(journeyDetailVO.getId()));
                    startActivity(intent);
                }
            }
        });
        builder.create().show();
    }

    @OnClick(R.id.btn_menu)
    public void handleMenu(){
        // The menu button closes this screen.
        finish();
    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }


    @OnClick(R.id.rl_header)
    public void toUserInfo(){
        Intent userinfo = new Intent(this, UserInfoActivity.class);
        startActivity(userinfo);
    }

    @OnClick(R.id.tv_plan)
    public void toTuors(){
        // Opens the journey list for a result tagged with REQUEST_CODE_MY_JOURNEY_LIST.
        startActivityForResult(new Intent(this, MyJourneyActivity.class), REQUEST_CODE_MY_JOURNEY_LIST);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes the drag layout when the screen is left, so it is shut when the user comes back.
        dl.close(true);
    }
    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity's own teardown.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map state into the same bundle that onCreate later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Only the success code draws a route. Every branch ends by dismissing the dialog that
        // doSetRoute opened.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    DriveRouteOverlay drivingRouteOverlay = new DriveRouteOverlay(
                            this, mMapView.getMap(), drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    // Node and through-point icons are hidden because doSetRoute has already
                    // placed numbered markers for those points.
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setThroughPointIconVisibility(false);
                    // Removes any earlier overlay lines, adds the new route, then moves the camera
                    // to fit the whole path.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                    int dis = (int) drivePath.getDistance();
                    int dur = (int) drivePath.getDuration();
                    String des = AMapUtil.getFriendlyTime(dur) + "("
                            + AMapUtil.getFriendlyLength(dis) + ")";
                    int taxiCost = (int) mDriveRouteResult.getTaxiCost();
                } else if (result != null && result.getPaths() == null) {
                    ToastHelper.showToastShort(this,  "对不起，没有搜索到相关数据");
                }

            } else {
                ToastHelper.showToastShort(this,  "对不起，没有搜索到相关数据");
            }
            dissmissProgressDialog();
        } else {
            ToastHelper.showToastShort(this,  "对不起，没有搜索到相关数据");
            dissmissProgressDialog();
        }
    }
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }



    /**
     * 显示进度条对话框
     */
    @Override
    public void showProgressDialog() {
        // The dialog is created once and reused. Its style, cancelability and message are set
        // again on every show.
        if (progDialog == null)
            progDialog = new ProgressDialog(this);
        progDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progDialog.setIndeterminate(false);
        progDialog.setCancelable(true);
        progDialog.setMessage(getString(R.string.loading));
        progDialog.show();
    }

    @Override
    public void dissmissProgressDialog() {
        // A dismiss before the first show is ignored because progDialog is still null.
        if (progDialog != null) {
            progDialog.dismiss();
        }
    }

    @OnClick(R.id.tv_help)
    public void toHelp(){
        // Opens the help screen from the drawer's help item.
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
    }
}
