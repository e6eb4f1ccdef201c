/*
 * Runs the self-drive rental booking screen, where the user picks a pickup side (the "1" views and
 * send* fields) and a return side (the "2" views and take* fields), each as a store or an address,
 * plus a city and pickup and return times, and then opens CarTypeActivity. Intent extras feed
 * initFromIntent, which sets the store, city and date list, and onStart then paints the header.
 * Taps open the city, address or store pickers, and their answers come back through
 * onActivityResult or onNewIntent. Which of sendShopName, takeShopName, sendAddress and
 * takeAddress are non-empty decides what every click allows. The two DateWheel pickers share
 * dateList and set rentalDays, and a value of 0 blocks moving on.
 */
package com.melnorio.travel.ui.activity.rent.book;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.travel.R;
import com.melnorio.travel.http.vo.CarCityVO;
import com.melnorio.travel.http.vo.CarMapLocation;
import com.melnorio.travel.http.vo.CarShopDetailVO;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.shop.AddressMapActivity;
import com.melnorio.travel.ui.activity.rent.shop.CitySelectActivity;
import com.melnorio.travel.ui.activity.rent.shop.ShopSelectActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.model.DateVO;
import com.melnorio.travel.widget.wheel.model.TimeVO;
import com.melnorio.travel.widget.wheel.view.DateWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnDateChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 自驾租车：选择取还车门店或地址以及取还车时间
 */
public class CarRentalActivity extends BaseActivity {

