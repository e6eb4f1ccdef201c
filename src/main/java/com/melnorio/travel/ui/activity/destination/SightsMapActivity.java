/*
 * Shows a scenic area on an AMap map with its viewing spots, facilities and tour routes, and reads
 * spot introductions aloud through XunFeiVoice. Loading runs as a chain: onCreate requests spots
 * and facilities, showSightKinds may replace sightId and request routes, showRoutes picks a route
 * and requests its detail, and showRouteDetail redraws the markers and adds one geofence per route
 * point. Each redraw clears the whole map, so facilityMarkerOptions and poiMarkerOptions keep the
 * last marker sets and either step can re-add the other's markers. The current spot is held in
 * sightDetailId, sightName, detailIntro and image, and PrefsUtil keys such as SightID and
 * SightsDetailID record what is being narrated so the player widgets can be rebuilt on resume.
 * Geofence broadcasts and speech callbacks share pendingReadIndex to queue the next route point
 * while another one is still being read.
 */
package com.melnorio.travel.ui.activity.destination;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.fence.GeoFenceClient;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.bumptech.glide.Glide;
import com.iflytek.cloud.SpeechError;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.SightFacilityBean;
import com.melnorio.travel.event.TripInfo;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.SightKindsVO;
import com.melnorio.travel.http.vo.SightLinesDetailVO;
import com.melnorio.travel.http.vo.SightsLinesVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.util.DownloadFileUtil;
import com.melnorio.travel.util.MyFileProvider;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.util.voice.MediaPlayerUtil;
import com.melnorio.travel.util.voice.XunFeiVoice;
import com.melnorio.library.widget.CircularImageView;
import com.melnorio.travel.widget.MyCardView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 景区地图界面
 */

public class SightsMapActivity extends MVPBaseActivity implements AMapLocationListener, LocationSource, XunFeiVoice.ISynthesizerListener {

