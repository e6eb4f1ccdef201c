/*
 * Shows a map of nearby services for one category at a time (sights, car, food, hotel, fun,
 * shopping), drawing a marker and a swipeable card for each result around the current map center,
 * or a single card for one searched sight. onCreate reads the extras, builds the views and the
 * map, then loads the category list; the map-loaded callback fires the first nearby query. Each
 * nearby query clears the map, sends mapCenter and searchRadius, and showCardsAndMarkers fills
 * cardInfos and the pager views in the same order, which page selection and distance refresh rely
 * on. currentServiceType drives the checkboxes, marker icons and detail routing, while
 * suppressSearchArea tells the camera listener whether a move came from code or from the user.
 */
package com.melnorio.travel.ui.activity.touristmap;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.viewpager.ViewPagerAdapter;
import com.melnorio.common.viewpager.WrapContentHeightViewPager;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ServiceTypeEnum;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TouristMapCardInfoVO;
import com.melnorio.travel.http.vo.TouristMapServiceListVO;
import com.melnorio.travel.http.vo.TouristMapServiceTypeVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.SearchActivity;
import com.melnorio.travel.ui.activity.rent.shop.ShopDetailActivity;
import com.melnorio.travel.ui.activity.serve.FoodActivity;
import com.melnorio.travel.ui.activity.serve.HotelActivity;
import com.melnorio.travel.ui.activity.serve.SightsActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelDetailActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsDetailActivity;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图界面
 */

