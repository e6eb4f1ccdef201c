/*
 * Collects an airport or station transfer booking and hands it to the reservation screen. On view
 * creation it binds views, shows the location-based default cities and fetches the trip-type list
 * from the bus API. The user picks a trip type and departure time in wheel pickers, and chooses
 * cities and addresses in child activities whose results return through onActivityResult under the
 * request codes below. Those handlers keep the string fields in step with the labels. onSubmit
 * validates the fields in order, checks straight-line distances against the terminus and packs the
 * chosen legs into a BusReservationBean, with the trip type deciding which of the pick-up and
 * drop-off legs is shown, required and sent.
 */
package com.melnorio.travel.ui.fragment.bus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.AmongCitiesBean;
import com.melnorio.travel.bean.BusReservationBean;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.BusDataDictionaryVO;
import com.melnorio.travel.ui.activity.bus.AddressActivity;
import com.melnorio.travel.ui.activity.bus.ReserveCarActivity;
import com.melnorio.travel.ui.activity.rent.shop.CitySelectActivity;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.util.PrefsUtil;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.DateVO;
import com.melnorio.travel.widget.wheel.model.TimeVO;
import com.melnorio.travel.widget.wheel.view.DateWheel;
import com.melnorio.travel.widget.wheel.view.OneWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnDateChangeListener;
import com.melnorio.travel.widget.wheel.view.listener.OnOneChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 接送机/接送站预约
 */
public class TransferFragment extends Fragment {

    /** 上车 */
    public static final int REQUEST_UP_CITY = 200;

    /** 机场或车站 */
    public static final int REQUEST_TERMINUS_CITY = 201;

    /** 下车 */
    public static final int REQUEST_DOWN_CITY = 202;

    /** 上车 */
    public static final int REQUEST_UP_ADDRESS = 203;

    /** 机场或车站 */
    public static final int REQUEST_TERMINUS_ADDRESS = 204;

    /** 下车 */
    public static final int REQUEST_DOWN_ADDRESS = 205;
    /**
     * Views injected by ButterKnife in onCreateView; they are null before binding and again after
     * onDestroyView unbinds, so code touching them must run only while the view exists.
     */
    @BindView(R.id.tv_journey_type)
    TextView tvJourneyType;
    @BindView(R.id.tv_depart_time)
    TextView tvDepartTime;
    @BindView(R.id.tv_up_city)
    TextView tvUpCity;
    @BindView(R.id.tv_up_address)
    TextView tvUpAddress;
    @BindView(R.id.tv_terminus_city)
    TextView tvTerminusCity;
    @BindView(R.id.tv_terminus_address)
    TextView tvTerminusAddress;
    @BindView(R.id.tv_down_city)
    TextView tvDownCity;
    @BindView(R.id.tv_down_address)
    TextView tvDownAddress;
    @BindView(R.id.ll_submit)
    LinearLayout llSubmit;
    @BindView(R.id.ll_up)
    LinearLayout llUp;
    @BindView(R.id.ll_down)
    LinearLayout llDown;
    /**
     * 接送类型为both（双程），send（只接），receive（只送）
     */
    private String tripType = "both";

    /** 上车时间 */
    private String departTime;

    /**
     * Addresses chosen so far; onSubmit treats null or empty as not filled in, and a city change
     * or a trip type change resets the affected ones to empty.
     */
    private String upAddress;
    private String terminusAddress;
    private String downAddress;
    /**
     * Coordinate strings from AddressActivity's positions extra; onSubmit splits each on a comma
     * and parses the first two parts as doubles, passing the first as LatLng's latitude and the
     * second as its longitude, so a value must look like "30.1,120.2".
     */
    private String upPositions;
    private String downPositions;
    private String terminusPositions;
    /** 上车城市和下车城市默认为当前定位城市 */
    private String upCity = PrefsUtil.getString(BaseActivity.getContext(), "locationCityName", "");
    private String downCity = PrefsUtil.getString(BaseActivity.getContext(), "locationCityName", "");
    /**
     * Starts null and is set only by the terminus city and terminus address results, although
     * setDefaultCities shows upCity in the terminus label.
     */
    private String terminusCity;

