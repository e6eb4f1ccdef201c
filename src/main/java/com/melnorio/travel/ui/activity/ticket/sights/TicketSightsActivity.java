/*
 * Shows a ticket screen with a sideways row of recommended sights and a vertical list of nearby
 * sights, both filled from one searchScenicSpots request keyed by city name and a lon,lat string.
 * City and coordinates start from saved preferences, then change when a NameCode event arrives on
 * the bus or when the city picker returns, and each change triggers a reload. Views must be bound
 * before anything touches them, and the dialogs shown when location permission or GPS is missing
 * work with onResume through two flags. Tapping a sight opens its detail screen by scenicId; the
 * more and search buttons open the list screen with the current city, coordinates and search text.
 */
package com.melnorio.travel.ui.activity.ticket.sights;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.travel.R;
import com.melnorio.travel.event.NameCode;
import com.melnorio.travel.event.NoopState;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.TicketSightsListVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.shop.CitySelectActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.common.util.DeviceUtils;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.NoSrollLLM;
import com.melnorio.common.util.PermissionUtils;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.common.util.StringUtils;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/***
 *
 * 门票的景点页面
 */
public class TicketSightsActivity extends BaseActivity {

    @BindView(R.id.btn_mores)
    Button btnMores;
    /**
     * Request code used when tvCity() starts the city picker; onActivityResult reads the picked
     * city only when the result carries this code.
     */
    public static final int REQUEST_CODE_CITY = 200;
    /**
     * Intent extra keys that more() fills for TicketSightsListActivity: search text, city name and
     * the lon,lat string.
     */
    public static final String SEARCH_TEXT_EXTRA = "searchText";
    public static final String SIGHTS_OR_CITY_EXTRA = "SightsOrCity";
    public static final String LON_LAT_EXTRA = "lonLat";
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.rv_sights)
    RecyclerView rvSights;

    @BindView(R.id.rv_local)
    RecyclerView rvLocal;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout srlRefresh;
    //    界面文字展示
    private CommonAdapter<TicketSightsListVO.RecommendsBean> sightsAdapter;
    private CommonAdapter<TicketSightsListVO.ScenicListBean> localAdapter;
    private int pageNum = 1;
    //    获取城市定位
    private String cityName;
    /**
     * Coordinates as "lon,lat" built from the Lon and Lat preferences, e.g. Lon 12.5 and Lat 41.9
     * give "12.5,41.9"; sent with each request and passed on by more().
     */
    private String lonLat;
    /**
     * Single dialog reference: showLocationDialog dismisses any dialog still showing before
     * replacing it, and the dialog's buttons dismiss through this field.
     */
    private AlertDialog gpsDialog;
    /**
     * Kept so onDestroy can stop the bus handler from writing to views and starting loads after
     * the activity is gone.
     */
    private Subscription citySubscription;

    private int pageSize = 10;
    //    主页的列表展示信息
    private List<TicketSightsListVO.RecommendsBean> recommendsList = new ArrayList<>();
    private List<TicketSightsListVO.ScenicListBean> scenicList = new ArrayList<>();
    /**
     * False only when permission was missing on a Huawei device with GPS off; the next onResume
     * then shows the GPS dialog once and sets it back to true.
     */
    private boolean hasShowGPS = true;
    /**
     * Set when the user taps the dialog's open button; if permission is still missing at the next
     * onResume, a toast is shown once and the flag is cleared.
     */
    private boolean hasShowErrorMsg;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sights_ticket);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding must come before initLocationAndCity and initViews, because the bus handler and
        // the view setup write to bound fields.
        ButterKnife.bind(this);
        // Prefs are read before initViews so tvCity shows the saved city, and before the first
        // load so the request carries it.
        restoreLocationPrefs();
        initLocationAndCity();
        initViews();
        loadSights(false);
    }

    private void restoreLocationPrefs() {
        cityName = PrefsUtil.getString(this, "locationCityName", "");
        lonLat = String.format("%s,%s", PrefsUtil.getString(this, "Lon", ""), PrefsUtil.getString(this, "Lat", ""));
    }

    private void initLocationAndCity() {
        // Without permission the settings dialog is shown now; if GPS is also off on Huawei, the
        // GPS prompt is put off to onResume through hasShowGPS.
        if (!PermissionUtils.initPermission().hasPermissionLocation(getContext())) {
            showLocationDialog(getString(R.string.home_location_content), getString(R.string.home_location_title), false);
            if (DeviceUtils.isHuawei() && !GPSHelper.isOPen(getContext())) {
                hasShowGPS = false;
            }

        } else {
            // With permission granted, Huawei devices with GPS off get the GPS dialog at once.
            if (DeviceUtils.isHuawei() && !GPSHelper.isOPen(getContext())) {
                showLocationDialog(getString(R.string.home_GPS_content), getString(R.string.home_GPS_title), true);
            }
        }
        // Each NameCode from the bus with a name replaces the city, re-reads coordinates from
        // prefs, updates the label and reloads as a refresh.
        citySubscription = RxBus.getDefault().toObservableSticky(NameCode.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                handleEvent((NameCode) o);
            }

            public void handleEvent(NameCode nameCode) {
                // Events with an empty name are ignored and keep the current city.
                if (!TextUtils.isEmpty(nameCode.getName())) {
                    cityName = nameCode.getName();
                    lonLat = String.format("%s,%s", PrefsUtil.getString(BaseActivity
                            .getContext(), "Lon", ""), PrefsUtil
                            .getString(BaseActivity.getContext(), "Lat", ""));
                    tvCity.setText(StringUtils.getThreeEllipsize(cityName));
                    loadSights(true);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate, so a GPS prompt put off there appears here; showLocationDialog
        // dismisses the permission dialog it replaces.
        if (!hasShowGPS) {
            hasShowGPS = true;
            showLocationDialog(getString(R.string.home_GPS_content), getString(R.string.home_GPS_title), true);
        }
        // With permission granted, a NoopState event is posted on the bus on every resume.
        if (PermissionUtils.initPermission().hasPermissionLocation(getContext())) {
            if (DeviceUtils.isHuawei() && GPSHelper.isOPen(getContext())) {
                RxBus.getDefault().post(new NoopState());
            } else {
                RxBus.getDefault().post(new NoopState());
            }
        } else {
            // Reached only after the user went to settings from the dialog and came back still
            // without permission.
            if (hasShowErrorMsg) {
                hasShowErrorMsg = false;
                ToastHelper.showToastShort(getContext(), "无法定位到当前城市，默认显示为北京！");
            }

        }
    }

    @Override
    protected void onDestroy() {
        if (citySubscription != null) {
            citySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initViews() {
        setStatusBar();
        tvTitle.setText(getString(R.string.sights_ticket_title));
        tvCity.setText(StringUtils.getThreeEllipsize(cityName));

        srlRefresh.setColorSchemeColors(getResources().getColor(R.color.common_green));
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads with isRefresh true, so only the swipe spinner shows
                // progress.
                loadSights(true);
            }
        });
        // Recommendations scroll sideways in one row; nearby sights use a vertical layout below.
        rvSights.setLayoutManager(new NoSrollLLM(getContext(), LinearLayoutManager.HORIZONTAL,
                false));
        // Both adapters are built on the activity's own lists; showSights changes those lists in
        // place and then calls notifyDataSetChanged on each adapter.
        sightsAdapter = new CommonAdapter<TicketSightsListVO.RecommendsBean>(getContext(),
                recommendsList, R.layout.item_ticket_sights_sights) {
            @Override
            protected void convert(ViewHolder holder, TicketSightsListVO.RecommendsBean
                    o, int position) {
                bindRecommend(holder, o, position);
            }

            protected void bindRecommend(ViewHolder holder, TicketSightsListVO.RecommendsBean
                    recommendsBean, int i) {
                // Glide shows the placeholder while loading and the error image if the load fails;
                // binding with this activity ties the request to its lifecycle.
                Glide.with(TicketSightsActivity.this).load(recommendsBean.getNewPicUrl())
                        .placeholder(R.mipmap.img_place_holder)
                        .error(R.mipmap.img_jzsb).into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, recommendsBean.getScenicName());
                // Price gets a ¥ prefix, e.g. a web price of 88 shows as ¥88.
                holder.setText(R.id.tv_price, String.format("¥%s", recommendsBean.getWebPrice()));
            }
        };
        rvSights.setAdapter(sightsAdapter);
        rvLocal.setLayoutManager(new NoSrollLLM(getContext()));
        localAdapter = new CommonAdapter<TicketSightsListVO.ScenicListBean>(getContext
                (), scenicList, R.layout.item_ticket_sights_local) {
            @Override
            protected void convert(ViewHolder holder, TicketSightsListVO.ScenicListBean
                    o, int position) {
                bindScenic(holder, o, position);
            }

            protected void bindScenic(ViewHolder holder, TicketSightsListVO.ScenicListBean scenicListBean, int i) {
                Glide.with(TicketSightsActivity.this).load(scenicListBean.getNewPicUrl())
                        .placeholder(R.mipmap.img_place_holder)
                        .error(R.mipmap.img_jzsb).into((ImageView) holder.getView(R.id.iv_img));
                holder.setText(R.id.tv_name, scenicListBean.getScenicName());
                // Location label falls back in order: city, unless empty or the literal "[]"; then
                // province, unless empty; then country. E.g. city "[]" with province "P" shows
                // "P".
                String city = TextUtils.isEmpty(scenicListBean.getCity())
                        || scenicListBean.getCity().equals("[]") ? (TextUtils
                        .isEmpty(scenicListBean.getProvince()) ? scenicListBean.getCountry()
                        : scenicListBean.getProvince()) : scenicListBean.getCity();
                // Distance is divided by 1000 and printed with two decimals after the label and
                // four spaces, e.g. 1534 becomes "1.53km".
                double distanceKm = scenicListBean.getDistance() / 1000d;
                holder.setText(R.id.tv_city_distance, String.format("%s    %.2fkm", city, distanceKm));
                // Unlike the recommendations row, this price is set as returned, with no currency
                // prefix.
                holder.setText(R.id.tv_price, scenicListBean.getWebPrice());
            }
        };
        rvLocal.setAdapter(localAdapter);
        localAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(TicketSightsActivity.this, TicketSightsDetailActivity
                        .class);
                // Position indexes scenicList directly, so the list must match what the adapter
                // shows; only showSights changes it, and it notifies both adapters after each
                // change.
                intent.putExtra("scenicId", scenicList.get(position).getScenicId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        sightsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(TicketSightsActivity.this, TicketSightsDetailActivity
                        .class);
                // Same lookup for the recommendations row, by position in recommendsList.
                intent.putExtra("scenicId", recommendsList.get(position).getScenicId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Loads recommendations and nearby sights for the current cityName and lonLat. Every load
     * replaces the lists, since each asks for the same page. isRefresh true skips the full-screen
     * loading layout, since the swipe indicator already shows progress.
     */
    private void loadSights(final boolean isRefresh) {

        // Request runs on the io scheduler and callbacks run on the main thread, so the callbacks
        // below may touch views directly.
        HttpHelper.getInstance().getTicketApi().searchScenicSpots(cityName, pageNum, pageSize, lonLat).observeOn(AndroidSchedulers.mainThread
                ()).subscribeOn(Schedulers.io()).subscribe(new CommonSubscriber(new StreamCallback() {
            @Override
            public void onNext(Object data) {
                handleResult((TicketSightsListVO) data);
            }

            @Override
            public void onStart() {
                // A new attempt hides any earlier failure layout first.
                rlLoadingFailed.setVisibility(View.GONE);
                if (!isRefresh) {
                    loadingLayout.setVisibility(View.VISIBLE);
                }
            }

            public void handleResult(TicketSightsListVO result) {
                // A null result leaves the lists and the no-data text as they were.
                if (result != null) {
                    // Passing true clears both lists before adding, so each load replaces what was
                    // shown.
                    showSights(result, true);

                }
            }

            @Override
            public void onError(String msg) {
                ToastHelper.showToastLong(TicketSightsActivity.this, msg);
                // Failure layout is clickable and retries through loadingFailed().
                rlLoadingFailed.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFinish() {
                // Stops the swipe spinner and hides the full-screen loader whichever way the load
                // was started.
                srlRefresh.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
            }
        }));
    }

    private void showSights(TicketSightsListVO homeVO, boolean isRefresh) {

        // Data is shown only when both lists are present and non-empty; e.g. three nearby sights
        // with no recommendations show the no-data text and leave the previous items on screen
        // unchanged.
        if (homeVO != null && homeVO.getScenicList() != null && homeVO.getRecommends() != null && homeVO.getScenicList().size() > 0 && homeVO.getRecommends().size() > 0) {
            tvNodata.setVisibility(View.GONE);
            if (isRefresh) {
                scenicList.clear();
                recommendsList.clear();
            }
            scenicList.addAll(homeVO.getScenicList());
            recommendsList.addAll(homeVO.getRecommends());
            sightsAdapter.notifyDataSetChanged();
            localAdapter.notifyDataSetChanged();

        } else {
            tvNodata.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.ll_back)
    public void llBack() {
        finish();
    }

    @OnClick(R.id.rl_loading_failed)
    public void loadingFailed() {
        // Retry uses the full-screen loader, since no swipe is in progress.
        loadSights(false);
    }

    @OnClick(R.id.tv_city)
    public void tvCity() {
        startActivityForResult(new Intent(this, CitySelectActivity.class), REQUEST_CODE_CITY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with data changes the city; the coordinates stay as they were.
        if (requestCode == REQUEST_CODE_CITY && resultCode == RESULT_OK && data != null) {
            cityName = data.getStringExtra("city");
            tvCity.setText(StringUtils.getThreeEllipsize(cityName));
        }
        // Reload runs for every result, including a cancelled pick or another request code, which
        // then uses the unchanged city.
        loadSights(true);
    }

    //    更多
    @OnClick({R.id.btn_more, R.id.btn_mores, R.id.btn_search})
    public void more(View v) {
        // Stays empty for the two more buttons, so the list screen gets no search text from them.
        String text = "";
        if (v.getId() == R.id.btn_search) {
            text = etInput.getText().toString().trim();
            // Keyboard closes before the empty check, so it also closes when the search is
            // refused.
            CommonUtil.closeInputMethod(this);
            if (TextUtils.isEmpty(text)) {
                ToastHelper.showToastLong(getContext(), getString(R.string.sights_ticket_hint));
                return;
            }
        }
        Intent intent = new Intent(this, TicketSightsListActivity.class);
        intent.putExtra(SIGHTS_OR_CITY_EXTRA, cityName);
        intent.putExtra(LON_LAT_EXTRA, lonLat);
        intent.putExtra(SEARCH_TEXT_EXTRA, text);
        startActivity(intent);
    }

    /**
     * @param content 提示内容
     * @param title   信息标题
     */

    private void showLocationDialog(String content, String title, final boolean isOpenGPS) {
        // At most one dialog stays on screen: any showing dialog is dismissed before a new one is
        // built and stored in gpsDialog.
        if (gpsDialog != null && gpsDialog.isShowing()) {
            gpsDialog.dismiss();
        }
        View gpsContainer = LayoutInflater.from(getContext()).inflate(R.layout
                .layout_common_dialog, null);
        // Layout's default content view is hidden and the second content view carries the message,
        // left-aligned.
        gpsContainer.findViewById(R.id.tv_dialog_content).setVisibility(View.GONE);
        TextView dialogTitleText = (TextView) gpsContainer.findViewById(R.id.tv_dialog_title);
        dialogTitleText.setVisibility(View.VISIBLE);
        dialogTitleText.setText(title);
        dialogTitleText.setTextColor(getResources().getColor(R.color.col1));
        TextView dialogContentText = (TextView) gpsContainer.findViewById(R.id.tv_dialog_content1);
        dialogContentText.setVisibility(View.VISIBLE);
        dialogContentText.setGravity(Gravity.LEFT);
        dialogContentText.setTextColor(getResources().getColor(R.color.col2));
        dialogContentText.setText(content);
        Button dialogLeftBut = (Button) gpsContainer.findViewById(R.id.btn_to_product_info);
        dialogLeftBut.setText(getString(R.string.home_go_open));
        dialogLeftBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks that the user went to settings, so onResume can report a still-missing
                // permission once.
                hasShowErrorMsg = true;
                // True goes through GPSHelper.openGPS and false through getAppDetailSettingIntent,
                // matching which dialog was shown: GPS off or permission missing.
                if (isOpenGPS) {
                    GPSHelper.openGPS(getContext());
                } else {
                    GPSHelper.getAppDetailSettingIntent(getContext());
                }
                gpsDialog.dismiss();
            }
        });
        gpsContainer.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without acting only shows the toast; neither flag changes.
                ToastHelper.showToastShort(getContext(), "无法定位到当前城市，默认显示为北京！");
                gpsDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(gpsContainer);
        // Not cancelable, so back presses and outside taps do not close it; only the two buttons
        // do.
        builder.setCancelable(false);
        gpsDialog = builder.create();
        gpsDialog.show();
    }
}
