/*
 * Shows a city's rental stores on an AMap map, marks the user's position once, and lets the user
 * search stores by name. On creation the map is set up and the city's area list is fetched. Its
 * stores are flattened into areaStores, and each store with coordinates gets a marker, kept in
 * markerOptions and markers at matching indices. A search fills searchStores and a scrollable list
 * whose rows carry their index as view id; tapping a row finds the store by name, pans to its
 * marker and opens its info window. Tapping an info window opens ShopDetailActivity with the
 * matching store's id.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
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
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CarAreaVO;
import com.melnorio.travel.http.vo.ShopSearchVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 门店地图页
 */

public class ShopMapActivity extends MVPBaseActivity implements AMapLocationListener, LocationSource {

    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_shopselect_map)
    TextView tvShopselectMap;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.et_search_shop)
    EditText etSearchShop;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.sv)
    ScrollView sv;
    @BindView(R.id.activity_shop_map)
    LinearLayout activityShopMap;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    /**
     * Options for each store that had coordinates; entry i describes the same store as
     * markers.get(i), and the search row click relies on that pairing.
     */
    List<MarkerOptions> markerOptions = new ArrayList<>();
    /**
     * Markers returned by aMap.addMarker, appended in the same loop step as markerOptions so their
     * indices line up.
     */
    List<Marker> markers = new ArrayList<>();
    /**
     * Results of the latest search; a row's view id is its index here, so this list must match the
     * rows currently shown.
     */
    List<ShopSearchVO.StoresBean> searchStores = new ArrayList<>();

    private final static int strokeColor = Color.argb(180, 1, 145, 255);// 定位一次精度圈边框颜色
    private final static int radiusFillColor = Color.argb(10, 0, 0, 180);//定位一次精度圈填充颜色

    /**
     * Map taken from the MapView in initMap; every marker and camera call goes through it.
     */
    AMap aMap;
    private UiSettings uiSettings;
    /**
     * Created in activate only when none exists, and stopped after the first successful fix, in
     * deactivate, or in onDestroy.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * Callback handed in by the map through activate; while it is null, onLocationChanged ignores
     * every fix.
     */
    OnLocationChangedListener locationChangedListener;
    /**
     * Holds at most one marker after each successful fix: the user's latest position.
     */
    private List<Marker> locationMarkers = new ArrayList<>();
    /**
     * Every store from every area of the area response, flattened; used to turn store names back
     * into store ids.
     */
    private List<CarAreaVO.AreaStoreListBean.StoresBean> areaStores = new ArrayList<>();
    /**
     * Replaced in initParams with the intent extra, which is null if the caller passed none; sent
     * unchanged with both the area list and search requests.
     */
    private String cityId = "";

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shop_map;
    }

    @Override
    protected void initView() {
        setStatusBar();
        // Both the back area and the more area just close the page.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etSearchShop.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty or whitespace-only query hides the result list and the clear icon; any
                // other text shows the clear icon but leaves the list as it is until a search
                // runs.
                if (s.toString().trim().length() == 0) {
                    sv.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void initParams() {
        cityId = getIntent().getStringExtra("cityId");
        // Asks for fine location at runtime; a refusal only shows a long toast, and nothing else
        // in this class waits for the answer.
        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        handlePermission(aBoolean);
                    }

                    public void handlePermission(Boolean permission) {
                        if (!permission) {
                            Toast.makeText(ShopMapActivity.this, "获取定位权限失败：为了给您提供更好的服务，请到设置里打开定位等app相关的权限~", Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map must be set up before loadStores, because the response handler adds markers
        // through aMap.
        initMap(savedInstanceState);
        loadStores();
    }

    /**
     * Passes the saved state to the MapView, makes this activity the location source with a custom
     * style, hides the built-in location and zoom buttons, and registers the marker, info window
     * and info window click handlers.
     */
    private void initMap(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map.getMap();
        }
        aMap.setLocationSource(this);//设置了定位的监听
// 显示定位图层
        aMap.setMyLocationEnabled(true);
// 设置定位的类型为定位模式
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        applyLocationStyle();
        uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setZoomControlsEnabled(false);

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning false leaves the map's own marker-click handling in place instead of
                // consuming the click.
                return false;
            }
        });

        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            View infoView = null;

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null here makes the map use getInfoContents, whose view is placed
                // inside the default window frame.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // One view is inflated on first use and reused for every marker; only its title
                // text is rebound on each call.
                if (infoView == null) {
                    infoView = LayoutInflater.from(ShopMapActivity.this).inflate(R.layout.item_custom_info_window, null);
                }
                bindInfo(marker, infoView);
                return infoView;
            }

            public void bindInfo(Marker marker, View infoView) {
                TextView tv_window_info = (TextView) infoView.findViewById(R.id.tv_window_info);
                tv_window_info.setText(marker.getTitle());
            }
        });

        aMap.setOnInfoWindowClickListener(infoWindowClickListener);
    }

    /**
     * Fetches the city's areas on an IO thread and handles the result on the main thread; a null
     * result is ignored and an error message is shown as a short toast.
     */
    private void loadStores() {
        HttpHelper.getInstance().getCarRentalApi().getCarAreaList(cityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object result) {

                        // The cast assumes this request emits a CarAreaVO; any other type would
                        // throw ClassCastException.
                        handleResult((CarAreaVO) result);
                    }

                    public void handleResult(CarAreaVO vo) {
                        if (vo != null) {
                            showAreaStores(vo);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        ToastHelper.showToastShort(ShopMapActivity.this,message);
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    /**
     * Flattens areas into areaStores, then adds a marker for each store with both coordinates set.
     * Example: areas of 3 and 2 stores give 5 areaStores entries; if one lacks a latitude,
     * markerOptions and markers get 4 each, so marker indices do not follow areaStores indices and
     * later lookups go by store name.
     */
    private void showAreaStores(CarAreaVO vo) {
        for (int i = 0; i < vo.getAreaStoreList().size(); i++) {
            CarAreaVO.AreaStoreListBean areaStoreListBean = vo.getAreaStoreList().get(i);
            for (int j = 0; j < areaStoreListBean.getStores().size(); j++) {
                CarAreaVO.AreaStoreListBean.StoresBean bean = areaStoreListBean.getStores().get(j);
                // Entries are appended without clearing, so each response adds to whatever the
                // list already holds.
                areaStores.add(bean);
            }
        }

        for (int i = 0; i < areaStores.size(); i++) {
            CarAreaVO.AreaStoreListBean.StoresBean bean = areaStores.get(i);
            // TextUtils.isEmpty treats null as empty, so stores with a null or empty latitude or
            // longitude get no marker.
            if(!TextUtils.isEmpty(bean.getMapLat())&&!TextUtils.isEmpty(bean.getMapLng())){
                // Double.parseDouble throws NumberFormatException for non-numeric text, so
                // coordinates must arrive as plain decimal strings.
                Double lat = Double.parseDouble(bean.getMapLat());
                Double lng = Double.parseDouble(bean.getMapLng());

                markerOptions.add(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_zhuche_poi))
                        .title(bean.getStoreName())
                        .position(new LatLng(lat, lng)));

                // Built from the same values as the options just stored, so markers.get(i) is the
                // marker for markerOptions.get(i).
                Marker marker = aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_zhuche_poi))
                        .title(bean.getStoreName())
                        .position(new LatLng(lat, lng)));
                markers.add(marker);
            }
        }

        // The collected options are also passed to addMarkers with true, which asks the map to
        // move the camera so all of them are in view.
        map.getMap().addMarkers(((ArrayList) markerOptions), true);
    }

    /**
     * Styles the map's own location layer: a custom icon, and an accuracy circle with a border of
     * width 5 in strokeColor and a fill in radiusFillColor.
     */
    private void applyLocationStyle() {
        MyLocationStyle myLocationStyle;
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.img_map_me));//设置定位蓝点图标
        myLocationStyle.strokeColor(strokeColor);// 设置精度圈的边框颜色
        myLocationStyle.strokeWidth(5);//精度圈边框宽度
        myLocationStyle.radiusFillColor(radiusFillColor);// 设置圆形的填充颜色
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Called by the map when the location layer turns on. It keeps the callback and, only if no
     * client exists, creates one in high accuracy mode that asks for a fix every 2000 ms.
     */
    @Override//激活定位
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);//初始化定位
            locationOption = new AMapLocationClientOption();//初始化定位参数
            locationClient.setLocationListener(this);//设置定位回调监听
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 设置定位模式为高精度模式
            locationOption.setInterval(2000);
            locationClient.setLocationOption(locationOption);// 设置定位参数
            locationClient.startLocation();// 启动定位
        }
    }

    /**
     * Clearing the text triggers afterTextChanged, which hides both the result list and this icon.
     */
    @OnClick(R.id.iv_close)
    public void onClickClose() {
        etSearchShop.setText("");
    }

    /**
     * Called by the map when the location layer turns off; stops and releases the client and nulls
     * both fields, so a later activate builds a new client.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    /**
     * Forwards destruction to the MapView and releases the location client if this activity still
     * holds one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        if (null != locationClient) {
            locationClient.stopLocation();//停止定位
            locationClient.onDestroy();//销毁定位客户端。
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        map.onSaveInstanceState(outState);
    }

    /**
     * Places the user's marker from a successful fix and then stops the client, so one client
     * yields one fix; a failed fix is only logged with its code and message.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // Either branch ends with exactly one marker at the new position: any old ones are
                // destroyed and the list is cleared before adding.
                if (locationMarkers.size() == 0) {
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_me))
                            .position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    locationMarkers.add(marker);
                } else {
                    for (int i = 0; i < locationMarkers.size(); i++) {
                        locationMarkers.get(i).destroy();
                    }
                    locationMarkers.clear();
                    Marker marker = aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_me))
                            .position(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude())));
                    locationMarkers.add(marker);
                }
                if (locationClient != null) {
                    locationClient.stopLocation();//停止定位
                    locationClient.onDestroy();//销毁定位客户端。
                }
            } else {
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 搜索门店
     */
    @OnClick(R.id.iv_search)
    public void doSearch() {
        // Runs on a tap of the search icon through the generated binding. A blank query only shows
        // a toast; otherwise the keyboard is hidden and the trimmed text is sent with cityId, and
        // the response is rendered on the main thread.
        if (TextUtils.isEmpty(etSearchShop.getText().toString().trim())) {
            ToastHelper.showToastShort(this,"请先输入要搜索的门店");
        } else {
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // hideSoftInputFromWindow needs a window token, so it is skipped when nothing has
            // focus or the focused view has no token.
            if (manager.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }

            HttpHelper.getInstance().getCarRentalApi().searchStores(cityId, etSearchShop.getText().toString().trim())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CommonSubscriber(new StreamCallback() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onNext(Object result) {

                            // The cast assumes a ShopSearchVO; a null result leaves the previous
                            // result list untouched.
                            handleResult((ShopSearchVO) result);
                        }

                        public void handleResult(ShopSearchVO vo) {
                            if (vo != null) {
                                showSearchResults(vo);
                            }
                        }

                        @Override
                        public void onError(String message) {
                            ToastHelper.showToastShort(ShopMapActivity.this,message);
                        }

                        @Override
                        public void onFinish() {

                        }
                    }));
        }
    }

    /**
     * Rebuilds the result list from scratch. Rows and searchStores are cleared first so row ids,
     * which are indices, stay valid. A null or empty store list shows a toast and returns with no
     * rows, leaving the scroll view's visibility as it was.
     */
    private void showSearchResults(ShopSearchVO vo) {
        llSearch.removeAllViews();
        searchStores.clear();
        if (vo.getStores() == null || vo.getStores().size() == 0) {
            ToastHelper.showToastShort(this,"没有搜索到相关门店");
            return;
        }
        searchStores.addAll(vo.getStores());
        sv.setVisibility(View.VISIBLE);
        for (int i = 0; i < searchStores.size(); i++) {
            ShopSearchVO.StoresBean searchStore = searchStores.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_map_search, null);
            TextView tvShopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            tvShopName.setText(searchStore.getStoreName());

            TextView tvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            tvAddress.setText(searchStore.getAddress());

            // The id is the row's index in searchStores, read back by searchItemClickListener.
            // Example: with three results, the second row has id 1 and maps to
            // searchStores.get(1).
            itemView.setId(i);
            itemView.setOnClickListener(searchItemClickListener);
            llSearch.addView(itemView);
        }
    }

    /**
     * Resolves a tapped row to a marker by name twice: the search result's name must equal an area
     * store's name, and that name must equal a marker's title. On a match the camera moves to that
     * marker; the result list is hidden either way.
     */
    View.OnClickListener searchItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String tempShopName = "";
            ShopSearchVO.StoresBean searchStore = searchStores.get(v.getId());

            // Each area store's name must be non-null, since equals is called on it.
            for (int i = 0; i < areaStores.size(); i++) {
                CarAreaVO.AreaStoreListBean.StoresBean storesBean = areaStores.get(i);
                if(storesBean.getStoreName().equals(searchStore.getStoreName())){
                    tempShopName = storesBean.getStoreName();
                    break;
                }
            }

            for (int i = 0; i < markerOptions.size(); i++) {
                MarkerOptions options = markerOptions.get(i);
                if(options.getTitle().equals(tempShopName)){
                    // Animates to the marker at zoom 14 and opens its info window; index i is
                    // valid in markers because both lists were filled in the same steps.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(markerOptions.get(i).getPosition(), 14f));
                    markers.get(i).showInfoWindow();
                    break;
                }
            }
            sv.setVisibility(View.GONE);
        }
    };

    /**
     * Returns the smallest bounds containing every given point, converting each LatLonPoint to a
     * LatLng first.
     */
    protected LatLngBounds buildBounds(List<LatLonPoint> points) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < points.size(); i++) {
            LatLonPoint point = points.get(i);
            b.include(new LatLng(point.getLatitude(), point.getLongitude()));
        }
        return b.build();
    }

    /**
     * Only the first area store whose name equals the tapped marker's title is used; its id goes
     * to ShopDetailActivity as a string extra named storeId.
     */
    AMap.OnInfoWindowClickListener infoWindowClickListener = new AMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            String tempShopName = marker.getTitle();
            for (int i = 0; i < areaStores.size(); i++) {
                // Matches the title against the loaded store names, then uses that store's id.
                if(areaStores.get(i).getStoreName().equals(tempShopName)){
                    Intent intent = new Intent(ShopMapActivity.this,ShopDetailActivity.class);
                    intent.putExtra("storeId",""+areaStores.get(i).getId());
                    startActivity(intent);
                    break;
                }
            }
        }
    };
}
