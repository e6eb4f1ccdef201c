/*
 * Drives the app's home tab. It binds the home layout, shows the current city, loads home content
 * and banner sliders, and sends taps on tiles, banners and product cards to other screens. A new
 * city arrives either as a sticky NameCode event on RxBus or as a CitySelectActivity result.
 * Either one reloads home data and looks up the destination city id and coordinates that the food
 * and e-guide entries pass on. While gpsDialogEnabled holds, the stored position is posted to the
 * tour API, and a hit inside a sight offers a dialog leading to the sights map. Location sharing
 * either rejoins a room saved in preferences, after the server confirms it and the IM login
 * succeeds, or opens the room-creation screen.
 */
package com.melnorio.travel.ui.fragment.home;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.melnorio.common.loopbanner.IconHintView;
import com.melnorio.common.loopbanner.OnItemClickListener;
import com.melnorio.common.loopbanner.RollPagerView;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.library.ui.activity.webview.WebViewActivity;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.HomeLocationBean;
import com.melnorio.travel.event.NameCode;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.vo.BannerVO;
import com.melnorio.travel.http.vo.CategoryVO;
import com.melnorio.travel.http.vo.DestCityVO;
import com.melnorio.travel.http.vo.HomeLocationVO;
import com.melnorio.travel.http.vo.HomeVO;
import com.melnorio.travel.http.vo.IdentityInfoVO;
import com.melnorio.travel.http.vo.LocationSharingRoomInfoVO;
import com.melnorio.travel.http.vo.TengXunLoginInfoVO;
import com.melnorio.travel.mall.ui.activity.distribution.DistributionHomeActivity;
import com.melnorio.travel.mall.ui.activity.mall.CommodityDetailActivity;
import com.melnorio.travel.mall.ui.activity.mall.MallMainActivity;
import com.melnorio.travel.ui.adapter.BannerPagerAdapter;
import com.melnorio.travel.ui.activity.bus.BusRentActivity;
import com.melnorio.travel.ui.activity.common.BottomNaviActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.ui.activity.common.SearchActivity;
import com.melnorio.travel.ui.activity.destination.DestinationListActivity;
import com.melnorio.travel.ui.activity.destination.SightsMapActivity;
import com.melnorio.travel.ui.activity.home.BannerActivity;
import com.melnorio.travel.ui.activity.home.ServerActivity;
import com.melnorio.travel.ui.activity.home.TravelModelActivity;
import com.melnorio.travel.ui.activity.locationsharing.LocationSharingActivity;
import com.melnorio.travel.ui.activity.locationsharing.LocationSharingCreateActivity;
import com.melnorio.travel.ui.activity.product.ProductDetailActivity;
import com.melnorio.travel.ui.activity.rent.book.CarRentalActivity;
import com.melnorio.travel.ui.activity.rent.shop.CitySelectActivity;
import com.melnorio.travel.ui.activity.serve.RestaurantFoodListActivity;
import com.melnorio.travel.ui.activity.serve.SightListActivity;
import com.melnorio.travel.ui.activity.ticket.hotel.HotelBookActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsActivity;
import com.melnorio.travel.ui.activity.touristmap.TouristMapActivity;
import com.melnorio.travel.ui.activity.translate.TranslateActivity;
import com.melnorio.travel.ui.activity.userinfo.ValidActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.NoScrollGLM;
import com.melnorio.common.util.PermissionUtils;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.util.voice.MediaPlayerUtil;
import com.melnorio.travel.util.voice.XunFeiVoice;
import com.melnorio.travel.widget.HomeLoopAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The host must be BottomNaviActivity. initData, the destination slot clicks, onActivityResult and
 * onLocationSharing all cast getActivity() to it to start voice, switch tabs or update the voice
 * checkbox, and the cast throws ClassCastException under any other host.
 */
public class MainFragment extends Fragment {

