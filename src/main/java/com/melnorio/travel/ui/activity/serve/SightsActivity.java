/*
 * Shows the detail page of one scenic area: banner, contact and opening details, map marker,
 * nearby places, guide spots and weather. onCreate binds views, reads the sight id and the stored
 * user position in initParams, builds the presenter with that id and asks it to load the sight. It
 * also creates the map. When a SightVO arrives in showSight, the screen is filled and fields such
 * as merchantId, areaId, sightName and the two LatLngs are saved, and weather is requested for
 * showWeather to render. The click handlers below read those saved fields to start other screens,
 * so before showSight runs they pass empty strings or null positions.
 */
package com.melnorio.travel.ui.activity.serve;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.bumptech.glide.Glide;
import com.melnorio.common.popup.PopupUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.ImagesBean;
import com.melnorio.travel.bean.SpotsBean;
import com.melnorio.travel.http.vo.SightVO;
import com.melnorio.travel.http.vo.WeatherVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.mvp.presenter.impl.TravelPresenter;
import com.melnorio.travel.mvp.view.callback.TravelView;
import com.melnorio.travel.ui.activity.destination.SightsDetailActivity;
import com.melnorio.travel.ui.activity.destination.SightsListActivity;
import com.melnorio.travel.ui.activity.destination.SightsMapActivity;
import com.melnorio.travel.ui.activity.ticket.sights.TicketSightsListActivity;
import com.melnorio.travel.ui.activity.travel.NaviActivity;
import com.melnorio.travel.util.ChatStartHelper;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.PhoneCallUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.map.MapHelper;
import com.melnorio.travel.widget.FoldTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener only for the rows of the "more" popup, which is handed this
 * activity as its listener in onViewClicked.
 */
