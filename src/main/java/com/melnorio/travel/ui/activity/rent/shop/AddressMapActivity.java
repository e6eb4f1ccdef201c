/*
 * Lets the user pick a delivery or pickup point for a rental car on an AMap map. The user either
 * pans the map under a screen-fixed center marker or runs a keyword POI search. The chosen point
 * is checked against the nearbyStores API and returned to the caller with RESULT_OK. The intent
 * carries carMapLocation, an address string, "positions" as longitude,latitude, and isSend.
 * latLng, address and aoiName are shared between the map callbacks, the background geocoding
 * threads and the search list. The subscription field holds the latest store request, and any
 * camera movement cancels it.
 */
package com.melnorio.travel.ui.activity.rent.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeRoad;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.tkrefreshlayout.Footer.NewLoadingView;
import com.melnorio.common.tkrefreshlayout.RefreshListenerAdapter;
import com.melnorio.common.tkrefreshlayout.TwinklingRefreshLayout;
import com.melnorio.common.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.CarMapLocation;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.AMapUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 地图搜索地址，选择地址
 */
public class AddressMapActivity extends MVPBaseActivity {

    /**
     * Comes from the "isSend" extra and defaults to true when that extra is absent. It picks the
     * title text and the center marker icon, and it is echoed back in every result intent.
     */
    private boolean isSend;//送车取车标识
    /**
     * Expected to hold "latitude,longitude". When it is non-empty, initCenterMarker splits it on
     * the comma and parses both parts, so a value without two numeric parts throws there.
     */
    private String modifyAddress;
    /**
     * Limits the POI keyword search in searchPoi to this city.
     */
    private String city;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_address_map;
    }

    @Override
    protected void initParams() {
        isSend = getIntent().getBooleanExtra("isSend", true);
        modifyAddress = getIntent().getStringExtra("modifyAddress");//中心点
        city = getIntent().getStringExtra("city");//城市
        // The starting position is read from preferences stored as strings under "Lat" and "Lon".
        // The literal defaults are used only when a key is missing, and a stored non-numeric value
        // makes parseDouble throw.
        latLng = new LatLng(Double.parseDouble(PrefsUtil.getString(AddressMapActivity.this, "Lat", "40.0406573")),
                Double.parseDouble(PrefsUtil.getString(AddressMapActivity.this, "Lon", "116.408557")));//默认定位
    }

    @Override
    protected void initView() {
        //设置状态栏
        setStatusBar();
        // Sets the title to "choose delivery address" or "choose pickup address" depending on the
        // mode.
        if (isSend) {
            tvSetaddress.setText("选择送车地址");
        } else {
            tvSetaddress.setText("选择取车地址");
        }
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //编辑框监听
        etSearchAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Typing never starts a search; only the search icon does. An empty or all-space box
            // hides the result list and the clear icon, and any other text just shows the clear
            // icon.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() == 0) {
                    rlRefresh.setVisibility(View.GONE);
                    ivClose.setVisibility(View.GONE);
                } else {
                    ivClose.setVisibility(View.VISIBLE);
                }
            }
        });
        ProgressLayout headerView = new ProgressLayout(this);
        headerView.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        rlRefresh.setHeaderView(headerView);//头部
        rlRefresh.setMaxHeadHeight(140);
        NewLoadingView newLoadingView = new NewLoadingView(this);
        // The loading footer is given a fixed height of 150 pixels, since
        // LinearLayout.LayoutParams takes pixel sizes.
        newLoadingView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150));
        newLoadingView.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_footer, null);
        newLoadingView.addView(view);
        rlRefresh.setBottomView(newLoadingView);
        // Pull-down refresh is turned off, so only the load-more gesture at the bottom of the
        // result list is active.
        rlRefresh.setEnableRefresh(false);
        rlRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Loading more fetches the next page for the same keyword. showSearchResults
                // appends that page because pageNum is no longer 0.
                pageNum++;
                searchPoi();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initMap runs after super.onCreate so that MapView.onCreate gets the saved state before
        // getMap is called. The MapView lifecycle is then forwarded from onResume, onPause,
        // onSaveInstanceState and onDestroy.
        super.onCreate(savedInstanceState);
        //初始化地图
        initMap(savedInstanceState);
    }

    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_search)
    ImageView ivSearch;

    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;

    @BindView(R.id.map)
    MapView map;
    /**
     * Fetched from the MapView only once; initMap reuses an existing instance.
     */
    private AMap aMap;

    @BindView(R.id.et_search_address)
    EditText etSearchAddress;

    @BindView(R.id.tv_shopselect_map)
    TextView tvShopselectMap;
    /**
     * Holds the preference position until the first camera move finishes, and the center marker's
     * position after that. It is read by reverse geocoding, submit, and the first search row.
     */
    private LatLng latLng;//地图中心点
    private Marker centerMarker;

    /**
     * Both fields are written by the background geocoding threads. They are read by the first row
     * of the search list.
     */
    private String aoiName;
    private String address;

    private void initMap(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map.getMap();
        }
        UiSettings mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
        mUiSettings.setMyLocationButtonEnabled(false); //隐藏自选的定位按钮
        mUiSettings.setZoomControlsEnabled(false);//隐藏缩放控件
        // The order matters here. reverseGeocodeCurrent and addMyLocationMarker both use latLng as
        // it stands at load time, which is the preference position. initCenterMarker runs
        // afterwards and may move the camera to modifyAddress.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                reverseGeocodeCurrent();
                addMyLocationMarker();
                //地图加载完成后，添加中心点图标
                initCenterMarker();
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                //取消上次任务
                if (null != subscription && !subscription.isUnsubscribed()) {
                    subscription.unsubscribe();
                }
            }

            // centerMarker is pinned to screen pixels, so once the camera stops its geographic
            // position is the point now under the marker.
            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                //获取中心点坐标
                latLng = centerMarker.getPosition();
                Log.i("AAA", "onCameraChangeFinish: " + Thread.currentThread() + "latitude" + latLng.latitude + "longitude" + latLng.longitude);
            }
        });
    }

    /**
     * Builds the draggable-looking center pin; the map actually moves underneath it. The camera is
     * moved to modifyAddress at zoom 18 when one was given, and otherwise to latLng at zoom 14.
     */
    private void initCenterMarker() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        BitmapDescriptor bitmapDescriptor;
        if (isSend) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_zuche_song);
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_zuche_qu);
        }
        //添加中心点图标
        centerMarker = aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f).icon(bitmapDescriptor));
        if (!TextUtils.isEmpty(modifyAddress)) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(modifyAddress.split(",")[0]), Double.parseDouble(modifyAddress.split(",")[1])), 18));
        } else {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 14));
        }
        // The pin is placed at the horizontal center of the display and 30 pixels below the
        // vertical center of the map view. For example, a 1080-pixel-wide display with a
        // 1600-pixel-tall map places it at (540, 830).
        centerMarker.setPositionByPixels(dm.widthPixels / 2, map.getHeight() / 2 + 30);//30为定位图标偏差距离
    }

    /**
     * This marker is placed at latLng as it is at map load and does not follow later camera moves.
     */
    private void addMyLocationMarker() {
        // 添加定位位置图标
        aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f).position(latLng).icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.img_map_me)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重画地图
        map.onResume();
    }

    @BindView(R.id.btn_menu)
    ImageView btnMenu;

    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.tv_setaddress)
    TextView tvSetaddress;

    @BindView(R.id.rv_search)
    RecyclerView rvSearch;

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;

    @BindView(R.id.rl_refresh)
    TwinklingRefreshLayout rlRefresh;

    @OnClick(R.id.iv_close)
    public void onClose() {
        // Clearing the text also triggers afterTextChanged, which hides the result list. Clearing
        // keyword means a later load-more has no keyword to search with.
        etSearchAddress.setText("");
        keyword = "";
    }

    @OnClick(R.id.ll_submit)
    public void OnSubmit() {
        loadNearbyStores();
    }


    /**
     * Checks whether stores serve the current center point. The request runs on the io scheduler
     * and delivers callbacks on the main thread. A progress dialog is shown between onStart and
     * onFinish, and errors appear as a toast.
     */
    private void loadNearbyStores() {
        //显示加载进度条
        subscription = HttpHelper.getInstance().getCarRentalApi()
                .nearbyStores(latLng.latitude, latLng.longitude)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe
                        (new CommonSubscriber(new StreamCallback() {
                            @Override
                            public void onStart() {
                                showProgressDialog();
                            }

                            @Override
                            public void onNext(Object result) {
                                // The callback receives an untyped result, which is cast to
                                // CarMapLocation here.
                                handleLocation((CarMapLocation) result);
                            }

                            public void handleLocation(CarMapLocation carMapLocation) {
                                if (carMapLocation != null) {
                                    onStoresLoaded(carMapLocation);
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                ToastHelper.showToastShort(AddressMapActivity.this, msg);
                            }

                            @Override
                            public void onFinish() {
                                dissmissProgressDialog();
                            }
                        }));
    }

    private CommonAdapter<PoiItem> adapter;
    private ArrayList<PoiItem> poiItems = new ArrayList<>();//搜索结果
    private String keyword;//关键词
    private int pageNum;
    private String cityName;

    private Subscription subscription;

    /**
     * A null store list does nothing and gives no message. An empty list shows an "out of delivery
     * range" toast and keeps the screen open. Only a non-empty list goes on to address resolution.
     */
    private void onStoresLoaded(CarMapLocation carMapLocation) {
        if (carMapLocation.getStores() != null) {
            if (carMapLocation.getStores().size() <= 0) {
                ToastHelper.showToastShort(this, "该地址超出取送范围，请选择其他地址!");
                return;
            }
            resolveAddressAndFinish(carMapLocation);
        }
    }

    /**
     * getFromLocation is a blocking call, so it runs on a new thread, using a 1000 meter search
     * radius around latLng. If the lookup throws, regeocodeAddress stays null and nothing else
     * happens, so the screen stays open with no message.
     */
    private void resolveAddressAndFinish(final CarMapLocation carMapLocation) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                //解析经纬度
                GeocodeSearch geocodeSearch = new GeocodeSearch(AddressMapActivity.this);
                LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(latLng);
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000f, GeocodeSearch.AMAP);
                RegeocodeAddress regeocodeAddress = null;
                try {
                    regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The text is built as district + township + first road name + street number,
                // leaving out any part that is null.
                if (regeocodeAddress != null) {
                    //区
                    StringBuffer stringBuffer = new StringBuffer();
                    String district = regeocodeAddress.getDistrict();
                    String township = regeocodeAddress.getTownship();

                    //街道
                    String road = null;
                    List<RegeocodeRoad> roads = regeocodeAddress.getRoads();
                    if (roads != null && roads.size() > 0) {
                        RegeocodeRoad regeocodeRoad = roads.get(0);
                        if (regeocodeRoad != null) {
                            road = regeocodeRoad.getName();

                        }
                    }
                    StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                    String streetNum = null;
                    if (streetNumber != null) {
                        streetNum = streetNumber.getNumber();
                    }
                    String building = regeocodeAddress.getBuilding();
                    if (district != null) {
                        stringBuffer.append(district);
                    }
                    if (township != null) {
                        stringBuffer.append(township);
                    }
                    if (road != null) {
                        stringBuffer.append(road);
                    }
                    if (streetNum != null) {
                        stringBuffer.append(streetNum);
                    }
                    // The building is appended with "附近" (nearby) only when there is neither a
                    // road nor a number and the building differs from the district. Otherwise the
                    // first AOI name is appended when the building is empty and there is at least
                    // one AOI. For example, with road "R" present, building empty and AOI "P", the
                    // text ends in "RP附近". With road "R" present and a non-empty building, no
                    // suffix is added.
                    if (road == null && streetNum == null && building != null && !building.equals(district)) {
                        stringBuffer.append(building + "附近");
                    } else if (TextUtils.isEmpty(building) && regeocodeAddress.getAois().size() > 0) {
                        // Also stores the AOI name in the shared field used by the search list's
                        // first row.
                        aoiName = regeocodeAddress.getAois().get(0).getAoiName();
                        stringBuffer.append(regeocodeAddress.getAois().get(0).getAoiName() + "附近");
                    }
                    address = stringBuffer.toString();
                    Intent intent = new Intent(AddressMapActivity.this, CarRentalActivity.class);
                    if (carMapLocation != null) {
                        // The province is passed as the city whenever the geocoder returns an
                        // empty city.
                        if (TextUtils.isEmpty(regeocodeAddress.getCity())) {
                            carMapLocation.setCity(regeocodeAddress.getProvince());
                        } else {
                            carMapLocation.setCity(regeocodeAddress.getCity());
                        }
                        intent.putExtra("carMapLocation", carMapLocation);
                    }
                    intent.putExtra("address", stringBuffer.toString());
                    // The coordinates are written longitude first, then latitude, matching
                    // selectPoi.
                    intent.putExtra("positions", String.valueOf(latLng.longitude) + "," + String.valueOf(latLng.latitude));//长,纬度
                    intent.putExtra("isSend", isSend);
                    //设置结果
                    setResult(RESULT_OK, intent);
                    // setResult and finish are called from this worker thread, after the intent
                    // has been filled.
                    finish();
                }
            }
        }).start();
    }

    //解析经纬度
    private void reverseGeocodeCurrent() {
        // Builds the address with the same rules as resolveAddressAndFinish but only stores it in
        // address and aoiName for the search list. It runs once, at map load, so these fields
        // describe the starting point and not later pans.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //解析经纬度
                GeocodeSearch geocodeSearch = new GeocodeSearch(AddressMapActivity.this);
                LatLonPoint latLonPoint = AMapUtil.convertToLatLonPoint(latLng);
                RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint, 1000f, GeocodeSearch.AMAP);
                RegeocodeAddress regeocodeAddress = null;
                try {
                    regeocodeAddress = geocodeSearch.getFromLocation(regeocodeQuery);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (regeocodeAddress != null) {
                    //区
                    StringBuffer stringBuffer = new StringBuffer();
                    String district = regeocodeAddress.getDistrict();
                    String township = regeocodeAddress.getTownship();

                    //街道
                    String road = null;
                    List<RegeocodeRoad> roads = regeocodeAddress.getRoads();
                    if (roads != null && roads.size() > 0) {
                        RegeocodeRoad regeocodeRoad = roads.get(0);
                        if (regeocodeRoad != null) {
                            road = regeocodeRoad.getName();

                        }
                    }
                    StreetNumber streetNumber = regeocodeAddress.getStreetNumber();
                    String streetNum = null;
                    if (streetNumber != null) {
                        streetNum = streetNumber.getNumber();
                    }
                    String building = regeocodeAddress.getBuilding();
                    if (district != null) {
                        stringBuffer.append(district);
                    }
                    if (township != null) {
                        stringBuffer.append(township);
                    }
                    if (road != null) {
                        stringBuffer.append(road);
                    }
                    if (streetNum != null) {
                        stringBuffer.append(streetNum);
                    }
                    if (road == null && streetNum == null && building != null && !building.equals(district)) {
                        stringBuffer.append(building + "附近");
                    } else if (TextUtils.isEmpty(building) && regeocodeAddress.getAois().size() > 0) {
                        aoiName = regeocodeAddress.getAois().get(0).getAoiName();
                        stringBuffer.append(regeocodeAddress.getAois().get(0).getAoiName() + "附近");
                    }
                    address = stringBuffer.toString();
                }
            }
        }).start();
    }

    @OnClick(R.id.iv_search)
    public void doSearch() {
        // Each new search restarts at page 0 with the trimmed text. An empty keyword stops here
        // with a toast.
        pageNum = 0;
        keyword = etSearchAddress.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastHelper.showToastShort(this, "请先输入要搜索的地址");
            return;
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // Hides the soft keyboard only when the input method is active and a focused view
            // still has a window token.
            if (imm.isActive() && getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            // The list is emptied and a new adapter is built for every search, so load-more only
            // appends to the current keyword's results.
            poiItems.clear();
            //列表显示搜索结果
            rvSearch.setLayoutManager(new LinearLayoutManager(AddressMapActivity.this));
            adapter = new CommonAdapter<PoiItem>(AddressMapActivity.this, poiItems, R.layout.item_carqusong_address) {
                @Override
                protected void convert(ViewHolder holder, PoiItem poiItem, int position) {
                    bindItem(holder, poiItem, position);
                }

                // Visibility is reset on every bind because holders are recycled. Row 0 is the
                // center-point entry and shows the current aoiName and address fields instead of
                // its PoiItem's own text. Every other row shows the POI title and snippet.
                protected void bindItem(ViewHolder holder, PoiItem poiItem, int position) {
                    holder.setVisible(R.id.tv_location, false);
                    if (position == 0) {
                        holder.setVisible(R.id.tv_location, true);
                        holder.setText(R.id.tv_name, aoiName);
                        holder.setText(R.id.tv_address, address);
                    } else {
                        holder.setText(R.id.tv_name, poiItem.getTitle());
                        holder.setText(R.id.tv_address, poiItem.getSnippet());
                    }
                }
            };
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The city sent back comes from the clicked POI, falling back to its province
                    // when the city name is empty.
                    if (TextUtils.isEmpty(poiItems.get(position).getCityName())) {
                        cityName = poiItems.get(position).getProvinceName();
                    } else {
                        cityName = poiItems.get(position).getCityName();
                    }
                    selectPoi(poiItems.get(position).getLatLonPoint().getLatitude(), poiItems.get(position).getLatLonPoint().getLongitude(), position);
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            rvSearch.setAdapter(adapter);
            searchPoi();
        }
    }

    /**
     * Uses the same store check as submit but for a search row's coordinates. No progress dialog
     * is shown, and errors are ignored.
     */
    private void selectPoi(double lat, double lng, final int position) {
        subscription = HttpHelper.getInstance().getCarRentalApi()
                .nearbyStores(lat, lng)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe
                        (new CommonSubscriber(new StreamCallback() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onNext(Object result) {
                                handleLocation((CarMapLocation) result);
                            }

                            @Override
                            public void onError(String msg) {

                            }

                            @Override
                            public void onFinish() {
                            }

                            public void handleLocation(CarMapLocation carMapLocation) {
                                if (carMapLocation != null) {
                                    // An empty store list shows a "no stores near this address"
                                    // toast and keeps the list open.
                                    if (carMapLocation.getStores().size() <= 0) {
                                        ToastHelper.showToastShort(AddressMapActivity.this, "该地址附近暂无取送门店，请选择其他地址!");
                                        return;
                                    }
                                    Intent intent = new Intent(AddressMapActivity.this, CarRentalActivity.class);
                                    carMapLocation.setCity(cityName);
                                    intent.putExtra("carMapLocation", carMapLocation);
                                    // The address is the POI's district name (or empty) followed
                                    // by its snippet and title. For example, adName "A", snippet
                                    // "B" and title "C" give "ABC".
                                    intent.putExtra("address", (TextUtils.isEmpty(poiItems.get(position).getAdName()) ? "" : poiItems.get(position).getAdName()) + poiItems.get(position).getSnippet() + poiItems.get(position).getTitle());
                                    intent.putExtra("isSend", isSend);
                                    // Longitude comes first, the same order
                                    // resolveAddressAndFinish uses.
                                    intent.putExtra("positions", String.valueOf(poiItems.get(position).getLatLonPoint().getLongitude() + "," + poiItems.get(position).getLatLonPoint().getLatitude()));//长,纬度
                                    //设置结果
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }
                        }));
    }

    //进行POI搜索
    private void searchPoi() {
        //第一个Query是查询关键字，string类型，第二个类型是查询指定的POI类型，string，第三个是查询的城市，string类型
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", city);
        // Results come 10 per page, and the page index is the shared pageNum: doSearch sets it to
        // 0 and load-more increments it.
        query.setPageSize(10);//设置一页数
        query.setPageNum(pageNum);//设置查询的页数
        //初始化POI对象
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override//获取poi搜索结果后的回调方法
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                // Ends the load-more animation whether the search succeeded or not.
                rlRefresh.finishHeaderAndFooter();//刷新或加载完毕
                if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                    showSearchResults(poiResult.getPois());//得到结果后，展示
                } else {
                    // On a failed search, the held results are cleared, the list is hidden, and a
                    // "no related information" toast is shown.
                    poiItems.clear();
                    rlRefresh.setVisibility(View.GONE);
                    ToastHelper.showToastShort(AddressMapActivity.this, "暂无相关信息");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The search runs asynchronously; results arrive only through the listener above.
        poiSearch.searchPOIAsyn();
    }

    /**
     * Appends one page of POIs to poiItems and refreshes the list.
     */
    private void showSearchResults(ArrayList<PoiItem> poiResult) {
        rlRefresh.setVisibility(View.VISIBLE);
        // If the first page is empty, the list is hidden after a toast. Execution still continues,
        // so poiItems ends up holding only the center-point row.
        if (pageNum == 0 && poiResult.size() == 0) {
            ToastHelper.showToastLong(this, "暂无差查询信息");
            poiItems.clear();
            rlRefresh.setVisibility(View.GONE);
        }
        // Any later page that comes back empty ends paging with a "no more data" toast and adds
        // nothing.
        if (pageNum != 0 && poiResult.size() == 0) {
            ToastHelper.showToastLong(this, "没有更多数据了");
            return;
        }
        //首项为当前中心点地址
        if (pageNum == 0 && poiItems.size() <= 0) {
            // Wraps latLng with aoiName as the title and address as the snippet. bindItem still
            // shows the live fields for row 0.
            poiItems.add(new PoiItem("zhangsan-1", AMapUtil.convertToLatLonPoint(latLng), aoiName, address));
        }
        poiItems.addAll(poiResult);
        // The adapter holds this same list, so notifying it is enough to show the appended rows.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView must be paused along with the activity.
        map.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the MapView state so that onCreate can pass it back to map.onCreate.
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the MapView's resources when the activity is destroyed.
        map.onDestroy();
    }
}