    @BindView(R.id.loop_view_pager)
    RollPagerView loopViewPager;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_driving)
    TextView tvDriving;
    @BindView(R.id.tv_freedom)
    TextView tvFreedom;
    @BindView(R.id.tv_around)
    TextView tvAround;
    @BindView(R.id.tv_package)
    TextView tvPackage;
    @BindView(R.id.tv_domestic)
    TextView tvDomestic;
    @BindView(R.id.tv_car)
    TextView tvCar;
    @BindView(R.id.tv_bus)
    TextView tvBus;

    /**
     * Backing list shared with productAdapter. bindHomeData refills it in place with at most four
     * popular products, and the item click listener indexes into it by adapter position, so the
     * list and the adapter must stay in step.
     */
    private CommonAdapter<HomeVO.PopularProductsBean> productAdapter;
    private List<HomeVO.PopularProductsBean> productList = new ArrayList<>();
    @BindView(R.id.rv_product)
    RecyclerView rvProduct;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.ll_translate)
    LinearLayout llTranslate;
    @BindView(R.id.tv_eguide)
    TextView tvEguide;
    @BindView(R.id.tv_food)
    TextView tvFood;
    @BindView(R.id.tv_shopping)
    TextView tvShopping;
    @BindView(R.id.tv_ticket_sights)
    TextView tvTicketSights;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.textView2)
    TextView textView2;
    private Unbinder unbinder;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.tv_location_sharing)
    TextView tvLocationSharing;
    @BindView(R.id.ll_location_sharing)
    LinearLayout llLocationSharing;
    @BindView(R.id.iv_service)
    ImageView ivService;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.iv_auto0)
    ImageView ivAuto0;
    @BindView(R.id.tv_city0)
    TextView tvCity0;
    @BindView(R.id.tv_destination0)
    TextView tvDestination0;
    @BindView(R.id.ll_destination0)
    LinearLayout llDestination0;
    @BindView(R.id.tv_destination1)
    TextView tvDestination1;
    @BindView(R.id.iv_auto1)
    ImageView ivAuto1;
    @BindView(R.id.tv_city1)
    TextView tvCity1;
    @BindView(R.id.iv_destination1)
    ImageView ivDestination1;
    @BindView(R.id.rl_destination1)
    RelativeLayout rlDestination1;
    @BindView(R.id.tv_destination2)
    TextView tvDestination2;
    @BindView(R.id.iv_auto2)
    ImageView ivAuto2;
    @BindView(R.id.iv_destination2)
    ImageView ivDestination2;
    @BindView(R.id.tv_city2)
    TextView tvCity2;
    @BindView(R.id.rl_destination2)
    RelativeLayout rlDestination2;
    @BindView(R.id.tv_destination3)
    TextView tvDestination3;
    @BindView(R.id.iv_auto3)
    ImageView ivAuto3;
    @BindView(R.id.tv_city3)
    TextView tvCity3;
    @BindView(R.id.iv_destination3)
    ImageView ivDestination3;
    @BindView(R.id.rl_destination3)
    RelativeLayout rlDestination3;
    @BindView(R.id.iv_destination0)
    ImageView ivDestination0;
    @BindView(R.id.tv_tourist_map)
    TextView tvTouristMap;
    @BindView(R.id.ll_tourist_map)
    LinearLayout llTouristMap;
    /**
     * Both handles are kept so onDestroyView can cancel the home and banner requests if they are
     * still in flight. Each loadHomeData call overwrites them with its newest pair of requests.
     */
    private Subscription bannerSubscription;
    private Subscription homeSubscription;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    /**
     * Set to true by the swipe-refresh listener so that onStart leaves the full-screen loading
     * layout hidden while the swipe spinner is already turning. Only the retry tap in onFailed
     * sets it back to false.
     */
    private boolean pullRefreshing;
    @BindView(R.id.loop_driving)
    RollPagerView loopDriving;
    @BindView(R.id.ll_driving)
    LinearLayout llDriving;
    @BindView(R.id.ll_hotel)
    LinearLayout llHotel;
    /**
     * Sticky unread-message subscription from initData. It is registered with RxSubscriptions and
     * removed again in onDestroyView.
     */
    private Subscription unreadSubscription;
    @BindView(R.id.ll_driving00)
    LinearLayout llDriving00;
    @BindView(R.id.ll_destination00)
    LinearLayout llDestination00;
    @BindView(R.id.ll_driving_more)
    LinearLayout llDrivingMore;
    @BindView(R.id.ll_destination_more)
    LinearLayout llDestinationMore;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.iv_to_product)
    ImageView ivToProduct;
    @BindView(R.id.rl_no_data)
    RelativeLayout rlNoData;


    /**
     * onActivityResult uses these request codes to tell the city picker result apart from the
     * destination list result.
     */
    private static final int CITY_REQUEST_CODE = 200;
    private static final int DESTINATION_REQUEST_CODE = 202;
    /**
     * Unread chat count from ChatStartHelper. A non-zero value shows the dot next to the "more"
     * entry, and zero hides it.
     */
    private int unreadMsgCount;
    /**
     * Current city. initData seeds it from the stored location preferences, and NameCode events or
     * the city picker replace it later. cityName is the key sent to getHome and getDestCity.
     */
    private String cityCode;
    private String cityName;
    /**
     * Filled by loadDestCity and passed as extras to the e-guide and food screens. Both stay null
     * until a destination-city lookup has returned a result.
     */
    private LatLng destLatLng;
    private String destCityId;
    /**
     * Built by bindHomeData from the server's product categories and passed whole to
     * TravelModelActivity. findCategoryIndex reads it, so it holds nothing until a home response
     * with categories has been bound.
     */
    private CategoryVO category;
    /**
     * Sticky NameCode subscription. A city event posted before this fragment subscribed is still
     * delivered to it.
     */
    private Subscription locationSubscription;
    private Subscription destCitySubscription;
    /**
     * Stays true until the first home request reaches onFinish. onResume skips reloading while it
     * holds, because initData has just started that load itself.
     */
    private boolean firstLoad = true;
    /**
     * Request body for the location post. initData fills in the device code and exactly one
     * location entry, and reportLocation refreshes that entry's map point before each post.
     */
    private HomeLocationBean homeLocation = new HomeLocationBean();
    /**
     * Guard against repeated bus taps. It is cleared when an identity check starts and set again
     * when the check finishes or when the login screen is opened instead.
     */
    private boolean identityChecking = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_main, container, false);
        // Binding must come before initData, because initData reads and writes the bound views
        // straight away.
        unbinder = ButterKnife.bind(this, view);
        initData();

        return view;
    }

    private void initData() {

        // Stored location values are used only when both fields are empty. A city chosen earlier
        // in this fragment instance therefore survives when the view is recreated.
        if (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(cityCode)) {
            cityName = PrefsUtil.getString(getContext(), "locationCityName", "");
            cityCode = PrefsUtil.getString(getContext(), "locationCityCode", "");
        }
        // Names longer than three characters become their first character, an ellipsis and their
        // last character. For example, the five-character name "Abcde" shows as "A...e", while
        // "Abc" is shown unchanged.
        tvLocation.setText(cityName.length() > 3 ?
                cityName.substring(0, 1) + "..." + cityName.substring(cityName.length() - 1, cityName.length()) : cityName);

        // Any MsgPointCommand, including one posted before this subscription, shows the unread
        // dot. This handler only ever shows the dot; initView and the refresh listener hide it
        // again from the chat unread count.
        unreadSubscription = RxBus.getDefault().toObservableSticky(MsgPointCommand.class).subscribe(new Action1<MsgPointCommand>() {
            @Override
            public void call(MsgPointCommand msgPointCommand) {
                ivMoreDian.setVisibility(View.VISIBLE);
            }
        });
        // The device id is set only when the phone-state permission check passes. Without it,
        // requestSightGuide returns early and no location is ever posted.
        if (PermissionUtils.initPermission().getPermissionMoblieCode(getContext())) {
            homeLocation.setDeviceUniqueCode(
                    DeviceUtils.getDeviceId(getContext()));
        }
        // Builds the single location entry. Its map point is "lon,lat" from preferences and its
        // timestamp is in whole seconds, so 12345678 ms becomes "12345".
        ArrayList<HomeLocationBean.LocationsBean> locationsBeen = new ArrayList<>();
        HomeLocationBean.LocationsBean locationsBean = new HomeLocationBean.LocationsBean();
        locationsBean.setMapPoint(PrefsUtil.getString(getContext(), "Lon", "") + "," + PrefsUtil.getString(getContext(), "Lat", ""));
        locationsBean.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000));
        locationsBeen.add(locationsBean);
        homeLocation.setLocations(locationsBeen);
        // Sticky, so the last city event is delivered as soon as this subscribes. Events with an
        // empty name are ignored entirely. Location checks happen only while gpsDialogEnabled is
        // still set.
        locationSubscription = RxBus.getDefault().toObservableSticky(NameCode.class).subscribe(new Action1<NameCode>() {
            @Override
            public void call(NameCode nameCode) {
                if (!TextUtils.isEmpty(nameCode.getName())) {
                    if (gpsDialogEnabled && PermissionUtils.initPermission().hasPermissionLocation(getContext())) {

                        // With GPS on, the location is posted now. With GPS off, any open dialog
                        // is dismissed first and the GPS prompt takes its place, so this path
                        // never stacks two dialogs.
                        if (GPSHelper.isOPen(getContext())) {

                            reportLocation();
                        } else {
                            if (gpsDialog != null && gpsDialog.isShowing()) {
                                gpsDialog.dismiss();
                            }

                            showGpsDialog(getString(R.string.home_GPS_content), getString(R.string.home_GPS_title), true);
                        }
                    }
                    // The city fields and label are updated only for events that carry a non-empty
                    // name. Both loads use the new cityName.
                    cityName = nameCode.getName();
                    cityCode = nameCode.getCode();
                    tvLocation.setText(cityName.length() > 3 ?
                            cityName.substring(0, 1) + "..." + cityName.substring(cityName.length() - 1, cityName.length()) : cityName);
                    loadHomeData();
                    loadDestCity(cityName);
                }

            }
        });
        // Registered with RxSubscriptions so that onDestroyView can remove them again by
        // reference.
        RxSubscriptions.add(locationSubscription);
        RxSubscriptions.add(unreadSubscription);

        ((BottomNaviActivity) getActivity()).initVoice();
        // initView must run before loadHomeData. It creates productAdapter and the progress
        // dialog, which the home callbacks and the location sharing path use later.
        initView();
        loadHomeData();
    }

    /**
     * Re-reads the latest stored coordinates into the one location entry and posts it. The result
     * may open the sight dialog.
     */
    private void reportLocation() {

        if (reportSubscription != null && reportSubscription.isUnsubscribed()) {
            reportSubscription.unsubscribe();
            if (gpsDialog != null && gpsDialog.isShowing()) {
                gpsDialog.dismiss();
            }

        }
        // get(0) relies on initData having placed exactly one entry in the list.
        homeLocation.getLocations().get(0).setMapPoint(PrefsUtil.getString(getContext(), "Lon", "") + "," + PrefsUtil.getString(getContext(), "Lat", ""));
        requestSightGuide(homeLocation);
    }

    /**
     * The sight-guide post started by requestSightGuide.
     */
    private Subscription reportSubscription;
    /**
     * One dialog reference shared by the GPS prompt and the sight dialog. Each show replaces it,
     * and the button handlers dismiss whichever dialog it holds at that moment.
     */
    private AlertDialog gpsDialog;
    private int dialogState;

    // cleared once a dialog is closed or a sight dialog is shown; stops further location checks
    private boolean gpsDialogEnabled = true;

    /**
     * Fills the shared dialog layout in its single-button form. isGPS decides whether the button
     * opens location settings or the app's detail settings page. The dialog is not cancelable, so
     * it closes only through the button or the close icon.
     */
    private void showGpsDialog(String msg, String title, final boolean isGPS) {

        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog, null);
        dialogView.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tvTitle.setTextColor(getResources().getColor(R.color.col1));
        TextView tvDialogContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content1);
        tvDialogContent.setVisibility(View.VISIBLE);
        tvDialogContent.setGravity(Gravity.LEFT);
        tvDialogContent.setTextColor(getResources().getColor(R.color.col2));
        tvDialogContent.setText(msg);

        Button toProduct = (Button) dialogView.findViewById(R.id.btn_to_product_info);
        toProduct.setText(getString(R.string.home_go_open));
        toProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button leaves gpsDialogEnabled set, so the next onResume checks the location
                // again after the user comes back from settings.
                dialogState++;
                if (isGPS) {
                    dialogState = 2;
                    GPSHelper.openGPS(getContext());
                } else {
                    GPSHelper.getAppDetailSettingIntent(getContext());
                }
                gpsDialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the prompt stops all further location checks for this fragment instance,
                // both on resume and on NameCode events.
                gpsDialogEnabled = false;
                dialogState = 3;
                gpsDialog.dismiss();
            }
        });


        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        builder.setCancelable(false);
        gpsDialog = builder.create();
        gpsDialog.show();
    }

    /**
     * 请求讲解位置触点
     */
    private void requestSightGuide(HomeLocationBean loaction) {

        // Without a device code, which needs the phone-state permission, nothing is posted.
        if (TextUtils.isEmpty(loaction.getDeviceUniqueCode())) {
            return;
        }
        // The result is observed on the main thread because handling it may dismiss and show
        // dialogs.
        reportSubscription = HttpHelper.getInstance().getTourApi().postLocation(loaction).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(
                new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object o) {
                        onLocationResult((HomeLocationVO) o);
                    }

                    private void onLocationResult(HomeLocationVO vo) {

                        // Only an in-sight result acts; other results and errors are dropped
                        // without feedback. Any open GPS prompt is closed first so that the sight
                        // dialog replaces it.
                        if (vo != null && vo.isInSight()) {
                            if (gpsDialog != null && gpsDialog.isShowing()) {
                                gpsDialog.dismiss();
                            }

                            showSightDialog(String.format(getString(R.string.home_guide_content), vo.getPoiSightName()), vo.getPoiSightId(), vo.getPoiSightName());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onError(String msg) {

                    }
                }));
    }

    /**
     * Uses the two-button form of the shared layout: the single button is hidden and the auth row
     * is shown. Clearing gpsDialogEnabled means no new location post starts once a sight has been
     * offered.
     */
    private void showSightDialog(String msg, final String areaId, final String title) {

        dialogState = 10000;
        gpsDialogEnabled = false;
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog, null);
        dialogView.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tv_dialog_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.home_dialog_title));
        tvTitle.setTextColor(getResources().getColor(R.color.col1));
        TextView tvDialogContent = (TextView) dialogView.findViewById(R.id.tv_dialog_content1);
        tvDialogContent.setVisibility(View.VISIBLE);
        tvDialogContent.setGravity(Gravity.LEFT);
        tvDialogContent.setTextColor(getResources().getColor(R.color.col2));
        tvDialogContent.setText(msg);
        dialogView.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        dialogView.findViewById(R.id.ll_auth).setVisibility(View.VISIBLE);
        Button toAuth = (Button) dialogView.findViewById(R.id.btn_to_product_info2);
        Button toNextTime = (Button) dialogView.findViewById(R.id.btn_to_product_info1);
        toAuth.setText(getString(R.string.home_dialog_open));
        toAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // SightsMapActivity receives the poi sight id as "areaId" and the sight name as
                // "title".
                Intent intent = new Intent(getActivity(), SightsMapActivity.class);

                intent.putExtra("areaId", areaId);
                intent.putExtra("title", title);

                startActivity(intent);
                gpsDialog.dismiss();
            }
        });
        toNextTime.setText(getString(R.string.home_dialog_close));
        toNextTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gpsDialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gpsDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        // Unlike the GPS prompt, this dialog can be dismissed with back or by tapping outside it.
        builder.setCancelable(true);
        gpsDialog = builder.create();
        gpsDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume posts the location again while checks are enabled. If GPS is off, this path
        // shows no prompt, unlike the NameCode handler.
        if (gpsDialogEnabled && PermissionUtils.initPermission().hasPermissionLocation(getContext())) {
            if (GPSHelper.isOPen(getContext())) {
                reportLocation();
            }
        }

        // Until the first home request finishes, resumes skip reloading, because initData already
        // ran initView and loadHomeData.
        if (firstLoad) return;
        // Later resumes rebuild the refresh listener, adapter and progress dialog, then reload the
        // home content and banners for the current cityName.
        initView();
        loadHomeData();
    }

    /**
     * Recomputes the unread dot and (re)creates the swipe listener, product adapter, grid and
     * progress dialog. The same productList is kept, so a new adapter shows the previous products
     * until the reload binds fresh ones.
     */
    private void initView() {
        unreadMsgCount = ChatStartHelper.getUnReadMsg(getContext());
        if (unreadMsgCount != 0) {
            ivMoreDian.setVisibility(View.VISIBLE);
        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
        Log.i("AAAA", "initView: "+PrefsUtil.getString(getContext(), "EXPIRES_IN_USER", ""));
        refresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                unreadMsgCount = ChatStartHelper.getUnReadMsg(getContext());
                Log.i("AAAA", "onResume: " + unreadMsgCount);
                if (unreadMsgCount != 0) {
                    ivMoreDian.setVisibility(View.VISIBLE);
                } else {
                    ivMoreDian.setVisibility(View.GONE);
                }
                // Marks this load as pull-driven so the home request's onStart keeps the loading
                // overlay hidden.
                pullRefreshing = true;
                loadHomeData();
            }
        });

        productAdapter = new CommonAdapter<HomeVO.PopularProductsBean>(getContext(), productList, R.layout.item_main_product) {

            @Override
            protected void convert(ViewHolder holder, HomeVO.PopularProductsBean o, int position) {

                bindProduct(holder, o, position);
            }

            protected void bindProduct(ViewHolder holder, HomeVO.PopularProductsBean vo, int position) {

                holder.setText(R.id.tv_title, vo.getName());
                holder.setText(R.id.tv_price, vo.getPrice() + "");
                // Glide is given the application context, so the image load is tied to the
                // application rather than to this fragment's lifecycle.
                Glide.with(MainFragment.this.getContext().getApplicationContext()).load(vo.getImage()).placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb).into((ImageView) holder.getView(R.id.iv_img));
            }
        };
        // Two-column grid via NoScrollGLM. Nested scrolling is off so the list moves with the
        // outer page.
        rvProduct.setLayoutManager(new NoScrollGLM(getContext(), 2));
        rvProduct.setNestedScrollingEnabled(false);
        rvProduct.setAdapter(productAdapter);
        productAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // position indexes productList, the same list the adapter displays.
                intent.putExtra("productId", productList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        // Shown while a saved sharing room is checked. Cancelling it sets sharingCancelled, which
        // the room and IM callbacks test before they navigate anywhere.
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getString(R.string.loading));

        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                sharingCancelled = true;
            }
        });
    }

    private ProgressDialog progressDialog;

    /**
     * Starts two independent requests: home content for cityName, and banner sliders for the
     * "app_home_slider" slot. Only the home request drives the loading overlay, the error view,
     * the refresh spinner and firstLoad.
     */
    private void loadHomeData() {

        homeSubscription = HttpHelper.getInstance().getProductApi().getHome(cityName).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {
                // During a pull refresh the swipe spinner already shows progress. A stale failure
                // view is hidden in both cases.
                if (!pullRefreshing) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
                rlLoadingFailed.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Object o) {

                onHomeResult((HomeVO) o);
            }

            private void onHomeResult(HomeVO vo) {
                if (vo != null) {

                    bindHomeData(vo);
                }
            }

            // Errors show the server message as a toast and reveal the retry view, whose tap calls
            // onFailed.
            @Override
            public void onError(String msg) {

                ToastHelper.showToastShort(getContext(), msg);
                rlLoadingFailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Clearing firstLoad here is what lets later onResume calls reload the page.
                firstLoad = false;
                refresh.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
            }
        }));

        // Banner errors are ignored, so the banner keeps whatever it showed before.
        bannerSubscription = HttpHelper.getInstance().getProductApi().getBanner("app_home_slider").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Object o) {
                onBannerResult((BannerVO) o);
            }

            private void onBannerResult(BannerVO vo) {

                if (vo != null) {
                    bindBanner(vo);
                }
            }

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    private void bindHomeData(final HomeVO vo) {

        // 商品类型
        List<HomeVO.ProductCategoriesBean> productCategories = vo.getProductCategories();
        // Categories are copied into category in server order, so findCategoryIndex returns
        // positions in that same order. For example, server codes [GTY, ZJY] give GTY index 0 and
        // ZJY index 1.
        if (productCategories != null && productCategories.size() > 0) {

            category = new CategoryVO();
            List<CategoryVO.ContentBean> categoryContent = new ArrayList<>();
            for (int i = 0; i < productCategories.size(); i++) {
                CategoryVO.ContentBean contentBean = new CategoryVO.ContentBean();
                contentBean.setCode(productCategories.get(i).getCode());
                contentBean.setName(productCategories.get(i).getName());
                contentBean.setSort(productCategories.get(i).getSort());
                categoryContent.add(contentBean);
            }
            category.setContent(categoryContent);
            // The five known codes get fixed localized labels on their tiles, in place of the
            // server name. Unknown codes change no tile.
            for (int i = 0; i < productCategories.size(); i++) {

                String name = productCategories.get(i).getName();
                switch (productCategories.get(i).getCode()) {
                    case "ZJY":
                        name = getString(R.string.home_driving);
                        tvDriving.setText(name);
                        break;
                    case "ZYX":
                        name = getString(R.string.home_freedom);
                        tvFreedom.setText(name);
                        break;
                    case "ZBLY":
                        name = getString(R.string.home_around);
                        tvAround.setText(name);
                        break;
                    case "GTY":
                        name = getString(R.string.home_package);
                        tvPackage.setText(name);
                        break;
                    case "GNLY":
                        name = getString(R.string.home_domestic);
                        tvDomestic.setText(name);
                        break;
                }
            }


        }
        // 极品自驾
        final HomeLoopAdapter loopAdapter = new HomeLoopAdapter(loopDriving, getContext());

        // Zero perfect products hide the carousel. Exactly one replaces it with a single card
        // inflated into llDriving00, which is cleared first so rebinding does not stack cards. Two
        // or more show the carousel and hide that container.
        if (vo.getPerfectProducts() == null || vo.getPerfectProducts().size() <= 0) {
            loopDriving.setVisibility(View.GONE);
        }
        if (vo.getPerfectProducts() != null && vo.getPerfectProducts().size() == 1) {
            llDriving00.removeAllViews();
            loopDriving.setVisibility(View.GONE);
            llDriving00.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_loop_view, llDriving00, false);
            ImageView ivil = (ImageView) view.findViewById(R.id.iv_img);
            TextView tvcon = (TextView) view.findViewById(R.id.tv_content);
            TextView tvpri = (TextView) view.findViewById(R.id.tv_price);
            Glide.with(getContext()).load(vo.getPerfectProducts().get(0).getImage()).placeholder(R.mipmap.img_place_holder).into(ivil);
            tvcon.setText(vo.getPerfectProducts().get(0).getName());
            tvpri.setText(String.format("¥%s", String.valueOf(vo.getPerfectProducts().get(0).getPrice())));
            llDriving00.addView(view);
            view.findViewById(R.id.cv_product).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                    intent.putExtra("productId", vo.getPerfectProducts().get(0).getId());
                    startActivity(intent);
                }
            });
        } else if (vo.getPerfectProducts() != null && vo.getPerfectProducts().size() > 1) {
            loopDriving.setVisibility(View.VISIBLE);
            llDriving00.setVisibility(View.GONE);
        }
        // The adapter receives the list in every case, including a null list or a single item.
        loopAdapter.setImgs(vo.getPerfectProducts());
        loopDriving.setAdapter(loopAdapter);
        loopDriving.setHintPadding(0, 20, 0, 35);
        loopDriving.setHintView(new IconHintView(getContext(), R.mipmap.icon_index_jpzj_lbpre, R.mipmap.icon_index_jpzj_lbnor));
        loopDriving.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // position indexes vo.getPerfectProducts(), the same list the loop adapter was
                // given.
                intent.putExtra("productId", vo.getPerfectProducts().get(position).getId());
                startActivity(intent);
            }
        });

        llDestination00.setVisibility(View.VISIBLE);

        final List<HomeVO.TopDestcitiesBean> topDestcitiesBeen = vo.getTopDestcities();
        // The hot-destination section is hidden when the list is null or empty.
        if (topDestcitiesBeen == null || topDestcitiesBeen.size() <= 0) {
            llDestination00.setVisibility(View.GONE);
        }
        // 热门目的地
        List<ImageView> iv_l = new ArrayList<>();
        iv_l.add(ivDestination0);
        iv_l.add(ivDestination1);
        iv_l.add(ivDestination2);
        iv_l.add(ivDestination3);
        List<ImageView> auto_l = new ArrayList<>();
        auto_l.add(ivAuto0);
        auto_l.add(ivAuto1);
        auto_l.add(ivAuto2);
        auto_l.add(ivAuto3);
        List<TextView> city_l = new ArrayList<>();
        city_l.add(tvCity0);
        city_l.add(tvCity1);
        city_l.add(tvCity2);
        city_l.add(tvCity3);
        List<TextView> des_l = new ArrayList<>();
        des_l.add(tvDestination0);
        des_l.add(tvDestination1);
        des_l.add(tvDestination2);
        des_l.add(tvDestination3);
        List<View> rel = new ArrayList<>();
        rel.add(llDestination0);
        rel.add(rlDestination1);
        rel.add(rlDestination2);
        rel.add(rlDestination3);
        // Slots are filled only when more than three cities arrive, and only as many as there are
        // slots. For example, six cities fill slots 0 to 3. With one to three cities the section
        // stays visible but keeps whatever it showed before.
        if (topDestcitiesBeen != null && topDestcitiesBeen.size() > 3) {
            // only as many cities as there are destination slots
            for (int i = 0; i < topDestcitiesBeen.size() && i < iv_l.size(); i++) {

                final int position = i;
                Glide.with(getContext().getApplicationContext()).load(topDestcitiesBeen.get(position).getImage()).placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb).into(iv_l.get(i));
                city_l.get(i).setText(topDestcitiesBeen.get(position).getName());
                des_l.get(i).setText(topDestcitiesBeen.get(position).getSlogan());
                if (topDestcitiesBeen.get(position).isGuideOpened()) {
                    auto_l.get(i).setVisibility(View.VISIBLE);
                } else {

                    auto_l.get(i).setVisibility(View.GONE);
                }
                // Tapping a slot opens that city on the host's destination tab, index 1.
                rel.get(position).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ((BottomNaviActivity) getActivity()).openDestination(topDestcitiesBeen.get(position).getId());
                        ((BottomNaviActivity) getActivity()).selectTab(1);

                    }
                });
            }
        }

        // 热门商品
        List<HomeVO.PopularProductsBean> popularProducts = vo.getPopularProducts();
        // An empty list hides the "more" link but leaves productList as it was. Otherwise at most
        // the first four products are shown; seven products show indices 0 to 3.
        if (popularProducts == null || popularProducts.size() == 0) {

            llMore.setVisibility(View.GONE);
        } else {

            productList.clear();
            productList.addAll(popularProducts.size() > 4 ? popularProducts.subList(0, 4) : popularProducts);
            productAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A single slider is shown as a static image with its own click routing; any other count,
     * including zero, goes to the looping pager. The two paths recognise different targets and
     * open different activities for "url" actions.
     */
    public void bindBanner(final BannerVO vo) {

        List<String> img_Loop = new ArrayList<>();
        final List<BannerVO.SlidersBean> sliders = vo.getSliders();
        if (sliders.size() == 1) {
            ivBanner.setVisibility(View.VISIBLE);
            loopViewPager.setVisibility(View.GONE);
            Glide.with(getContext().getApplicationContext()).load(sliders.get(0).getImageUrl()).placeholder(R.mipmap.img_place_holder).error(R.mipmap.img_jzsb).into(ivBanner);
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // For the "code" action the target is matched. "shopping" takes the "id" field
                    // of paramsJson, so {"id":42} sends "42" as a string extra; if the JSON cannot
                    // be read, the trace is printed and nothing opens. For "url", the target is
                    // loaded in WebViewActivity.
                    if (sliders.get(0).getAction().equals("code")) {
                        if (sliders.get(0).getTarget().equals("shopping")) {
                            try {
                                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                                intent.putExtra("specialtyId", String.valueOf(new JSONObject(sliders.get(0).getParamsJson()).getInt("id")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (sliders.get(0).getTarget().equals("shopping_distribution")) {
                            Intent intent = new Intent(getActivity(), DistributionHomeActivity.class);
                            startActivity(intent);
                        }
                    } else if (sliders.get(0).getAction().equals("url")) {
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtra("title", sliders.get(0).getName());
                        intent.putExtra("url", sliders.get(0).getTarget());
                        startActivity(intent);
                    }
                }
            });
        } else {
            for (int i = 0; i < sliders.size(); i++) {
                img_Loop.add(sliders.get(i).getImageUrl());
            }
            final BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(loopViewPager, getActivity());
            bannerPagerAdapter.setScaleType(ImageView.ScaleType.FIT_XY);
            loopViewPager.getmViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Pull-to-refresh is turned off while the banner is being dragged, so that a
                    // horizontal swipe is not taken as a refresh gesture.
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // 禁用下拉刷新
                        refresh.setEnabled(false);
                    } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // 重新打开下拉刷新
                        refresh.setEnabled(true);
                    }
                }
            });
            loopViewPager.setAdapter(bannerPagerAdapter);
            loopViewPager.setHintView(new IconHintView(getActivity(), R.mipmap.index_banner_icon_pre, R.mipmap.index_banner_icon_nor));
            loopViewPager.setHintPadding(0, 0, 20, 35);
            bannerPagerAdapter.setImageUrls(img_Loop);
            loopViewPager.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (sliders.get(position).getAction().equals("code")) {
                        if (sliders.get(position).getTarget().equals("product")) {
                            try {
                                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                                // ProductDetailActivity gets the id as an int extra, whereas
                                // CommodityDetailActivity gets it as a string.
                                intent.putExtra("productId", new JSONObject(sliders.get(position).getParamsJson()).getInt("id"));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else if (sliders.get(position).getTarget().equals("shopping")) {
                            try {
                                Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                                intent.putExtra("specialtyId", String.valueOf(new JSONObject(sliders.get(position).getParamsJson()).getInt("id")));
                                startActivity(intent);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else if (sliders.get(position).getAction().equals("url")) {
                        // "url" sliders in the pager open BannerActivity with the extras "name"
                        // and "url".
                        Intent intent = new Intent(getActivity(), BannerActivity.class);
                        intent.putExtra("name", sliders.get(position).getName());
                        intent.putExtra("url", sliders.get(position).getTarget());
                        startActivity(intent);
                    }
                }
            });
        }
    }

    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        // A retry shows the full loading overlay again, because the pull flag is cleared first.
        pullRefreshing = false;
        loadHomeData();
    }

    @OnClick(R.id.tv_search)
    public void onSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @OnClick(R.id.tv_bus)
    public void onBus() {
        // Taps are dropped while a check is running. An empty "EXPIRES_IN_USER" preference opens
        // login instead and resets the guard immediately.
        if (identityChecking) {
            identityChecking = false;
            if (TextUtils.isEmpty(PrefsUtil.getString(getContext(), "EXPIRES_IN_USER", ""))) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                identityChecking = true;
            } else {
                checkIdentity();
            }
        }

    }

    /**
     * Asks for the stored user's identity. A passed check opens bus rental; any other identity,
     * including a missing one, opens ValidActivity with "isMain" set to true. A null response
     * opens nothing.
     */
    public void checkIdentity() {

        HttpHelper.getInstance().getCarRentalApi().getIdentityInfo(PrefsUtil.getString(getContext(), "userid", "")).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Object o) {
                onIdentityResult((IdentityInfoVO) o);
            }

            private void onIdentityResult(IdentityInfoVO vo) {

                if (vo == null) {
                    return;
                }
                if (vo.getIdentity() != null && vo.getIdentity().isPassAuth()) {

                    startActivity(new Intent(getActivity(), BusRentActivity.class));
                } else {
                    Intent intent = new Intent(getActivity(), ValidActivity.class);
                    intent.putExtra("isMain", true);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(String msg) {

                ToastHelper.showToastShort(getContext(), msg);
            }

            @Override
            public void onFinish() {
                // Re-arming the guard here lets the bus tile be used again after success or
                // failure.
                identityChecking = true;
            }
        }));
    }

    /**
     * Looks up cityName with type "CITY" and stores the city's id and coordinates. Errors and null
     * results leave the previous values in place.
     */
    private void loadDestCity(String cityName) {

        destCitySubscription = HttpHelper.getInstance().getTourApi().getDestCity(cityName, "CITY").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onNext(Object o) {
                onDestCityResult((DestCityVO) o);
            }

            private void onDestCityResult(DestCityVO vo) {

                if (vo == null) return;
                destCityId = vo.getId();
                // vo.getLatLng() is split into latitude and longitude by MapHelper.
                destLatLng = new LatLng(MapHelper.getLantitude(vo.getLatLng()), MapHelper.getLongtitude(vo.getLatLng()));
            }

            @Override
            public void onError(String s) {

            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Each of these views opens TravelModelActivity with the category list and a tab index. The
     * index is looked up from the tile's category code, except for ll_more, which passes a fixed
     * 5.
     */
    @OnClick({R.id.ll_driving, R.id.ll_more, R.id.tv_around, R.id.tv_domestic, R.id.tv_freedom, R.id.tv_package, R.id.ll_driving_more})
    public void onClick(View v) {

        Intent intent = new Intent(getActivity(), TravelModelActivity.class);
        intent.putExtra("vo",category);
        switch (v.getId()) {
            case R.id.ll_driving:
            case R.id.ll_driving_more:
                intent.putExtra("index", findCategoryIndex("ZJY"));
                break;
            case R.id.tv_around:
                intent.putExtra("index", findCategoryIndex("ZBLY"));
                break;
            case R.id.tv_domestic:
                intent.putExtra("index", findCategoryIndex("GNLY"));
                break;
            case R.id.tv_freedom:
                intent.putExtra("index", findCategoryIndex("ZYX"));
                break;
            case R.id.tv_package:
                intent.putExtra("index", findCategoryIndex("GTY"));
                break;
            case R.id.ll_more:
                intent.putExtra("index",5);
                break;
        }
        startActivity(intent);

    }

    /**
     * Linear search through category's content by code; if the code is absent it returns 0. For
     * example, content [ZYX, ZJY, GTY] with the code "GTY" gives 2.
     */
    private int findCategoryIndex(String code) {
        for (int i = 0; i < category.getContent().size(); i++) {
            if (category.getContent().get(i).getCode().equals(code)) {
                return i;
            }
        }
        return 0;
    }

    @OnClick(R.id.tv_location)
    public void onLocation() {

        // The chosen city comes back in onActivityResult under CITY_REQUEST_CODE.
        startActivityForResult(new Intent(getActivity(), CitySelectActivity.class), CITY_REQUEST_CODE);
    }

    @OnClick(R.id.tv_ticket_sights)
    public void tvTicket() {

        startActivity(new Intent(getContext(), TicketSightsActivity.class));
    }

    @OnClick(R.id.tv_car)
    public void toCar() {

        startActivity(new Intent(getActivity(), CarRentalActivity.class));
    }

    @OnClick(R.id.iv_service)
    public void onService() {
        startActivity(new Intent(getActivity(), ServerActivity.class));
    }

    @OnClick(R.id.ll_hotel)
    public void onCar() {
        startActivity(new Intent(getActivity(), HotelBookActivity.class));
    }

    @OnClick(R.id.ll_translate)
    public void onTranslate() {
        startActivity(new Intent(getActivity(), TranslateActivity.class));
    }

    @OnClick(R.id.tv_eguide)
    public void onTvEGuide() {
        // destCityId comes from loadDestCity and is null until that lookup has returned.
        Intent intent = new Intent(getActivity(), SightListActivity.class);
        intent.putExtra("destcityId", destCityId);
        startActivity(intent);
    }

    @OnClick(R.id.tv_food)
    public void onTvFood() {
        Intent intent = new Intent(getActivity(), RestaurantFoodListActivity.class);
        intent.putExtra("destcityId", destCityId);
        intent.putExtra("latLng", destLatLng);
        startActivity(intent);
    }

    @OnClick(2131231776)
    public void onTvShopping() {
        startActivity(new Intent(getActivity(), MallMainActivity.class));
    }

    @OnClick(R.id.ll_location_sharing)
    public void onLocationSharing() {
        // XunFeiVoice reading and media playback are paused, and the host's voice checkbox is
        // updated, before sharing starts.
        if (XunFeiVoice.getInstance().isReadingText()) {
            XunFeiVoice.getInstance().doPause();

            ((BottomNaviActivity)getActivity()).updateVoiceCheckbox();
        }
        if (MediaPlayerUtil.getInStance().isPlaying()) {
            MediaPlayerUtil.getInStance().pause();
        }

        startLocationSharing();
    }
    @OnClick(2131231573)
    public void onDestination(){

        // The picked destination comes back in onActivityResult under DESTINATION_REQUEST_CODE.
        startActivityForResult(new Intent(getActivity(),DestinationListActivity.class),DESTINATION_REQUEST_CODE);
    }

    @OnClick(R.id.ll_tourist_map)
    public void onTouristMap(){
        startActivity(new Intent(getActivity(),TouristMapActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picked city is stored under the "selectCity…" keys, which are separate from the
        // "locationCity…" keys that initData reads. It then reloads the home page and the
        // destination city.
        if (requestCode == CITY_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            cityName = data.getStringExtra("city");
            cityCode = data.getStringExtra("cityCode");
            PrefsUtil.putString(getContext(), "selectCityCode", cityCode);
            PrefsUtil.putString(getContext(), "selectCityName", cityName);
            tvLocation.setText(cityName.length() > 3 ?
                    cityName.substring(0, 1) + "..." + cityName.substring(cityName.length() - 1, cityName.length()) : cityName);
            loadHomeData();
            loadDestCity(cityName);
        }else if (requestCode==DESTINATION_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null){
             int destId=data.getIntExtra("id",0);
             // An id of 0, the default when the extra is missing, means nothing was picked, so no
             // tab switch happens.
             if (destId!=0){
                 ((BottomNaviActivity)getActivity()).openDestination(destId);
                 ((BottomNaviActivity)getActivity()).selectTab(1);
             }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound first. The sticky bus subscriptions are removed through
        // RxSubscriptions by reference.
        unbinder.unbind();
        if (bannerSubscription != null && !bannerSubscription.isUnsubscribed()) {
            bannerSubscription.unsubscribe();
        }
        if (homeSubscription != null && !homeSubscription.isUnsubscribed()) {
            homeSubscription.unsubscribe();
        }
        RxSubscriptions.remove(locationSubscription);
        RxSubscriptions.remove(unreadSubscription);
    }

    /**
     * Set when the progress dialog is cancelled, and reset in onStart of each room check. Every
     * later room and IM callback tests it before navigating.
     */
    private boolean sharingCancelled = false;

    private void startLocationSharing() {

        String roomId;
        String identifier;
        String userSig;

        // Without fine location permission only a toast is shown. Otherwise a saved roomId and
        // identifier lead to a rejoin attempt, and if either is missing the creation screen opens.
        // userSig may be empty.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {

            ToastHelper.showToastLong(getContext(), getString(R.string.no_location_access));
        } else {

            roomId = PrefsUtil.getString(getContext(), "roomId", "");
            identifier = PrefsUtil.getString(getContext(), "identifier", "");
            userSig = PrefsUtil.getString(getContext(), "userSig", "");

            if (!TextUtils.isEmpty(roomId) && !TextUtils.isEmpty(identifier)) {

                joinLocationRoom(roomId, identifier, userSig);

            } else {

                startActivity(new Intent(getActivity(), LocationSharingCreateActivity.class));
            }
        }
    }

    /**
     * Asks the server for the saved room. A null result, or a room whose number differs from
     * roomId, deletes the IM group, ignoring the outcome, and opens creation. A matching room goes
     * on to the IM login.
     */
    private void joinLocationRoom(final String roomId, final String identifier, final String userSig) {

        HttpHelper.getInstance().getLocationSharingApi().getRoomInfo(roomId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {

            @Override
            public void onStart() {

                sharingCancelled = false;
                progressDialog.show();
            }

            @Override
            public void onNext(Object o) {
                onRoomInfo((LocationSharingRoomInfoVO) o);
            }

            private void onRoomInfo(LocationSharingRoomInfoVO vo) {
                // After a cancel the response is ignored; the cancel has already closed the
                // progress dialog.
                if (!sharingCancelled) {

                    if (vo == null || !roomId.equals(vo.getNum())) {
                        TIMGroupManager.getInstance().deleteGroup(roomId, new TIMCallBack() {
                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onSuccess() {

                            }
                        });
                        progressDialog.dismiss();
                        startActivity(new Intent(getActivity(), LocationSharingCreateActivity.class));
                    } else {

                        TengXunLoginInfoVO loginInfoVO = new TengXunLoginInfoVO();
                        loginInfoVO.setIdentifier(identifier);
                        loginInfoVO.setUserSig(userSig);
                        loginImAndEnterRoom(loginInfoVO, roomId);
                    }
                }
            }

            @Override
            public void onError(String msg) {

                // A failed room lookup also falls back to the creation screen, unless the user has
                // cancelled.
                progressDialog.dismiss();
                if (!sharingCancelled) {
                    startActivity(new Intent(getActivity(), LocationSharingCreateActivity.class));
                }
            }

            @Override
            public void onFinish() {

            }
        }));
    }

    /**
     * Logs into IM with the saved identifier and signature. On success it opens
     * LocationSharingActivity with "groupId" set to roomId; on failure it opens creation. Both
     * paths dismiss the progress dialog and respect a cancel.
     */
    private void loginImAndEnterRoom(final TengXunLoginInfoVO loginInfoVO, final String roomId) {
        TIMManager.getInstance().login(loginInfoVO.getIdentifier(), loginInfoVO.getUserSig(), new TIMCallBack() {
            @Override
            public void onError(int code, String des) {

                progressDialog.dismiss();
                if (!sharingCancelled) {
                    startActivity(new Intent(getActivity(), LocationSharingCreateActivity.class));
                }
            }

            @Override
            public void onSuccess() {

                progressDialog.dismiss();
                if (!sharingCancelled) {
                    Intent intent = new Intent(getActivity(), LocationSharingActivity.class);
                    intent.putExtra("groupId", roomId);
                    intent.putExtra("identifier", loginInfoVO.getIdentifier());
                    startActivity(intent);
                }
            }
        });
    }
}
