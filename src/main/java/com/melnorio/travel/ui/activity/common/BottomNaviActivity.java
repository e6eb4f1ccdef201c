/*
 * Hosts the four-tab home screen and keeps a shared current-city value in step with device
 * location. On start it fetches the city list unless one was cached, builds the pager and tabs,
 * and either starts AMap location or asks for coarse location permission. Each new fix is written
 * to preferences and, through applyCityCode, matched against the city list and posted as a sticky
 * NameCode on RxBus. RxBus subscriptions drive a spoken-guide player bar from TripInfo events and
 * a one-time location restart from NoopState events, while the checkbox and close button control
 * the XunFei reader and MediaPlayerUtil.
 */
package com.melnorio.travel.ui.activity.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.udesk.UdeskSDKManager;
import cn.udesk.messagemanager.UdeskMessageManager;
import cn.udesk.model.MsgNotice;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.iflytek.cloud.SpeechError;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.event.MsgPointCommand;
import com.melnorio.travel.event.NameCode;
import com.melnorio.travel.event.NoopState;
import com.melnorio.travel.event.TripInfo;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CarCityVO;
import com.melnorio.travel.mvp.MVPBaseActivity;
import com.melnorio.travel.ui.fragment.home.DestinationFragment;
import com.melnorio.travel.ui.fragment.home.JourneyFragment;
import com.melnorio.travel.ui.fragment.home.MainFragment;
import com.melnorio.travel.ui.fragment.home.MeFragment;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.common.util.PermissionUtils;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.voice.MediaPlayerUtil;
import com.melnorio.travel.util.voice.XunFeiVoice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Acts as both the location listener and the speech synthesizer listener; among their callbacks
 * only onLocationChanged and onCompleted do any work.
 */
