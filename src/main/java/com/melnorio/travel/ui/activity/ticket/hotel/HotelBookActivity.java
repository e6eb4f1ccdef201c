/*
 * Hotel booking search screen: it gathers a city, a check-in/check-out date pair and optional
 * keywords, then opens the hotel list with them. The city comes either from a location fix,
 * delivered through a bound location service, or from a city picker started for a result, and a
 * hand-picked city stops a later fix from overwriting it. Dates are chosen in a pop-up calendar
 * whose tap handler runs a small check-in/check-out state machine on the date strings, and whose
 * cell renderer colours days from the same fields. Opening the pop-up snapshots the dates so
 * cancelling restores them, while confirming writes them to the labels.
 */
package com.melnorio.travel.ui.activity.ticket.hotel;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.model.LatLng;
import com.melnorio.common.calendarview.utils.DateUtils;
import org.apache.commons.lang3.StringUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;
import com.melnorio.travel.service.LocationService;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.rent.shop.CitySelectActivity;
import com.melnorio.common.util.AnimationUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.GPSHelper;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.Date;
import java.util.List;

public class HotelBookActivity extends BaseActivity {

    // 标题相关
    @BindView(R.id.tv_title)
    TextView tvTitle;


    // 选择城市相关
    @BindView(R.id.tv_city)
    TextView tvCity;

    // 选择入住/离店时间相关
    @BindView(R.id.tv_check_in_date)
    TextView tvCheckInDate;
    @BindView(R.id.tv_check_out_date)
    TextView tvCheckOutDate;
    @BindView(R.id.tv_duration)
    TextView tvDuration;

    // 关键字搜索
    @BindView(R.id.tv_search_content)
    TextView tvSearchContent;
    @BindView(R.id.iv_clear_search_content)
    ImageView ivClearSearchContent;

    // 日历布局与弹出显示布局
    @BindView(R.id.rl_select_date)
    RelativeLayout rlSelectDate;
    @BindView(R.id.popup_ground)
    View popupGround;
    @BindView(R.id.cv_selectdate_date)
    CommonCalendarView cvCalendarView;

    /**
     * Empty until a location fix or a picked city fills it; the search click refuses to continue
     * while it is empty.
     */
    private String cityName = "";
    /**
     * Dates are "yyyy-MM-dd" strings; an empty check-out with a set check-in means the calendar is
     * waiting for the second tap.
     */
    private String checkInDate = "";
    private String checkOutDate= "";
    /**
     * Snapshot taken when the calendar opens, copied back on cancel or on tapping outside the
     * pop-up.
     */
    private String savedCheckInDate = "";
    private String savedCheckOutDate = "";
    /**
     * Nights between the two dates, recomputed when the calendar selection is confirmed.
     */
    private long stayDuration = 1L;

    public static final String TAG = HotelBookActivity.class.getSimpleName();
    /**
     * Request codes tell the city picker's result apart from the keyword search's result in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CITY = 201;
    public static final int REQUEST_CODE_SEARCH = 202;

    private LocationService.LocationBinder locationBinder;
    /**
     * Coordinates of the last accepted fix, passed to the hotel list; cleared when a city is
     * picked by hand so they never describe a different city.
     */
    private LatLng locationLatLng;
    public static final String NO_PERMISSION = "noPermission";
    public static final String NO_LOCATION = "noLocation";