    @BindView(R.id.tv_shopnote1)
    TextView tvShopnote1;
    @BindView(R.id.tv_upperdoor1)
    TextView tvUpperdoor1;
    @BindView(R.id.tv_shopnote2)
    TextView tvShopnote2;
    @BindView(R.id.tv_upperdoor2)
    TextView tvUpperdoor2;
    @BindView(R.id.tv_carrental_city1)
    TextView tvCarrentalCity1;
    @BindView(R.id.tv_carrental_selectshop1)
    TextView tvCarrentalSelectshop1;
    @BindView(R.id.tv_carrental_time1)
    TextView tvCarrentalTime1;
    @BindView(R.id.tv_carrental_date1)
    TextView tvCarrentalDate1;
    @BindView(R.id.tv_carrental_city2)
    TextView tvCarrentalCity2;
    @BindView(R.id.tv_carrental_selectshop2)
    TextView tvCarrentalSelectshop2;
    @BindView(R.id.tv_carrental_time2)
    TextView tvCarrentalTime2;
    @BindView(R.id.tv_carrental_date2)
    TextView tvCarrentalDate2;
    @BindView(R.id.tv_carrental_days)
    TextView tvCarrentalDays;
    @BindView(R.id.tv_carrental_selectcar)
    TextView tvCarrentalSelectcar;
    @BindView(R.id.activity_car_rental)
    LinearLayout activityCarRental;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_menu)
    ImageView btnMenu;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_collecttitle)
    TextView tvCollecttitle;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.rl_title_bar)
    RelativeLayout rlTitleBar;
    /**
     * Holds the last result of AddressMapActivity: the map's city and the stores near the chosen
     * address. Those stores supply the recommended-store dialog and the store ids sent to
     * CarTypeActivity.
     */
    private CarMapLocation mapLocation;
    /**
     * Holds the comma-separated "positions" extra from the address picker. When the map is
     * reopened, its two parts are sent back in swapped order.
     */
    private String sendPositions;
    private String takePositions;

    /**
     * Holds the store passed as the "storeVO" extra, which supplies the opening and closing times,
     * the maximum rent days and the advance hours. The date clicks read it whenever either side is
     * a store.
     */
    private CarShopDetailVO shopDetail;
    /**
     * Holds the id of the selected store. It is compared with the nearby stores of mapLocation and
     * sent as the only store id when either side is a store.
     */
    private int storeId;
    /**
     * Holds the cached city list read by matchCityId.
     */
    private List<CarCityVO.CitysBean> citys;

    /**
     * For each of these four, an empty or null value means that side has no store, or no address,
     * chosen; click handling tests these strings, not the byAddress flags.
     */
    private String sendShopName;
    private String takeShopName;
    private String sendAddress;
    private String takeAddress;
    @BindView(R.id.tv_hinttime)
    TextView tvHinttime;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.ll_carrental_date2)
    LinearLayout llCarrentalDate2;
    @BindView(R.id.ll_carrental_date1)
    LinearLayout llCarrentalDate1;
    /**
     * Holds the city shown on both sides. cityId is the code passed to the store picker.
     */
    private String cityName, cityId;
    private int advanceHours;//提前租车时间
    // 取还车时间
    private String startTime;
    private String startDateText;
    private String startWeekText;
    private String endTime;
    private String endDateText;
    private String endWeekText;
    /**
     * Holds the day count shown on screen. The wheels set it to 0 when return cannot come after
     * pickup, and that value makes the car-type button show a toast instead.
     */
    private int rentalDays = 1;
    /**
     * Holds the days offered by both wheels, starting today. buildDateList and initFromIntent
     * replace it.
     */
    private List<DateVO> dateList = new ArrayList<>();
    /**
     * startDayIndex is the pickup's index in dateList and sets where the return wheel's list
     * begins. endDayIndex is the return's index within that sliced list and drives the day count.
     */
    private int startTimeIndex = 20;
    private int startDayIndex = 1;
    private int endTimeIndex = 20;
    private int endDayIndex = 1;
    /**
     * Address picks use this code; city picks use CitySelectActivity.REQUEST_CODE_CITY (200).
     */
    public static final int REQUEST_CODE_ADDRESS = 201;
    /**
     * These are the extra keys under which the store ids and the formatted pickup and return dates
     * are put for CarTypeActivity.
     */
    public static final String SHOP_ID_EXTRA = "shopId";
    public static final String START_DATE_EXTRA = "startDate";
    public static final String END_DATE_EXTRA = "endDate";
    /**
     * sendByAddress and takeByAddress record whether the pickup or return side is in address mode,
     * and they pick between the map and store pickers and decide how address results are applied.
     */
    private boolean takeByAddress, sendByAddress, sendSideSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_rental);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        // Binding has to happen before onStart, because refreshHeader and initDefaultDates write
        // to the bound views.
        ButterKnife.bind(this);
        setStatusBar();
        // Both times default to 10:00 until the pickup wheel changes them. initDefaultDates shows
        // these values next to the weekday.
        startTime = "10:00";
        endTime = "10:00";
        // Reads only the extras and fields here; the views are filled in onStart.
        initFromIntent();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so a store's name is repainted and startDayIndex is reset to 1 each
        // time the screen returns to the front.
        refreshHeader();
        // Shows tomorrow and the day after only on the first onStart; later starts keep the
        // chosen dates.
        if (startDateText == null) {
            initDefaultDates();
        }
    }

    /**
     * Accepts the "storeVO" extra only when it has a non-empty name and maxRentDays > 0; in that
     * case it fills the store names, the date list, the advance hours and the city from the store.
     * Otherwise it keeps the "city" extra, or falls back to the saved location city, and looks up
     * cityId by name.
     */
    private void initFromIntent() {
        cityName = getIntent().getStringExtra("city");
        cityId = getIntent().getStringExtra("cityId");
        shopDetail = (CarShopDetailVO) getIntent().getSerializableExtra("storeVO");
        if (shopDetail != null && !TextUtils.isEmpty(shopDetail.getStoreName()) && shopDetail.getMaxRentDays() > 0) {
            storeId = shopDetail.getId();
            // A side already in address mode keeps its address, and only store-mode sides take the
            // store name.
            if (!sendByAddress) sendShopName = shopDetail.getStoreName();
            if (!takeByAddress) takeShopName = shopDetail.getStoreName();
            // Gives maxRentDays entries from today; for example 7 gives today plus the next six
            // days.
            dateList = buildDateList(shopDetail.getMaxRentDays());
            //判断当天是否还有可租用的时段，如果没有就去掉当天
            if (isNoSlotLeftToday()) {
                // Drops today and keeps a view over the remaining entries, so index 0 becomes
                // tomorrow.
                dateList = dateList.subList(1, dateList.size());
            }
            advanceHours = shopDetail.getAdvanceTime();
            // The store's area overrides the city and cityId passed as separate extras.
            cityName = shopDetail.getAreaName();
            cityId = shopDetail.getAreaId();
        } else if (TextUtils.isEmpty(cityName)) {
            // Uses "" when nothing is saved, and then matchCityId finds no match and leaves cityId
            // as it was.
            cityName = PrefsUtil.getString(this, "locationCityName", "");
            matchCityId();
        } else {
            matchCityId();
        }
    }

    /**
     * Shows pickup as 24 hours from now and return as 48 hours from now, in "MM-dd" with the
     * weekday and the default times. For example, at 05-31 14:00 it shows 06-01 and 06-02, with a
     * day count of 1.
     */
    private void initDefaultDates() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date startDate = new Date(System.currentTimeMillis() + 24 * 3600 * 1000);
        Date endDate = new Date(System.currentTimeMillis() + 48 * 3600 * 1000);
        startDateText = sdf.format(startDate);
        tvCarrentalDate1.setText(startDateText);
        // weekdayName maps the DateUtils week number mod 7 to a Chinese weekday character after
        // "周".
        startWeekText = "周" + weekdayName(DateUtils.getWeek(startDate));
        tvCarrentalTime1.setText(startWeekText + startTime);
        endDateText = sdf.format(endDate);
        tvCarrentalDate2.setText(endDateText);
        endWeekText = "周" + weekdayName(DateUtils.getWeek(endDate));
        tvCarrentalTime2.setText(endWeekText + endTime);
        tvCarrentalDays.setText("1");

    }

    /**
     * Scans the city list cached under "cityText" for an area name equal to cityName and copies
     * that area's id into cityId. If several match, the last one wins; with no cache or no match,
     * cityId keeps its value.
     */
    private void matchCityId() {
        if (CommonUtil.getObject(this, "cityText") != null) {
            citys = ((CarCityVO) CommonUtil.getObject(this, "cityText")).getCitys();
            for (int i = 0; i < citys.size(); i++) {
                if (citys.get(i).getAreaName().equals(cityName)) {
                    cityName = citys.get(i).getAreaName();
                    cityId = String.valueOf(citys.get(i).getAreaId());
                }
            }
        }
    }

    /**
     * Sets the title and shows the same cityName on both sides. When a store is set, it paints any
     * non-empty store names in the dark color.
     */
    private void refreshHeader() {
        tvTitle.setText("自驾租车");
        tvCarrentalCity1.setText(cityName);
        tvCarrentalCity2.setText(cityName);
        if (shopDetail != null) {
            if (!TextUtils.isEmpty(sendShopName)) {
                tvCarrentalSelectshop1.setTextColor(Color.parseColor("#333333"));
                tvCarrentalSelectshop1.setText(sendShopName);
            }
            if (!TextUtils.isEmpty(takeShopName)) {
                tvCarrentalSelectshop2.setTextColor(Color.parseColor("#333333"));
                tvCarrentalSelectshop2.setText(takeShopName);
            }
            startDayIndex = 1;
        }
    }

    /**
     * Handles every tap on this screen. One Intent is made up front and only the branch taken
     * fills it, so branches that only toast never use it.
     */
    @OnClick({R.id.ll_back, R.id.ll_carrental_date1, R.id.ll_carrental_date2, R.id.rl_loading_failed, R.id.tv_carrental_city1, R.id.tv_carrental_city2, R.id.tv_carrental_selectcar, R.id.tv_carrental_selectshop1, R.id.tv_carrental_selectshop2})
    public void onViewClicked(View view) {
        Intent it = new Intent();
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rl_loading_failed:
                // Retrying from the failure view reloads from the current intent and repaints the
                // header.
                initFromIntent();
                refreshHeader();
                break;
            case R.id.tv_carrental_city1://选择取车城市
                it.setClass(this, CitySelectActivity.class);
                // The chosen city comes back in onActivityResult, which also clears all four
                // location choices.
                startActivityForResult(it, CitySelectActivity.REQUEST_CODE_CITY);
                break;
            case R.id.tv_carrental_city2://选择还车城市
                // 不支持异地还车
                if (!TextUtils.isEmpty(sendShopName)) {
                    ToastHelper.showToastShort(this, "暂不支持异地还车");
                } else {
                    it.setClass(this, CitySelectActivity.class);
                    startActivityForResult(it, CitySelectActivity.REQUEST_CODE_CITY);
                }
                break;
            case R.id.tv_carrental_selectshop1://选择取车门店
                // Address mode opens the map for a result. Store mode starts the store picker
                // without a result code, and a store picked there is handled in onNewIntent
                // through its "storeVO" extra.
                if (sendByAddress) {
                    it.setClass(this, AddressMapActivity.class);
                    it.putExtra("isSend", true);
                    it.putExtra("city", cityName);
                    if (!TextUtils.isEmpty(sendPositions)) {
                        String[] positions = sendPositions.split(",");
                        // Needs sendPositions to contain a comma. The two parts go back swapped,
                        // so "a,b" is sent as "b,a".
                        it.putExtra("modifyAddress", positions[1] + "," + positions[0]);
                    }
                    startActivityForResult(it, REQUEST_CODE_ADDRESS);
                } else {
                    it.setClass(this, ShopSelectActivity.class);//选择门店
                    it.putExtra("isCarRental", true);
                    it.putExtra("cityCode", cityId);
                    it.putExtra("city", cityName);
                    startActivity(it);
                }
                break;
            case R.id.tv_carrental_selectshop2://选择还车门店
                if (takeByAddress) {
                    it.setClass(this, AddressMapActivity.class);
                    it.putExtra("isSend", false);
                    it.putExtra("city", cityName);
                    if (!TextUtils.isEmpty(takePositions)) {
                        String[] positions = takePositions.split(",");
                        it.putExtra("modifyAddress", (positions[1] + "," + positions[0]));
                    }
                    startActivityForResult(it, REQUEST_CODE_ADDRESS);
                } else {
                    // With a pickup store set, the return store can't differ, so the picker is not
                    // opened.
                    if (!TextUtils.isEmpty(sendShopName)) {
                        ToastHelper.showToastShort(this, "暂不支持异店还车");
                    } else {
                        it.setClass(this, ShopSelectActivity.class);
                        it.putExtra("isCarRental", true);
                        it.putExtra("cityCode", cityId);
                        it.putExtra("city", cityName);
                        startActivity(it);
                    }
                }
                break;
            case R.id.tv_carrental_selectcar://选择车型
                // A value of 0 comes from the wheels when the return falls on the same last day as
                // the pickup.
                if (rentalDays == 0) {
                    ToastHelper.showToastShort(this, "还车时间要大于取车时间，请重新选择！");
                } else if (!TextUtils.isEmpty(sendShopName) && !TextUtils.isEmpty(takeShopName)
                        || !TextUtils.isEmpty(sendAddress) && !TextUtils.isEmpty(takeAddress)
                        || !TextUtils.isEmpty(sendShopName) && !TextUtils.isEmpty(takeAddress)
                        || !TextUtils.isEmpty(takeShopName) && !TextUtils.isEmpty(sendAddress)) {
                    // todayStr uses the wheel's "MM月dd号" form, so only a pickup date chosen in the
                    // wheel can equal it; the "MM-dd" default never does.
                    SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号");
                    String todayStr = sdf.format(System.currentTimeMillis());
                    // When the pickup is today and comes before the earliest bookable hour (a
                    // negative gap), the user is told the advance hours, unless advanceHours is 0.
                    if (startDateText.equals(todayStr) && (getHourGap() < 0 && (advanceHours != 0))) {
                        ToastHelper.showToastShort(this, "您应该提前" + advanceHours + "小时订车");
                    } else if ((!TextUtils.isEmpty(sendAddress) && !TextUtils.isEmpty(takeShopName)) || (!TextUtils.isEmpty(sendShopName) && !TextUtils.isEmpty(takeAddress))) {
                        //表示取 地址 还 门店 / 取 门店 还 地址
                        if (mapLocation != null && mapLocation.getStores().size() > 0) {
                            // The id match is tested before the last-index test, so a match on the
                            // final store still opens car types instead of the dialog.
                            for (int i = 0; i < mapLocation.getStores().size(); i++) {
                                // 判断当前门店是否是推荐门店
                                if (mapLocation.getStores().get(i).getId() == storeId) {
                                    startCarTypeActivity(it);
                                    break;
                                }
                                // 如果循环到最后一个还是没有找到
                                if (i == mapLocation.getStores().size() - 1) {
                                    showRecommendShopDialog();
                                    break;
                                }
                            }
                        }
                    } else {
                        // Store with store, and address with address, go straight to car types.
                        startCarTypeActivity(it);
                    }
                } else {
                    ToastHelper.showToastShort(this, "请选择取还车门店或者地址");
                }
                break;
            case R.id.ll_carrental_date1://取车时间
                if (!TextUtils.isEmpty(sendShopName) && !TextUtils.isEmpty(takeShopName)
                        || !TextUtils.isEmpty(sendAddress) && !TextUtils.isEmpty(takeAddress)
                        || !TextUtils.isEmpty(sendShopName) && !TextUtils.isEmpty(takeAddress)
                        || !TextUtils.isEmpty(takeShopName) && !TextUtils.isEmpty(sendAddress)) {
                    // When both sides are addresses, there is no store, so a 25-day list, a 4-hour
                    // advance and an 08:00–17:30 window are used.
                    if (((!TextUtils.isEmpty(sendAddress)) && (!TextUtils.isEmpty(takeAddress)))) {
                        dateList.clear();
                        dateList.addAll(buildDateList(25));
                        advanceHours = 4;
                        showPickupTimeWheel("08:00", "17:30");
                    } else {
                        // Otherwise the store's advance hours, maximum days and opening hours
                        // bound the pickup wheel.
                        advanceHours = shopDetail.getAdvanceTime();
                        dateList.clear();
                        dateList.addAll(buildDateList(shopDetail.getMaxRentDays()));
                        showPickupTimeWheel(shopDetail.getOpenTime(), shopDetail.getCloseTime());
                    }
                } else {
                    ToastHelper.showToastShort(this, "请选择取还车门店或者地址");
                }
                break;
            case R.id.ll_carrental_date2://还车时间
                if (!TextUtils.isEmpty(sendShopName) && !TextUtils.isEmpty(takeShopName)
                        || !TextUtils.isEmpty(sendAddress) && !TextUtils.isEmpty(takeAddress)
                        || !TextUtils.isEmpty(sendShopName) && !TextUtils.isEmpty(takeAddress)
                        || !TextUtils.isEmpty(takeShopName) && !TextUtils.isEmpty(sendAddress)) {
                    if (((!TextUtils.isEmpty(sendAddress)) && (!TextUtils.isEmpty(takeAddress)))) {
                        dateList.clear();
                        dateList.addAll(buildDateList(25));
                        advanceHours = 4;
                        // The bounds are passed in reverse order of the pickup wheel:
                        // showReturnTimeWheel takes the closing time first and the opening time
                        // second.
                        showReturnTimeWheel("17:30", "08:00");
                    } else {
                        advanceHours = shopDetail.getAdvanceTime();
                        dateList.clear();
                        dateList.addAll(buildDateList(shopDetail.getMaxRentDays()));
                        // The store's closing time becomes the startTimeStr that
                        // showReturnTimeWheel compares with the pickup time.
                        showReturnTimeWheel(shopDetail.getCloseTime(), shopDetail.getOpenTime());
                    }
                } else {
                    ToastHelper.showToastShort(this, "请选择取还车门店或者地址");
                }
                break;
        }
    }

    /**
     * 跳转到车型选择页面
     */
    private void startCarTypeActivity(Intent it) {
        // When neither side is a store, it sends the ids of every store near the picked address,
        // or no ids if there are none. Otherwise it sends just storeId.
        it.setClass(this, CarTypeActivity.class);
        if (TextUtils.isEmpty(sendShopName) && TextUtils.isEmpty(takeShopName)) {
            if (mapLocation != null && mapLocation.getStores().size() > 0) {
                String[] shopids = new String[mapLocation.getStores().size()];
                for (int i = 0; i < shopids.length; i++) {
                    shopids[i] = String.valueOf(mapLocation.getStores().get(i).getId());
                }
                it.putExtra(SHOP_ID_EXTRA, shopids);
            }
        } else {
            it.putExtra(SHOP_ID_EXTRA, new String[]{String.valueOf(storeId)});
        }
        // Builds "<year>-MM-dd HH:mm" from the month and day chars of startDateText and the year
        // from yearFor(), which puts months before the current one in the next year.
        it.putExtra(START_DATE_EXTRA, yearFor(startDateText) + "-" + TextUtils.substring(startDateText, 0, 2) + "-" + TextUtils.substring(startDateText, 3, 5) + " " + startTime);
        // The return date is built the same way from endDateText and endTime. For example,
        // "06月02号" with 10:00 gives "<year>-06-02 10:00".
        it.putExtra(END_DATE_EXTRA, yearFor(endDateText) + "-" + TextUtils.substring(endDateText, 0, 2) + "-" + TextUtils.substring(endDateText, 3, 5) + " " + endTime);
        // Either address may be an empty string or null when that side is a store.
        it.putExtra("sendCarAddr", sendAddress);
        it.putExtra("takeCarAddr", takeAddress);
        // The coordinate strings are sent only after a map result has arrived.
        if (mapLocation != null) {
            it.putExtra("originLocation", sendPositions);
            it.putExtra("destLocation", takePositions);
        }
        startActivity(it);
    }

    /**
     * Parses the month from chars 0-1 and compares it with the current month (Calendar.MONTH is
     * 0-based, hence the +1). In March, "01月05号" gives next year and "03月05号" gives this year.
     */
    private int yearFor(String dateText) {
        Calendar now = Calendar.getInstance();
        int month = Integer.parseInt(TextUtils.substring(dateText, 0, 2));
        return month < now.get(Calendar.MONTH) + 1 ? now.get(Calendar.YEAR) + 1 : now.get(Calendar.YEAR);
    }

    /**
     * Lists the stores near the picked address in a dialog. Tapping one makes it the selected
     * store and moves the city to the map's city, and the close view dismisses it.
     */
    private void showRecommendShopDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_carrental_popup, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rv_recommendshop);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (mapLocation != null && mapLocation.getStores().size() >= 0) {
            CommonAdapter<CarMapLocation.StoresBean> adapter = new CommonAdapter<CarMapLocation.StoresBean>(this, mapLocation.getStores(), R.layout.item_recommendshop_item) {
                @Override
                protected void convert(ViewHolder holder, CarMapLocation.StoresBean item, int position) {
                    bindStore(holder, item, position);
                }

                protected void bindStore(ViewHolder holder, CarMapLocation.StoresBean store, int position) {
                    holder.setText(R.id.tv_shopselect_name, store.getStoreName());
                    holder.setText(R.id.tv_shopselect_address, "门店位置：" + store.getAddress());
                    holder.setText(R.id.tv_shopselect_phone, store.getStorePhone());
                }
            };
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // A null cityName is left unchanged; otherwise both city labels switch to the
                    // map's city.
                    if (cityName != null && !cityName.equals(mapLocation.getCity())) {
                        cityName = mapLocation.getCity();
                        tvCarrentalCity1.setText(cityName);
                        tvCarrentalCity2.setText(cityName);
                    }
                    String shopName = mapLocation.getStores().get(position).getStoreName();
                    // Only a side that already holds a store name is updated, so in a mixed
                    // booking the address side keeps its address.
                    if (!TextUtils.isEmpty(sendShopName)) {
                        storeId = mapLocation.getStores().get(position).getId();
                        sendShopName = shopName;
                        tvCarrentalSelectshop1.setText(sendShopName);
                    }
                    if (!TextUtils.isEmpty(takeShopName)) {
                        storeId = mapLocation.getStores().get(position).getId();
                        takeShopName = shopName;
                        tvCarrentalSelectshop2.setText(takeShopName);
                    }
                    dialog.dismiss();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        }
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(contentView);
        dialog.show();
    }

    /**
     * 显示取车时间选择器
     */
    private void showPickupTimeWheel(String startTimeStr, String endTimeStr) {
        // Opens the pickup wheel over dateList and the 48 half-hour slots, passing advanceHours
        // and the opening and closing bounds. Each change stores the pickup, moves the return to
        // the next day at the same time, and resets the day count.
        DateWheel dateWheel = new DateWheel(CarRentalActivity.this, dateList, buildTimeSlots(), advanceHours, "取车时间", startTimeStr, endTimeStr, "", true);
        dateWheel.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(String date, String week, String time, int index, int timeIndex) {
                startDateText = date;
                startWeekText = week;
                startTime = time;
                startDayIndex = index;
                startTimeIndex = timeIndex;
                // Shows "MM-dd" from the wheel's date, so "06月01号" displays as "06-01".
                tvCarrentalDate1.setText(TextUtils.substring(startDateText, 0, 2) + "-" + TextUtils.substring(startDateText, 3, 5));
                tvCarrentalTime1.setText(startWeekText + startTime);
                // For example, with 7 dates and index 6 picked, there is no next day, so the
                // return stays on the same date and the count becomes 0, which blocks the car-type
                // button.
                if (startDayIndex + 1 == dateList.size()) {
                    endWeekText = dateList.get(startDayIndex).getWeek();
                    endDateText = dateList.get(startDayIndex).getDate();
                    rentalDays = 0;
                } else {
                    endWeekText = dateList.get(startDayIndex + 1).getWeek();
                    endDateText = dateList.get(startDayIndex + 1).getDate();
                    rentalDays = 1;
                }
                // The return time always copies the pickup time after a pickup change.
                endTime = startTime;
                tvCarrentalDate2.setText(TextUtils.substring(endDateText, 0, 2) + "-" + TextUtils.substring(endDateText, 3, 5));
                tvCarrentalTime2.setText(endWeekText + endTime);
                tvCarrentalDays.setText(rentalDays + "");
            }
        });
        dateWheel.show(activityCarRental);
    }

    /**
     * 判断当天是否已没有可租用的时间段
     */
    private boolean isNoSlotLeftToday() {
        boolean isNoLeft = false;
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        String strNow = sdf.format(System.currentTimeMillis());
        String hourTime = strNow.split(":")[0];
        String minuteTime = strNow.split(":")[1];
        int hour;
        int minute;
        hour = Integer.parseInt(hourTime);
        // For example, 14:10 gives 14:30, while 14:29 and 14:45 both give 15:00. At 23:40 the
        // result is "24:00", which matches no slot.
        if (Integer.parseInt(minuteTime) < 29) {
            minute = 30;
        } else {
            hour = hour + 1;
            minute = 0;
        }
        String now = DateUtils.addzero(hour, 2) + ":" + DateUtils.addzero(minute, 2);
        List<TimeVO> leftList = null;
        // Finds the closing time's slot and keeps every slot up to and including it. A closing
        // time that is not an "HH:00" or "HH:30" slot leaves leftList null, and the method returns
        // false.
        for (int i = 0; i < buildTimeSlots().size(); i++) {
            if (shopDetail.getCloseTime().equals(buildTimeSlots().get(i).getTime())) {
                leftList = buildTimeSlots().subList(0, i + 1);
                break;
            }
        }
        if (leftList != null) {
            int i = 0;
            // Counts the slots that differ from now; the count equals the size only when now is
            // absent. For example, with closing at 20:00 and now at 20:40, the rounded 21:00 is
            // absent, so the method returns true.
            for (int j = 0; j < leftList.size(); j++) {
                if (!(leftList.get(j).getTime().equals(now))) {
                    i++;
                }
            }
            if (i == leftList.size()) {
                isNoLeft = true;
            }
        }
        return isNoLeft;
    }

    /**
     * 显示还车时间选择器
     */
    private void showReturnTimeWheel(final String startTimeStr, String endTimeStr) {
        // startTimeStr is the closing time passed in by the caller. When the pickup is at closing
        // time and not on the last date, the return list starts the day after the pickup;
        // otherwise it starts on the pickup day.
        List<DateVO> currentDateList;
        if ((!startDateText.equals(dateList.get(dateList.size() - 1).getDate())) && (startTimeStr.equals(startTime))) {
            // For example, with closing at 20:00 and a pickup at 20:00 on index 2, the return list
            // begins at index 3.
            currentDateList = dateList.subList(startDayIndex + 1, dateList.size());
        } else {
            currentDateList = dateList.subList(startDayIndex, dateList.size());
        }
        // The return wheel gets -1 in place of the advance hours, takes the opening time first and
        // the closing time second, and receives the pickup time and date.
        DateWheel dateWheel = new DateWheel(CarRentalActivity.this, currentDateList, buildTimeSlots(), -1, "还车时间", endTimeStr, startTimeStr, startTime, startDateText, false);
        // Keeps the sliced list for the listener, because endDayIndex counts from its start, not
        // from dateList.
        final List<DateVO> finalDateList = currentDateList;
        dateWheel.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(String date, String week, String time, int index, int timeIndex) {
                endDateText = date;
                endTime = time;
                endWeekText = week;
                endDayIndex = index;
                endTimeIndex = timeIndex;
                tvCarrentalDate2.setText(TextUtils.substring(endDateText, 0, 2) + "-" + TextUtils.substring(endDateText, 3, 5));
                tvCarrentalTime2.setText(endWeekText + endTime);
                // On the same date, the count is 0 only when that date is the last in the sliced
                // list and the pickup is at closing time; otherwise it is 1.
                if (endDateText.equals(startDateText)) {
                    if ((endDateText.equals(finalDateList.get(finalDateList.size() - 1).getDate())) && startTime.equals(startTimeStr)) {
                        rentalDays = 0;
                    } else {
                        rentalDays = 1;
                    }
                } else {
                    // When the pickup is at closing time, the list already starts a day later, so
                    // one extra day is added. A later return clock time gives endDayIndex + 2, and
                    // an equal or earlier one gives endDayIndex + 1.
                    if ((startTimeStr.equals(startTime))) {
                        String[] startTimes = startTime.split(":");
                        String[] endTimes = endTime.split(":");
                        String startHour;
                        String endHour;
                        String startMinute;
                        String endMinute;
                        // Drops a leading "0" from each part, so "08:30" gives hour "8" and minute
                        // "30", and "10:05" gives minute "5".
                        if (Integer.parseInt(startTimes[0].substring(0, 1)) == 0) {
                            startHour = startTimes[0].substring(1, 2);
                        } else {
                            startHour = startTimes[0].substring(0, 2);
                        }
                        if (Integer.parseInt(endTimes[0].substring(0, 1)) == 0) {
                            endHour = endTimes[0].substring(1, 2);
                        } else {
                            endHour = endTimes[0].substring(0, 2);
                        }
                        if (Integer.parseInt(startTimes[1].substring(0, 1)) == 0) {
                            startMinute = startTimes[1].substring(1, 2);
                        } else {
                            startMinute = startTimes[1].substring(0, 2);
                        }
                        if (Integer.parseInt(endTimes[1].substring(0, 1)) == 0) {
                            endMinute = endTimes[1].substring(1, 2);
                        } else {
                            endMinute = endTimes[1].substring(0, 2);
                        }
                        if ((Integer.parseInt(endHour) - Integer.parseInt(startHour)) > 0) {
                            // For example, pickup at 20:00 with closing at 20:00: index 1 at 21:00
                            // gives 3, and index 1 at 10:00 gives 2.
                            rentalDays = endDayIndex + 2;
                        } else if ((Integer.parseInt(endHour) - Integer.parseInt(startHour)) == 0) {
                            if ((Integer.parseInt(endMinute) - Integer.parseInt(startMinute)) > 0) {
                                rentalDays = (endDayIndex + 1) + 1;
                            } else {
                                rentalDays = (endDayIndex + 1);
                            }
                        } else {
                            rentalDays = (endDayIndex + 1);
                        }
                    } else {
                        // When the list starts on the pickup day, a later return clock time counts
                        // one more day: endDayIndex + 1; otherwise endDayIndex.
                        String[] startTimes = startTime.split(":");
                        String[] endTimes = endTime.split(":");
                        String startHour;
                        String endHour;
                        String startMinute;
                        String endMinute;
                        if (Integer.parseInt(startTimes[0].substring(0, 1)) == 0) {
                            startHour = startTimes[0].substring(1, 2);
                        } else {
                            startHour = startTimes[0].substring(0, 2);
                        }
                        if (Integer.parseInt(endTimes[0].substring(0, 1)) == 0) {
                            endHour = endTimes[0].substring(1, 2);
                        } else {
                            endHour = endTimes[0].substring(0, 2);
                        }
                        if (Integer.parseInt(startTimes[1].substring(0, 1)) == 0) {
                            startMinute = startTimes[1].substring(1, 2);
                        } else {
                            startMinute = startTimes[1].substring(0, 2);
                        }
                        if (Integer.parseInt(endTimes[1].substring(0, 1)) == 0) {
                            endMinute = endTimes[1].substring(1, 2);
                        } else {
                            endMinute = endTimes[1].substring(0, 2);
                        }
                        // For example, pickup at 10:00: index 2 at 12:00 gives 3, index 2 at 10:00
                        // gives 2, and index 2 at 09:30 gives 2.
                        if ((Integer.parseInt(endHour) - Integer.parseInt(startHour)) > 0) {
                            rentalDays = (endDayIndex + 1);
                        } else if ((Integer.parseInt(endHour) - Integer.parseInt(startHour)) == 0) {
                            if ((Integer.parseInt(endMinute) - Integer.parseInt(startMinute)) > 0) {
                                rentalDays = (endDayIndex) + 1;
                            } else {
                                rentalDays = (endDayIndex);
                            }
                        } else {
                            rentalDays = (endDayIndex);
                        }
                    }
                }
                tvCarrentalDays.setText(rentalDays + "");
            }
        });
        dateWheel.show(activityCarRental);
    }

    /**
     * 可预约的最早时间和选择时间相差多少小时
     */
    private int getHourGap() {
        String hour0 = getEarliestTime().split(":")[0];
        String minute0 = getEarliestTime().split(":")[1];
        String hour;
        String minute;
        if (Integer.parseInt(hour0.substring(0, 1)) == 0) {
            hour = hour0.substring(1, 2);
        } else {
            hour = hour0.substring(0, 2);
        }
        if (Integer.parseInt(minute0.substring(0, 1)) == 0) {
            minute = minute0.substring(1, 2);
        } else {
            minute = minute0.substring(0, 2);
        }
        String startHour;
        String startMinute;
        // Expects startTime as "HH:mm", with the hour at chars 0-1 and the minute at chars 3-4.
        if ((Integer.parseInt(startTime.substring(0, 1))) == 0) {
            startHour = startTime.substring(1, 2);
        } else {
            startHour = startTime.substring(0, 2);
        }
        if ((Integer.parseInt(startTime.substring(3, 4))) == 0) {
            startMinute = startTime.substring(4, 5);
        } else {
            startMinute = startTime.substring(3, 5);
        }
        // For example, with an advance of 2 and now at 08:10, the earliest time is 10:30. A pickup
        // at 09:00 gives -1, which the car-type check rejects for today, and 11:00 gives 1.
        if (((Integer.parseInt(startHour) - Integer.parseInt(hour)) == advanceHours) && (Integer.parseInt(startMinute) >= Integer.parseInt(minute))) {
            return (Integer.parseInt(startHour) - Integer.parseInt(hour)) + 1;
        } else {
            return (Integer.parseInt(startHour) - Integer.parseInt(hour));
        }
    }

    /**
     * Replaces the dateList field with a new list of `days` entries, one every 86,400,000 ms from
     * now, each with an "MM月dd号" date and a "周" weekday. A value of 0 gives an empty list.
     */
    private List<DateVO> buildDateList(int days) {
        dateList = new ArrayList<>();
        long nowDateStamp = System.currentTimeMillis();
        for (int i = 0; i < days; i++) {
            DateVO dateVO = new DateVO();
            long toDayStamp = i * 86400000L + nowDateStamp;
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号");
            int week = DateUtils.getWeek(new Date(toDayStamp));
            String date = sdf.format(toDayStamp);
            dateVO.setDate(date);
            dateVO.setWeek("周" + weekdayName(week));
            dateList.add(dateVO);
        }
        return dateList;
    }

    private String getEarliestTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        // Uses the same rounding as isNoSlotLeftToday, applied to now plus advanceHours. For
        // example, 4 hours after 13:50 is 17:50, which gives "18:00".
        String strNow = sdf.format(System.currentTimeMillis() + (advanceHours * 3600 * 1000));
        String hourTime = strNow.split(":")[0];
        String minuteTime = strNow.split(":")[1];
        int hour;
        int minute;
        hour = Integer.parseInt(hourTime);
        if (Integer.parseInt(minuteTime) < 29) {
            minute = 30;
        } else {
            hour = hour + 1;
            minute = 0;
        }
        return DateUtils.addzero(hour, 2) + ":" + DateUtils.addzero(minute, 2);
    }

    /**
     * Builds 48 entries from "00:00" to "23:30". An even i gives i/2 hours with ":00" and an odd i
     * gives ":30", so i = 5 gives "02:30".
     */
    private List<TimeVO> buildTimeSlots() {
        List<TimeVO> timeList = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            TimeVO timeVO = new TimeVO();
            if (i % 2 == 0) {
                timeVO.setTime(DateUtils.addzero((i) / 2, 2) + ":00");
            } else {
                timeVO.setTime(DateUtils.addzero((i) / 2, 2) + ":30");
            }
            timeList.add(timeVO);
        }
        return timeList;
    }

    /**
     * week index to name
     */
    private String weekdayName(int weekday) {
        // Takes the value mod 7, so 7 maps like 0 to "日". A negative remainder falls to the
        // default and gives "".
        switch (weekday % 7) {
            case 0:
                return "日";
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            default:
                return "";
        }
    }

    @OnClick({R.id.tv_shopnote1, R.id.tv_shopnote2, R.id.tv_upperdoor1, R.id.tv_upperdoor2})
    public void onClickShop(View view) {
        switch (view.getId()) {
            case R.id.tv_shopnote1:
                // Store mode clears this side's address and coordinates, so the completeness
                // checks stop counting it.
                sendByAddress = false;
                sendAddress = "";
                sendPositions = "";
                if (!TextUtils.isEmpty(takeShopName)) {
                    sendShopName = takeShopName;
                    tvCarrentalSelectshop1.setText(sendShopName);
                    tvCarrentalSelectshop1.setTextColor(Color.parseColor("#333333"));
                    tvShopnote1.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvShopnote1.setTextColor(Color.parseColor("#00bbbb"));
                    tvUpperdoor1.setBackgroundResource(0);
                    tvUpperdoor1.setTextColor(Color.parseColor("#999999"));
                    return;
                } else {
                    tvCarrentalSelectshop1.setText("请选择门店");
                    tvCarrentalSelectshop1.setTextColor(Color.parseColor("#999999"));
                    tvShopnote1.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvShopnote1.setTextColor(Color.parseColor("#00bbbb"));
                    tvUpperdoor1.setBackgroundResource(0);
                    tvUpperdoor1.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.tv_upperdoor1:
                // Address mode clears this side's store name. sendSideSelected records which side
                // was last switched to address mode.
                sendShopName = "";
                sendByAddress = true;
                sendSideSelected = true;
                if (!TextUtils.isEmpty(takeAddress)) {
                    sendAddress = takeAddress;
                    sendPositions = takePositions;
                    tvCarrentalSelectshop1.setText(sendAddress);
                    tvCarrentalSelectshop1.setTextColor(Color.parseColor("#333333"));
                    tvUpperdoor1.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvUpperdoor1.setTextColor(Color.parseColor("#00bbbb"));
                    tvShopnote1.setBackgroundResource(0);
                    tvShopnote1.setTextColor(Color.parseColor("#999999"));
                    return;
                } else {
                    tvCarrentalSelectshop1.setText("请选择地址");
                    tvCarrentalSelectshop1.setTextColor(Color.parseColor("#999999"));
                    tvUpperdoor1.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvUpperdoor1.setTextColor(Color.parseColor("#00bbbb"));
                    tvShopnote1.setBackgroundResource(0);
                    tvShopnote1.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.tv_shopnote2:
                takeByAddress = false;
                takeAddress = "";
                takePositions = "";
                if (!TextUtils.isEmpty(sendShopName)) {
                    takeShopName = sendShopName;
                    tvCarrentalSelectshop2.setText(takeShopName);
                    tvCarrentalSelectshop2.setTextColor(Color.parseColor("#333333"));
                    tvShopnote2.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvShopnote2.setTextColor(Color.parseColor("#00bbbb"));
                    tvUpperdoor2.setBackgroundResource(0);
                    tvUpperdoor2.setTextColor(Color.parseColor("#999999"));
                    return;
                } else {
                    tvCarrentalSelectshop2.setText("请选择门店");
                    tvCarrentalSelectshop2.setTextColor(Color.parseColor("#999999"));
                    tvShopnote2.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvShopnote2.setTextColor(Color.parseColor("#00bbbb"));
                    tvUpperdoor2.setBackgroundResource(0);
                    tvUpperdoor2.setTextColor(Color.parseColor("#999999"));
                }
                break;
            case R.id.tv_upperdoor2:
                takeShopName = "";
                takeByAddress = true;
                sendSideSelected = false;
                if (!TextUtils.isEmpty(sendAddress)) {
                    takeAddress = sendAddress;
                    takePositions = sendPositions;
                    tvCarrentalSelectshop2.setText(takeAddress);
                    tvCarrentalSelectshop2.setTextColor(Color.parseColor("#333333"));
                    tvUpperdoor2.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvUpperdoor2.setTextColor(Color.parseColor("#00bbbb"));
                    tvShopnote2.setBackgroundResource(0);
                    tvShopnote2.setTextColor(Color.parseColor("#999999"));
                    return;
                } else {
                    tvCarrentalSelectshop2.setText("请选择地址");
                    tvCarrentalSelectshop2.setTextColor(Color.parseColor("#999999"));
                    tvUpperdoor2.setBackgroundResource(R.mipmap.bg_zuche_qusong_pre);
                    tvUpperdoor2.setTextColor(Color.parseColor("#00bbbb"));
                    tvShopnote2.setBackgroundResource(0);
                    tvShopnote2.setTextColor(Color.parseColor("#999999"));
                }
                break;
        }
        // Reached only on the paths that found nothing to copy, and it shows the time hint when
        // either side is in address mode.
        if (takeByAddress || sendByAddress) {
            tvHinttime.setVisibility(View.VISIBLE);
        } else {
            tvHinttime.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes initFromIntent read the new extras rather than the launch intent.
        super.onNewIntent(intent);
        setIntent(intent);
        Intent mintent = getIntent();
        if ((mintent.getSerializableExtra("storeVO") != null)) {
            CarShopDetailVO shopDetailVO = (CarShopDetailVO) getIntent().getSerializableExtra("storeVO");
            // A store from a different area than a non-empty current city clears both addresses
            // and resets the labels of sides in address mode. The store itself is applied by
            // initFromIntent below.
            if (!shopDetailVO.getAreaName().equals(cityName)) {
                if (!TextUtils.isEmpty(cityName)) {
                    sendAddress = "";
                    takeAddress = "";
                    if (sendByAddress) {
                        tvCarrentalSelectshop1.setTextColor(Color.parseColor("#999999"));
                        tvCarrentalSelectshop1.setText("请选择地址");
                    }
                    if (takeByAddress) {
                        tvCarrentalSelectshop2.setTextColor(Color.parseColor("#999999"));
                        tvCarrentalSelectshop2.setText("请选择地址");
                    }
                }
            }
        }
        initFromIntent();
        refreshHeader();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent it) {
        super.onActivityResult(requestCode, resultCode, it);
        // Handles only results that are OK and carry data; cancelled pickers leave the state
        // unchanged.
        if (resultCode == RESULT_OK && it != null) {
            if (requestCode == CitySelectActivity.REQUEST_CODE_CITY) {
                cityName = it.getStringExtra("city");
                cityId = it.getStringExtra("cityCode");
                // A new city clears all four location choices, and each side's hint follows its
                // current mode.
                sendShopName = "";
                takeShopName = "";
                sendAddress = "";
                takeAddress = "";
                tvCarrentalSelectshop1.setText("");
                tvCarrentalSelectshop2.setText("");
                if (!sendByAddress) {
                    tvCarrentalSelectshop1.setHint("请选择门店");
                } else {
                    tvCarrentalSelectshop1.setHint("请选择地址");
                }
                if (!takeByAddress) {
                    tvCarrentalSelectshop2.setHint("请选择门店");
                } else {
                    tvCarrentalSelectshop2.setHint("请选择地址");
                }
                refreshHeader();
            } else if (requestCode == REQUEST_CODE_ADDRESS) {
                // An OK address result is expected to carry "carMapLocation". A null city from the
                // map keeps the current cityName.
                mapLocation = (CarMapLocation) it.getSerializableExtra("carMapLocation");
                if (mapLocation.getCity() != null && !mapLocation.getCity().equals(cityName)) {
                    cityName = mapLocation.getCity();
                }
                // When both sides are in address mode, one pick fills both sides. Otherwise the
                // "isSend" extra chooses the pickup side (true) or the return side.
                if (takeByAddress && sendByAddress) {
                    sendPositions = it.getStringExtra("positions");
                    takePositions = it.getStringExtra("positions");
                    sendAddress = it.getStringExtra("address");
                    takeAddress = it.getStringExtra("address");
                    tvCarrentalSelectshop1.setText(sendAddress);
                    tvCarrentalSelectshop2.setText(takeAddress);
                    tvCarrentalSelectshop1.setTextColor(Color.parseColor("#333333"));
                    tvCarrentalSelectshop2.setTextColor(Color.parseColor("#333333"));
                } else if (it.getBooleanExtra("isSend", false)) {
                    sendPositions = it.getStringExtra("positions");
                    sendAddress = it.getStringExtra("address");
                    tvCarrentalSelectshop1.setText(sendAddress);
                    tvCarrentalSelectshop1.setTextColor(Color.parseColor("#333333"));
                } else {
                    takePositions = it.getStringExtra("positions");
                    takeAddress = it.getStringExtra("address");
                    tvCarrentalSelectshop2.setText(takeAddress);
                    tvCarrentalSelectshop2.setTextColor(Color.parseColor("#333333"));
                }
            }
        }
    }
}