public class SightsActivity extends MVPBaseActivity<TravelPresenter> implements View.OnClickListener, TravelView {
    /**
     * Intent extra key that initParams() reads into sightId.
     */
    public static String ID_KEY = "id";
    /**
     * Not a bound view. onCreate assigns it once sightId is known, and reLoadData and showSight
     * reuse it.
     */
    TravelPresenter presenter;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    @BindView(R.id.fl_nearby)
    FrameLayout flNearby;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sight_name)
    TextView tvSightName;
    @BindView(R.id.tv_sight_phone)
    TextView tvSightPhone;
    @BindView(R.id.tv_sight_location)
    TextView tvSightLocation;
    @BindView(R.id.tv_sight_clock)
    TextView tvSightClock;
    @BindView(R.id.tv_feature)
    TextView tvFeature;

    @BindView(R.id.iv_weather_icon)
    ImageView ivWeatherIcon;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_wind)
    TextView tvWind;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_quality)
    TextView tvQuality;
    @BindView(R.id.tv_quality_tip)
    TextView tvQualityTip;
    @BindView(R.id.tv_humidity_tip)
    TextView tvHumidityTip;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;


    @BindView(R.id.tv_intro)
    FoldTextView tvIntro;
    @BindView(R.id.tv_featuredItems)
    TextView tvFeaturedItems;
    @BindView(R.id.ll_featuredItems)
    LinearLayout llFeaturedItems;
    @BindView(R.id.tv_recommendPeople)
    TextView tvRecommendPeople;
    @BindView(R.id.ll_recommendPeople)
    LinearLayout llRecommendPeople;
    @BindView(R.id.tv_equipment)
    TextView tvEquipment;
    @BindView(R.id.ll_equipment)
    LinearLayout llEquipment;
    @BindView(R.id.tv_areas)
    TextView tvAreas;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_consumeHours)
    TextView tvConsumeHours;
    @BindView(R.id.ll_consumeHours)
    LinearLayout llConsumeHours;
    @BindView(R.id.tv_maxCapacity)
    TextView tvMaxCapacity;
    @BindView(R.id.ll_maxCapacity)
    LinearLayout llMaxCapacity;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.ll_description)
    LinearLayout llDescription;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rv_sightspot)
    RecyclerView rvSightspot;
    @BindView(R.id.ll_sightspot)
    LinearLayout llSightspot;
    @BindView(R.id.tv_sightspot)
    TextView tvSightspot;
    @BindView(R.id.tv_spotmore)
    TextView tvSpotmore;
    @BindView(R.id.map)
    TextureMapView map;
    @BindView(R.id.rl_weather)
    RelativeLayout rlWeather;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_sight_img_count)
    TextView tvSightImgCount;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.iv_more_dian)
    ImageView ivMoreDian;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.iv_buy_ticket)
    ImageView ivBuyTicket;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.ll_eguide)
    LinearLayout llEguide;
    @BindView(R.id.ll_sight_clock)
    LinearLayout llSightClock;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.popup_ground)
    View popupGround;

    /**
     * Rebuilt on every tap of llMore; onClick dismisses it, so onClick assumes onViewClicked has
     * already run.
     */
    private PopupWindow morePopup;
    /**
     * Refreshed in onResume for the red dot and again just before the popup is built.
     */
    private int unReadMsgCount;
    private AMap aMap;//地图对象
    private String sightId = "";
    private String merchantId = "";//景区id
    private String areaId = "";//景点id
    private List<ImagesBean> images = new ArrayList<>();//滚动条图片集合
    private String sightName = "";//景区名
    private String intro = "";//景区描述
    private String image = "";//景区图片
    private String coordinate = "";//景区经纬度
    private String firstSpotName = "";//第一个景点名字
    private boolean guideOpened;//标识是否开通电子导游
    /**
     * Stays null when no "service_location" preference is stored; it is then passed as null to the
     * nearby view and to navigation.
     */
    private LatLng userLatLng;//起始经纬度
    /**
     * Null until showSight manages to place a marker from a coordinate that contains a comma.
     */
    private LatLng sightLatLng;//终点经纬度


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sights;
    }

    /**
     * Sets the fixed screen title; the back row simply finishes the activity.
     */
    @Override
    protected void initView() {
        setStatusBar();
        tvTitle.setText(getString(R.string.sights_title));
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any use of the @BindView fields, including map in
        // NaviViewHelper.initMap below.
        ButterKnife.bind(this);
        // initParams() must run before the presenter is built, because TravelPresenter receives
        // sightId in its constructor; swapping them would pass the empty default.
        initParams();
        presenter = new TravelPresenter(sightId, this);
        presenter.loadSight(false);
        //高德地图处理
        aMap = NaviViewHelper.initMap(savedInstanceState, map, aMap);
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A map tap opens the guide map only after showSight has set guideOpened. It sends
                // the same extras as eGuide, so a change to one should be made in both.
                if (guideOpened) {
                    Intent intent = new Intent(SightsActivity.this, SightsMapActivity.class);
                    intent.putExtra("sightsId", merchantId);
                    intent.putExtra("areaId", areaId);
                    intent.putExtra("title", sightName);
                    intent.putExtra("intro", intro);
                    intent.putExtra("image", image);
                    intent.putExtra("coordinate", coordinate);
                    intent.putExtra("sightName", firstSpotName);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The TextureMapView is told about each lifecycle step (resume, pause, destroy) so it can
        // start and stop rendering with the activity.
        map.onResume();
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // The red dot next to "more" is shown only while at least one chat message is unread, and
        // the count is read again on every return to the screen.
        if (unReadMsgCount > 0) {
            ivMoreDian.setVisibility(View.VISIBLE);

        } else {
            ivMoreDian.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity is still intact.
        map.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initParams() {
        // getStringExtra returns null when the extra is absent, so sightId can be null even though
        // it defaults to "".
        sightId = getIntent().getStringExtra(ID_KEY);
        //获取地理位置
        String location = PrefsUtil.getString(this, "service_location", "");
        // The stored location string is parsed into latitude and longitude by MapHelper. An empty
        // value only shows a toast and leaves userLatLng null.
        if (!TextUtils.isEmpty(location)) {
            userLatLng = new LatLng(MapHelper.getLantitude(location), MapHelper.getLongtitude(location));
        } else {
            ToastHelper.showToastShort(this, getString(R.string.no_location_access));
        }
    }

    /**
     * 滚动条点击事件
     */
    @OnClick(R.id.iv_banner)
    public void toBanner() {
        // images is an ArrayList, so the Serializable cast holds. The list stays empty until
        // showSight has filled it.
        Intent intent = new Intent(this, ImageListActivity.class);
        intent.putExtra("imagesList", (Serializable) images);
        startActivity(intent);
    }

    /**
     * 打电话
     */
    @OnClick(R.id.tv_sight_phone)
    public void doCall() {
        // The trimmed phone text decides the action: empty does nothing, and text with a comma
        // opens a chooser. For example, "111,222" gives a chooser with two entries, while a single
        // number goes straight to the call dialog.
        if (!TextUtils.isEmpty(tvSightPhone.getText().toString().trim())) {
            if (tvSightPhone.getText().toString().trim().contains(","))
                showPhoneChooser(tvSightPhone.getText().toString().trim().split(","));
            else {
                PhoneCallUtil.doPhoneDialog(this, tvSightPhone.getText().toString().trim());
            }
        }
    }

    private void showPhoneChooser(final String[] phones) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sights_select_phone));
        builder.setItems(phones, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped row, so it matches the order of the split
                // numbers.
                PhoneCallUtil.doPhoneDialog(SightsActivity.this, phones[which]);
            }
        });
        builder.setCancelable(true);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void showSight(SightVO sightVO) {
        sightName = sightVO.getName();
        merchantId = String.valueOf(sightVO.getSightMerchantId());
        areaId = String.valueOf(sightVO.getId());
        // areaId and areaName are also written to preferences, so they last beyond this screen.
        PrefsUtil.putString(this,"areaId",areaId);
        PrefsUtil.putString(this,"areaName",sightName);
        intro = sightVO.getIntro();
        image = sightVO.getImage();
        coordinate = sightVO.getCoordinate();
        //添加景区地图标注
        if (sightVO.getCoordinate() != null) {
            // Coordinate is split at the comma and its two fields are passed in swapped order: for
            // "120.1,30.2", 30.2 goes first, then 120.1. A value without a comma sets no marker.
            String[] latLng = sightVO.getCoordinate().split(",");
            if (latLng.length > 1) {
                sightLatLng = NaviViewHelper.addLocationMarker(this, aMap, map, Double.parseDouble(latLng[1]), Double.parseDouble(latLng[0]), sightVO.getName());
            }
        }
        //显示特色item
        if (!TextUtils.isEmpty(sightVO.getFeaturedItems())) {
            tvFeature.setVisibility(View.VISIBLE);
            tvFeature.setText(sightVO.getFeaturedItems());
        } else tvFeature.setVisibility(View.GONE);
        //显示滚动条图片
        if (!isDestroyed()) {
            // Glide refuses to start a load for a destroyed activity, so the banner is loaded only
            // while the activity is alive.
            Glide.with(this).load(sightVO.getImage()).placeholder(R.mipmap.img_place_holder).into(ivBanner);
        }
        //显示景点名字和等级
        if (TextUtils.isEmpty(sightVO.getSightLevel())){
            // The level is added in parentheses only when it is present. For example, name "Lake"
            // with level "AAAA" shows "Lake(AAAA)", and with no level shows "Lake".
            tvSightName.setText(sightVO.getName());
        }else {
            tvSightName.setText(sightVO.getName() + "(" + sightVO.getSightLevel() + ")");
        }

        tvFeature.setText(sightVO.getFeaturedItems());
        tvSightLocation.setText(sightVO.getAddress());
        //隐藏号码和时钟
        if (TextUtils.isEmpty(sightVO.getTelephone())) {
            tvSightPhone.setVisibility(View.GONE);
            vLine.setVisibility(View.GONE);
        } else tvSightPhone.setText(sightVO.getTelephone());
        if (TextUtils.isEmpty(sightVO.getOpenTime())) {
            llSightClock.setVisibility(View.GONE);
        } else tvSightClock.setText(sightVO.getOpenTime());
        if (TextUtils.isEmpty(sightVO.getIntro())) {
            tvIntro.setVisibility(View.GONE);
        } else tvIntro.setText(sightVO.getIntro());
        if (TextUtils.isEmpty(sightVO.getFeaturedItems())) {
            llFeaturedItems.setVisibility(View.GONE);
        } else tvFeaturedItems.setText(sightVO.getFeaturedItems());
        if (TextUtils.isEmpty(sightVO.getRecommendPeople())) {
            llRecommendPeople.setVisibility(View.GONE);
        } else tvRecommendPeople.setText(sightVO.getRecommendPeople());
        if (TextUtils.isEmpty(sightVO.getEquipment())) {
            llEquipment.setVisibility(View.GONE);
        } else tvEquipment.setText(sightVO.getEquipment());
        if (TextUtils.isEmpty(sightVO.getAreas())) {
            llArea.setVisibility(View.GONE);
        } else tvAreas.setText(sightVO.getAreas());
        if (TextUtils.isEmpty(sightVO.getConsumeHours())) {
            llConsumeHours.setVisibility(View.GONE);
        } else tvConsumeHours.setText(sightVO.getConsumeHours());
        if (TextUtils.isEmpty(sightVO.getMaxCapacity())) {
            llMaxCapacity.setVisibility(View.GONE);
        } else tvMaxCapacity.setText(sightVO.getMaxCapacity());
        if (TextUtils.isEmpty(sightVO.getDescription())) {
            llDescription.setVisibility(View.GONE);
        } else tvDescription.setText(sightVO.getDescription());

        // The banner image list is replaced only when the response has at least one image; a null
        // or empty list keeps the earlier contents. The count label shows the response size, or 0
        // when the list is null.
        if (sightVO.getImages() != null && sightVO.getImages().size() != 0) {
            images.clear();
            images.addAll(sightVO.getImages());
        }
        tvSightImgCount.setText(String.valueOf(sightVO.getImages() == null ? 0 : sightVO.getImages().size()));
        // The nearby panel is built from the response's nearby data and the user position, which
        // may be null, and then added into flNearby.
        View nearbyView=NaviViewHelper.createNearbyView(SightsActivity.this, flNearby, sightVO.getNearby(), userLatLng);
        flNearby.addView(nearbyView);
        //电子导游模块
        guideOpened = sightVO.isGuideOpened();
        // With the guide on, spots appear in a horizontal list, and the spot row is hidden when
        // there are none. With the guide off, both the guide entry and the spot row are hidden.
        if (guideOpened) {
            final List<SpotsBean> spots = sightVO.getSpots();
            rvSightspot.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            if (spots == null || spots.size() == 0) {
                llSightspot.setVisibility(View.GONE);
            } else showSpots(spots);
        } else {
            llEguide.setVisibility(View.GONE);
            llSightspot.setVisibility(View.GONE);
        }
        // The first spot's name is saved whether or not the guide is open, and eGuide and the map
        // click pass it on.
        if (sightVO.getSpots() != null && sightVO.getSpots().size() > 0) {
            firstSpotName = sightVO.getSpots().get(0).getName();
        }
        //请求天气
        presenter.loadWeather(sightVO.getCityName(), sightVO.getCoordinate());

    }

    /**
     * 显示景点景区
     */
    private void showSpots(final List<SpotsBean> list) {
        // The adapter gets its own copy of the spots, so later changes to the response list do not
        // affect it.
        List<SpotsBean> spotsBeanList = new ArrayList<>();
        spotsBeanList.addAll(list);
        rvSightspot.setAdapter(new CommonAdapter<SpotsBean>(this, spotsBeanList, R.layout.item_spots_item) {
            @Override
            protected void convert(ViewHolder holder, SpotsBean item, int position) {
                bindSpotItem(holder,item,position);
            }

            // Only the spot image is clickable. It opens the spot detail with the id turned into a
            // string (id 12 becomes "12") together with the current areaId and sightName.
            protected void bindSpotItem(ViewHolder holder, final SpotsBean spot, int position) {
                Glide.with(SightsActivity.this).load(spot.getImage()).placeholder(R.mipmap.img_place_holder).into((ImageView) holder.getView(R.id.iv_spots));
                ((TextView) holder.getView(R.id.tv_spots)).setText(spot.getName());
                holder.getView(R.id.iv_spots).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SightsActivity.this, SightsDetailActivity.class);
                        intent.putExtra("id", "" + spot.getId());
                        intent.putExtra("name", spot.getName());
                        intent.putExtra("areaId", areaId);
                        intent.putExtra("areaName", sightName);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /*************↓********************天气********************/
    @Override
    public void showWeather(WeatherVO weatherVO) {
        // The weather reply can arrive after the activity is gone, and Glide and the views must
        // not be touched then.
        if (isDestroyed()) {
            return;
        }
        rlWeather.setVisibility(View.VISIBLE);
        Glide.with(this).load(weatherVO.getImgPath()).asGif().into(ivWeatherIcon);
        // Builds a line such as "Sunny  10℃~20℃" from the weather text, low and high.
        tvWeather.setText(weatherVO.getWeather() + "  " + weatherVO.getTemplow() + "℃~" + weatherVO.getTemphigh() + "℃");
        tvWind.setText(weatherVO.getWinddirect() + "：" + weatherVO.getWindpower());
        // A percent sign is added only when missing: "60" shows as "60%" and "60%" stays
        // unchanged.
        tvHumidity.setText(weatherVO.getHumidity().contains("%") ? weatherVO.getHumidity() : weatherVO.getHumidity() + "%");
        tvQuality.setText(weatherVO.getAqi() + " " + weatherVO.getAqiText());
    }

    /**
     * 电子导游
     */
    @OnClick({R.id.ll_eguide, 2131233249})
    public void eGuide() {
        Intent intent = new Intent(this, SightsMapActivity.class);
        intent.putExtra("sightsId", merchantId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("title", sightName);
        intent.putExtra("intro", intro);
        intent.putExtra("image", image);
        intent.putExtra("coordinate", coordinate);
        intent.putExtra("sightName", firstSpotName);
        startActivity(intent);
    }

    /**
     * 跳转景点界面
     */
    @OnClick(R.id.tv_spotmore)
    public void toSightSpots() {
        // Opens the full spot list for the merchant id, not for the area id.
        Intent intent = new Intent(this, SightsListActivity.class);
        intent.putExtra("id", merchantId);
        intent.putExtra("title", sightName);
        startActivity(intent);
    }

    @OnClick(R.id.iv_buy_ticket)
    public void BuyTicket() {
        Intent intent = new Intent(this, TicketSightsListActivity.class);
        // Sends the stored longitude and latitude joined by a comma, for example "120.1,30.2";
        // when neither is stored the value is just ",". The sight name is passed as the search
        // text.
        intent.putExtra("lonLat", String.format("%s,%s", PrefsUtil.getString(this, "Lon", ""), PrefsUtil.getString(this, "Lat", "")));
        intent.putExtra("searchText",sightName);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The page's own loading overlay is shown or hidden along with the base activity's loading
        // state.
        loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        loadingLayout.setVisibility(View.GONE);
    }



    @Override
    public void showNetError(String errorInfo) {
        // Any network error shows the same failure layer; the error text itself is not displayed.
        rlLoadingFailed.setVisibility(View.VISIBLE);
    }

    /**
     * 重新加载
     */
    @OnClick(2131232114)
    public void reLoadData() {
        // Hides the failure layer and asks for the same sight again with the same argument as
        // onCreate.
        rlLoadingFailed.setVisibility(View.GONE);
        presenter.loadSight(false);
    }

    /**
     * 开启导航
     */
    @OnClick(R.id.tv_goto)
    public void gotoGuide() {
        // Location permission is checked first. Without it only a toast appears, and the GPS state
        // is not checked.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            ToastHelper.showToastShort(this, getString(R.string.no_location_access));
        } else {
            if (GPSHelper.isOPen(this)) {
                // When GPS is on, navigation starts straight away from userLatLng to sightLatLng,
                // either of which may still be null; otherwise NaviViewHelper shows a dialog with
                // the same two points.
                Intent intent = new Intent(this, NaviActivity.class);
                intent.putExtra("startPoint", userLatLng);
                intent.putExtra("endPoint", sightLatLng);
                startActivity(intent);
            } else {
                NaviViewHelper.showGpsNaviDialog(this, userLatLng, sightLatLng);
            }
        }
    }

    @OnClick(R.id.ll_more)
    public void onViewClicked() {
        unReadMsgCount = ChatStartHelper.getUnReadMsg(this);
        // The popup gets this activity as its click listener and the latest unread count, is shown
        // under llMore, and the dim background popupGround is made visible.
        morePopup = PopupUtils.popupWindowTwo(this, popupGround, this,unReadMsgCount);
        morePopup.showAsDropDown(llMore);
        popupGround.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Only the call row and the online-chat row do something. Any other id just falls through
        // to the dismissal.
        switch (view.getId()) {
            case R.id.ll_popup_call:
                PhoneCallUtil.doPhoneDialog(SightsActivity.this, "0000-00000000");
                break;
            case R.id.ll_popup_online:
                ChatStartHelper.toChat(SightsActivity.this);

                break;
        }
        // The popup is dismissed after every handled click, whichever row was tapped.
        morePopup.dismiss();
    }
}