    /**
     * Set at start and after the settings button in the location dialog, cleared by any activity
     * result.
     */
    private boolean locationCheckPending = true;
    /**
     * True once the user picks a city; the location listener then ignores fixes until locateCity
     * resets it.
     */
    private boolean cityPickedByHand = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotel_book);
        // 解决底部虚拟按键遮住视图问题
        super.AndroidBug54971Workaround(this.findViewById(android.R.id.content));
        // Binding must precede initData and locateCity, which write to the bound views.
        ButterKnife.bind(this);
        initViews();
        initData();

        locateCity(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // unbindService throws when the connection is not bound, as when location was off,
        // permission missing, or the listener already unbound after a fix; the catch keeps
        // destruction from failing.
        try {
            unbindService(locationConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        locationCheckPending = false;
        // 成功选择到城市或搜索内容时
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_CITY) {
                cityName = data.getStringExtra("city");
                // When the name contains 市 the last character is dropped, e.g. "杭州市" becomes "杭州",
                // matching how the location listener stores the city.
                if (!TextUtils.isEmpty(cityName) && cityName.contains("市")) {
                    cityName = cityName.substring(0, cityName.length() - 1);
                }
                tvCity.setText(cityName);
                // Keywords and coordinates belong to the previous city, so both are cleared when
                // the city changes.
                tvSearchContent.setText("");
                locationLatLng = null;
                cityPickedByHand = true;
            } else if (requestCode == REQUEST_CODE_SEARCH) {
                String searchText = data.getStringExtra("searchText");
                if (!TextUtils.isEmpty(searchText)) {
                    ivClearSearchContent.setVisibility(View.VISIBLE);
                    tvSearchContent.setText(searchText);
                } else {
                    ivClearSearchContent.setVisibility(View.GONE);
                    tvSearchContent.setText("");
                }
            }
        }
    }

    @OnClick({R.id.ll_back, R.id.tv_city, R.id.tv_search, R.id.ll_date, R.id.tv_commit, R.id.tv_cancel,
            R.id.tv_search_content, R.id.iv_clear_search_content, R.id.popup_ground, R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;

            case R.id.tv_city:
                startActivityForResult(
                        new Intent(HotelBookActivity.this, CitySelectActivity.class), REQUEST_CODE_CITY);
                break;

            // Validation order decides the toast: a missing city is reported before missing dates.
            case R.id.tv_search:
                if (TextUtils.isEmpty(cityName)) {
                    ToastHelper.showToastShort(HotelBookActivity.this, "请选择城市");
                    return;
                }
                if (TextUtils.isEmpty(checkInDate)||TextUtils.isEmpty(checkOutDate)) {
                    ToastHelper.showToastShort(HotelBookActivity.this, "请选择入住/离店日期");
                    return;
                }
                // 跳转到酒店列表界面
                Intent intent = new Intent(HotelBookActivity.this, HotelListActivity.class);
                intent.putExtra("cityName", cityName);
                intent.putExtra("checkInDate", checkInDate);
                intent.putExtra("checkOutDate", checkOutDate);
                // Keywords are read from the label, so an empty string is sent when none were
                // chosen; the coordinates are null unless a fix was accepted.
                intent.putExtra("keyWords", tvSearchContent.getText().toString());
                intent.putExtra("locationLatLng", locationLatLng);
                startActivity(intent);
                break;

            case R.id.ll_date:
                popupGround.setVisibility(View.VISIBLE);
                rlSelectDate.setVisibility(View.VISIBLE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewLocation());
                // 保存原来选择时间
                savedCheckInDate = checkInDate;
                savedCheckOutDate = checkOutDate;
                // 根据原来时间渲染
                if (!TextUtils.isEmpty(savedCheckInDate)) {
                    cvCalendarView.setSelectDate(DateUtils.stringtoDate(savedCheckInDate));
                    cvCalendarView.drawSelectDateRange();
                }
                break;

            case R.id.tv_commit:
                // Confirming is refused until both ends are chosen, so a range left half-picked
                // (after a new check-in tap cleared check-out) cannot be committed.
                if (TextUtils.isEmpty(checkInDate)) {
                    ToastHelper.showToastShort(HotelBookActivity.this, getString(R.string.ticket_hotel_select_check_in_date_tip));
                    return;
                }
                if (TextUtils.isEmpty(checkOutDate)) {
                    ToastHelper.showToastShort(HotelBookActivity.this, getString(R.string.ticket_hotel_select_check_out_date_tip));
                    return;
                }
                popupGround.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewBottom());
                if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)) {
                    stayDuration = DateUtils.dayDiff(checkInDate, checkOutDate);
                } else {
                    stayDuration = 1;
                }
                // The labels only change on confirm; the fields themselves were already updated by
                // the calendar taps.
                tvCheckInDate.setText(DateUtil.toMonthYueDayRi(checkInDate));
                tvCheckOutDate.setText(DateUtil.toMonthYueDayRi(checkOutDate));
                tvDuration.setText(String.valueOf(DateUtils.dayDiff(checkInDate, checkOutDate)));
                break;

            case R.id.tv_cancel:
            case R.id.popup_ground:
                popupGround.setVisibility(View.GONE);
                rlSelectDate.setVisibility(View.GONE);
                rlSelectDate.setAnimation(AnimationUtil.moveToViewBottom());
                // 恢复原来选择时间
                checkInDate = savedCheckInDate;
                checkOutDate = savedCheckOutDate;
                break;

            case R.id.tv_search_content:
                Intent intentSearch = new Intent(HotelBookActivity.this, HotelSearchActivity.class);
                // Tells the search screen which screen started it.
                intentSearch.putExtra("from", TAG);
                startActivityForResult(intentSearch, REQUEST_CODE_SEARCH);
                break;

            case R.id.iv_clear_search_content:
                tvSearchContent.setText("");
                ivClearSearchContent.setVisibility(View.GONE);
                break;

            case R.id.iv_location:
                // Re-running location resets the hand-picked flag, so a new fix may replace the
                // current city.
                locateCity(false);
                break;
        }
    }

    private void initViews() {
    }

    private void initData() {
        setStatusBar();

        tvTitle.setText(getString(R.string.ticket_hotel_book));

        // Default range is today to tomorrow, one night; initCalendar below assigns both dates
        // again and copies them into the snapshot.
        checkInDate = DateUtil.toDateStrSimple (System.currentTimeMillis());
        checkOutDate = DateUtils.nextDay(1, "yyyy-MM-dd");

        tvCheckInDate.setText(DateUtil.toMonthYueDayRi(checkInDate));
        tvCheckOutDate.setText(DateUtil.toMonthYueDayRi(checkOutDate));
        tvDuration.setText(String.valueOf(DateUtils.dayDiff(checkInDate, checkOutDate)));

        initCalendar();
    }

    private void initCalendar() {
        checkInDate = DateUtils.getCurrDate("yyyy-MM-dd");
        checkOutDate = DateUtils.nextDay(1, "yyyy-MM-dd");
        // Seeding the snapshot means a cancel before any confirm restores the default range rather
        // than empty strings.
        savedCheckInDate = checkInDate;
        savedCheckOutDate = checkOutDate;
        // The calendar allows today through six months ahead; minDate is rebuilt from today's
        // year, month and day parts.
        Date minDate = DateUtils.stringtoDate(DateUtils.getToYear() + "-" + DateUtils.getToMonth() + "-" + DateUtils.getToDay());
        Date maxDate = DateUtils.nextMonth(minDate, 6);

        cvCalendarView.setMaxDate(maxDate);
        cvCalendarView.setMinDate(minDate);
        cvCalendarView.setSelectDate(minDate);

        cvCalendarView.init(new CommonCalendarView.DatePickerController() {
            @Override
            public int getMaxYear() {
                return 0;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, int datePickerType) {
                // Month and day are left-padded to two digits, e.g. month 3 and day 7 give "03"
                // and "07", so the string matches the "yyyy-MM-dd" form stored in the date fields.
                String selectcheckInDate = String.format("%s-%s-%s", year, StringUtils.leftPad("" + month, 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                // This month/day label is built but not read further in this handler.
                String selectMonthDat = String.format("%s月%s日", StringUtils.leftPad("" + month, 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                // Three states: no check-in yet, check-in without check-out, or both set. A
                // check-in tap counts only when dayDiffCurr is not positive, the same test
                // showOtherFields uses to tell today and later from past days. A check-out tap
                // counts only when dayDiff from the check-in is positive, and with both set a
                // valid tap starts a new range by making that day the check-in and emptying the
                // check-out.
                if (TextUtils.isEmpty(checkInDate)) {// 入住日期处理
                    if (DateUtils.dayDiffCurr(selectcheckInDate) <= 0) {
                        checkInDate = selectcheckInDate;
                    }
                } else if (TextUtils.isEmpty(checkOutDate)) {// 离店日期处理
                    if (DateUtils.dayDiff(checkInDate, selectcheckInDate) > 0) {
                        checkOutDate = selectcheckInDate;
                    }
                } else {// 入住/离店日期都选择结束
                    if (DateUtils.dayDiffCurr(selectcheckInDate) <= 0) {
                        checkInDate = selectcheckInDate;
                        checkOutDate = "";
                    }
                }
            }

            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day, List data, int datePickerType) {

            }

            @Override
            public void showOtherFields(Object object, View convertView, int year, int month, int day) {
                // Runs for each day cell and styles it from the current fields, so taps take
                // effect when cells are redrawn.
                String viewCheckInDate = String.format("%s-%s-%s", year, StringUtils.leftPad("" + month, 2, "0"), StringUtils.leftPad(String.valueOf(day), 2, "0"));
                CommonCalendarView.GridViewHolder viewHolder = (CommonCalendarView.GridViewHolder) convertView.getTag();
                // Text colour first: past days get col3, today is relabelled 今天, later days get
                // col1.
                if (DateUtils.dayDiffCurr(viewCheckInDate) > 0) {// 今天日期之前
                    viewHolder.mTextView.setTextColor(getResources().getColor(R.color.col3));
                } else if (DateUtils.dayDiffCurr(viewCheckInDate) == 0) {
                    viewHolder.mTextView.setText("今天");
                    viewHolder.mTextView.setTextColor(getResources().getColor(R.color.col1));
                } else {
                    viewHolder.mTextView.setTextColor(getResources().getColor(R.color.col1));
                }
                // The check-in and check-out tests come before the range test, so the two ends get
                // the stronger colour and their labels; only days strictly between them get the
                // lighter colour.
                if (TextUtils.equals(checkInDate, viewCheckInDate)) {
                    viewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    viewHolder.mPriceTv.setText(getString(R.string.ticket_hotel_check_in));
                    viewHolder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (TextUtils.equals(checkOutDate, viewCheckInDate)) {
                    viewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.colff7733));
                    viewHolder.mPriceTv.setText(getString(R.string.ticket_hotel_check_out));
                    viewHolder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else if (!TextUtils.isEmpty(checkInDate) && !TextUtils.isEmpty(checkOutDate)
                        && DateUtils.dayDiff(checkInDate, viewCheckInDate) > 0
                        && DateUtils.dayDiff(viewCheckInDate, checkOutDate) > 0) {
                    viewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.colffa274));
                    viewHolder.mPriceTv.setTextColor(getResources().getColor(R.color.white));
                    viewHolder.mTextView.setTextColor(getResources().getColor(R.color.white));
                } else {
                    viewHolder.bgView.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }

            @Override
            public List getDataSource() {
                return null;
            }
        }, CommonCalendarView.TYPE_SHOPPING_MALL);

        cvCalendarView.drawSelect();
    }


    /**
     * NO_PERMISSION shows a single dismiss button and NO_LOCATION shows two buttons; any other
     * type leaves the inflated layout's visibilities as they are. Title and text are the same for
     * both types.
     */
    private void showLocationDialog(String type) {
        final View view = LayoutInflater.from(this).inflate(R.layout.dialog_hotel_ticket, null);
        final AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(view)
                .show();
        TextView tvDialogTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

        Button btnSingle = (Button) view.findViewById(R.id.btn_single);
        LinearLayout llTwoBtn = (LinearLayout) view.findViewById(R.id.ll_two_btn);
        Button btnLeft = (Button) view.findViewById(R.id.btn_left);
        Button btnRight = (Button) view.findViewById(R.id.btn_right);

        tvDialogTitle.setText(getString(R.string.ticket_hotel_location_fail));
        tvContent.setText(getString(R.string.ticket_hotel_location_fail_info));
        btnLeft.setText(getString(R.string.ticket_hotel_know));
        btnRight.setText(getString(R.string.ticket_hotel_to_setting));

        switch (type) {
            case NO_PERMISSION:
                btnSingle.setVisibility(View.VISIBLE);
                llTwoBtn.setVisibility(View.GONE);
                break;
            case NO_LOCATION:
                btnSingle.setVisibility(View.GONE);
                llTwoBtn.setVisibility(View.VISIBLE);
                break;
        }

        btnSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Only this button goes on to GPSHelper.openGPS, and it marks a location check as pending
        // first.
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                locationCheckPending = true;
                GPSHelper.openGPS(BaseActivity.getContext());
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 定位当前城市
     */
    private void locateCity(boolean needBounds) {
        // This stored city name is read here but not used further in this method.
        String locationCityName = PrefsUtil.getString(this, "locationCityName", "");
        cityPickedByHand = false;
        // 定位服务未开启
        if (!GPSHelper.isLocationEnabled(this)) {
            showLocationDialog(NO_LOCATION);
            tvCity.setText(getString(R.string.ticket_hotel_get_location_fail));
            // 没有位置权限
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showLocationDialog(NO_PERMISSION);
            tvCity.setText(getString(R.string.ticket_hotel_get_location_fail));
        } else {
            // The placeholder text stays until the listener gets a fix or reports failure.
            tvCity.setText(getString(R.string.ticket_hotel_city_location));
            bindService(new Intent(this, LocationService.class), locationConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private ServiceConnection locationConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Stops updates from the binder when the service connection is lost.
            locationBinder.deactivate();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            locationBinder = (LocationService.LocationBinder) service;
            // The binder is tagged with this screen's TAG before updates start.
            locationBinder.setSourceTag(TAG);
            locationBinder.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // A null location only shows the failure text, and the service stays bound for
                    // later updates.
                    if (location == null) {
                        tvCity.setText(getString(R.string.ticket_hotel_get_location_fail));
                    } else {
                        AMapLocation aMapLocation = (AMapLocation) location;
                        // Missing address parts become empty strings, so the formatted address
                        // below never contains "null".
                        String cityName_ = "";
                        String regionName_ = "";
                        String streetName = "";
                        String streetNumber = "";
                        // 市
                        if (aMapLocation.getCity() != null) {
                            cityName_ = aMapLocation.getCity();
                        }
                        // 县
                        if (aMapLocation.getDistrict() != null) {
                            regionName_ = aMapLocation.getDistrict();
                        }
                        // 街道
                        if (aMapLocation.getStreet() != null) {
                            streetName = aMapLocation.getStreet();
                        }
                        // 门牌号
                        if (aMapLocation.getStreetNum() != null) {
                            streetNumber = aMapLocation.getStreetNum();
                        }
                        // Only a fix with a city is accepted, and only while no city was picked
                        // by hand. It shows the full address, stores the coordinates and the city
                        // without its 市 suffix, then unbinds the service.
                        if (!cityPickedByHand && !TextUtils.isEmpty(cityName_)) {
                            cityName = cityName_;
                            tvCity.setText(String.format("%s%s%s%s", cityName_, regionName_, streetName, streetNumber));
                            locationLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                            if (cityName_.contains("市")) cityName_ = cityName_.substring(0, cityName_.length() - 1);
                            cityName = cityName_;
                            unbindService(locationConnection);
                        }
                    }
                }
            });
        }
    };
}