    /**
     * Replaced wholesale by each successful load; while it is still empty, opening the trip type
     * picker requests it again.
     */
    private List<BusDataDictionaryVO.ContentBean> tripTypes = new ArrayList<>();

    /**
     * Built once when the fragment is constructed, so the 30 selectable dates count from the day
     * after creation, not from the day the picker is opened.
     */
    private final List<DateVO> dates = buildDates(30);
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        // Binding must come before setDefaultCities, which writes to the bound labels; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        setDefaultCities();
        loadTripTypes();

        return view;
    }

    private void setDefaultCities() {
        tvUpCity.setText(upCity);
        tvDownCity.setText(downCity);
        tvTerminusCity.setText(upCity);
    }

    private void loadTripTypes() {
        // Fetches the entries under the BUS_DJ_TRIP_TYPE key on an IO thread and delivers them on
        // the main thread, so tripTypes is only assigned on the UI thread; an error or a null
        // result leaves the current list in place.
        HttpHelper.getInstance().getBusApi().getDataDictionary("BUS_DJ_TRIP_TYPE")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object bean) {
                        setTripTypes((BusDataDictionaryVO) bean);
                    }

                    public void setTripTypes(BusDataDictionaryVO bean) {
                        if (bean != null) {
                            tripTypes = bean.getContent();
                        }
                    }

                    @Override
                    public void onError(String error) {
                    }

                    @Override
                    public void onFinish() {

                    }
                }));
    }

    @OnClick(R.id.tv_depart_time)
    public void onDepartTime() {
        showDepartTimePicker();
    }

    @OnClick(R.id.tv_journey_type)
    public void onUseDay() {
        showTripTypePicker(tvJourneyType);
    }

    @OnClick(R.id.tv_up_city)
    public void onupCity() {
        Intent intent = new Intent(getActivity(), CitySelectActivity.class);
        // All three city requests open CitySelectActivity and differ only in request code, which
        // onActivityResult uses to decide which field to update.
        startActivityForResult(intent, REQUEST_UP_CITY);
    }

    @OnClick(R.id.tv_terminus_city)
    public void onTerminusCity() {
        Intent intent = new Intent(getActivity(), CitySelectActivity.class);
        startActivityForResult(intent, REQUEST_TERMINUS_CITY);
    }

    @OnClick(R.id.tv_down_city)
    public void onDownCity() {
        Intent intent = new Intent(getActivity(), CitySelectActivity.class);
        startActivityForResult(intent, REQUEST_DOWN_CITY);
    }

    @OnClick(R.id.tv_up_address)
    public void onupAddress() {
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        // Passes the current city and address so AddressActivity can start from them; the result
        // returns under REQUEST_UP_ADDRESS.
        intent.putExtra("city", upCity);
        intent.putExtra("address", upAddress);
        startActivityForResult(intent, REQUEST_UP_ADDRESS);
    }

    @OnClick(R.id.tv_terminus_address)
    public void onTerminusAddress() {
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("city", terminusCity);
        intent.putExtra("address", terminusAddress);
        startActivityForResult(intent, REQUEST_TERMINUS_ADDRESS);
    }

    @OnClick(R.id.tv_down_address)
    public void ondownAddress() {
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        // Only the drop-off address request adds isDaily.
        intent.putExtra("isDaily", true);
        intent.putExtra("city", downCity);
        intent.putExtra("address", downAddress);
        startActivityForResult(intent, REQUEST_DOWN_ADDRESS);
    }

    private void showTripTypePicker(final TextView view) {

        final String currentText = view.getText().toString();
        // The reload is asynchronous, so this picker still opens with the list held now; fetched
        // entries show up on a later open.
        if (tripTypes.size() < 1) {
            loadTripTypes();
        }

        final OneWheel wheel = new OneWheel(getActivity()) {
            @Override
            public void defaultValue(MyWheelView wv) {
                String item = currentText;
                // Every entry whose name contains the label text gets selected in turn, so the
                // last match wins; an empty label matches all names and selects the last entry.
                for (int i = 0; i < tripTypes.size(); i++) {
                    if (tripTypes.get(i).getName().contains(item)) {
                        wv.setCurrentItem(i);
                    }
                }
            }
        };
        wheel.addDataSource(tripTypes, new BaseWheelAdapter<BusDataDictionaryVO.ContentBean>(getContext(), tripTypes) {
            @Override
            protected CharSequence getItemText(int index) {
                String name = getItemData(index).getName();
                return name == null ? null : name;
            }
        });

        wheel.setOnSexChangeListener(new OnOneChangeListener() {

            @Override
            public void onOneChange(Object data) {
                handleTripTypeChange((BusDataDictionaryVO.ContentBean) data);
            }

            public void handleTripTypeChange(BusDataDictionaryVO.ContentBean data) {
                if (data != null) {
                    // Any trip type choice clears all three addresses and restores their hint
                    // texts, since the set of legs in use changes with it.
                    upAddress = "";
                    terminusAddress = "";
                    downAddress = "";
                    tvUpAddress.setText("送机/送站 上车地点");
                    tvTerminusAddress.setText("机场/车站所在地");
                    tvDownAddress.setText("接机/接站 下车地点");
                    // 手动去除"（双程）"之类字样
                    String name = data.getName();
                    // Keeps only the text before the first full-width parenthesis, so a name
                    // ending in （双程） loses that suffix.
                    name = name.substring(0, name.indexOf("（"));
                    tripType = data.getCode();
                    view.setText(name);
                    // Both rows are made visible first and then at most one is hidden: receive
                    // hides the pick-up row, send hides the drop-off row, and both keeps the two
                    // rows.
                    llUp.setVisibility(View.VISIBLE);
                    llDown.setVisibility(View.VISIBLE);
                    switch (tripType) {
                        case "receive":
                            llUp.setVisibility(View.GONE);
                            break;
                        case "send":
                            llDown.setVisibility(View.GONE);
                            break;
                        case "both":
                            break;
                    }
                }
            }
        });
        wheel.show(view);
    }

    private void showDepartTimePicker() {
        final DateWheel dateWheel = new DateWheel(getActivity(), dates, buildTimes(), 0, "出发时间", "08:00", "18:00", "", true);
        dateWheel.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(String date, String week, String time, int dateIndex, int timeIndex) {
                // Picker dates look like "03月07号". Chars 0-2 give the month and chars 3 up to the
                // last one give the day, so "03月07号" at "08:30" becomes "<year>-03-07 08:30", with
                // the current year, or the next one when the month is earlier than the current
                // month. onSubmit checks this string and sends it as the start date.
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                if (Integer.parseInt(date.substring(0, 2)) < now.get(Calendar.MONTH) + 1) {
                    year++;
                }
                departTime = year + "-" + date.substring(0, 2) + "-" + date.substring(3, date.length() - 1) + " " + time;
                tvDepartTime.setText(date + " " + week + " " + time);
            }
        });
        dateWheel.show(tvDepartTime);
    }

    /**
     * Returns one DateVO per day for the given count, starting 24 hours after now, so with days =
     * 30 the entries run from tomorrow to the 30th day ahead. Each entry holds the date as MM月dd号
     * and a weekday label.
     */
    private List<DateVO> buildDates(int days) {
        List<DateVO> dateList = new ArrayList<>();
        long nextDayStart = System.currentTimeMillis() + 24 * 60 * 60 * 1000L;
        for (int i = 0; i < days; i++) {
            DateVO d = new DateVO();
            long time = i * 24 * 60 * 60 * 1000L + nextDayStart;
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号");
            int week = DateUtils.getWeek(new Date(time));
            String date = sdf.format(time);
            d.setDate(date);

            String wk = "";
            // The value from DateUtils.getWeek is taken mod 7 and mapped 0 to 日 through 6 to 六,
            // then prefixed with 周.
            switch (week % 7) {
                case 0:
                    wk = "日";
                    break;
                case 1:
                    wk = "一";
                    break;
                case 2:
                    wk = "二";
                    break;
                case 3:
                    wk = "三";
                    break;
                case 4:
                    wk = "四";
                    break;
                case 5:
                    wk = "五";
                    break;
                case 6:
                    wk = "六";
                    break;
            }
            d.setWeek("周" + wk);

            dateList.add(d);
        }
        return dateList;
    }

    /**
     * Builds 48 half-hour slots for a whole day: even i gives hour i/2 with :00 and odd i gives
     * hour i/2 with :30, so i = 19 gives hour 9 at :30 and i = 47 gives hour 23 at :30.
     */
    private List<TimeVO> buildTimes() {
        List<TimeVO> times = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            TimeVO t = new TimeVO();
            if (i % 2 == 0) {
                t.setTime(DateUtils.addzero(i / 2, 2) + ":" + "00");
            } else {
                t.setTime(DateUtils.addzero(i / 2, 2) + ":" + "30");
            }
            times.add(t);
        }
        return times;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored, leaving every field as it was.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_UP_CITY:
                    upCity = data.getStringExtra("city");
                    tvUpCity.setText(upCity);
                    // The old pick-up address belonged to the previous city, so it is cleared and
                    // its hint restored; the drop-off city case below does the same for its leg.
                    upAddress = "";
                    tvUpAddress.setText("送机/送站 上车地点");
                    break;
                case REQUEST_TERMINUS_CITY:
                    // Also reads an address extra, which when absent sets terminusAddress to null,
                    // so onSubmit asks for it again; the address label is left unchanged here.
                    terminusCity = data.getStringExtra("city");
                    terminusAddress = data.getStringExtra("address");
                    tvTerminusCity.setText(terminusCity);
                    break;
                case REQUEST_DOWN_CITY:
                    downCity = data.getStringExtra("city");
                    tvDownCity.setText(downCity);
                    downAddress = "";
                    tvDownAddress.setText("接机/接站 下车地点");
                    break;
                case REQUEST_UP_ADDRESS:
                    String city = data.getStringExtra("city");
                    String address = data.getStringExtra("address");
                    upPositions = data.getStringExtra("positions");
                    // 有城市变化，处理城市
                    if (city != null && !upCity.equals(city)) {
                        upCity = city;
                        tvUpCity.setText(upCity);
                    }
                    if (!TextUtils.isEmpty(address)) {
                        upAddress = address;
                        tvUpAddress.setText(address);
                    }
                    break;
                case REQUEST_TERMINUS_ADDRESS:
                    // The terminus and drop-off results, unlike the pick-up one, overwrite city,
                    // address and position as received, nulls included.
                    terminusPositions = data.getStringExtra("positions");
                    terminusCity = data.getStringExtra("city");
                    terminusAddress = data.getStringExtra("address");
                    tvTerminusCity.setText(terminusCity);
                    tvTerminusAddress.setText(terminusAddress);
                    break;
                case REQUEST_DOWN_ADDRESS:
                    downPositions = data.getStringExtra("positions");
                    downCity = data.getStringExtra("city");
                    downAddress = data.getStringExtra("address");
                    tvDownCity.setText(downCity);
                    tvDownAddress.setText(downAddress);
                    break;
            }
        }
    }

    @OnClick(R.id.ll_submit)
    public void onSubmit() {
        // Checks run in order, and the toast for the first missing field ends the handler. The
        // pick-up address is not required for receive, the drop-off address is not required for
        // send, and the terminus address is required for every trip type.
        if (TextUtils.isEmpty(departTime)) {
            ToastHelper.showToastShort(getContext(), "请填写上车时间");
        } else if (TextUtils.isEmpty(upAddress) && !"receive".equals(tripType)) {
            ToastHelper.showToastShort(getContext(), "请填写上车地点");
        } else if (TextUtils.isEmpty(terminusAddress)) {
            ToastHelper.showToastShort(getContext(), "请填写机场或车站所在地");
        } else if (TextUtils.isEmpty(downAddress) && !"send".equals(tripType)) {
            ToastHelper.showToastShort(getContext(), "请填写下地地点");
        } else {
            Intent intent = new Intent(getActivity(), ReserveCarActivity.class);
            BusReservationBean bean = new BusReservationBean();
            bean.setServiceType("DJ");
            bean.setTripType(tripType);
            bean.setStartDate(departTime);

            // Parsed before the switch because each trip type measures its distance against the
            // terminus.
            LatLng terminusLatLng = new LatLng(Double.
                    parseDouble(terminusPositions.split(",")[0]),
                    Double.parseDouble(terminusPositions.split(",")[1]));
            float distance;
            LatLng addressLatLng;
            switch (tripType) {
                /** 接机（只送），上车地点不填 */
                case "receive":
                    addressLatLng = new LatLng(Double.
                            parseDouble(downPositions.split(",")[0]),
                            Double.parseDouble(downPositions.split(",")[1]));
                    // calculateLineDistance returns meters, so 100000 caps the straight-line
                    // distance at 100 km; past it a toast is shown and nothing is launched.
                    distance = AMapUtils.calculateLineDistance(addressLatLng, terminusLatLng);
                    if (distance > 100000) {
                        ToastHelper.showToastShort(getContext(), "接送距离超过最高里程限制");
                        return;
                    }
                    // For receive the trip runs from the terminus to the drop-off address; for
                    // send, below, it runs from the pick-up address to the terminus.
                    fillReservation(bean, terminusCity, terminusAddress, downCity, downAddress);
                    break;
                /** 送机（只接），下车地点不填 */
                case "send":
                    addressLatLng = new LatLng(Double.
                            parseDouble(upPositions.split(",")[0]),
                            Double.parseDouble(upPositions.split(",")[1]));
                    distance = AMapUtils.calculateLineDistance(addressLatLng, terminusLatLng);
                    if (distance > 100000) {
                        ToastHelper.showToastShort(getContext(), "接送距离超过最高里程限制");
                        return;
                    }
                    fillReservation(bean, upCity, upAddress, terminusCity, terminusAddress);
                    break;
                /** 来回接送 */
                case "both":
                    LatLng upLatLng = new LatLng(Double.
                            parseDouble(upPositions.split(",")[0]),
                            Double.parseDouble(upPositions.split(",")[1]));
                    LatLng downLatLng = new LatLng(Double.
                            parseDouble(downPositions.split(",")[0]),
                            Double.parseDouble(downPositions.split(",")[1]));
                    // Both legs are measured, and either one over 100 km blocks submission; the
                    // terminus is then recorded as the stop between pick-up and drop-off.
                    distance = AMapUtils.calculateLineDistance(upLatLng, terminusLatLng);
                    float downDistance = AMapUtils.calculateLineDistance(downLatLng, terminusLatLng);
                    if (distance > 100000 || downDistance > 100000) {
                        ToastHelper.showToastShort(getContext(), "接送距离超过最高里程限制");
                        return;
                    }
                    fillReservation(bean, upCity, upAddress, downCity, downAddress, terminusCity, terminusAddress);
                    break;
            }
            // The bean goes out with an empty bus model list and reaches ReserveCarActivity under
            // the busReserve key.
            bean.setBusModels(new ArrayList<>());
            intent.putExtra("busReserve", bean);
            startActivity(intent);
        }
    }

    /**
     * Sets the departure and destination city and address. The trailing values are optional; when
     * any are given there must be at least two, taken as city then address for a single
     * AmongCitiesBean entry, and when none are given the among-cities list is not set.
     */
    private void fillReservation(BusReservationBean bean, String upCity, String upAddress, String downCity, String downAddress, String... terminusAddress) {
        bean.setLeaveCityName(upCity);
        bean.setLeaveAddress(upAddress);
        bean.setDestCityName(downCity);
        bean.setDestAddress(downAddress);
        if (terminusAddress.length > 0) {
            List<AmongCitiesBean> amongCities = new ArrayList<>();
            amongCities.add(new AmongCitiesBean(terminusAddress[0], terminusAddress[1]));
            bean.setAmongCities(amongCities);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, so every view field is null once the view is
        // destroyed.
        unbinder.unbind();
    }
}