    /**
     * Outline colour of the accuracy circle around the location icon; alpha 180 of 255 keeps it
     * mostly opaque.
     */
    private static final int locationStrokeColor = Color.argb(180, 1, 145, 255);
    /**
     * Fill of the same circle; alpha 10 of 255 leaves it almost transparent so the map stays
     * visible underneath.
     */
    private static final int locationFillColor = Color.argb(10, 0, 0, 180);
    @BindView(R.id.main_img_hotcity)
    CircularImageView mainImgHotcity;
    @BindView(R.id.rl_title)
    LinearLayout rlTitle;
    @BindView(R.id.rl_no_lines)
    RelativeLayout rlNoLines;
    @BindView(R.id.rl_lines)
    RelativeLayout rlLines;
    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.activity_sights_map)
    LinearLayout activitySightsMap;
    @BindView(R.id.iv_main_close)
    ImageView ivMainClose;
    @BindView(R.id.ll_menus)
    LinearLayout llMenus;
    @BindView(R.id.iv_guide_location)
    Button ivGuideLocation;
    @BindView(R.id.rv_sight_facility)
    RecyclerView rvSightFacility;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.sv_lines)
    ScrollView svLines;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.rl_close)
    RelativeLayout rlClose;
    @BindView(R.id.rl_close1)
    RelativeLayout rlClose1;
    @BindView(R.id.ll_back)
    LinearLayout llBack;

    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.iv_arrow_left)
    ImageView ivArrowLeft;
    @BindView(R.id.cardview)
    MyCardView cardview;
    @BindView(R.id.sight_kinds)
    MyCardView sightKinds;
    @BindView(R.id.iv_play_bg)
    ImageView ivPlayBg;
    @BindView(R.id.rl_to_sight_detail)
    RelativeLayout rlToSightDetail;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.ll_lines)
    LinearLayout llLines;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_sight_kinds)
    RelativeLayout rlSightKinds;
    @BindView(R.id.cb_play)
    CheckBox cbPlay;
    @BindView(R.id.ll_background_sound)
    LinearLayout llBackgroundSound;
    @BindView(R.id.cbx1)
    CheckBox cbx1;
    @BindView(R.id.cbx2)
    CheckBox cbx2;
    @BindView(R.id.cbx3)
    CheckBox cbx3;
    @BindView(R.id.cbx4)
    CheckBox cbx4;
    @BindView(R.id.cbx5)
    CheckBox cbx5;
    @BindView(R.id.cbx6)
    CheckBox cbx6;
    @BindView(R.id.cbx7)
    CheckBox cbx7;
    @BindView(R.id.cbx8)
    CheckBox cbx8;
    @BindView(R.id.cbx9)
    CheckBox cbx9;
    @BindView(R.id.tv_play_text)
    TextView tvPlayText;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;
    @BindView(R.id.cb_background_sound)
    CheckBox cbBackgroundSound;
    @BindView(R.id.btn_lines)
    CheckBox btnLines;
    @BindView(R.id.btn_kinds)
    CheckBox btnKinds;
    @BindView(R.id.btn_menu)
    CheckBox btnMenu;
    @BindView(R.id.btn_sights)
    CheckBox btnSights;

    private AMap aMap;
    private OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    /**
     * Stays null until the first successful fix in onLocationChanged, so the locate button does
     * nothing before then.
     */
    private LatLng currentLatLng = null;
    /**
     * After every successful fix this list holds exactly one marker, the one at the newest
     * position.
     */
    private List<Marker> myLocationMarkers = new ArrayList<>();
    private CommonAdapter facilityAdapter;
    /**
     * Set by openCamera before the camera starts and read back in onActivityResult to ask the
     * media scanner to index the new photo.
     */
    private File photoFile;
    /**
     * Starts from the "sightsId" extra, but showSightKinds overwrites it with the merchant id from
     * the server whenever that response has spots.
     */
    private String sightId = "";
    private String areaId = "";
    private String title = "";
    private String areaName = "";
    private String intro = "";
    private String image = "";
    private String sightName = "";
    private String detailIntro = "";
    private String sightDetailId = "";
    private String from = "";
    private int routeId = 0;
    private String bgmUrl = "";

    private static final int REQUEST_CAMERA = 200;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    private static final int REQUEST_STORAGE_PERMISSION = 202;

    /**
     * Index i here matches index i in routes and the view id i that showRoutes gives each row and
     * box.
     */
    private List<CheckBox> routeCheckBoxes = new ArrayList<>();
    /**
     * Only the "view" entries of the last spots response; marker clicks look a spot up here by the
     * id stored in the marker snippet.
     */
    private ArrayList<SightKindsVO.SpotsBean> viewSpots = new ArrayList<>();
    /**
     * Backs the facility grid; it only grows through addFacility, which adds one entry per new
     * type code, and closeDialog1 reads its checked flags.
     */
    private ArrayList<SightFacilityBean> facilities = new ArrayList<>();
    private ArrayList<SightsLinesVO.RoutesBean> routes = new ArrayList<>();
    /**
     * Position i in this list is also the geofence custom id "i", which parseFenceIndex turns back
     * into an index.
     */
    private ArrayList<SightLinesDetailVO.RoutePOIsBean> routePois = new ArrayList<>();
    private boolean autoPlayEnabled = true;
    private boolean hasRoutes = true;
    private boolean hasFacilities = false;
    /**
     * Tells onSpeakBegin which control owns the reading: true checks the mini-player box cb, false
     * checks the main play box cbPlay.
     */
    public boolean manualPlay;
    /**
     * Kept across route reloads so showRoutes can re-check the route the user picked; only
     * honoured once routeSelected is true.
     */
    private int selectedRouteIndex = 0;
    private boolean routeSelected = false;
    /**
     * Makes showSightKinds pick the first view spot as the default only once per activity, even
     * though spots reload on every filter change.
     */
    private boolean defaultSpotSet = false;

    /**
     * Index into routePois of a point whose fence was entered while another spot was being read;
     * -1 means nothing is queued, and onCompleted starts the queued point.
     */
    public int pendingReadIndex = -1;
    private GeoFenceClient geoFenceClient;
    /**
     * Marker options of the last spots response, kept so showRouteDetail can redraw them after it
     * clears the map.
     */
    private ArrayList<MarkerOptions> facilityMarkerOptions = new ArrayList<>();
    /**
     * Marker options of the current route's points, kept so showSightKinds can redraw them after
     * it clears the map.
     */
    private ArrayList<MarkerOptions> poiMarkerOptions = new ArrayList<>();

    /**
     * Set by a marker click so cbPlay starts a fresh reading of the new spot instead of resuming a
     * paused one.
     */
    private boolean fromMarkerClick;

    /**
     * Used both as the intent action the receiver filters on and as the id passed to
     * GeoFenceClient.createPendingIntent, so fence events arrive with this action.
     */
    public static final String broadcastAction = "com.melnorio.trave.ui.activity.destination.broadcast";
    /**
     * Markers drawn by showSightKinds, facilities and route points together, kept so onNewIntent
     * can reopen the info window of the selected spot.
     */
    private ArrayList<Marker> kindMarkers = new ArrayList<>();
    /**
     * Markers drawn by showRouteDetail, kept for the same reason as kindMarkers.
     */
    private ArrayList<Marker> allMarkers = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sights_map;
    }

    /**
     * The map view must get onCreate and the geofence receiver must be registered before any
     * response arrives, because the load callbacks draw on the map and add fences.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
        setupGeoFence();
        //初始化远程播放器
        MediaPlayerUtil.getInStance().initRemote();
        //加载景区设施
        loadSightKinds("toilet,ticket,entrance,parking,store,snack,wharf,smoking,atm");
    }

    /**
     * The receiver listens for connectivity changes as well as the fence action, but onReceive
     * acts only on the fence action; onDestroy unregisters it, so the two calls must stay paired.
     */
    private void setupGeoFence() {
        geoFenceClient = new GeoFenceClient(getApplicationContext());
        geoFenceClient.setActivateAction(3);

        IntentFilter intentFilter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(broadcastAction);
        registerReceiver(geoFenceReceiver, intentFilter);
        String customId = broadcastAction;
        geoFenceClient.createPendingIntent(customId);
    }

    /**
     * The location permission request is asynchronous and a denial only shows a toast; the extras
     * are read straight away, and "title" fills both title and areaName.
     */
    @Override
    protected void initParams() {
        RxPermissions.getInstance(this)
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        checkPermission(granted);
                    }

                    public void checkPermission(Boolean granted) {
                        if (!granted) {
                            ToastHelper.showToastShort(SightsMapActivity.this, getString(R.string.scenicspot_d_m_permission));
                        }
                    }
                });
        sightId = getIntent().getStringExtra("sightsId");
        areaId = getIntent().getStringExtra("areaId");
        title = getIntent().getStringExtra("title");
        intro = getIntent().getStringExtra("intro");
        image = getIntent().getStringExtra("image");
        areaName = getIntent().getStringExtra("title");
        sightName = getIntent().getStringExtra("sightName");
        from = getIntent().getStringExtra("from");
        sightDetailId = getIntent().getStringExtra("sightDetailId");
        //加载景点路线
        if (!TextUtils.isEmpty(sightId)) {
            loadSightLines();
        }
    }

    /**
     * Sets up the switches, the background music toggle and the three-column facility grid whose
     * check boxes write back into facilities.
     */
    @Override
    protected void initView() {
        setStatusOnly();
        tvTitle.setText(title);
        cbSwitch.setChecked(autoPlayEnabled);

        // The background music box only mirrors whether the shared player is already playing, for
        // example when music was started from another screen.
        if (!MediaPlayerUtil.getInStance().isPlaying()) {
            cbBackgroundSound.setChecked(false);
        } else {
            cbBackgroundSound.setChecked(true);
        }
        cbBackgroundSound.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // With no music URL from the spots response, checking the box only shows a toast
                // and the box stays checked.
                if (bgmUrl != null && !"".equals(bgmUrl)) {
                    if (isChecked) {
                        // Writing to external storage needs the permission because
                        // playBackgroundMusic saves the file there; the grant arrives in
                        // onRequestPermissionsResult with REQUEST_STORAGE_PERMISSION.
                        if (ContextCompat.checkSelfPermission(SightsMapActivity.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            //向用户提出权限申请
                            ActivityCompat.requestPermissions(SightsMapActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);

                        } else {
                            //当权限被授权
                            playBackgroundMusic();
                        }
                    } else {
                        //背景音乐停止
                        if (MediaPlayerUtil.getInStance().isPlaying()) {
                            MediaPlayerUtil.getInStance().pause();
                        }
                    }
                } else {
                    ToastHelper.showToastShort(SightsMapActivity.this, getString(R.string.scenicspot_d_m_no_bgm));
                }
            }
        });

        rvSightFacility.setLayoutManager(new GridLayoutManager(this, 3));
        rvSightFacility.setNestedScrollingEnabled(false);
        // Each row shows an icon and label for its type code; a code outside the nine cases keeps
        // whatever icon and label the recycled holder had before.
        facilityAdapter = new CommonAdapter<SightFacilityBean>(this, facilities, R.layout.item_sight_facility) {
            @Override
            protected void convert(ViewHolder holder, SightFacilityBean sightFacilityBean, int position) {
                SightFacilityBean item = sightFacilityBean;
                switch (item.getTypeCode()) {
                    case "toilet":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_weishengjian);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_wc));
                        break;
                    case "ticket":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_shoupiaochu);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_tickets));
                        break;
                    case "entrance":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_churukou);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_passageway));
                        break;
                    case "parking":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_tingchechang);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_depot));
                        break;
                    case "store":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_shagndian);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_shop));
                        break;
                    case "snack":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_canyin);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_food));
                        break;
                    case "wharf":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_matou);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_wharf));
                        break;
                    case "smoking":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_xiyianchu);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_smokery));
                        break;
                    case "atm":
                        ((CheckBox) holder.getView(R.id.cb_status)).setButtonDrawable(R.drawable.cb_menu_atm);
                        holder.setText(R.id.tv_name, getString(R.string.scenicspot_d_m_atm));
                        break;
                }
                ((CheckBox) holder.getView(R.id.cb_status)).setOnCheckedChangeListener(null);
                ((CheckBox) holder.getView(R.id.cb_status)).setChecked(item.isCheckedFlag());
                ((CheckBox) holder.getView(R.id.cb_status)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            // The flag is written by the position captured at bind time;
                            // closeDialog1 later reads these flags to build the next request.
                            facilities.get(position).setCheckedFlag(true);
                        } else {
                            facilities.get(position).setCheckedFlag(false);
                        }
                    }
                });
            }
        };
        rvSightFacility.setAdapter(facilityAdapter);
    }

    /**
     * 路线点击事件
     */
    View.OnClickListener routeClickListener = new View.OnClickListener() {
        // v.getId() is the route index because showRoutes sets id i on each row and its check box;
        // tapping the third row (id 2) unchecks boxes 0 and 1, checks box 2 and sets
        // selectedRouteIndex to 2.
        @Override
        public void onClick(View v) {
            routeSelected = true;
            routeId = routes.get(v.getId()).getId();
            for (int i = 0; i < routeCheckBoxes.size(); i++) {
                CheckBox checkBox = routeCheckBoxes.get(i);
                if (v.getId() != i) {
                    checkBox.setChecked(false);
                } else {
                    checkBox.setChecked(true);
                    selectedRouteIndex = i;
                    // Old fences are removed before the detail loads because showRouteDetail adds
                    // new fences with ids counting from "0", which would otherwise mix with the
                    // previous route's fences.
                    if (geoFenceClient != null) {
                        geoFenceClient.removeGeoFence();
                    }
                    loadRouteDetail(String.valueOf(routeId));
                }
            }
        }
    };

    /**
     * The map view needs the lifecycle calls, and the player widgets are rebuilt on every resume
     * because narration may have started or stopped on another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
        refreshPlayerState();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        sightId = getIntent().getStringExtra("sightsId");
        areaId = getIntent().getStringExtra("areaId");
        title = getIntent().getStringExtra("title");
        intro = getIntent().getStringExtra("intro");
        image = getIntent().getStringExtra("image");
        areaName = getIntent().getStringExtra("title");
        sightName = getIntent().getStringExtra("sightName");
        from = getIntent().getStringExtra("from");
        sightDetailId = getIntent().getStringExtra("sightDetailId");
        // detailIntro takes the intro passed by the caller so a later press of play reads that
        // text.
        detailIntro = intro;
        if (allMarkers != null && allMarkers.size() > 0) {
            showInfoWindows(allMarkers);
        }
        if (kindMarkers != null && kindMarkers.size() > 0) {
            showInfoWindows(kindMarkers);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        map.onDestroy();
        deactivate();
        if (!MediaPlayerUtil.getInStance().isPlaying()) {
            MediaPlayerUtil.getInStance().stop();
        }

        if (geoFenceClient != null) {
            geoFenceClient.removeGeoFence();
        }
        unregisterReceiver(geoFenceReceiver);
    }


    /**
     * Registers this activity as the speech listener and rebuilds both play boxes and the
     * mini-player from the saved PrefsUtil keys.
     */
    private void refreshPlayerState() {
        XunFeiVoice.getInstance().setListener(this);
        XunFeiVoice.getInstance().setLanguage("zh_cn", "mandarin");

        // An empty saved SightID or one equal to this area means narration belongs here, so the
        // mini-player is hidden and cbPlay shows whether this spot is being read.
        if (TextUtils.isEmpty(PrefsUtil.getString(this, "SightID", "")) || PrefsUtil.getString(this, "SightID", "").equals(sightId)) {
            cb.setChecked(false);
            rlPlayer.setVisibility(View.GONE);
            llMenus.setVisibility(View.VISIBLE);
            btnMenu.setChecked(false);
            // cbPlay is checked only when speech is running and the saved detail id equals this
            // screen's sightDetailId; for example saved "12" and current "12" while reading checks
            // it.
            if (XunFeiVoice.getInstance().isReadingText() && !TextUtils.isEmpty(sightDetailId) && sightDetailId.equals(PrefsUtil.getString(this, "SightsDetailID", ""))) {
                cbPlay.setChecked(true);
            } else {
                cbPlay.setChecked(false);
            }
        } else {
            // Narration belongs to another area, so the mini-player shows the saved area and spot
            // names and cb reflects whether that other spot is being read.
            rlPlayer.setVisibility(View.VISIBLE);
            llMenus.setVisibility(View.GONE);
            btnMenu.setChecked(true);
            tvPlayText.setText(String.format(getString(R.string.scenicspot_d_m_play), PrefsUtil.getString(this, "SightsDetailAreaName", ""), PrefsUtil.getString(this, "SightsDetailSightName", "")));
            if (XunFeiVoice.getInstance().isReadingText()) {
                // When the saved detail id differs from this screen's spot, the reading belongs to
                // the mini-player (cb); when it matches, it belongs to the main play box.
                if (!PrefsUtil.getString(this, "SightsDetailID", "").equals(sightDetailId)) {
                    cb.setChecked(true);
                    cbPlay.setChecked(false);
                } else {
                    cb.setChecked(false);
                    cbPlay.setChecked(true);
                }
            } else {
                cb.setChecked(false);
                cbPlay.setChecked(false);
            }
        }
        //显示景点信息
        if (TextUtils.isEmpty(sightName)) {
            tvIntro.setText(intro);
        } else {
            tvIntro.setText(sightName);
        }
        tvName.setText(title);
        Glide.with(this).load(image).placeholder(R.mipmap.img_place_holder).into(ivPlayBg);
    }

    /**
     * Binds the map to this activity as its location source, sets the location style and gestures,
     * and installs the marker click handler and info window adapter.
     */
    private void initMap(Bundle savedInstanceState) {
        map.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = map.getMap();
        }
        // Setting this activity as the location source makes the map call activate and deactivate,
        // which start and stop the AMap location client.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);
        setupLocationStyle();

        UiSettings aMapuiSettings = aMap.getUiSettings();
        aMapuiSettings.setMyLocationButtonEnabled(false);
        aMapuiSettings.setZoomControlsEnabled(false);
        aMapuiSettings.setRotateGesturesEnabled(false);
        aMapuiSettings.setTiltGesturesEnabled(false);

        // Clicking a titled marker opens its info window; when its snippet matches a view spot id,
        // that spot becomes current and reading starts at once.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                if (marker.getTitle() != null && !"".equals(marker.getTitle())) {
                    marker.showInfoWindow();
                    String markerSnippet = marker.getSnippet();
                    // Facility markers carry no snippet, so clicking one only opens its info
                    // window; view spot and route point markers store their spot id there.
                    if (markerSnippet != null && !"".equals(markerSnippet)) {
                        tvIntro.setText(marker.getTitle());
                        String snippet = marker.getSnippet();
                        // A route point marker whose snippet is not among viewSpots ids changes
                        // the label but not the current spot.
                        for (SightKindsVO.SpotsBean bean : viewSpots) {
                            if (snippet != null && TextUtils.equals(snippet, String.valueOf(bean.getId()))) {
                                sightDetailId = String.valueOf(bean.getId());
                                sightName = bean.getName();
                                detailIntro = bean.getIntro();
                                image = bean.getImage();
                                Glide.with(SightsMapActivity.this).load(image).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivPlayBg);
                                //开始播放
                                cbPlay.setChecked(true);
                                fromMarkerClick = true;
                                cbPlay();
                                break;
                            }
                        }
                    }
                }
                // Returning false leaves the map's own marker click handling in place after this
                // handler runs.
                return false;
            }
        });
        aMap.setInfoWindowAdapter(new AMap.InfoWindowAdapter() {
            //加载自定义布局
            View infoView = null;

            @Override
            public View getInfoWindow(Marker marker) {
                // Returning null from getInfoWindow makes the map use its default frame and ask
                // getInfoContents for the inner view.
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {
                // One inflated view is reused for every marker; only its title text is rewritten
                // before each display.
                if (infoView == null) {
                    infoView = LayoutInflater.from(SightsMapActivity.this).inflate(R.layout.item_custom_info_window, null);
                }
                renderInfoWindow(marker, infoView);
                return infoView;
            }

            public void renderInfoWindow(Marker marker, View view) {
                ((TextView) view.findViewById(R.id.tv_window_info)).setText(marker.getTitle());
            }
        });
    }


    private void setupLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.img_map_me));
        myLocationStyle.strokeColor(locationStrokeColor);
        myLocationStyle.strokeWidth(5);
        myLocationStyle.radiusFillColor(locationFillColor);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * Only one location client is created even if the map calls activate again; it uses high
     * accuracy mode and a 2000 ms interval.
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位间隔时间
            locationOption.setInterval(2000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }


    /**
     * Clearing the listener first makes onLocationChanged ignore any fix that still arrives.
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    /**
     * Fixes are handled only while the map holds a listener; the custom marker is drawn by this
     * code rather than passed to that listener.
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationChangedListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                // On the first fix a marker is added; on later fixes every old marker is destroyed
                // and one new marker is added at the new position.
                if (myLocationMarkers.size() == 0) {
                    myLocationMarkers.add(aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_map_me))
                            .position(new LatLng(aMapLocation.getLatitude(),
                                    aMapLocation.getLongitude()))));
                } else {
                    for (int i = 0; i < myLocationMarkers.size(); i++) {
                        myLocationMarkers.get(i).destroy();
                    }
                    myLocationMarkers.clear();
                    myLocationMarkers.add(aMap.addMarker(new MarkerOptions()
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.mipmap.icon_map_me))
                            .position(new LatLng(aMapLocation.getLatitude(),
                                    aMapLocation.getLongitude()))));
                }
                // Remembered so the locate button can centre the camera on the last good fix.
                currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            } else {
                // A failed fix leaves the marker and currentLatLng at their last good values and
                // only logs the error code and text.
                Log.e("AmapErr", "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo());
            }
        }
    }

    /**
     * 景点路线
     */
    private void loadSightLines() {
        // The lines button is disabled from onStart until onFinish, so the route panel cannot be
        // opened while routes load; a null response changes nothing.
        HttpHelper.getInstance().getTourApi()
                .getSightLines(sightId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        handleRoutes((SightsLinesVO) object);
                    }

                    @Override
                    public void onStart() {
                        btnLines.setEnabled(false);
                        showProgressDialog();
                    }

                    public void handleRoutes(SightsLinesVO object) {
                        if (object != null) {
                            showRoutes((SightsLinesVO) object);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastLong(SightsMapActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                        btnLines.setEnabled(true);
                    }
                }));
    }

    /**
     * 景点线路
     */
    private void showRoutes(SightsLinesVO linesVO) {
        // The routes list is refilled even when empty, so routeClickListener and the index rule
        // below always see the newest response.
        routes.clear();
        routes.addAll(linesVO.getRoutes());
        // With no routes the empty panel is shown, btnLines is unchecked, and no route detail or
        // geofence is loaded.
        if (linesVO.getRoutes().size() == 0) {
            hasRoutes = false;
            btnLines.setChecked(false);


            rlNoLines.setVisibility(View.VISIBLE);
            svLines.setVisibility(View.GONE);
        } else {
            hasRoutes = true;
            btnLines.setChecked(true);
            rlNoLines.setVisibility(View.GONE);
            svLines.setVisibility(View.VISIBLE);
            // Rows and boxes are rebuilt from scratch on each response so their ids match the new
            // routes list.
            llLines.removeAllViews();
            routeCheckBoxes.clear();
            for (int i = 0; i < routes.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_sight_map_lines, null);
                view.setId(i);
                view.setOnClickListener(routeClickListener);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvDistance = (TextView) view.findViewById(R.id.tv_distance);
                CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
                // A box is pre-checked only when the user picked a route earlier and its index
                // still exists.
                if (routeSelected && i == selectedRouteIndex) {
                    cb.setChecked(true);
                }
                routeCheckBoxes.add(cb);
                cb.setId(i);
                cb.setOnClickListener(routeClickListener);
                // Rows are labelled from 1, for example index 0 with name "Lake" shows "1 Lake".
                tvName.setText(i + 1 + " " + linesVO.getRoutes().get(i).getName());
                tvDistance.setText(linesVO.getRoutes().get(i).getTotalHour() + "," + linesVO.getRoutes().get(i).getTotalMileage());
                llLines.addView(view);
            }
            //加载路径详情
            int index = routeSelected && selectedRouteIndex < routes.size() ? selectedRouteIndex : 0;
            selectedRouteIndex = index;
            routeId = routes.get(index).getId();
            // After every rebuild, the selected route's detail (the first route's if none is
            // selected) is loaded and its box checked.
            if (geoFenceClient != null) {
                geoFenceClient.removeGeoFence();
            }
            loadRouteDetail(String.valueOf(routeId));
            routeCheckBoxes.get(index).setChecked(true);
        }
    }

    /**
     * 查询路线详情
     */
    private void loadRouteDetail(String routeId) {
        // The progress dialog spans the request; a null response leaves the map and fences
        // unchanged.
        HttpHelper.getInstance().getTourApi()
                .getSightLineDetail(routeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        handleDetail((SightLinesDetailVO) object);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void handleDetail(SightLinesDetailVO object) {
                        if (object != null) {
                            showRouteDetail((SightLinesDetailVO) object);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastLong(SightsMapActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * Redraws the map for one route: clears it, adds a geofence for each point, draws numbered
     * point markers plus the saved facility markers, and picks the current spot.
     */
    private void showRouteDetail(SightLinesDetailVO response) {
        //清除地图上原有的点
        map.getMap().clear();
        routePois.clear();
        poiMarkerOptions.clear();
        // routePois now refers to the response's own list, so later fence events index straight
        // into it.
        routePois = (ArrayList<SightLinesDetailVO.RoutePOIsBean>) response.getRoutePOIs();
        //添加电子栅栏
        for (int i = 0; i < routePois.size(); i++) {
            DPoint dPoint = new DPoint();
            // Coordinates arrive as strings; a value that is not a number makes parseDouble throw
            // a NumberFormatException.
            dPoint.setLatitude(Double.parseDouble(routePois.get(i).getMapLat()));
            dPoint.setLongitude(Double.parseDouble(routePois.get(i).getMapLng()));
            geoFenceClient.addGeoFence(dPoint, routePois.get(i).getInScope(), String.valueOf(i));
        }
        // Each marker icon is a view with the point's 1-based number, so the first point shows
        // "1".
        for (int j = 0; j < response.getRoutePOIs().size(); j++) {
            View markerView = LayoutInflater.from(this).inflate(R.layout.view_sight_line_marker, null);
            TextView tvSightLineNo = (TextView) markerView.findViewById(R.id.tv_sight_line_no);
            tvSightLineNo.setText(String.valueOf(j + 1));
            SightLinesDetailVO.RoutePOIsBean routePOIsBean = response.getRoutePOIs().get(j);
            poiMarkerOptions.add(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(markerView))
                    .title(routePOIsBean.getName())
                    .snippet(String.valueOf(routePOIsBean.getPoiSpotId()))
                    .position(new LatLng(Double.valueOf(routePOIsBean.getMapLat()), Double.valueOf(routePOIsBean.getMapLng()))));
        }
        //将所有的打卡点绘制成marker到地图上
        ArrayList<Marker> facilityOptionsArraylist = map.getMap().addMarkers(facilityMarkerOptions, true);
        ArrayList<Marker> poiOptionsArraylist = map.getMap().addMarkers(poiMarkerOptions, true);

        // The current spot is changed only when the route has points, the caller was not the
        // detail screen, and speech is not stopped.
        if (response.getRoutePOIs() != null && response.getRoutePOIs().size() > 0 && !"SightsDetailActivity".equals(from) && !XunFeiVoice.getInstance().isStop()) {
            if (!TextUtils.isEmpty(PrefsUtil.getString(this, "SightsDetailID", ""))) {
                String detailId = String.valueOf(response.getRoutePOIs().get(0).getPoiSpotId());
                int position = -1;
                // When several points carry the saved detail id the last match wins; with spot ids
                // 11, 12, 13 and saved "12", position becomes 1 and detailId "12".
                for (int i1 = 0; i1 < response.getRoutePOIs().size(); i1++) {
                    if (String.valueOf(response.getRoutePOIs().get(i1).getPoiSpotId()).equals(PrefsUtil.getString(this, "SightsDetailID", ""))) {
                        detailId = String.valueOf(response.getRoutePOIs().get(i1).getPoiSpotId());
                        position = i1;
                    }
                }
                // If another area's spot is being read, nothing is changed and the method returns
                // early, so allMarkers and the info windows are not refreshed.
                if (position == -1 && XunFeiVoice.getInstance().isReadingText()) {
                    return;
                }
                // When not reading, an unmatched saved id falls back to the first point; with ids
                // 11, 12, 13 and saved "99", spot 11 becomes current.
                if (position == -1) {
                    position = 0;
                }
                sightDetailId = detailId;
                detailIntro = response.getRoutePOIs().get(position).getIntro();
                image = response.getRoutePOIs().get(position).getImage();
                sightName = response.getRoutePOIs().get(position).getName();
                Glide.with(SightsMapActivity.this).load(image).centerCrop().placeholder(R.mipmap.img_place_holder).into(ivPlayBg);
                tvIntro.setText(response.getRoutePOIs().get(position).getName());
            }
        }
        // cbPlay is checked when speech is running for the spot that is now current.
        if (XunFeiVoice.getInstance().isReadingText() && PrefsUtil.getString(this, "SightsDetailID", "").equals(sightDetailId)) {
            cbPlay.setChecked(true);
        }
        //选中当前的marker
        allMarkers.clear();
        if (facilityOptionsArraylist != null) {
            allMarkers.addAll(facilityOptionsArraylist);
        }
        if (poiOptionsArraylist != null) {
            allMarkers.addAll(poiOptionsArraylist);
        }
        showInfoWindows(allMarkers);
    }

    /**
     * 获取景区所有类型的景点、设施
     */
    private void loadSightKinds(String typeCodes) {
        // An empty argument asks only for "view"; anything else is sent with "view," in front, so
        // "toilet,atm" becomes "view,toilet,atm" and "view" becomes "view,view".
        Observable<SightKindsVO> observable;
        if (TextUtils.isEmpty(typeCodes)) {
            typeCodes = "view";
            observable = HttpHelper.getInstance().getTourApi()
                    .getSightSpots(areaId, typeCodes);
        } else {
            observable = HttpHelper.getInstance().getTourApi()
                    .getSightSpots(areaId, "view," + typeCodes);
        }
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object object) {
                        handleKinds((SightKindsVO) object);
                    }

                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    public void handleKinds(SightKindsVO object) {
                        if (object != null) {
                            showSightKinds((SightKindsVO) object);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastLong(SightsMapActivity.this, msg);
                    }

                    @Override
                    public void onFinish() {
                        dissmissProgressDialog();
                    }
                }));
    }

    /**
     * 显示景点类型
     */
    private void showSightKinds(SightKindsVO kindsVO) {

        // Clearing the map removes the route point markers too, which is why poiMarkerOptions is
        // redrawn below.
        map.getMap().clear();
        viewSpots.clear();
        hasFacilities = false;
        //从景点详情进入时使用传入的介绍
        if (from != null && from.equals("SightsDetailActivity")) {
            detailIntro = intro;
        }
        //查询到的景点id可能与实际上的不符，需要更改
        if (kindsVO.getSpots().size() != 0) {
            sightId = String.valueOf(kindsVO.getSightMerchantId());
            //查询到景点id之后去更新路线
            loadSightLines();
        }
        // The music URL is only replaced when the response has one; the row is hidden otherwise
        // while bgmUrl keeps its last value.
        if (kindsVO.getBgmUrl() != null && !"".equals(kindsVO.getBgmUrl())) {
            llBackgroundSound.setVisibility(View.VISIBLE);
            bgmUrl = kindsVO.getBgmUrl();
        } else {
            //没有背景音乐
            llBackgroundSound.setVisibility(View.GONE);
        }
        ArrayList<MarkerOptions> options = new ArrayList<>();
        for (int i = 0; i < kindsVO.getSpots().size(); i++) {
            //根据不同的景区配套设施的类型来显示不同的类型的icon
            SightKindsVO.SpotsBean spotsBean = kindsVO.getSpots().get(i);
            BitmapDescriptor bitmapDescriptor = null;
            // View spots get a snippet with their id so a click can make them current; facility
            // markers below get none.
            if (spotsBean.getTypeCode().equals("view")) {
                viewSpots.add(spotsBean);
                //默认选中第一个景点
                if (!defaultSpotSet && TextUtils.isEmpty(sightDetailId)) {
                    defaultSpotSet = true;
                    sightDetailId = String.valueOf(spotsBean.getId());
                    sightName = spotsBean.getName();
                    detailIntro = spotsBean.getIntro();
                    image = spotsBean.getImage();
                    Glide.with(SightsMapActivity.this).load(image).placeholder(R.mipmap.img_place_holder).into(ivPlayBg);
                }

                options.add(new MarkerOptions()
                        .title(spotsBean.getName())
                        .snippet(String.valueOf(spotsBean.getId()))
                        .position(new LatLng(Double.valueOf(spotsBean.getMapLat()), Double.valueOf(spotsBean.getMapLng())))
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_jqmap_ss_jd)));
            } else if (spotsBean.getTypeCode().equals("toilet")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_wsj);
            } else if (spotsBean.getTypeCode().equals("ticket")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_spc);
            } else if (spotsBean.getTypeCode().equals("entrance")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_crk);
            } else if (spotsBean.getTypeCode().equals("wharf")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_mt);
            } else if (spotsBean.getTypeCode().equals("store")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_sd);
            } else if (spotsBean.getTypeCode().equals("snack")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_cy);
            } else if (spotsBean.getTypeCode().equals("parking")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_tcc);
            } else if (spotsBean.getTypeCode().equals("smoking")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_xyc);
            } else if (spotsBean.getTypeCode().equals("atm")) {
                bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jqmap_ss_tk);
            }
            //非景点类型的设施添加地图marker点
            if (!spotsBean.getTypeCode().equals("view")) {
                hasFacilities = true;
                options.add(new MarkerOptions()
                        .icon(bitmapDescriptor)
                        .title(spotsBean.getName())
                        .position(new LatLng(Double.valueOf(spotsBean.getMapLat()), Double.valueOf(spotsBean.getMapLng()))));
            }
            //添加景区设施类型
            addFacility(spotsBean.getName(), spotsBean.getTypeCode());
        }
        //是否播放了语音，进入后再次设置播放按钮的状态
        if (XunFeiVoice.getInstance().isReadingText() && PrefsUtil.getString(this, "SightsDetailID", "").equals(sightDetailId)) {
            cbPlay.setChecked(true);
        }
        //添加marker到地图上，因此地图切换、重置，需要清除所有的marker
        facilityMarkerOptions.clear();
        facilityMarkerOptions.addAll(options);
        ArrayList<Marker> addOptionsArraylist = map.getMap().addMarkers(options, true);
        // The route point markers from the last route detail are drawn again because the clear
        // above removed them.
        ArrayList<Marker> addPoiArraylist = map.getMap().addMarkers(poiMarkerOptions, true);
        facilityAdapter.notifyDataSetChanged();
        // btnKinds shows whether this response had any facilities.
        if (hasFacilities) {
            //有设施的情况下
            btnKinds.setChecked(true);
        } else {
            btnKinds.setChecked(false);
        }
        // kindMarkers holds both sets so onNewIntent can reopen the selected spot's info window.
        kindMarkers.clear();
        if (addOptionsArraylist != null) {
            kindMarkers.addAll(addOptionsArraylist);
        }
        if (addPoiArraylist != null) {
            kindMarkers.addAll(addPoiArraylist);
        }
        showInfoWindows(kindMarkers);
    }

    public void showInfoWindows(List<Marker> markers) {
        // Only markers whose snippet equals sightDetailId open a window; facility markers, which
        // have no snippet, are skipped.
        for (Marker marker : markers) {
            if (!TextUtils.isEmpty(marker.getSnippet()) && marker.getSnippet().equals(sightDetailId)) {
                marker.showInfoWindow();
            }
        }
    }

    /**
     * 添加景区设施类型（已存在的类型不重复添加）
     */
    private void addFacility(String name, String typeCode) {
        // Only the first name seen for a type is kept, and a new type starts checked; for example
        // "toilet" then another "toilet" adds one entry.
        if (!"view".equals(typeCode)) {
            boolean existFlag = false;
            for (SightFacilityBean sightFacilityBean : facilities) {
                if (sightFacilityBean.getTypeCode().equals(typeCode)) {
                    existFlag = true;
                    break;
                }
            }
            if (!existFlag) {
                SightFacilityBean sightFacilityBean = new SightFacilityBean(name, typeCode);
                sightFacilityBean.setCheckedFlag(true);
                facilities.add(sightFacilityBean);
            }
        }
    }

    @OnClick(R.id.ll_back)
    public void toBack() {
        finish();
    }

    @OnClick(R.id.btn_sights)
    public void clickSightsListBtn() {
        Intent i = new Intent(SightsMapActivity.this, SightsListActivity.class);
        i.putExtra("id", sightId);
        startActivity(i);
    }

    @OnClick(R.id.btn_lines)
    public void clickSightLines() {
        //路线按钮
        if (rlLines.getVisibility() == View.VISIBLE) {
            rlLines.setVisibility(View.GONE);
        } else {
            rlLines.setVisibility(View.VISIBLE);
        }
        if (hasRoutes) {
            btnLines.setChecked(true);
        } else {
            btnLines.setChecked(false);
        }
        if (rlSightKinds.getVisibility() == View.VISIBLE) {
            rlSightKinds.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btn_kinds)
    public void openKinds() {
        if (rlSightKinds.getVisibility() == View.VISIBLE) {
            rlSightKinds.setVisibility(View.GONE);
        } else {
            rlSightKinds.setVisibility(View.VISIBLE);
        }
        if (hasFacilities) {
            btnKinds.setChecked(true);
        } else {
            btnKinds.setChecked(false);
        }
        if (rlLines.getVisibility() == View.VISIBLE) {
            rlLines.setVisibility(View.GONE);
        }
    }

    /**
     * Both the close button and the panel background close the route panel.
     */
    @OnClick({R.id.rl_close, R.id.rl_lines})
    public void closeDialog() {
        rlLines.setVisibility(View.GONE);
    }

    @OnClick({R.id.rl_close1, R.id.rl_sight_kinds})
    public void closeDialog1() {
        rlSightKinds.setVisibility(View.GONE);
        StringBuilder selectFacilities = new StringBuilder();
        for (SightFacilityBean sightFacilityBean : facilities) {
            if (sightFacilityBean.isCheckedFlag()) {
                selectFacilities.append(sightFacilityBean.getTypeCode() + ",");
            }
        }
        if (selectFacilities.toString().length() == 0) {
            loadSightKinds("view");
        } else {
            loadSightKinds(selectFacilities.toString().substring(0, selectFacilities.toString().length() - 1));
        }
    }

    /**
     * Shows or hides the side menu without changing the menu button's checked state.
     */
    @OnClick(R.id.btn_menu)
    public void setMenu() {
        if (llMenus.getVisibility() == View.VISIBLE) {
            llMenus.setVisibility(View.GONE);
        } else {
            llMenus.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.iv_guide_location)
    public void doSetCamaraLocation() {
        if (currentLatLng != null) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 14));
        }
    }

    @OnClick(R.id.rl_to_sight_detail)
    public void rlToSightDetail() {
        Intent i = new Intent(SightsMapActivity.this, SightsDetailActivity.class);
        i.putExtra("id", sightDetailId);
        i.putExtra("name", sightName);
        i.putExtra("from", "SightsMapAct");
        startActivity(i);
    }

    @OnClick(R.id.cb)
    public void cb() {
        if (cb.isChecked()) {
            //继续播放的逻辑
            if (XunFeiVoice.getInstance().isPauseReading()) {
                manualPlay = true;
                XunFeiVoice.getInstance().doResume();
            } else {
                // With no saved text nothing is read and the box stays checked until speech
                // callbacks reset it.
                if (!TextUtils.isEmpty(PrefsUtil.getString(this, "SightsDetailInfo", ""))) {
                    manualPlay = true;
                    XunFeiVoice.getInstance().doReadText(PrefsUtil.getString(this, "SightsDetailInfo", ""));
                }
            }
        } else {
            //暂停播放的逻辑
            manualPlay = false;
            XunFeiVoice.getInstance().doPause();
        }
    }

    @OnClick(R.id.iv_main_close)
    public void close() {
        cb.setChecked(false);
        rlPlayer.setVisibility(View.GONE);
        PrefsUtil.putString(this, "SightID", "");
        if (!PrefsUtil.getString(this, "SightsDetailID", "").equals(sightDetailId)) {
            XunFeiVoice.getInstance().doStopRead();
        }
    }

    @OnClick(R.id.cb_play)
    public void cbPlay() {
        manualPlay = false;
        if (cbPlay.isChecked()) {
            PrefsUtil.putString(this, "SightID", sightId);
            PrefsUtil.putString(this, "SightsDetailID", sightDetailId);
            PrefsUtil.putString(this, "SightsDetailAreaName", areaName);
            PrefsUtil.putString(this, "SightsDetailSightName", sightName);
            PrefsUtil.putString(this, "SightsDetailInfo", detailIntro);
            // With the mini-player visible its reading is for another spot, so it is hidden and
            // this spot is read from the start.
            if (rlPlayer.getVisibility() == View.VISIBLE) {
                //隐藏底部播放窗口并开始播放
                cb.setChecked(false);
                rlPlayer.setVisibility(View.GONE);
                fromMarkerClick = false;
                XunFeiVoice.getInstance().doReadText(detailIntro);
            } else if (XunFeiVoice.getInstance().isPauseReading() && !fromMarkerClick) {
                //继续播放的逻辑
                XunFeiVoice.getInstance().doResume();
            } else {
                //开始播放的逻辑
                fromMarkerClick = false;
                XunFeiVoice.getInstance().doReadText(detailIntro);
            }
        } else {
            //暂停播放的逻辑
            XunFeiVoice.getInstance().doPause();
        }
    }

    @OnClick(R.id.cb_switch)
    public void cbAutoPlay() {
        autoPlayEnabled = cbSwitch.isChecked();
    }

    @OnClick(R.id.iv_camera)
    public void clickCamera() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            //向用户提出权限申请
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CAMERA_PERMISSION);
        } else {
            //当权限被授权
            openCamera();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                ToastHelper.showToastShort(this, getString(R.string.scenicspot_d_m_permission_c));
            }
        }
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                playBackgroundMusic();
            } else {
                MediaPlayerUtil.getInStance().play(bgmUrl);
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (photoFile != null) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri uri = Uri.fromFile(photoFile);
                intent.setData(uri);
                sendBroadcast(intent);
            }
            ToastHelper.showToastShort(this, getString(R.string.scenicspot_d_m_save_c));
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 拍照
    ///////////////////////////////////////////////////////////////////////////
    private void openCamera() {
        // The photo goes to DCIM/Camera under a timestamp name; from Android N a file provider URI
        // with read permission replaces the plain file URI.
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        DateFormat dateFormat = new DateFormat();
        CharSequence date = dateFormat.format("yyyyMMdd_hhmmss", Calendar.getInstance(Locale.CHINA));
        String picName = date + ".jpg";
        photoFile = new File(path + picName);
        Uri uri = Uri.fromFile(photoFile);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = MyFileProvider.getUriForFile(this, "com.melnorio.travel.provider", photoFile);
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, REQUEST_CAMERA);
    }

    private void playBackgroundMusic() {
        // The track is downloaded to the external storage root with the .mp3 extension and played
        // from the saved file; a failed download shows the no-music toast.
        String saveDir = Environment.getExternalStorageDirectory().getPath();
        DownloadFileUtil.getInstance(this).downLoadFile(bgmUrl, saveDir, ".mp3", new DownloadFileUtil.ReqCallBack() {
            @Override
            public void onReqSuccess(Object result) {
                play((File) result);
            }

            public void play(File file) {
                MediaPlayerUtil.getInStance().play(file.getAbsolutePath());
            }

            @Override
            public void onReqFailed(String errorMsg) {
                ToastHelper.showToastShort(SightsMapActivity.this, getString(R.string.scenicspot_d_m_no_bgm));
            }
        });
    }

    /**
     * 广播接收，收到广播，判断进入的是哪个电子栅栏的事件，截取电子栅栏的id
     */
    private BroadcastReceiver geoFenceReceiver = new BroadcastReceiver() {
        // Fence events carry an event code and the fence's custom id in their extras; intents
        // without extras are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (broadcastAction.equals(action)) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                //获取Bundle里的电子围栏状态码
                int customEvent = bundle.getInt("event");
                // Code 2 for the queued fence clears the queue, so a point left before the current
                // reading ends is not read afterwards.
                if (customEvent == 2) {
                    //用户走出了某个未播放的景点，播放标志更改
                    int fenceIndex = parseFenceIndex(bundle.getString("customId"));
                    if (fenceIndex != -1 && pendingReadIndex == fenceIndex) {
                        pendingReadIndex = -1;
                    }
                }
                // With auto play on, code 1 either queues the point while another spot is being
                // read or makes it current and reads its intro at once.
                if (customEvent == 1) {
                    //1、判断当前是不是自动播放
                    //2、判断是否在播放
                    //3、正在播放判断是否播放当前触发景点
                    //4、正在播放其他景点时记下该景点，否则从该点开始播放
                    String customId = bundle.getString("customId");
                    int fenceIndex = parseFenceIndex(customId);
                    if (fenceIndex == -1) {
                        return;
                    }
                    // parseFenceIndex has already checked the range, so this lookup cannot go past
                    // the end of routePois.
                    SightLinesDetailVO.RoutePOIsBean item = routePois.get(fenceIndex);
                    if (autoPlayEnabled) {
                        // Re-entering the spot already being read takes the else branch and starts
                        // its text again.
                        if (XunFeiVoice.getInstance().isReadingText() && !String.valueOf(item.getPoiSpotId()).equals(sightDetailId)) {
                            pendingReadIndex = fenceIndex;
                        } else {
                            sightDetailId = String.valueOf(item.getPoiSpotId());
                            manualPlay = false;
                            XunFeiVoice.getInstance().doReadText(item.getIntro());
                        }
                        // Only true when the point became current above, so a queued point leaves
                        // the screen and PrefsUtil unchanged until onCompleted starts it.
                        if (String.valueOf(item.getPoiSpotId()).equals(sightDetailId)) {
                            sightName = item.getName();
                            image = item.getImage();
                            detailIntro = item.getIntro();
                            PrefsUtil.putString(SightsMapActivity.this, "SightID", sightId);
                            PrefsUtil.putString(SightsMapActivity.this, "SightsDetailID", String.valueOf(sightDetailId));
                            PrefsUtil.putString(SightsMapActivity.this, "SightsDetailAreaName", areaName);
                            PrefsUtil.putString(SightsMapActivity.this, "SightsDetailSightName", sightName);
                            PrefsUtil.putString(SightsMapActivity.this, "SightsDetailInfo", detailIntro);
                            Glide.with(SightsMapActivity.this).load(image).placeholder(R.mipmap.img_place_holder).into(ivPlayBg);
                            tvIntro.setText(sightName);
                        }
                    }
                }
            }

        }
    };

    /**
     * Maps a fence id back to a route point index: with five points "2" gives 2, while "7", "-1",
     * "abc" or null give -1.
     */
    private int parseFenceIndex(String customId) {
        if (customId == null || routePois == null) {
            return -1;
        }
        try {
            int index = Integer.parseInt(customId);
            return index >= 0 && index < routePois.size() ? index : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    @Override
    public void onSpeakBegin() {
        //修改播放按钮状态并通过RxBus通知播放信息
        if (manualPlay) {
            cb.setChecked(true);
            cbPlay.setChecked(false);
        } else {
            cb.setChecked(false);
            cbPlay.setChecked(true);
        }
        RxBus.getDefault().post(new TripInfo(String.format(getString(R.string.scenicspot_d_m_play), areaName, sightName), detailIntro, sightDetailId));
    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    @Override
    public void onSpeakPaused() {
        //通过RxBus通知播放信息
        RxBus.getDefault().post(new TripInfo(String.format(getString(R.string.scenicspot_d_m_play), areaName, sightName), detailIntro, sightDetailId));

    }

    @Override
    public void onSpeakResumed() {
        //通过RxBus通知播放信息
        RxBus.getDefault().post(new TripInfo(String.format(getString(R.string.scenicspot_d_m_play), areaName, sightName), detailIntro, sightDetailId));

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onCompleted(SpeechError speechError) {
        //修改成未在播放状态
        cb.setChecked(false);
        cbPlay.setChecked(false);
        // The range check guards against routePois being replaced by a shorter route after the
        // point was queued.
        if (pendingReadIndex >= 0 && pendingReadIndex < routePois.size()) {
            cb.setChecked(false);
            rlPlayer.setVisibility(View.GONE);
            manualPlay = false;
            sightDetailId = String.valueOf(routePois.get(pendingReadIndex).getPoiSpotId());
            sightName = routePois.get(pendingReadIndex).getName();
            image = routePois.get(pendingReadIndex).getImage();
            detailIntro = routePois.get(pendingReadIndex).getIntro();
            tvIntro.setText(sightName);
            Glide.with(SightsMapActivity.this).load(image).placeholder(R.mipmap.img_place_holder).into(ivPlayBg);
            pendingReadIndex = -1;
            cbPlay.setChecked(true);
            cbPlay();
        }
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }
}