public class BottomNaviActivity extends MVPBaseActivity implements AMapLocationListener,
        XunFeiVoice.ISynthesizerListener {
    public static final int DEFAULT_TAB_INDEX = 2;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_play_text)
    TextView tvPlayText;
    @BindView(R.id.iv_main_close)
    ImageView ivMainClose;
    @BindView(R.id.rl_player)
    RelativeLayout rlPlayer;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.bottom_divider)
    LinearLayout bottomDivider;
    /**
     * Shared with onLocationChanged, which changes the interval on this same option object after
     * each result.
     */
    public AMapLocationClientOption locationOption = null;
    private List<Fragment> fragments = new ArrayList<>();
    private DestinationFragment destinationFragment;
    private String locationCity = "北京市";
    /**
     * Text carried by the latest TripInfo event; doPlay reads it aloud when no paused reading
     * exists.
     */
    private String readingText = "";
    /**
     * Starts equal to locationCity, so a first fix naming the default city does not trigger
     * applyCityCode; any other city does.
     */
    private String lastLocationCity = "北京市";
    /**
     * Set in initView; onResume touches cb only once this is true.
     */
    private boolean viewReady = false;
    /**
     * City list from the server or from the cached "cityText" object; applyCityCode matches
     * locationCity against its area names.
     */
    private CarCityVO cityData;
    /**
     * One instance is mutated and reposted for every sticky city post, so a subscriber that kept
     * an earlier reference sees later name and code changes.
     */
    private NameCode cityEvent = new NameCode();
    private AlertDialog confirmDialog;
    /**
     * Cleared after the first NoopState event, so later events do not restart location.
     */
    private boolean needLocationRefresh = true;
    /**
     * Sight id of the latest TripInfo; written to "SightsDetailID" whenever reading is started or
     * confirmed active.
     */
    private String currentSightId;
    private boolean permissionGranted;
    /**
     * Both subscriptions are held so onDestroy can unsubscribe them from RxBus.
     */
    private Subscription tripSubscription;
    private Subscription noopSubscription;
    AMapLocationClient locationClient;

    @Override
    protected int attachLayoutRes() {
        // An empty or "zh" preference stores "zh" and applies the Chinese locale; "en" applies
        // English; any other stored value leaves both the preference and the locale unchanged. The
        // locale is applied before the layout id is returned.
        if (TextUtils.isEmpty(PrefsUtil.getString(this, "multiLanguage", "")) || "zh".equals(PrefsUtil.getString(this, "multiLanguage", ""))) {
            PrefsUtil.putString(this, "multiLanguage", "zh");
            CommonUtil.setLanguage(this, Locale.CHINA);
        } else if ("en".equals(PrefsUtil.getString(this, "multiLanguage", ""))) {
            PrefsUtil.putString(this, "multiLanguage", "en");
            CommonUtil.setLanguage(this, Locale.ENGLISH);
        }
        return R.layout.activity_bottom_navi;
    }

    @Override
    protected void initParams() {
        // Restores the list saved by loadCityList; stays null when nothing was saved.
        cityData = (CarCityVO) CommonUtil.getObject(this, "cityText");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i("AAAA", "onCreate: BottomNaviActivity");
        // loadCityList skips the request when cityData is already set.
        loadCityList();
    }

    @Override
    protected void initView() {
        viewReady = true;
        // The pager writes default city and coordinate preferences, so building it before location
        // starts lets any later fix overwrite those defaults.
        initPager();
        if (PermissionUtils.initPermission().hasPermissionLocation(this)) {
            initLocation();
        } else {
            // Request code 200 is matched in onRequestPermissionsResult, which starts location on
            // grant.
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 200);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200) {
            // An empty grantResults array, as delivered when the request is interrupted, is
            // handled like a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initLocation();
            } else {
                // On denial the default city is stored instead. Only the name field of cityEvent
                // is set here.
                PrefsUtil.putString(this, "locationCityCode", "110100");
                PrefsUtil.putString(this, "locationCityName", "北京市");
                cityEvent.setName(this.locationCity);
                RxBus.getDefault().postSticky(this.cityEvent);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initLocation() {
        this.locationClient = new AMapLocationClient(this);
        this.locationOption = new AMapLocationClientOption();
        this.locationClient.setLocationListener(this);
        // High-accuracy mode with a first interval of 600000 ms (10 minutes); onLocationChanged
        // later sets 60000 ms or 2000 ms.
        this.locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        this.locationOption.setInterval(600000L);
        this.locationClient.setLocationOption(this.locationOption);
        this.locationOption.setLocationCacheEnable(false);
        this.locationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Null results are ignored. On success the interval drops to 60000 ms and the coordinates
        // are stored both as one "lon,lat" string and as separate Lat and Lon strings.
        if (location != null) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                this.locationOption.setInterval(60000L);
                PrefsUtil.putString(this, "service_location", location.getLongitude() + "," + location.getLatitude());
                PrefsUtil.putString(this, "Lat", String.valueOf(location.getLatitude()));
                PrefsUtil.putString(this, "Lon", String.valueOf(location.getLongitude()));
                String district = location.getDistrict();
                // A district is stored only when its last character is not 区, so a district name
                // ending in 区 leaves the stored "district" unchanged; the empty check first keeps
                // substring from running on an empty string.
                if (!TextUtils.isEmpty(district) && !district.substring(district.length() - 1, district.length()).equals("区")) {
                    PrefsUtil.putString(this, "district", district);
                }
                // City falls back to the district when the city is empty and the province contains
                // 省, to the province name when it does not, and to the district when both city and
                // province are empty.
                if (!TextUtils.isEmpty(location.getCity())) {
                    this.locationCity = location.getCity();
                } else if (!TextUtils.isEmpty(location.getProvince())) {
                    if (location.getProvince().contains("省")) {
                        this.locationCity = location.getDistrict();
                    } else {
                        this.locationCity = location.getProvince();
                    }
                } else {
                    this.locationCity = location.getDistrict();
                }
                // Only a change of city stores the name and re-matches the code. Example: last
                // city A and a fix reporting A does nothing; a fix reporting B sets
                // lastLocationCity to B, stores B and runs applyCityCode.
                if (!this.locationCity.equals(this.lastLocationCity)) {
                    this.lastLocationCity = this.locationCity;
                    PrefsUtil.putString(this, "locationCityName", this.locationCity);
                    this.applyCityCode();
                }
                Log.i("AAAA", "onLocationChanged: " + this.locationCity);
            } else {
                Log.e("Travel", "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo());
                // Error code 12 retries every 2000 ms; every other error waits 60000 ms.
                if (location.getErrorCode() == 12) {
                    this.locationOption.setInterval(2000L);
                } else {
                    this.locationOption.setInterval(60000L);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With permission, creates the client if none exists, or restarts it when it is running
        // and GPS is on, so a fresh fix is requested on each return to the screen.
        if (PermissionUtils.initPermission().hasPermissionLocation(this)) {
            if (this.locationClient == null) {
                this.initLocation();
            } else if (this.locationClient.isStarted() && GPSHelper.isOPen(this)) {
                this.locationClient.stopLocation();
                this.locationClient.startLocation();
            }
        }
        Log.i("AAAA", "onResume: BottomNaviActivity");
        // A "from" extra of "searchDescity" opens the destination tab at the city id in "id",
        // which must parse as an int; the extra is then blanked so the next resume does not repeat
        // it. onNewIntent calls setIntent so this check sees newly delivered intents.
        if (getIntent().hasExtra("from") && getIntent().getStringExtra("from").equals("searchDescity")) {
            this.destinationFragment.selectCity(Integer.parseInt(getIntent().getStringExtra("id")));
            this.viewPager.setCurrentItem(1, true);
            getIntent().putExtra("from", "");
        }
        // The listener and Mandarin language are set again on every resume rather than once.
        XunFeiVoice.getInstance().setListener(this);
        XunFeiVoice.getInstance().setLanguage("zh_cn", "mandarin");
        // Syncs the checkbox with the reader, whose state may have changed while another screen
        // was shown.
        if (viewReady) {
            if (XunFeiVoice.getInstance().isReadingText()) {
                this.cb.setChecked(true);
            } else {
                this.cb.setChecked(false);
            }
        }
    }

    private void initPager() {
        initStatusBar();
        // Default city code, name and coordinates are stored before any fix; onLocationChanged and
        // the permission callback overwrite them later.
        PrefsUtil.putString(this, "locationCityCode", "110100");
        PrefsUtil.putString(this, "locationCityName", this.locationCity);
        PrefsUtil.putString(this, "Lat", "40.0406573");
        PrefsUtil.putString(this, "Lon", "116.3691066");
        // Order must match the adapter's title and icon arrays: home, destination, journey, me.
        this.fragments.add(new MainFragment());
        this.destinationFragment = new DestinationFragment();
        this.fragments.add(this.destinationFragment);
        this.fragments.add(new JourneyFragment());
        this.fragments.add(new MeFragment());
        TabPagerAdapter adapter = new TabPagerAdapter(this.getSupportFragmentManager(), this);
        this.viewPager.setAdapter(adapter);
        // A limit of 3 with four pages keeps every fragment alive while switching tabs.
        this.viewPager.setOffscreenPageLimit(3);
        this.tabLayout.setupWithViewPager(this.viewPager);

        TabLayout.Tab tab;
        // Each tab gets the custom view that createTabView builds for its index.
        for (int i = 0; i < this.tabLayout.getTabCount(); ++i) {
            tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(adapter.createTabView(i));
            }
        }

        tabLayout.getTabAt(0).getCustomView().setSelected(true);

        // Each TripInfo shows the player bar with its title and stores its reading text and sight
        // id for doPlay.
        this.tripSubscription = RxBus.getDefault().toObservable(TripInfo.class).subscribe(new Action1<TripInfo>() {
            @Override
            public void call(TripInfo tripInfo) {
                this.onSightsSelected(tripInfo);
            }

            // The sight id is stored only while reading is active.
            public void onSightsSelected(TripInfo info) {
                readingText = info.getReadingText();
                tvPlayText.setText(info.getTitle());
                rlPlayer.setVisibility(View.VISIBLE);
                currentSightId = info.getSightId();
                if (XunFeiVoice.getInstance().isReadingText()) {
                    PrefsUtil.putString(BottomNaviActivity.this, "SightsDetailID", currentSightId);
                    cb.setChecked(true);
                } else {
                    cb.setChecked(false);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable tripInfo) {
                this.onSightsError(tripInfo);
            }

            // Errors are swallowed; under RxJava an onError ends the subscription, so no further
            // TripInfo events arrive after one.
            public void onSightsError(Throwable error) {
            }
        });
        // Restart location once when a refresh is requested
        this.noopSubscription = RxBus.getDefault().toObservable(NoopState.class).subscribe(new Action1<NoopState>() {
            @Override
            public void call(NoopState state) {
                this.onLocationRefreshRequest(state);
            }

            public void onLocationRefreshRequest(NoopState request) {
                // Restarts the existing client, or creates one when none exists yet.
                if (needLocationRefresh) {
                    if (locationClient != null) {
                        locationClient.stopLocation();
                        locationClient.startLocation();
                    } else {
                        initLocation();
                    }
                    needLocationRefresh = false;
                }
            }
        });
    }

    /**
     * Repeats the TripInfo handler's check so other code can re-sync the checkbox with the reader
     * state.
     */
    public void updateVoiceCheckbox() {
        if (XunFeiVoice.getInstance().isReadingText()) {
            PrefsUtil.putString(this, "SightsDetailID", this.currentSightId);
            this.cb.setChecked(true);
        } else {
            this.cb.setChecked(false);
        }
    }

    private void initStatusBar() {
        final ViewGroup statusBarLayout = (ViewGroup) this.findViewById(R.id.ll_status);
        // post defers the resize until the view is attached, then sets its height to
        // getStatusBarHeight; the cast requires ll_status to sit inside a LinearLayout.
        statusBarLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = BottomNaviActivity.this.getStatusBarHeight();
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) statusBarLayout.getLayoutParams();
                linearParams.height = height;
                statusBarLayout.setLayoutParams(linearParams);
            }
        });
    }

    /**
     * Switches the pager with smooth scrolling; valid positions are 0 to 3.
     */
    public void selectTab(int position) {
        this.viewPager.setCurrentItem(position, true);
    }

    /**
     * Requires initPager to have run, since destinationFragment is created there.
     */
    public void openDestination(int city) {
        this.destinationFragment.selectCity(city);
    }

    private void loadCityList() {
        if (this.cityData == null) {
            // The request runs on the io scheduler and results are observed on the main thread,
            // because the callbacks change views and activity fields.
            HttpHelper.getInstance().getCarRentalApi().getCarCityList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommonSubscriber(new StreamCallback() {
                @Override
                public void onNext(Object data) {
                    this.handleCityList((CarCityVO) data);
                }

                @Override
                public void onStart() {
                    loadingLayout.setVisibility(View.VISIBLE);
                }

                public void handleCityList(CarCityVO data) {
                    if (data != null) {
                        Log.i("AAAA", "请求回来的城市列表");
                        cityData = data;
                        // Running the match here as well means a fix that arrived before the list
                        // is still matched once the list lands.
                        applyCityCode();
                        // Saved under the key initParams reads on the next start.
                        CommonUtil.saveObject(BottomNaviActivity.this, "cityText", data);
                    }
                }

                @Override
                public void onError(String msg) {
                }

                @Override
                public void onFinish() {
                    loadingLayout.setVisibility(View.GONE);
                }
            }));
        }

    }

    /**
     * Posts cityEvent for every entry whose area name equals locationCity. setName gets the city
     * name and setCode the area id as text. Does nothing until both the list and a matching city
     * exist.
     */
    public void applyCityCode() {
        // The match runs whichever of list and fix arrives second. Example: entries A with id 7
        // and B with id 9 and locationCity B post name B with code "9".
        if (cityData != null && cityData.getCitys().size() > 0) {
            for (int i = 0; i < cityData.getCitys().size(); ++i) {
                if (this.cityData.getCitys().get(i).getAreaName().equals(this.locationCity)) {
                    Log.i("AAAA", "校验城市code " + this.locationCity);
                    this.cityEvent.setName(this.locationCity);
                    this.cityEvent.setCode(this.cityData.getCitys().get(i).getAreaId() + "");
                    RxBus.getDefault().postSticky(this.cityEvent);
                }
            }
        }
    }

    public void initVoice() {
        // Initializes the reader with this activity, then registers the user with the
        // customer-service SDK.
        XunFeiVoice.getInstance().init(this);
        this.initCustomerService();
    }

    private void initCustomerService() {
        // Only logged-in users are registered; the stored user id serves both as the SDK user id
        // and as sdk_token, alongside nickname and phone from preferences.
        if (CommonUtil.isLogin(this)) {
            String userid = PrefsUtil.getString(this.getApplicationContext(), "userid", "");
            String userphone = PrefsUtil.getString(this.getApplicationContext(), "userphone", "");
            String nickname = PrefsUtil.getString(this.getApplicationContext(), "nickname", "");
            Map<String, String> info = new HashMap<>();
            info.put("sdk_token", userid);
            info.put("nick_name", nickname);
            info.put("cellphone", userphone);
            UdeskSDKManager.getInstance().setUserInfo(this, userid, info);
            // Bound by name: the event calls OnNewMsgNotice(MsgNotice) on this activity
            UdeskMessageManager.getInstance().event_OnNewMsgNotice.bind(this, "OnNewMsgNotice");
        }

    }

    /**
     * Reached only through the by-name binding in initCustomerService, so renaming it or changing
     * its parameter stops delivery. runOnUiThread moves the sticky MsgPointCommand post onto the
     * main thread.
     */
    public void OnNewMsgNotice(MsgNotice msgNotice) {
        if (msgNotice != null) {
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().postSticky(new MsgPointCommand());
                }
            });
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A "toMainFragment" flag jumps to the home tab and is reset on the intent so it is not
        // acted on twice; setIntent then lets onResume read this intent's extras.
        if (intent.getBooleanExtra("toMainFragment", false)) {
            this.viewPager.setCurrentItem(0);
            intent.putExtra("toMainFragment", false);
        }
        this.setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("Travel", "onDestroy: ");
        // The client is stopped and destroyed before the reference is dropped.
        if (this.locationClient != null) {
            this.locationClient.stopLocation();
            this.locationClient.onDestroy();
        }
        this.locationClient = null;
        // Clears every sticky event on the shared bus, including the city and message events
        // posted here, so later subscribers receive none of them.
        RxBus.getDefault().removeAllStickyEvents();
        if (this.tripSubscription != null) {
            this.tripSubscription.unsubscribe();
        }
        if (this.noopSubscription != null) {
            this.noopSubscription.unsubscribe();
        }
        UdeskMessageManager.getInstance().event_OnNewMsgNotice.unBind(this);
    }

    // Back key sends the app to the home screen instead of finishing
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true after launching the home screen consumes the key, so the activity is not
        // finished and stays in the background.
        boolean isExit = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory("android.intent.category.HOME");
            this.startActivity(intent);
            isExit = true;
        } else {
            isExit = super.onKeyDown(keyCode, event);
        }

        return isExit;
    }

    @OnClick({R.id.rl_loading_failed})
    public void loadingFailed() {
        // Only hides the failure overlay; no reload is started.
        this.rlLoadingFailed.setVisibility(View.GONE);
    }

    @OnClick({R.id.iv_main_close})
    public void doClose() {
        // Clears both stored sight ids, hides the player bar, and stops speech and any playing
        // media.
        PrefsUtil.putString(this, "SightsDetailID", "");
        PrefsUtil.putString(this, "SightID", "");
        this.rlPlayer.setVisibility(View.GONE);
        XunFeiVoice.getInstance().doStopRead();
        if (MediaPlayerUtil.getInStance().isPlaying()) {
            MediaPlayerUtil.getInStance().stop();
        }

    }

    @OnClick({R.id.cb})
    public void doPlay() {
        // isChecked reflects the state after this click. Checked: the sight id is stored, a paused
        // reading resumes and otherwise readingText starts from the beginning, and an open but
        // idle media player starts. Unchecked: speech pauses, and playing media pauses.
        if (this.cb.isChecked()) {
            PrefsUtil.putString(this, "SightsDetailID", this.currentSightId);
            if (XunFeiVoice.getInstance().isPauseReading()) {
                XunFeiVoice.getInstance().doResume();
            } else {
                XunFeiVoice.getInstance().doReadText(this.readingText);
            }

            if (MediaPlayerUtil.getInStance().isOpenMediaPlayer() && !MediaPlayerUtil.getInStance().isPlaying()) {
                MediaPlayerUtil.getInStance().play();
            }
        } else {
            XunFeiVoice.getInstance().doPause();
            if (MediaPlayerUtil.getInStance().isPlaying()) {
                MediaPlayerUtil.getInStance().pause();
            }
        }
    }

    /**
     * The other synthesizer callbacks are left empty; only onCompleted acts.
     */
    @Override
    public void onSpeakBegin() {
    }

    @Override
    public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
    }

    @Override
    public void onSpeakPaused() {
    }

    @Override
    public void onSpeakResumed() {
    }

    @Override
    public void onSpeakProgress(int percent, int beginPos, int endPos) {
    }

    @Override
    public void onCompleted(SpeechError speechError) {
        // Unchecks the box when reading finishes, so it no longer shows reading as active.
        this.cb.setChecked(false);
    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {
    }

    /**
     * Builds a two-button confirm dialog from layout_common_dialog, hiding the first content view
     * and showing the title and second content line with the given text. Cancel and the close icon
     * dismiss it; confirm finishes the activity and stops media and speech. setCancelable(false)
     * leaves these buttons as the only way out.
     */
    private void showExitDialog(String content2, String Title) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_dialog_title);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setTextSize(18.0F);
        titleTv.setText(Title);
        titleTv.setTextColor(this.getResources().getColor(R.color.col1));
        TextView content2Tv = (TextView) view.findViewById(R.id.tv_dialog_content2);
        content2Tv.setVisibility(View.VISIBLE);
        content2Tv.setTextColor(this.getResources().getColor(R.color.col2));
        content2Tv.setText(content2);
        view.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        view.findViewById(R.id.ll_auth).setVisibility(View.VISIBLE);
        Button cancel = (Button) view.findViewById(R.id.btn_to_product_info1);
        cancel.setText(this.getString(R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        Button confirm = (Button) view.findViewById(R.id.btn_to_product_info2);
        confirm.setText(this.getString(R.string.confirm));
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                MediaPlayerUtil.getInStance().stop();
                XunFeiVoice.getInstance().doStopRead();
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setCancelable(false);
        this.confirmDialog = builder.create();
        this.confirmDialog.show();
    }

    /**
     * Serves the fragments already built in the activity's list instead of creating new ones, so
     * tab index i always shows fragments.get(i).
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {
        private String[] tabTitles;
        private int[] tabIcons;
        final int tabCount;
        private Context context;

        TabPagerAdapter(FragmentManager fm, Context context) {
            super(fm);
            // Fixed at 4; fragments, tabTitles and tabIcons must each hold four entries in the
            // same order, or getItem and createTabView fail with an index out of range.
            this.tabCount = 4;
            this.tabTitles = new String[]{BottomNaviActivity.this.getString(R.string.bottomNavi_home), BottomNaviActivity.this.getString(R.string.bottomNavi_destination), BottomNaviActivity.this.getString(R.string.bottomNavi_journey), BottomNaviActivity.this.getString(R.string.bottomNavi_me)};
            this.tabIcons = new int[]{R.drawable.tab_main, R.drawable.tab_destination, R.drawable.tab_journey, R.drawable.tab_me};
            this.context = context;
        }

        /**
         * Inflates custom_tab with the title and icon for position; the icon is applied as the
         * view's background, not its image source.
         */
        View createTabView(final int position) {
            View tabView = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
            TextView tab_title = (TextView) tabView.findViewById(R.id.news_title);
            tab_title.setText(this.tabTitles[position]);
            ImageView tab_icon = (ImageView) tabView.findViewById(R.id.imageView);
            tab_icon.setBackgroundResource(this.tabIcons[position]);
            return tabView;
        }

        @Override
        public int getCount() {
            return this.tabCount;
        }

        @Override
        public Fragment getItem(int position) {
            return BottomNaviActivity.this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.tabTitles[position];
        }


    }
}
