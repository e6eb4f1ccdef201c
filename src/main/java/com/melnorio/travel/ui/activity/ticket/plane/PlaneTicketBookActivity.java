/*
 * Lets the user pick a departure city, a destination city and a travel date, then opens the flight
 * list for that route. onCreate fills the defaults in initData, then shows them with refreshViews.
 * The date defaults to today. The departure city is matched from a saved city name against a
 * cached city list, or against a network fetch when no cache exists. The destination is the last
 * one saved in preferences. Taps on the city and date views start picker screens for a result, and
 * onActivityResult writes the picked values back into the shared fields and labels. The search tap
 * checks the route, stores the destination and requires a stored login value before starting the
 * flight list.
 */
package com.melnorio.travel.ui.activity.ticket.plane;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.PlaneCityVo;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.activity.common.LoginActivity;
import com.melnorio.travel.util.CommonUtil;
import com.melnorio.travel.util.DateUtil;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 机票预订
 */
public class PlaneTicketBookActivity extends BaseActivity{

    /**
     * Request codes let onActivityResult tell which picker a result came from, so each must differ
     * from the others.
     */
    private static final int REQUEST_ORG_CITY = 100;
    private static final int REQUEST_DST_CITY = 101;
    private static final int REQUEST_DATE = 102;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_org_city)
    TextView tvOrgCity;
    @BindView(R.id.tv_end_city)
    TextView tvDstCity;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_week)
    TextView tvWeek;

    /**
     * The located city is sent to both city pickers and keeps this default unless initData finds a
     * match in the cached list.
     */
    private String locationCityName = "北京";
    private String locationAirportCode = "PEK";
    /**
     * The departure pair starts with the same default and is replaced by a match in initData, the
     * network result or the picker.
     */
    private String orgCity = "北京";
    private String orgAirportCode = "PEK";
    /**
     * Stays null until initData reads the saved destination. When nothing was saved and no
     * departure match is found, both sides hold the same city and search refuses it until one is
     * changed.
     */
    private String dstCity;
    private String dstAirportCode;
    /**
     * startDate is display text, startDateYMD is the year-month-day form passed to other screens,
     * and startWeek is the weekday label derived from the date.
     */
    private String startDate;
    private String startDateYMD;
    private String startWeek;

    /**
     * Preference keys for the last searched destination, written on search and read back in
     * initData.
     */
    private static final String DST_CITY_NAME_KEY = "dstCityName";
    private static final String DST_AIRPORT_CODE_KEY = "dstAirportCode";

    /**
     * Name under which CommonUtil caches the city list; initData reads it and fetchCities writes
     * it.
     */
    public static final String PLANE_CITY_FILE = "planeCityFile";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_ticket_book);
        // Binding must follow setContentView so the views exist. initData runs before refreshViews
        // so the labels show the computed values.
        ButterKnife.bind(this);
        initData();
        refreshViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK and non-null data, so a cancelled picker leaves the previous
        // selection and labels untouched.
        if (requestCode == REQUEST_ORG_CITY && resultCode == RESULT_OK && data != null) {
            orgCity = data.getStringExtra("city");
            orgAirportCode = data.getStringExtra("airportCode");
            tvOrgCity.setText(orgCity);
        } else if (requestCode == REQUEST_DST_CITY && resultCode == RESULT_OK && data != null) {
            dstCity = data.getStringExtra("city");
            dstAirportCode = data.getStringExtra("airportCode");
            tvDstCity.setText(dstCity);
        } else if (requestCode == REQUEST_DATE && resultCode == RESULT_OK && data != null) {
            startDate = data.getStringExtra("startDate");
            startDateYMD = data.getStringExtra("startDateYMD");
            // The weekday is recomputed from the returned year-month-day string rather than read
            // from the result.
            startWeek = DateUtil.toWeekZhouDay(startDateYMD);
            tvDate.setText(startDate);
            tvWeek.setText(startWeek);
        }
    }

    @OnClick({R.id.tv_org_city, R.id.tv_end_city, R.id.btn_search_plane_ticket, R.id.ll_back, R.id.rv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.rv_date:
                Intent dateIntent = new Intent(this, PlaneDateSelectActivity.class);
                // The date picker receives the current date and both airport codes of the chosen
                // route.
                dateIntent.putExtra("startDate", startDateYMD);
                dateIntent.putExtra("deptCode", orgAirportCode);
                dateIntent.putExtra("arrCode", dstAirportCode);
                startActivityForResult(dateIntent, REQUEST_DATE);
                break;
            case R.id.btn_search_plane_ticket:
                // 同城不能预定
                if (orgCity.equals(dstCity)) {
                    ToastHelper.showToastLong(this, "出发地和目的地不能相同");
                    break;
                }
                // The destination is saved before the login check, so it is kept even when the
                // user is sent to log in first.
                PrefsUtil.putString(this, DST_CITY_NAME_KEY, dstCity);
                PrefsUtil.putString(this, DST_AIRPORT_CODE_KEY, dstAirportCode);
                // 判断是否已经登录
                String isLoginStr = PrefsUtil.getString(getContext(), "EXPIRES_IN_USER", "");
                // An empty or absent login value counts as logged out. The login screen is started
                // without expecting a result, so after logging in the user must tap search again.
                if (TextUtils.isEmpty(isLoginStr)) {
                    startActivity(new Intent(this, LoginActivity.class));
                    break;
                }

                // The flight list gets both names and codes, the year-month-day date and the
                // weekday label.
                Intent intent = new Intent(this, PlaneFlightListActivity.class);
                intent.putExtra("orgCityName", orgCity);
                intent.putExtra("orgAirportCode", orgAirportCode);
                intent.putExtra("dstCityName", dstCity);
                intent.putExtra("dstAirportCode", dstAirportCode);
                intent.putExtra("startDate", startDateYMD);
                intent.putExtra("startWeek", startWeek);
                startActivity(intent);
                break;
            case R.id.tv_org_city:
                Intent orgIntent = new Intent(this, PlaneCitySelectActivity.class);
                // Each city picker gets the located city plus the pair currently chosen for its
                // own side.
                orgIntent.putExtra("locationCityName", locationCityName);
                orgIntent.putExtra("locationAirportCode", locationAirportCode);
                orgIntent.putExtra("city", orgCity);
                orgIntent.putExtra("airportCode", orgAirportCode);
                startActivityForResult(orgIntent, REQUEST_ORG_CITY);
                break;
            case R.id.tv_end_city:
                Intent dstIntent = new Intent(this, PlaneCitySelectActivity.class);
                dstIntent.putExtra("locationCityName", locationCityName);
                dstIntent.putExtra("locationAirportCode", locationAirportCode);
                dstIntent.putExtra("city", dstCity);
                dstIntent.putExtra("airportCode", dstAirportCode);
                startActivityForResult(dstIntent, REQUEST_DST_CITY);
                break;
        }
    }

    private void refreshViews() {
        setStatusBar();
        tvTitle.setText("机票预订");
        tvOrgCity.setText(orgCity);
        tvDstCity.setText(dstCity);
        tvDate.setText(startDate);
        tvWeek.setText(startWeek);
    }

    private void initData() {
        // All three date fields come from the current time, so a fresh screen shows today.
        startDate = DateUtil.toMonthYueDayRi(System.currentTimeMillis());
        startDateYMD = DateUtil.toDateStrSimple(System.currentTimeMillis());
        startWeek = DateUtil.toWeekZhouDay(System.currentTimeMillis());
        // 先从选择的城市获取起始城市，没有则用定位城市
        String cityName = PrefsUtil.getString(this, "selectCityName", "");
        if (cityName.equals("")) {
            cityName = PrefsUtil.getString(this, "locationCityName", "");
        }
        // Drops the last character so the saved name matches names in the city list; for example
        // "上海市" becomes "上海".
        if (!cityName.equals("") && cityName.length() > 0) {
            cityName = cityName.substring(0, cityName.length() - 1); // 动态切割市字
        }
        // With a cached list the match happens at once and sets both the located and the departure
        // pair. An empty or unmatched name leaves the defaults in place.
        PlaneCityVo planeCityVo = (PlaneCityVo) CommonUtil.getObject(this, PLANE_CITY_FILE);
        if (planeCityVo != null) {
            List<PlaneCityVo.PlaneCityBean> mCityList = planeCityVo.getAllCitys();
            for (int i = 0, len = mCityList.size(); i < len; i++) {
                if (mCityList.get(i).getCityName().equals(cityName)) {
                    locationCityName = mCityList.get(i).getCityName();
                    locationAirportCode = mCityList.get(i).getAirportCode();
                    orgCity = mCityList.get(i).getCityName();
                    orgAirportCode = mCityList.get(i).getAirportCode();
                    break;
                }
            }
        } else {
            // Without a cache the match arrives later through fetchCities, and the labels first
            // show the defaults.
            fetchCities(cityName);
        }

        // The destination is the last searched one, or the default city and code when none was
        // saved.
        dstCity = PrefsUtil.getString(this, DST_CITY_NAME_KEY, "北京");
        dstAirportCode = PrefsUtil.getString(this, DST_AIRPORT_CODE_KEY, "PEK");
    }

    // 本地没有城市缓存时从网络获取，匹配起始城市并缓存
    private void fetchCities(final String cityName) {
        // The request runs on the io scheduler and delivers on the main thread, so the callback
        // can update fields and views directly.
        HttpHelper.getInstance()
                .getTicketApi()
                .getPlaneCityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CommonSubscriber(new StreamCallback() {


                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onNext(Object t) {
                        applyCityList((PlaneCityVo) t);
                    }

                    @Override
                    public void onError(String err) {
                        ToastHelper.showToastLong(PlaneTicketBookActivity.this, err);
                    }

                    @Override
                    public void onFinish() {
                    }

                    // Unlike initData, a match here updates only the departure pair, not the
                    // located city. The list is cached whether or not a match is found, so later
                    // launches take the cached path.
                    private void applyCityList(PlaneCityVo planeCityVo) {
                        if (planeCityVo != null) {
                            List<PlaneCityVo.PlaneCityBean> mCityList = planeCityVo.getAllCitys();
                            for (int i = 0, len = mCityList.size(); i < len; i++) {
                                if (mCityList.get(i).getCityName().equals(cityName)) {
                                    orgCity = mCityList.get(i).getCityName();
                                    orgAirportCode = mCityList.get(i).getAirportCode();
                                    // Redraws all labels, because onCreate has already shown the
                                    // defaults.
                                    refreshViews();
                                    break;
                                }
                            }
                            CommonUtil.saveObject(PlaneTicketBookActivity.this, PLANE_CITY_FILE, planeCityVo);
                        }
                    }
                }));
    }
}