public class TouristMapActivity extends BaseActivity {
    public static final String TAG = "TouristMapActivity";
    /**
     * Intent extra key for a parcelable LatLng; when present, readIntentExtras stores it and
     * initMap centers the map there instead of on my location.
     */
    public static final String EXTRA_LAT_LNG = "latLng";
    /**
     * Intent extra key for a serializable ServiceTypeEnum that chooses the first category;
     * readIntentExtras falls back to SIGHT when it is absent.
     */
    public static final String EXTRA_CURRENT_INFO_TYPE = "currentInfoType";
    /**
     * Request code for SearchActivity; onActivityResult handles only results carrying this code
     * with RESULT_OK and non-null data.
     */
    public static final int REQUEST_SEARCH = 101;
    /**
     * Permission request codes that tell onRequestPermissionsResult which button asked: navigation
     * grants call enableMyLocation(false), my-location grants call enableMyLocation(true).
     */
    private static final int REQUEST_PERMISSION_NAVI = 111;
    private static final int REQUEST_PERMISSION_MY_LOCATION = 112;
    /**
     * Outline and fill colors for the my-location accuracy circle; the fill alpha of 10 out of 255
     * keeps the circle nearly transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 1, 145, 255);
    private static final int RADIUS_FILL_COLOR = Color.argb(10, 0, 0, 180);

    /**
     * Fixed category checkboxes; updateServiceTypeChecks sets their checked state from
     * currentServiceType so that at most one of the six is checked after each load.
     */
    @BindView(R.id.cb_car)
    CheckBox cbCar;
    @BindView(R.id.cb_food)
    CheckBox cbFood;
    @BindView(R.id.cb_fun)
    CheckBox cbFun;
    @BindView(R.id.cb_hotel)
    CheckBox cbHotel;
    @BindView(R.id.cb_more)
    CheckBox cbMore;
    @BindView(R.id.cb_shopping)
    CheckBox cbShopping;
    @BindView(R.id.cb_sight)
    CheckBox cbSight;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_my_location)
    ImageView ivMyLocation;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    /**
     * Containers for the fixed categories; showServiceTypes makes one visible only when the
     * server's type list holds the matching code.
     */
    @BindView(R.id.ll_car)
    LinearLayout llCar;
    @BindView(R.id.ll_food)
    LinearLayout llFood;
    @BindView(R.id.ll_fun)
    LinearLayout llFun;
    @BindView(R.id.ll_hotel)
    LinearLayout llHotel;
    @BindView(R.id.ll_shopping)
    LinearLayout llShopping;
    @BindView(R.id.ll_sight)
    LinearLayout llSight;
    /**
     * Holds the card pager; it stays hidden after a load and is shown when a titled marker is
     * clicked.
     */
    @BindView(R.id.rl_card_pager_container)
    LinearLayout rlCardPagerContainer;
    @BindView(R.id.rl_card_with_no_pic)
    RelativeLayout rlCardWithNoPic;
    @BindView(R.id.rl_card_with_pic)
    RelativeLayout rlCardWithPic;
    /**
     * Single-card panel used after a sight search; while it is visible, marker clicks do not open
     * the pager and refreshDistances updates only tvDistance.
     */
    @BindView(R.id.rl_one_card)
    RelativeLayout rlOneCard;
    /**
     * Three-column grid of every server-provided category, opened by cb_more and closed by a tap
     * on vGround or an item selection.
     */
    @BindView(R.id.rv_more_service)
    RecyclerView rvMoreService;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_address_service)
    TextView tvAddressService;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_distance_service)
    TextView tvDistanceService;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    /**
     * Tip shown when the server reports more than 20 matches, with the search radius in kilometers
     * and the total.
     */
    @BindView(R.id.tv_more_data_tip)
    TextView tvMoreDataTip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_name_service)
    TextView tvNameService;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Search-this-area button; the camera-change listener shows it after user moves and a click
     * reloads at the new mapCenter.
     */
    @BindView(R.id.tv_search_area)
    TextView tvSearchArea;
    @BindView(R.id.tv_search_text)
    TextView tvSearchText;
    /**
     * Backdrop behind the more-service grid; tapping it closes the grid and unchecks cbMore.
     */
    @BindView(R.id.v_ground)
    View vGround;
    @BindView(R.id.mv_map)
    MapView vMap;
    @BindView(R.id.vp_card)
    WrapContentHeightViewPager vpCard;
    /**
     * Obtained from vMap in initMap; every load, marker and camera method assumes initMap has
     * already run.
     */
    private AMap aMap;
    private UiSettings uiSettings;//地图设置

    /**
     * 标记Map初始中心点——从其他界面跳转到此地图是才会被赋值
     */
    private LatLng initialLatLng;
    /**
     * 当前MapView中心点
     */
    private LatLng mapCenter;
    /**
     * 我的位置的坐标，runtime实时获取
     */
    private LatLng myLatLng;

    /**
     * Adapter bound to the serviceTypes list instance itself, so showServiceTypes and
     * updateServiceTypeChecks change that list in place and then notify.
     */
    private CommonAdapter serviceAdapter;
    private ArrayList<TouristMapServiceTypeVO.ContentBean> serviceTypes = new ArrayList<>();
    /**
     * Card used by navigation, the single-card view and detail routing; set by a card's navigation
     * tap, by openCardDetail and by a successful loadSingleCard response.
     */
    private TouristMapCardInfoVO currentCard;
    /**
     * Card data in pager page order: entry i belongs to page i, which onPageSelected and
     * refreshDistances use to pair pages with cards.
     */
    private ArrayList<TouristMapCardInfoVO> cardInfos = new ArrayList<>();
    /**
     * Pager page views built by the last showCardsAndMarkers; refreshDistances updates them only
     * while their count equals cardInfos.size().
     */
    ArrayList<View> cardViews = new ArrayList<>();
    /**
     * Options for every marker added since the last load; it is cleared together with the map at
     * the start of loadNearbyServices and loadSingleCard.
     */
    private ArrayList<MarkerOptions> markerOptions = new ArrayList<>();
    /**
     * Live markers whose period holds the card id; updateMarkerIcons walks them to highlight the
     * selected card.
     */
    private ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Separate marker for my position, redrawn after each aMap.clear() and destroyed before it is
     * replaced, so it is never held in markers.
     */
    private Marker myLocationMarker;

    /**
     * Current category; readIntentExtras overwrites this default, and loadNearbyServices turns
     * DESTCITY into SIGHT before querying.
     */
    private ServiceTypeEnum currentServiceType = ServiceTypeEnum.SIGHT;
    /**
     * 地图中心点到屏幕边缘的最短距离，默认为60公里
     */
    private int searchRadius = 60 * 1000;
    /**
     * Zoom used by every camera move in this class.
     */
    private float zoomLevel = 8.55f;
    /**
     * 使“更精确地址”按钮不显示，直到手指操作地图
     */
    private boolean suppressSearchArea = true;
    /**
     * One subscription per request kind; a new request of the same kind unsubscribes the previous
     * one so a late response cannot replace newer results, and onDestroy releases them all.
     */
    Subscription serviceTypeSubscription;
    Subscription listSubscription;
    Subscription extraSubscription;
    Subscription cardSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tourist_map);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);

        // Order matters: initMap reads initialLatLng set by readIntentExtras, showServiceTypes
        // needs the adapter made in initViews, and every load needs aMap from initMap.
        readIntentExtras();
        initViews();
        initMap(savedInstanceState);
        loadServiceTypes();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView must receive the activity lifecycle calls to manage its own rendering.
        vMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        vMap.onPause();
    }

    @Override
    protected void onDestroy() {
        vMap.onDestroy();
        super.onDestroy();
        // Unsubscribing drops responses still in flight, so their callbacks do not touch views
        // after destruction.
        if (serviceTypeSubscription != null) {
            serviceTypeSubscription.unsubscribe();
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        if (extraSubscription != null) {
            extraSubscription.unsubscribe();
        }
        if (cardSubscription != null) {
            cardSubscription.unsubscribe();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 从SearchActivity返回的结果
        if (REQUEST_SEARCH == requestCode && RESULT_OK == resultCode && data != null) {
            // 重画地图
            aMap.clear();
            // An id of 0, the default for a missing extra, together with an empty type, means
            // there is no selection to act on.
            int id = data.getIntExtra("id", 0);
            String type = data.getStringExtra("type");
            final String mapPoint = data.getStringExtra("mapPoint");
            String searchText = data.getStringExtra("searchText");
            if (!TextUtils.isEmpty(searchText)) {
                tvSearchText.setText(searchText);
                ivDelete.setVisibility(View.VISIBLE);
            }
            if (id > 0 && !TextUtils.isEmpty(type)) {
                switch (type) {
                    case "destcity":
                        // DESTCITY marks a city jump; setting suppressSearchArea to false makes
                        // the camera-finish listener hide the search-area button after this
                        // code-driven move.
                        currentServiceType = ServiceTypeEnum.DESTCITY;
                        suppressSearchArea = false;
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(MapHelper.getLantitude(mapPoint),
                                MapHelper.getLongtitude(mapPoint)), zoomLevel), new AMap.CancelableCallback() {
                            @Override
                            public void onFinish() {
                                // mapCenter is set directly from the parsed point before the load,
                                // so the query centers on the chosen city.
                                mapCenter = new LatLng(MapHelper.getLantitude(mapPoint),
                                        MapHelper.getLongtitude(mapPoint));
                                loadNearbyServices(true,false);
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                        break;
                    case "sight":
                        currentServiceType = ServiceTypeEnum.SIGHT;
                        // A sight result fetches that one card and shows it in the single-card
                        // panel instead of the pager.
                        loadSingleCard(String.valueOf(id));
                        break;
                    default:
                        break;
                }

                // For DESTCITY the default branch unchecks all boxes; the later load then turns
                // the type into SIGHT and checks the sight box.
                updateServiceTypeChecks();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The interrupted action is not re-run here: a navigation grant turns on my location with
        // camera return (locked false) and a my-location grant turns it on without it, so the user
        // taps again to go on.
        if (REQUEST_PERMISSION_NAVI == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && GPSHelper.isLocationEnabled(this)) {
                enableMyLocation(false);
            }
        } else if (REQUEST_PERMISSION_MY_LOCATION == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && GPSHelper.isLocationEnabled(this)) {
                enableMyLocation(true);
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.rl_search, R.id.iv_delete, R.id.cb_sight, R.id.cb_car, R.id.cb_food, R.id.cb_hotel, R.id.cb_fun,
            R.id.cb_shopping, R.id.cb_more, R.id.iv_my_location, R.id.iv_navigation, R.id.v_ground,
            R.id.tv_search_area, R.id.rl_one_card, R.id.iv_back})
    public void onViewClicked(View view) {
        // One Intent is shared by the branches that start another screen.
        Intent intent = new Intent();
        switch (view.getId()) {
            // Each category button sets the type, closes the more state and reloads with a radius
            // recomputed from the current zoom.
            case R.id.cb_car:
                currentServiceType = ServiceTypeEnum.CAR;
                cbMore.setChecked(false);
                loadNearbyServices(true,false);
                break;
            case R.id.cb_food:
                currentServiceType = ServiceTypeEnum.FOOD;
                cbMore.setChecked(false);
                loadNearbyServices(true,false);
                break;
            case R.id.cb_fun:
                currentServiceType = ServiceTypeEnum.FUN;
                cbMore.setChecked(false);
                loadNearbyServices(true,false);
                break;
            case R.id.cb_hotel:
                currentServiceType = ServiceTypeEnum.HOTEL;
                cbMore.setChecked(false);
                loadNearbyServices(true,false);
                break;
            case R.id.cb_more:
                // cbMore is forced to checked so it stays checked while the grid is open, even
                // when tapped again.
                vGround.setVisibility(View.VISIBLE);
                rvMoreService.setVisibility(View.VISIBLE);
                cbMore.setChecked(true);
                break;
            case R.id.cb_shopping:
                currentServiceType = ServiceTypeEnum.SHOPPING;
                cbMore.setChecked(false);
                loadNearbyServices(true,false);
                break;
            case R.id.cb_sight:
                currentServiceType = ServiceTypeEnum.SIGHT;
                cbMore.setChecked(false);
                loadNearbyServices(true,false);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                // Only clears the search text and hides the delete icon; the markers on the map
                // stay.
                tvSearchText.setText("");
                ivDelete.setVisibility(View.GONE);
                break;
            case R.id.iv_my_location:
                // The location service is checked first, then the permission; only when both are
                // present does the map move.
                if (!GPSHelper.isLocationEnabled(TouristMapActivity.this)) {
                    ToastHelper.showToastShort(TouristMapActivity.this, getString(R.string.tourist_map_open_position));
                } else {
                    // 开启定位权限
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_PERMISSION_MY_LOCATION);
                    } else {
                        moveToMyLocation();
                    }
                }
                break;
            case R.id.iv_navigation:
                if (!GPSHelper.isLocationEnabled(TouristMapActivity.this)) {
                    ToastHelper.showToastShort(TouristMapActivity.this, getString(R.string.tourist_map_open_position));
                } else {
                    // 开启定位权限
                    if (ContextCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_PERMISSION_NAVI);
                    } else {
                        startNavigation();
                    }
                }
                break;
            case R.id.rl_one_card:
                // Opens sight detail only in SIGHT mode with a positive card id.
                if (currentCard.getId() > 0 && currentServiceType == ServiceTypeEnum.SIGHT) {
                    intent.setClass(this, SightsActivity.class);
                    intent.putExtra(SightsActivity.ID_KEY, String.valueOf(currentCard.getId()));
                    startActivity(intent);
                }
                break;
            case R.id.rl_search:
                intent.setClass(this, SearchActivity.class);
                intent.putExtra("from", "TouristMapActivity");
                startActivityForResult(intent, REQUEST_SEARCH);
                // All panels are hidden while the search screen is open; onActivityResult fills
                // the map again.
                rlCardPagerContainer.setVisibility(View.GONE);
                rvMoreService.setVisibility(View.GONE);
                rlOneCard.setVisibility(View.GONE);
                vGround.setVisibility(View.GONE);
                break;
            case R.id.tv_search_area:
                // Reloads around the mapCenter stored by the last camera move, with a radius for
                // the current zoom.
                loadNearbyServices(true,false);
                tvSearchArea.setVisibility(View.GONE);
                break;
            case R.id.v_ground:
                // Closes the more grid and its backdrop without changing the category.
                rvMoreService.setVisibility(View.GONE);
                vGround.setVisibility(View.GONE);
                cbMore.setChecked(false);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化布局
     */
    private void initViews() {
        setNoTitleStatusBar();

        rlOneCard.setVisibility(View.GONE);
        rvMoreService.setVisibility(View.GONE);
        rlCardPagerContainer.setVisibility(View.GONE);
        vGround.setVisibility(View.GONE);

        // Three columns for the more-service grid; nested scrolling off keeps scroll handling in
        // the grid itself.
        rvMoreService.setLayoutManager(new GridLayoutManager(this, 3));
        rvMoreService.setNestedScrollingEnabled(false);
        serviceAdapter = new CommonAdapter<TouristMapServiceTypeVO.ContentBean>(TouristMapActivity.this,
                serviceTypes, R.layout.item_service_type) {
            @Override
            protected void convert(ViewHolder holder, TouristMapServiceTypeVO.ContentBean info, final int position) {
                bindServiceTypeItem(holder, info, position);
            }

            // The call is qualified with TouristMapActivity.this so it reaches the activity's
            // two-argument binder and not this inner method again.
            protected void bindServiceTypeItem(ViewHolder holder, TouristMapServiceTypeVO.ContentBean info, final int position) {
                TouristMapActivity.this.bindServiceTypeItem(holder, info);
            }
        };
        rvMoreService.setAdapter(serviceAdapter);

        serviceAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Item taps change the category; long taps return false and are left unhandled.
                onServiceItemSelected(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                return false;
            }
        });

        // Keeps up to three pages on each side alive, and leaves a 20-pixel gap between pages.
        vpCard.setOffscreenPageLimit(3);
        vpCard.setPageMargin(20);
        // Touches on the container are passed to the pager, so swipes anywhere in the container,
        // not just on the pager itself, move the cards.
        rlCardPagerContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vpCard.dispatchTouchEvent(event);
            }
        });
        vpCard.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (markers != null) {
                    // The page index is used straight into cardInfos, relying on
                    // showCardsAndMarkers adding views and cards in the same order.
                    updateMarkerIcons(cardInfos.get(position).getId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 初始化地图
     */
    private void initMap(Bundle savedInstanceState) {
        // 需要在onCreate方法中调用MapView的onCreate方法实现地图绘制
        vMap.onCreate(savedInstanceState);
        // The map instance is fetched only once and reused for the settings and listeners below.
        if (aMap == null) {
            aMap = vMap.getMap();
        }
        uiSettings = aMap.getUiSettings();//获取UiSettings对象
        // The SDK's own location button, zoom buttons, rotation and tilt are turned off; the
        // activity has its own my-location button.
        uiSettings.setMyLocationButtonEnabled(false);//关闭地图默认自带的定位按钮
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setRotateGesturesEnabled(false);
        uiSettings.setTiltGesturesEnabled(false);

        // 已有定位权限时开启我的位置
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && GPSHelper.isLocationEnabled(this)) {
            // With the permission already granted and location on, my location is turned on
            // without moving the camera back on each fix.
            enableMyLocation(true);
        }

        // 地图位移监听
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // mapCenter follows every finished camera move, so later loads and search-area
                // clicks query around the visible center.
                mapCenter = cameraPosition.target;
                if (!suppressSearchArea) {
                    tvSearchArea.setVisibility(View.GONE);
                    suppressSearchArea = true;
                } else {
                    tvSearchArea.setVisibility(View.VISIBLE);
                }
            }
        });

        // 地图加载监听
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // 地图加载完成后加载当前服务类型的附近信息
                loadNearbyServices(false,false);
            }
        });

        // 地图标识点击监听
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {

                // Markers without a title, such as the my-location marker, are ignored, and
                // nothing changes while the single card is shown.
                if (!TextUtils.isEmpty(marker.getTitle())) {
                    marker.hideInfoWindow();
                    if (rlOneCard.getVisibility() != View.VISIBLE) {
                        rlCardPagerContainer.setVisibility(View.VISIBLE);
                        rlOneCard.setVisibility(View.GONE);
                        // The marker's period carries the card id set in showCardsAndMarkers; the
                        // loop below finds the page of the matching card, and if none matches the
                        // pager keeps its page.
                        int id = marker.getPeriod();
                        int position = 0;
                        for (TouristMapCardInfoVO resultBean : cardInfos) {
                            if (id == resultBean.getId()) {
                                vpCard.setCurrentItem(position);
                                break;
                            }
                            position += 1;
                        }
                        if (markers != null) {
                            updateMarkerIcons(marker.getPeriod());
                        }
                        // Returning true marks the click as handled, so the SDK's default marker
                        // handling does not run.
                        return true;
                    }
                }
                return true;
            }
        });

        // 移动地图到初始位置
        updateMyLatLng();
        // A position passed by the caller wins over my location; mapCenter is set only if nothing
        // set it earlier.
        if (initialLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    initialLatLng, zoomLevel));
            suppressSearchArea = false;
            if (mapCenter == null) {
                mapCenter = initialLatLng;
            }
        } else {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    myLatLng, zoomLevel));
            suppressSearchArea = false;
            if (mapCenter == null) {
                mapCenter = myLatLng;
            }
        }
    }

    /**
     * 开启我的位置
     *
     * @param locked 为false时，位置更新后地图移回调用时的中心点并刷新距离
     */
    private void enableMyLocation(final boolean locked) {
        // The center is captured now, so the location listener returns to the view the user had
        // when this was called.
        final LatLng center = mapCenter;
        //设置是否显示定位到自己位置功能
        aMap.setMyLocationEnabled(true);
        //我的位置图标
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Custom my-location icon and accuracy-circle colors.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_lymap_me));
        myLocationStyle.strokeColor(STROKE_COLOR);
        myLocationStyle.strokeWidth(0);
        myLocationStyle.radiusFillColor(RADIUS_FILL_COLOR);
        myLocationStyle.myLocationType(0);
        aMap.setMyLocationStyle(myLocationStyle);
        //位置更新
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                //移回原中心点
                if (!locked) {
                    aMap.animateCamera(CameraUpdateFactory.newLatLng(center));
                    refreshDistances();
                }
            }
        });
    }

    private void showServiceTypes(List<TouristMapServiceTypeVO.ContentBean> serviceTypes) {
        // Shows the fixed category bar for each known code the server returns; codes for other
        // enum values have no case here and only appear in the grid.
        for (TouristMapServiceTypeVO.ContentBean type : serviceTypes) {
            ServiceTypeEnum jdServiceType = ServiceTypeEnum.getServiceTypeByCode(type.getCode());
            switch (jdServiceType) {
                case SIGHT:
                    llSight.setVisibility(View.VISIBLE);
                    break;
                case CAR:
                    llCar.setVisibility(View.VISIBLE);
                    break;
                case FOOD:
                    llFood.setVisibility(View.VISIBLE);
                    break;
                case HOTEL:
                    llHotel.setVisibility(View.VISIBLE);
                    break;
                case FUN:
                    llFun.setVisibility(View.VISIBLE);
                    break;
                case SHOPPING:
                    llShopping.setVisibility(View.VISIBLE);
                    break;
            }
        }

        // Replaces the shared list's contents in place so the adapter, which holds the same list,
        // sees the new items.
        this.serviceTypes.clear();
        this.serviceTypes.addAll(serviceTypes);
        serviceAdapter.notifyDataSetChanged();
    }

    private void updateServiceTypeChecks() {
        // Checks exactly the box for the current type; SIGHT_GUIDE shares the sight box and any
        // other type, such as DESTCITY, leaves all six unchecked.
        switch (currentServiceType) {
            case CAR:
                cbSight.setChecked(false);
                cbCar.setChecked(true);
                cbFood.setChecked(false);
                cbHotel.setChecked(false);
                cbFun.setChecked(false);
                cbShopping.setChecked(false);
                break;
            case FOOD:
                cbSight.setChecked(false);
                cbCar.setChecked(false);
                cbFood.setChecked(true);
                cbHotel.setChecked(false);
                cbFun.setChecked(false);
                cbShopping.setChecked(false);
                break;
            case FUN:
                cbSight.setChecked(false);
                cbCar.setChecked(false);
                cbFood.setChecked(false);
                cbHotel.setChecked(false);
                cbFun.setChecked(true);
                cbShopping.setChecked(false);
                break;
            case HOTEL:
                cbSight.setChecked(false);
                cbCar.setChecked(false);
                cbFood.setChecked(false);
                cbHotel.setChecked(true);
                cbFun.setChecked(false);
                cbShopping.setChecked(false);
                break;
            case SHOPPING:
                cbSight.setChecked(false);
                cbCar.setChecked(false);
                cbFood.setChecked(false);
                cbHotel.setChecked(false);
                cbFun.setChecked(false);
                cbShopping.setChecked(true);
                break;
            case SIGHT:
            case SIGHT_GUIDE:
                cbSight.setChecked(true);
                cbCar.setChecked(false);
                cbFood.setChecked(false);
                cbHotel.setChecked(false);
                cbFun.setChecked(false);
                cbShopping.setChecked(false);
                break;
            default:
                cbSight.setChecked(false);
                cbCar.setChecked(false);
                cbFood.setChecked(false);
                cbHotel.setChecked(false);
                cbFun.setChecked(false);
                cbShopping.setChecked(false);
        }

        // Marks the grid item whose code equals the current type's code, so the more grid shows
        // the same selection as the fixed boxes.
        for (int i = 0; i < serviceTypes.size(); i++) {
            if (currentServiceType.getCode().equals(serviceTypes.get(i).getCode())) {
                serviceTypes.get(i).setCheckFlag(true);
            } else {
                serviceTypes.get(i).setCheckFlag(false);
            }
        }
        serviceAdapter.notifyDataSetChanged();
    }

    private void bindServiceTypeItem(ViewHolder holder, TouristMapServiceTypeVO.ContentBean item) {
        if (item != null) {
            // The checkbox drawable comes from the item's enum, and the box is not clickable, so
            // taps reach the row's item click listener.
            ServiceTypeEnum jdServiceType = ServiceTypeEnum.getServiceTypeByCode(item.getCode());
            holder.setText(R.id.tv_name, item.getName());
            ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(jdServiceType.getCbListId());
            holder.getView(R.id.cb_status).setClickable(false);
            if (item.isCheckFlag()) {
                ((CheckBox) holder.getView(R.id.cb_status)).setChecked(true);
            } else {
                ((CheckBox) holder.getView(R.id.cb_status)).setChecked(false);
            }
        }
    }

    /**
     * 当服务类别item被点击
     */
    private void onServiceItemSelected(int position) {
        // The grid closes on any tap, but the category changes only for a position inside the
        // list; an out-of-range index such as -1 only closes it.
        rvMoreService.setVisibility(View.GONE);
        vGround.setVisibility(View.GONE);
        cbMore.setChecked(false);

        if (position > -1 && position < serviceTypes.size()) {
            currentServiceType = ServiceTypeEnum.getServiceTypeByCode(serviceTypes.get(position).getCode());
            loadNearbyServices(true,false);
        }
    }

    /**
     * 显示单幅卡片（设置相片）
     */
    private void showSingleCard() {
        // Single-card mode always uses the photo layout and hides the pager container.
        rlCardPagerContainer.setVisibility(View.GONE);
        rlOneCard.setVisibility(View.VISIBLE);
        rlCardWithNoPic.setVisibility(View.GONE);
        rlCardWithPic.setVisibility(View.VISIBLE);

        // Distance is shown only with the location permission and location service both on.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && GPSHelper.isLocationEnabled(this)) {
            tvDistance.setVisibility(View.VISIBLE);
        } else {
            tvDistance.setVisibility(View.GONE);
        }
        Glide.with(TouristMapActivity.this).load(currentCard.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivImg);
        tvName.setText(currentCard.getName());
        tvAddress.setText(currentCard.getAddress());
        tvFeature.setText(currentCard.getFeature());
        updateMyLatLng();
        LatLng cardLatLng = new LatLng(MapHelper.getLantitude(currentCard.getMapPoint()),
                MapHelper.getLongtitude(currentCard.getMapPoint()));
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        // calculateLineDistance gives meters; dividing by 1000 and formatting with #0.00 turns
        // 12345.6 m into "12.35km" and 850 m into "0.85km".
        tvDistance.setText(decimalFormat.format(AMapUtils.calculateLineDistance(myLatLng, cardLatLng) / 1000) + "km");
        // Picks the marker icon type from the e-guide flag or the A-grade feature string, falling
        // back to the current type.
        ServiceTypeEnum jdServiceType = resolveServiceType(currentCard.getFeature(), currentCard.isEguide());
        if (!TextUtils.isEmpty(currentCard.getName())) {
            // The snippet stores "guide" or the grade string so updateMarkerIcons can pick icons
            // later from the marker alone.
            String snippet = null;
            if (currentCard.isEguide()) {
                snippet = "guide";
            } else if (!TextUtils.isEmpty(currentCard.getFeature())) {
                snippet = currentCard.getFeature();
            }
            // The single card's marker uses the clicked icon, since it is the selected place.
            markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(jdServiceType.getClickedMarkerIconId()))
                    .title(currentCard.getName()).snippet(snippet).period(currentCard.getId())
                    .position(new LatLng(MapHelper.getLantitude(currentCard.getMapPoint()),
                            MapHelper.getLongtitude(currentCard.getMapPoint()))));
            // false keeps the SDK from moving the camera on its own; the explicit animateCamera
            // below centers on the place.
            markers.addAll(aMap.addMarkers(markerOptions, false));
            // 地图移动至真正的景点位置
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(MapHelper.getLantitude(currentCard.getMapPoint()),
                            MapHelper.getLongtitude(currentCard.getMapPoint())), zoomLevel));
            // 使“更精确地址”按钮不显示，直到手指操作地图
            suppressSearchArea = false;
        }
    }

    /**
     * 显示景点卡片和地图标识
     *
     * @param moveToCenter 是否移动地图到卡片中心呢？true/false
     */
    private void showCardsAndMarkers(List<TouristMapCardInfoVO> cards, boolean moveToCenter) {
        // Both panels are hidden; the pager is revealed later by a marker click.
        rlCardPagerContainer.setVisibility(View.GONE);
        rlOneCard.setVisibility(View.GONE);
        updateMyLatLng();
        ArrayList<View> views = new ArrayList<>();
        for (TouristMapCardInfoVO infoVO : cards) {
            if (infoVO != null && !TextUtils.isEmpty(infoVO.getName())) {
                // Cards in lists carry separate latitude and longitude strings, while single cards
                // use a combined mapPoint parsed by MapHelper.
                LatLng cardLatLng = new LatLng(Double.parseDouble(infoVO.getMapLat()), Double.parseDouble(infoVO.getMapLng()));
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                // Distance is stored on the card so createCardView can show it, e.g. 3200 m
                // becomes "3.20km".
                infoVO.setDistance(decimalFormat.format(AMapUtils.calculateLineDistance(myLatLng, cardLatLng) / 1000) + "km");
                View orderCard = createCardView(infoVO);
                if (orderCard != null) {
                    // Non-sight categories use one icon per category; sight lists get per-card
                    // icons for e-guide or A grade.
                    ServiceTypeEnum jdServiceType = currentServiceType;

                    if (currentServiceType == ServiceTypeEnum.SIGHT || currentServiceType == ServiceTypeEnum.SIGHT_GUIDE) {
                        jdServiceType = resolveServiceType(infoVO.getFeature(), infoVO.isEguide());
                    }
                    String snippet = infoVO.isEguide() ? "guide" : infoVO.getFeature();
                    markerOptions.add(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(jdServiceType.getDefaultMarkerIconId()))
                            .title(infoVO.getName()).snippet(snippet).period(infoVO.getId())
                            .position(cardLatLng));
                    views.add(orderCard);
                    // Views and cards are appended together, and only when a view was made, which
                    // keeps page i matched to cardInfos entry i.
                    cardInfos.add(infoVO);
                }
            }
        }
        // Every call in this class passes moveToCenter as false, so the SDK does not move the
        // camera after adding these markers.
        markers.addAll(aMap.addMarkers(markerOptions, moveToCenter));
        suppressSearchArea = false;  // 使“更精确地址”按钮不显示，直到手指操作地图
        // A fresh adapter is set on each load, replacing all pages.
        vpCard.setAdapter(new ViewPagerAdapter(views));
        cardViews = views;
    }

    /**
     * 创建景点卡片View
     */
    private View createCardView(final TouristMapCardInfoVO infoVO) {
        if (infoVO == null) {
            return null;
        }

        // The layout comes from the card's own serviceType code, not from currentServiceType;
        // sight and hotel share the photo layout.
        View orderCard = LayoutInflater.from(TouristMapActivity.this).inflate(R.layout.item_tourist_map_card, null);
        ServiceTypeEnum jdServiceType = ServiceTypeEnum.getServiceTypeByCode(infoVO.getServiceType());
        switch (jdServiceType) {
            case SIGHT:
            case HOTEL:
                orderCard.findViewById(R.id.rl_card_with_no_pic).setVisibility(View.GONE);
                orderCard.findViewById(R.id.rl_card_with_pic).setVisibility(View.VISIBLE);
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && GPSHelper.isLocationEnabled(this)) {
                    orderCard.findViewById(R.id.tv_distance).setVisibility(View.VISIBLE);
                } else {
                    orderCard.findViewById(R.id.tv_distance).setVisibility(View.GONE);
                }
                Glide.with(TouristMapActivity.this).load(infoVO.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) orderCard.findViewById(R.id.iv_img));
                ((TextView) orderCard.findViewById(R.id.tv_name)).setText(infoVO.getName());
                ((TextView) orderCard.findViewById(R.id.tv_address)).setText(infoVO.getAddress());
                // An empty feature is shown as an empty string so no stale text stays in the view.
                if (!TextUtils.isEmpty(infoVO.getFeature())) {
                    ((TextView) orderCard.findViewById(R.id.tv_feature)).setText(infoVO.getFeature());
                } else {
                    ((TextView) orderCard.findViewById(R.id.tv_feature)).setText("");
                }
                ((TextView) orderCard.findViewById(R.id.tv_distance)).setText(infoVO.getDistance());
                break;
            case FOOD:
                orderCard.findViewById(R.id.rl_card_with_no_pic).setVisibility(View.GONE);
                orderCard.findViewById(R.id.rl_card_with_pic).setVisibility(View.VISIBLE);
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && GPSHelper.isLocationEnabled(this)) {
                    orderCard.findViewById(R.id.tv_distance).setVisibility(View.VISIBLE);
                } else {
                    orderCard.findViewById(R.id.tv_distance).setVisibility(View.GONE);
                }
                Glide.with(TouristMapActivity.this).load(infoVO.getImage()).centerCrop().placeholder(R.mipmap.img_place_holder)
                        .into((ImageView) orderCard.findViewById(R.id.iv_img));
                ((TextView) orderCard.findViewById(R.id.tv_name)).setText(infoVO.getName());
                ((TextView) orderCard.findViewById(R.id.tv_address)).setText("门店位置："+infoVO.getAddress());
                ((TextView) orderCard.findViewById(R.id.tv_feature)).setText(infoVO.getFeature());
                ((TextView) orderCard.findViewById(R.id.tv_distance)).setText(infoVO.getDistance());
                break;
            case CAR:
                // Car cards use the text-only layout and also show the store phone.
                orderCard.findViewById(R.id.rl_card_with_no_pic).setVisibility(View.VISIBLE);
                orderCard.findViewById(R.id.rl_card_with_pic).setVisibility(View.GONE);
                orderCard.findViewById(R.id.tv_phone).setVisibility(View.VISIBLE);//显示订单卡片中的tv_phone
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && GPSHelper.isLocationEnabled(this)) {
                    orderCard.findViewById(R.id.tv_distance_service).setVisibility(View.VISIBLE);
                } else {
                    orderCard.findViewById(R.id.tv_distance_service).setVisibility(View.GONE);
                }
                ((TextView) orderCard.findViewById(R.id.tv_name_service)).setText(infoVO.getName());
                ((TextView) orderCard.findViewById(R.id.tv_address_service)).setText("门店位置：" + infoVO.getAddress());
                ((TextView) orderCard.findViewById(R.id.tv_phone)).setText("门店电话：" + infoVO.getTelephone());
                ((TextView) orderCard.findViewById(R.id.tv_distance_service)).setText(infoVO.getDistance());
                break;
            case FUN:
            default:
                // Fun and unknown types use the text-only layout with the phone row hidden and a
                // plain address prefix.
                orderCard.findViewById(R.id.rl_card_with_no_pic).setVisibility(View.VISIBLE);
                orderCard.findViewById(R.id.rl_card_with_pic).setVisibility(View.GONE);
                orderCard.findViewById(R.id.tv_phone).setVisibility(View.GONE);//隐藏订单卡片中的tv_phone
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        && GPSHelper.isLocationEnabled(this)) {
                    orderCard.findViewById(R.id.tv_distance_service).setVisibility(View.VISIBLE);
                } else {
                    orderCard.findViewById(R.id.tv_distance_service).setVisibility(View.GONE);
                }
                ((TextView) orderCard.findViewById(R.id.tv_name_service)).setText(infoVO.getName());
                ((TextView) orderCard.findViewById(R.id.tv_address_service)).setText("地址：" + infoVO.getAddress());
                ((TextView) orderCard.findViewById(R.id.tv_distance_service)).setText(infoVO.getDistance());
                break;
        }

        // 卡片上的“导航”图标被点击
        orderCard.findViewById(R.id.iv_navigation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentCard is set first because startNavigation reads its mapPoint as the
                // destination.
                currentCard = infoVO;
                if (!GPSHelper.isLocationEnabled(TouristMapActivity.this)) {
                    ToastHelper.showToastShort(TouristMapActivity.this, getString(R.string.tourist_map_open_position));
                } else {
                    // 开启定位权限
                    if (ContextCompat.checkSelfPermission(TouristMapActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(TouristMapActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                REQUEST_PERMISSION_NAVI);
                    } else {
                        startNavigation();
                    }
                }
            }
        });

        // 卡片被点击
        orderCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen that matches this card.
                openCardDetail(infoVO);
            }
        });

        return orderCard;
    }

    private void openCardDetail(TouristMapCardInfoVO infoVO) {
        // Routing uses currentServiceType, not the card's own type code.
        currentCard = infoVO;

        Intent intent = new Intent();
        switch (currentServiceType) {
            case SIGHT:
                // Cards whose data source is "third" open the ticket sight screen with the
                // third-party scenic id; all others open the local sight screen by id.
                if (!TextUtils.isEmpty(currentCard.getDataSource()) && "third".equals(currentCard.getDataSource())) {
                    intent.setClass(TouristMapActivity.this, TicketSightsDetailActivity.class);
                    intent.putExtra("scenicId", currentCard.getThirdScenicId());
                    startActivity(intent);
                } else {
                    intent.setClass(TouristMapActivity.this, SightsActivity.class);
                    intent.putExtra(SightsActivity.ID_KEY, String.valueOf(currentCard.getId()));
                    startActivity(intent);
                }
                break;
            case CAR:
                // Car shop detail receives my current position as the start point, so myLatLng is
                // refreshed first.
                updateMyLatLng();
                intent.setClass(TouristMapActivity.this, ShopDetailActivity.class);
                intent.putExtra("storeId", String.valueOf(currentCard.getId()));
                intent.putExtra("startPoint", myLatLng);
                startActivity(intent);
                break;
            case FOOD:
                intent.setClass(TouristMapActivity.this, FoodActivity.class);
                intent.putExtra(FoodActivity.idExtra, String.valueOf(currentCard.getId()));
                startActivity(intent);
                break;
            case HOTEL:
                // Third-party hotels open with their third hotel id and parsed location; others
                // open the local hotel screen by id.
                if (!TextUtils.isEmpty(currentCard.getDataSource()) && "third".equals(currentCard.getDataSource())) {
                    intent.setClass(TouristMapActivity.this, HotelDetailActivity.class);
                    intent.putExtra("hotelId", currentCard.getThirdHotelId());
                    intent.putExtra("locationLatLng", new LatLng(Double.parseDouble(currentCard.getMapLat()), Double.parseDouble(currentCard.getMapLng())));
                    startActivity(intent);
                } else {
                    intent.setClass(TouristMapActivity.this, HotelActivity.class);
                    intent.putExtra(HotelActivity.EXTRA_ID, String.valueOf(currentCard.getId()));
                    startActivity(intent);
                }
                break;
            // Fun cards open no detail screen.
            case FUN:
                break;
            default:
        }
    }

    /**
     * The marker whose period equals id gets a clicked icon, a guide icon if its snippet is
     * "guide"; every other marker goes back to its default icon.
     */
    private void updateMarkerIcons(int id) {
        for (Marker marker : markers) {
            if (marker.getPeriod() == id) {
                if ("guide".equals(marker.getSnippet())) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(ServiceTypeEnum.SIGHT_GUIDE.getClickedMarkerIconId()));
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(currentServiceType.getClickedMarkerIconId()));
                }
            } else {
                // In SIGHT mode other markers get their icon back from the snippet, e.g. snippet
                // "AAAA" gives the SIGHT4A default icon and "guide" gives the guide icon.
                if (currentServiceType == ServiceTypeEnum.SIGHT && !TextUtils.isEmpty(marker.getSnippet())) {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(resolveServiceType(marker.getSnippet(), "guide".equals(marker.getSnippet())).getDefaultMarkerIconId()));
                } else {
                    marker.setIcon(BitmapDescriptorFactory.fromResource(currentServiceType.getDefaultMarkerIconId()));
                }
            }
        }
    }

    /**
     * 更新地图上景点到我的位置的距离信息
     */
    private void refreshDistances() {
        // Uses the newest position, which this method is called for from the location listener.
        updateMyLatLng();
        if (rlOneCard.getVisibility() == View.VISIBLE) {  // 单幅卡片模式
            final LatLng cardLatLng = new LatLng(MapHelper.getLantitude(currentCard.getMapPoint()),
                    MapHelper.getLongtitude(currentCard.getMapPoint()));
            DecimalFormat decimalFormat = new DecimalFormat("#0.00");
            tvDistance.setVisibility(View.VISIBLE);
            tvDistance.setText(decimalFormat.format(AMapUtils.calculateLineDistance(myLatLng, cardLatLng) / 1000) + "km");
        } else if (vpCard.getVisibility() == View.VISIBLE && cardViews.size() == cardInfos.size()) {  // 卡片列表模式
            for (int i = 0; i < cardViews.size(); i++) {
                final View orderCard = cardViews.get(i);
                TouristMapCardInfoVO infoVO = cardInfos.get(i);
                final LatLng cardLatLng = new LatLng(Double.parseDouble(infoVO.getMapLat()),
                        Double.parseDouble(infoVO.getMapLng()));
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                String distance = decimalFormat.format(AMapUtils.calculateLineDistance(myLatLng,
                        cardLatLng) / 1000) + "km";
                infoVO.setDistance(distance);
                // The distance field is chosen the same way as in createCardView: photo layouts
                // use tv_distance and text layouts use tv_distance_service.
                ServiceTypeEnum jdServiceType = ServiceTypeEnum.getServiceTypeByCode(infoVO.getServiceType());
                switch (jdServiceType) {
                    case SIGHT:
                    case HOTEL:
                    case FOOD:
                        orderCard.findViewById(R.id.tv_distance).setVisibility(View.VISIBLE);
                        ((TextView) orderCard.findViewById(R.id.tv_distance)).setText(distance);
                        break;
                    case CAR:
                        orderCard.findViewById(R.id.tv_distance_service).setVisibility(View.VISIBLE);
                        ((TextView) orderCard.findViewById(R.id.tv_distance_service)).setText(distance);
                        break;
                    case FUN:
                    default:
                        orderCard.findViewById(R.id.tv_distance_service).setVisibility(View.VISIBLE);
                        ((TextView) orderCard.findViewById(R.id.tv_distance_service)).setText(distance);
                        break;
                }
            }
        }
    }

    /**
     * 从其他界面读取Extras信息
     */
    private void readIntentExtras() {
        // Both extras are optional; a missing LatLng leaves initialLatLng null, so initMap centers
        // on my location.
        initialLatLng = getIntent().getParcelableExtra(EXTRA_LAT_LNG);
        currentServiceType = (ServiceTypeEnum) getIntent().getSerializableExtra(EXTRA_CURRENT_INFO_TYPE);
        if (currentServiceType == null) {
            currentServiceType = ServiceTypeEnum.SIGHT;
        }
    }

    /**
     * 加载服务类型
     */
    private void loadServiceTypes() {
        // Cancels a previous type request so only the latest result fills the list.
        if (serviceTypeSubscription != null) {
            serviceTypeSubscription.unsubscribe();
        }
        // The request runs on the io scheduler and its callbacks on the main thread, because the
        // results change views.
        serviceTypeSubscription = HttpHelper.getInstance().getTourApi().getServiceTypes()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<TouristMapServiceTypeVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(TouristMapServiceTypeVO resultVO) {
                        handleServiceTypes(resultVO);
                    }

                    private void handleServiceTypes(TouristMapServiceTypeVO resultVO) {
                        // Empty or missing content leaves the existing category bars and grid
                        // unchanged.
                        if (resultVO != null && resultVO.getContent() != null && resultVO.getContent().size() >= 1) {
                            showServiceTypes(resultVO.getContent());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(TouristMapActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 加载附近景点列表
     * updateRadius:是否更新（计算）查询半径，true表示更新），
     * moveToCenter:显示结果后，是否redraw地图位置？true/false
     */
    private void loadNearbyServices(boolean updateRadius, final boolean moveToCenter) {
        // DESTCITY服务只用于标识地图已移动到所选城市的定位信息
        if (currentServiceType == ServiceTypeEnum.DESTCITY) {
            currentServiceType = ServiceTypeEnum.SIGHT;
        }
        updateServiceTypeChecks();
        rlOneCard.setVisibility(View.GONE);
        rlCardPagerContainer.setVisibility(View.GONE);
        tvMoreDataTip.setVisibility(View.INVISIBLE);
        // Old markers, cards and options are cleared before the request, so an empty or failed
        // response leaves the map without results.
        aMap.clear();
        cardInfos.clear();
        markers.clear();
        markerOptions.clear();
        // The my-location marker is redrawn, after clear() removed it, only while the map has a
        // live fix; it uses myLatLng as last set by updateMyLatLng.
        if (aMap.getMyLocation() != null) {
            if (myLocationMarker != null) {
                myLocationMarker.destroy();
            }
            myLocationMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_me))
                    .position(myLatLng));
        }
        if (updateRadius) {
            // Matches the radius to the visible map width; the map-loaded first load skips this
            // and keeps the current value.
            computeSearchRadius(); // 计算距离地图中心点的距离
        }
        if (listSubscription != null) {
            listSubscription.unsubscribe();
        }
        // Sends the category code, the map center and the radius in meters, all as strings;
        // mapCenter is set in initMap before any load.
        listSubscription = HttpHelper.getInstance().getTourApi()
                .getNearbyServices(currentServiceType.getCode(), String.valueOf(mapCenter.latitude), String.valueOf(mapCenter.longitude), String.valueOf(searchRadius))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<TouristMapServiceListVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(TouristMapServiceListVO resultVO) {
                        handleNearbyServices(resultVO);
                    }

                    private void handleNearbyServices(TouristMapServiceListVO resultVO) {
                        if (resultVO != null && resultVO.getContent() != null) {
                            if (resultVO.getContent().size() == 0) {
                                ToastHelper.showToastShort(TouristMapActivity.this, getString(R.string.tourist_map_area_no_data));
                            } else {
                                showCardsAndMarkers(resultVO.getContent(), moveToCenter);
                            }
                            // When more than 20 matches exist, the tip shows the radius in whole
                            // kilometers (45678 m gives 45) and the total count.
                            if (resultVO.getTotalElements() > 20) {
                                tvMoreDataTip.setVisibility(View.VISIBLE);
                                tvMoreDataTip.setText(String.format(getString(R.string.tourist_map_more_data_tip),
                                        searchRadius / 1000, resultVO.getTotalElements()));
                            } else {
                                tvMoreDataTip.setVisibility(View.INVISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(TouristMapActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 加载单个卡片和标识
     */
    private void loadSingleCard(String cardId) {
        // myLatLng must be fresh here because the card request sends it as the user's position.
        updateMyLatLng();
        aMap.clear();
        cardInfos.clear();
        markers.clear();
        markerOptions.clear();
        if (aMap.getMyLocation() != null) {
            if (myLocationMarker != null) {
                myLocationMarker.destroy();
            }
            myLocationMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_me))
                    .position(myLatLng));
        }

        // A newer single-card request replaces any earlier one still in flight.
        if (cardSubscription != null) {
            cardSubscription.unsubscribe();
        }
        cardSubscription = HttpHelper.getInstance().getTourApi()
                .getCardInfo(cardId, String.valueOf(myLatLng.latitude), String.valueOf(myLatLng.longitude))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback<TouristMapCardInfoVO>() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onNext(TouristMapCardInfoVO resultVO) {
                        handleCard(resultVO);
                    }

                    // A null result leaves the map cleared and shows no card.
                    private void handleCard(TouristMapCardInfoVO resultVO) {
                        if (resultVO != null) {
                            currentCard = resultVO;
                            showSingleCard();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(TouristMapActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 更新我的位置经纬度坐标
     */
    private void updateMyLatLng() {
        // 获取我的位置

        if (aMap.getMyLocation() != null) {
            // The live fix is used when available; otherwise the position comes from the stored
            // "Lat" and "Lon" preferences, parsed as doubles, with built-in defaults when they are
            // unset.
            myLatLng = new LatLng(aMap.getMyLocation().getLatitude(),
                    aMap.getMyLocation().getLongitude());
        } else {
            myLatLng = new LatLng(Double.parseDouble(PrefsUtil.getString(this, "Lat", "40.0406573")),
                    Double.parseDouble(PrefsUtil.getString(this, "Lon", "116.408557")));
        }
    }

    /**
     * An e-guide flag gives SIGHT_GUIDE; otherwise an exact grade string gives its level, e.g.
     * "AAA" gives SIGHT3A, and any other string, or none, keeps currentServiceType.
     */
    private ServiceTypeEnum resolveServiceType(String feature, boolean isEguide) {
        ServiceTypeEnum serviceType = currentServiceType;
        if (isEguide) {
            serviceType = ServiceTypeEnum.SIGHT_GUIDE;
        } else if (!TextUtils.isEmpty(feature)) {
            switch (feature) {
                case "A":
                    serviceType = ServiceTypeEnum.SIGHT1A;
                    break;
                case "AA":
                    serviceType = ServiceTypeEnum.SIGHT2A;
                    break;
                case "AAA":
                    serviceType = ServiceTypeEnum.SIGHT3A;
                    break;
                case "AAAA":
                    serviceType = ServiceTypeEnum.SIGHT4A;
                    break;
                case "AAAAA":
                    serviceType = ServiceTypeEnum.SIGHT5A;
                    break;
            }
        }
        return serviceType;
    }

    /**
     * 计算地图中心到屏幕的距离（实际上是地图当前zoomLevel对应的半幅屏幕宽度距离）
     */
    private void computeSearchRadius() {
        // Meters per pixel times half the screen width in pixels gives the radius, e.g. 20 m/px
        // times 540 px gives 10800 m; the int cast cuts off fractions.
        searchRadius = (int) (aMap.getScalePerPixel() * (DeviceUtils.getSize(this).x / 2));
        // A zero result falls back to the 60 km default so the query still has a radius.
        if (searchRadius == 0) {
            searchRadius = 60 * 1000;
        }
    }

    /**
     * 跳轉至導航
     */
    private void startNavigation() {
        if (!GPSHelper.isLocationEnabled(TouristMapActivity.this)) {
            ToastHelper.showToastShort(TouristMapActivity.this, getString(R.string.tourist_map_open_position));
        } else {
            // Navigation needs a live fix, not the stored fallback, so without one the user is
            // told the position is still being found.
            if (aMap.getMyLocation() != null) {
                updateMyLatLng();
                Intent intent = new Intent(context, NaviActivity.class);
                intent.putExtra("startPoint", myLatLng);
                // The destination is the currentCard's mapPoint, so callers must set currentCard
                // before calling this.
                intent.putExtra("endPoint", new LatLng(MapHelper.getLantitude(currentCard.getMapPoint()),
                        MapHelper.getLongtitude(currentCard.getMapPoint())));
                context.startActivity(intent);
            } else {
                ToastHelper.showToastLong(TouristMapActivity.this, getString(R.string.tourist_map_positioning));
            }
        }
    }

    /**
     * 将地图移动到我的位置
     */
    private void moveToMyLocation() {
        // Location is checked again because this can also be reached after a permission prompt.
        if (!GPSHelper.isLocationEnabled(TouristMapActivity.this)) {
            ToastHelper.showToastShort(TouristMapActivity.this, getString(R.string.tourist_map_open_position));
        } else {
            // 移动地图到我的位置
            updateMyLatLng();
            // The reload runs after the animation finishes, when the camera sits on my position.
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                    myLatLng, zoomLevel), new AMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    loadNearbyServices(true,false);

                }

                @Override
                public void onCancel() {

                }
            });
            // Set right after the animation starts, so the coming camera finish counts as
            // code-driven and hides the search-area button.
            suppressSearchArea = false;
            // Closes the more grid and its backdrop while the map moves.
            rvMoreService.setVisibility(View.GONE);
            vGround.setVisibility(View.GONE);
        }
    }
}
