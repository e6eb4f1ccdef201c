/*
 * Collects a chartered bus trip request: trip type, departure time, number of days, departure,
 * middle and end cities with addresses, and a growable list of extra stops. The trip types come
 * from a data dictionary fetched over HTTP, and days and times come from wheel pickers built in
 * code. Cities and addresses are chosen in other activities started for a result, and
 * onActivityResult routes each answer by its request code into the string fields and their text
 * views. When the "往返" type is chosen, the end city and end address follow the departure ones.
 * Submit validates the fields in order and packs them into a BusReservationBean for
 * ReserveCarActivity.
 */
package com.melnorio.travel.ui.fragment.bus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.listviewadapter.CommonAdapter;
import com.melnorio.common.listviewadapter.ViewHolder;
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
import com.melnorio.travel.widget.MyListView;
import com.melnorio.travel.widget.wheel.base.BaseWheelAdapter;
import com.melnorio.travel.widget.wheel.model.DateVO;
import com.melnorio.travel.widget.wheel.model.OneVO;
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
 * 定制包车
 */
public class TravelCarFragment extends Fragment {

    /**
     * Each request code is distinct so that onActivityResult can tell which screen returned; 200
     * to 205 feed the fixed departure, middle and end fields.
     */
    public static final int REQUEST_DEPART_CITY = 200;//出发城市
    public static final int REQUEST_MIDDLE_CITY = 201;//中间目的地城市
    public static final int REQUEST_END_CITY = 202;//结束城市
    public static final int REQUEST_DEPART_ADDRESS = 203;//出发地地址
    public static final int REQUEST_MIDDLE_ADDRESS = 204;//中间目的地地址
    public static final int REQUEST_END_ADDRESS = 205;//结束地点地址
    /**
     * These two codes edit a row of middleCities; the row comes from addressEditIndex or
     * cityEditIndex, recorded before the screen was started, not from the result intent.
     */
    public static final int REQUEST_LIST_ADDRESS = 206;
    public static final int REQUEST_LIST_CITY = 207;


    @BindView(R.id.tv_journey_type)
    TextView tvJourneyType;//行程类型
    @BindView(R.id.tv_depart_time)
    TextView tvDepartTime;//出发时间
    @BindView(R.id.tv_use_day)
    TextView tvUseDay;//用车天数
    @BindView(R.id.tv_depart_city)
    TextView tvDepartCity;//出发城市
    @BindView(R.id.tv_middle_city)
    TextView tvMiddleCity;//中间城市
    @BindView(R.id.tv_end_city)
    TextView tvEndCity;//结束城市
    @BindView(R.id.tv_depart_address)
    TextView tvDepartAddress;//出发地地址
    @BindView(R.id.tv_middle_address)
    TextView tvMiddleAddress;//中间目的地地址
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;//到达地点地址
    @BindView(R.id.lv_add_address)
    MyListView lvAddAddress; // 添加中间的地址
    /**
     * Footer row holding the add-stop button; addMiddleCity removes it once the list reaches 14
     * rows, so no more rows can be added.
     */
    private View footerView;

    /**
     * Holds the picker label such as "3天", not a number; onSubmit parses the digits before 天.
     */
    private String useDays;
    /**
     * Code and name of the chosen dictionary entry; the name "往返" switches the form into
     * round-trip handling in the picker and in onActivityResult.
     */
    private String tripTypeCode;
    private String tripTypeName;
    /**
     * Submitted start time in "year-MM-dd HH:mm" form, built in showDepartTimePicker; the text
     * view shows a different, weekday-labelled form.
     */
    private String departTime;
    private String departAddress;
    private String middleAddress;
    private String endAddress;
    /**
     * Departure and end city start from the saved "locationCityName" preference and otherwise
     * change only through onActivityResult or round-trip copying.
     */
    private String departCity;
    private String middleCity;
    private String endCity;


    /**
     * Built once in the constructor, so the 30 selectable dates start from the day after the
     * fragment was created.
     */
    private final List<DateVO> dateList; // 日期数据

    /**
     * Set to true when "往返" is chosen, and passed to AddressActivity when the end address is
     * picked.
     */
    private boolean isDaily;
    /**
     * Replaced by the server list when the dictionary request returns; the trip type picker reads
     * it each time it opens.
     */
    private List<BusDataDictionaryVO.ContentBean> tripTypes = new ArrayList<>();
    /**
     * Set by showConfirmDialog; its button listeners dismiss whichever dialog this field holds
     * when they run.
     */
    private AlertDialog dialog;
    private CommonAdapter<AmongCitiesBean> addressAdapter;
    /**
     * Row positions recorded by a row click just before starting a picker; onActivityResult writes
     * the answer into middleCities at that index.
     */
    private int addressEditIndex;
    private int cityEditIndex;

    /**
     * Backs addressAdapter; rows are added by addMiddleCity and edited in onActivityResult, each
     * time followed by notifyDataSetChanged to refresh the list.
     */
    private List<AmongCitiesBean> middleCities = new ArrayList();
    private Unbinder unbinder;

    /**
     * Runs when the instance is created, before any view exists, so it sets up only plain fields;
     * missing preferences give empty city names.
     */
    public TravelCarFragment() {
        dateList = buildDateList(30);
        departCity = PrefsUtil.getString(BaseActivity.getContext(), "locationCityName", "");
        endCity = PrefsUtil.getString(BaseActivity.getContext(), "locationCityName", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_travel_car, container, false);
        // Binding must come before initViews, which uses the bound views; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // Starts the trip type request as soon as the view exists, so the list is usually ready
        // before the picker is opened.
        loadTripTypes();
        return view;
    }

    private void initViews() {
        tvDepartCity.setText(departCity);
        tvEndCity.setText(endCity);
        // The middle city label starts with the departure city's name, while the middleCity field
        // itself stays null until a city is picked.
        tvMiddleCity.setText(departCity);

        // Inflated with the list as parent only for layout parameters, then added as a footer
        // before the adapter is set.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_travelcar_middle_addre, lvAddAddress, false);

        lvAddAddress.addFooterView(footerView);
        addressAdapter = new CommonAdapter<AmongCitiesBean>(getContext(), middleCities, R.layout.item_travelcar_addre) {
            @Override
            public void convert(ViewHolder holder, AmongCitiesBean item, int position) {
                bindItem(holder, item, position);
            }

            public void bindItem(ViewHolder holder, AmongCitiesBean amongCitiesBean, final int position) {
                final TextView tvCity = (TextView) holder.getView(R.id.tv_middle_city);
                TextView tvAddress = (TextView) holder.getView(R.id.tv_middle_address);
                // Texts are set only when both city and address are non-empty; otherwise the row
                // shows whatever text its view already has.
                if (!TextUtils.isEmpty(amongCitiesBean.getCity()) && !TextUtils.isEmpty(amongCitiesBean.getAddress())) {
                    tvCity.setText(amongCitiesBean.getCity());
                    tvAddress.setText(amongCitiesBean.getAddress());
                }

                tvCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position captured at bind time tells onActivityResult which row the
                        // chosen city belongs to.
                        cityEditIndex = position;
                        startActivityForResult(new Intent(getActivity(), CitySelectActivity.class), REQUEST_LIST_CITY);
                    }
                });

                tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addressEditIndex = position;
                        Intent intent = new Intent(getActivity(), AddressActivity.class);
                        // Passes the row's current city and address so the address screen can
                        // start from them.
                        intent.putExtra("city", amongCitiesBean.getCity());
                        intent.putExtra("address", amongCitiesBean.getAddress());
                        startActivityForResult(intent, REQUEST_LIST_ADDRESS);
                    }
                });
            }
        };
        lvAddAddress.setAdapter(addressAdapter);

        footerView.findViewById(R.id.btn_add_middle_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog("确定要添加中间目的地吗？", "取消", "确定");
            }
        });
    }

    /**
     * Fetches the "BUS_DL_TRIP_TYPE" dictionary on the IO scheduler and handles the result on the
     * main thread; only onNext acts, so a failed request leaves tripTypes unchanged.
     */
    private void loadTripTypes() {
        HttpHelper.getInstance().getBusApi().getDataDictionary("BUS_DL_TRIP_TYPE")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onNext(Object t) {
                        applyTripTypes((BusDataDictionaryVO) t);
                    }

                    @Override
                    public void onError(String e) {

                    }

                    @Override
                    public void onFinish() {

                    }

                    public void applyTripTypes(BusDataDictionaryVO busDataDictionaryVO) {
                        // A null response keeps the previous list.
                        if (busDataDictionaryVO != null) {
                            tripTypes = busDataDictionaryVO.getContent();
                        }
                    }
                }));
    }

    @OnClick(R.id.tv_journey_type)
    public void onJourneyType() {
        showTripTypePicker(tvJourneyType);
    }

    @OnClick(R.id.tv_depart_time)
    public void onDepartTime() {
        showDepartTimePicker();
    }

    @OnClick(R.id.tv_use_day)
    public void onUseDay() {
        showUseDayPicker(tvUseDay);
    }

    @OnClick(R.id.tv_depart_city)
    public void onDepartCity() {
        startActivityForResult(new Intent(getActivity(), CitySelectActivity.class), REQUEST_DEPART_CITY);
    }

    @OnClick(R.id.tv_middle_city)
    public void onDMiddleCity() {
        startActivityForResult(new Intent(getActivity(), CitySelectActivity.class), REQUEST_MIDDLE_CITY);
    }

    @OnClick(R.id.tv_end_city)
    public void onEndCity() {
        startActivityForResult(new Intent(getActivity(), CitySelectActivity.class), REQUEST_END_CITY);
    }

    @OnClick(R.id.tv_depart_address)
    public void onDepartAddress() {
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("city", departCity);
        intent.putExtra("address", departAddress);
        startActivityForResult(intent, REQUEST_DEPART_ADDRESS);
    }

    @OnClick(R.id.tv_middle_address)
    public void onMiddleAddress() {
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("city", middleCity);
        intent.putExtra("address", middleAddress);
        startActivityForResult(intent, REQUEST_MIDDLE_ADDRESS);
    }

    @OnClick(R.id.tv_end_address)
    public void onEndAddress() {
        Intent intent = new Intent(getActivity(), AddressActivity.class);
        intent.putExtra("city", endCity);
        intent.putExtra("address", endAddress);
        intent.putExtra("isDaily", isDaily);
        startActivityForResult(intent, REQUEST_END_ADDRESS);
    }

    // 选择行程类型
    private void showTripTypePicker(final TextView view) {
        // The current label decides which wheel item is selected first.
        final String current = view.getText().toString();
        // The reload is asynchronous and replaces the field with a new list later, so the wheel
        // built below still uses the list held now; a fresh list shows on a later opening.
        if (tripTypes != null && tripTypes.size() < 1) {
            loadTripTypes();
        }

        OneWheel oneWheel = new OneWheel(getActivity()) {
            @Override
            public void defaultValue(MyWheelView wheel) {
                // Preselection takes "往返" to be item 1 and anything else item 0 of the dictionary
                // list.
                if (current.equals("往返")) {
                    wheel.setCurrentItem(1);
                } else {
                    wheel.setCurrentItem(0);
                }
            }
        };
        oneWheel.addDataSource(tripTypes, new BaseWheelAdapter<BusDataDictionaryVO.ContentBean>(getContext(), tripTypes) {
            @Override
            protected CharSequence getItemText(int index) {
                BusDataDictionaryVO.ContentBean busDataDictionaryVO = getItemData(index);
                CharSequence text = busDataDictionaryVO.getName();
                return text == null ? null : text;
            }
        });

        oneWheel.setOnSexChangeListener(new OnOneChangeListener() {
            @Override
            public void onOneChange(Object object) {
                applyTripType((BusDataDictionaryVO.ContentBean) object);
            }

            public void applyTripType(BusDataDictionaryVO.ContentBean contentBean) {
                if (contentBean != null) {
                    tripTypeName = contentBean.getName();
                    tripTypeCode = contentBean.getCode();
                    view.setText(tripTypeName);
                    // Round trip: the end city is locked, greyed and copied from the departure
                    // city, and the end address copies the departure address or shows the
                    // placeholder when that is empty.
                    if (!TextUtils.isEmpty(tripTypeName) && tripTypeName.equals("往返")) {
                        tvEndCity.setEnabled(false);
                        isDaily = true;
                        endAddress = departAddress;
                        endCity = departCity;
                        tvEndCity.setText(endCity);
                        if (TextUtils.isEmpty(endAddress)) {
                            tvEndAddress.setText("请填写行程结束下车地点");
                        } else {
                            tvEndAddress.setText(endAddress);
                        }
                        tvEndCity.setTextColor(Color.parseColor("#d9d9d9"));
                    } else {
                        // Other types unlock the end fields and restore their colours; values
                        // copied during round-trip mode stay until changed.
                        tvEndCity.setEnabled(true);
                        tvEndAddress.setEnabled(true);
                        tvEndCity.setTextColor(Color.parseColor("#333333"));
                        tvEndAddress.setTextColor(Color.parseColor("#999999"));
                    }
                }
            }

        });
        oneWheel.show(view);
    }

    // 出发时间
    private void showDepartTimePicker() {

        // The picker gets the 30 dates from dateList and the 48 half-hour times from
        // buildTimeList.
        DateWheel dateWheel = new DateWheel(getActivity(), dateList, buildTimeList(), 0
                , "出发时间", "08:00", "18:00", "", true);

        dateWheel.setOnDateChangeListener(new OnDateChangeListener() {

            @Override
            public void onDateChange(String data, String week, String time, int position, int timePosition) {

                // Builds "year-MM-dd HH:mm" from the picker label "MM月dd号": substring(0,2) is the
                // month and substring(3, length-1) drops the trailing 号. For example, "03月07号" at
                // "08:30" gives the current year, or the next year when the month is earlier than
                // the current month, followed by "-03-07 08:30".
                Calendar now = Calendar.getInstance();
                int year = now.get(Calendar.YEAR);
                if (Integer.parseInt(data.substring(0, 2)) < now.get(Calendar.MONTH) + 1) {
                    year++;
                }
                departTime = year + "-" + data.substring(0, 2) + "-" + data.substring(3, data.length() - 1) + " " + time;
                // Only departTime is checked and submitted; this label is for display.
                tvDepartTime.setText(data + " " + week + " " + time);

            }
        });
        dateWheel.show(tvDepartTime);
    }

    /**
     * 构建日期结果
     *
     * @param days 构建天数
     * @return 天数集合
     */
    private List<DateVO> buildDateList(int days) {
        List<DateVO> list = new ArrayList<>();
        // One day is 86,400,000 ms; starting at now plus one day makes tomorrow the first entry,
        // e.g. days 30 covers tomorrow through 30 days ahead.
        long oneDay = 24 * 60 * 60 * 1000;
        long newDay = System.currentTimeMillis();
        newDay += oneDay;
        for (int i = 0; i < days; i++) {
            DateVO dateVO = new DateVO();

            // i is widened to long before multiplying by oneDay, so the offset does not overflow
            // for large day counts.
            long m = newDay + i * oneDay;
            // The "MM月dd号" pattern is the one showDepartTimePicker slices to rebuild the date.
            SimpleDateFormat simpledateformat = new SimpleDateFormat("MM月dd号");
            String week = "";
            // The weekday value is taken mod 7, and 0 is labelled 日; a value outside 0 to 6 leaves
            // week empty, so the label becomes just "周".
            switch (DateUtils.getWeek(new Date(m)) % 7) {
                case 0:
                    week = "日";
                    break;
                case 1:
                    week = "一";
                    break;
                case 2:
                    week = "二";
                    break;
                case 3:
                    week = "三";
                    break;
                case 4:
                    week = "四";
                    break;
                case 5:
                    week = "五";
                    break;
                case 6:
                    week = "六";
                    break;
            }
            dateVO.setDate(simpledateformat.format(m));
            dateVO.setWeek("周" + week);
            list.add(dateVO);
        }
        return list;
    }

    /**
     * 构建时间
     *
     * @return 时间集合
     */
    private List<TimeVO> buildTimeList() {
        List<TimeVO> timeVOS = new ArrayList<>();
        // 48 half-hour slots: even i gives hour i/2 with ":00" and odd i gives ":30", e.g. i = 17
        // gives hour 8 with ":30", and i = 47 gives hour 23 with ":30".
        for (int i = 0; i < 48; i++) {
            TimeVO timeVO = new TimeVO();
            if (i % 2 == 0) {
                timeVO.setTime(DateUtils.addzero(i / 2, 2) + ":00");
            } else {
                timeVO.setTime(DateUtils.addzero(i / 2, 2) + ":30");
            }
            timeVOS.add(timeVO);
        }

        return timeVOS;
    }

    /**
     * 用车天数
     *
     * @param textView 显示用车天数的控件
     */
    private void showUseDayPicker(final TextView textView) {
        final String current = textView.getText().toString();


        final List<OneVO> oneVOS = new ArrayList<>();
        // Fifteen options labelled "1天" to "15天", each with its day count as its code.
        for (int i = 1; i <= 15; i++) {
            OneVO oneVO = new OneVO();
            oneVO.setType(i + "天");
            oneVO.setCode(i);
            oneVOS.add(oneVO);
        }

        OneWheel oneWheel = new OneWheel(getActivity()) {
            @Override
            public void defaultValue(MyWheelView wheel) {
                // Selects the first label equal to the current text; earlier mismatches set item 0
                // only until the match overrides it, and no match leaves item 0.
                for (int i = 0; i < oneVOS.size(); i++) {
                    if (oneVOS.get(i).getType().equals(current)) {
                        wheel.setCurrentItem(i);
                        break;
                    } else {
                        wheel.setCurrentItem(0);
                    }
                }
            }
        };
        oneWheel.addDataSource(oneVOS, new BaseWheelAdapter<OneVO>(getContext(), oneVOS) {
            @Override
            protected CharSequence getItemText(int index) {
                OneVO oneVO = getItemData(index);
                CharSequence text = oneVO.getType();
                return text == null ? null : text;
            }
        });

        oneWheel.setOnSexChangeListener(new OnOneChangeListener() {
            @Override
            public void onOneChange(Object object) {
                applyUseDay((OneVO) object);
            }

            public void applyUseDay(OneVO oneVO) {
                if (oneVO != null) {
                    // Stores the label itself, e.g. "3天", which onSubmit later parses.
                    useDays = oneVO.getType();
                    textView.setText(useDays);
                }
            }
        });
        oneWheel.setTitle("用车天数");
        oneWheel.show(textView);
    }

    /**
     * 显示确认弹窗，点击确定后添加一个中间目的地
     */
    private void showConfirmDialog(String content, String leftName, String rightName) {
        // Reuses a shared dialog layout, hiding its single button and showing the two-button row.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog, null);
        view.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        view.findViewById(R.id.ll_auth).setVisibility(View.VISIBLE);
        TextView tvDialogContent = (TextView) view.findViewById(R.id.tv_dialog_content);
        tvDialogContent.setText(content);

        Button btnLeft = (Button) view.findViewById(R.id.btn_to_product_info1);
        Button btnRight = (Button) view.findViewById(R.id.btn_to_product_info2);

        btnLeft.setText(leftName);
        btnRight.setText(rightName);

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is assigned at the end of this method, before any click can
                // happen, so it refers to this dialog when the listener runs.
                dialog.dismiss();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row is added before dismissing, so the list refreshes while the dialog
                // closes.
                addMiddleCity();
                dialog.dismiss();
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setView(view);
        alertDialog.setCancelable(true);
        dialog = alertDialog.create();
        dialog.show();
    }

    private void addMiddleCity() {
        // A new row starts with the departure city and the placeholder address; onSubmit drops
        // rows still holding that exact placeholder.
        AmongCitiesBean amongCitiesBean = new AmongCitiesBean(departCity, "如果有中间目的地，请详细填写");
        middleCities.add(amongCitiesBean);
        // The footer is removed when the 14th row is added, which stops further additions through
        // the button.
        if (middleCities.size() == 14) {
            lvAddAddress.removeFooterView(footerView);
        }
        addressAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a missing result intent leaves every field unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case REQUEST_DEPART_CITY:
                        // A new departure city clears the departure address; in round-trip mode
                        // the end city follows it, and the end address is cleared only when the
                        // new city differs from the old end city.
                        departCity = data.getStringExtra("city");
                        tvDepartCity.setText(departCity);
                        departAddress = "";
                        tvDepartAddress.setText("请填写行程出发上车地点");
                        if ("往返".equals(tripTypeName)) {
                            //往返时结束城市与出发城市一致
                            if (!data.getStringExtra("city").equals(endCity)) {
                                endAddress = "";
                                tvEndAddress.setText("请填写行程结束下车地点");
                            }
                            endCity = data.getStringExtra("city");
                            tvEndCity.setText(endCity);
                        }
                        break;
                    case REQUEST_MIDDLE_CITY:
                        // Changing the middle city clears the middle address, since it belonged to
                        // the old city.
                        middleCity = data.getStringExtra("city");
                        tvMiddleCity.setText(middleCity);
                        middleAddress = "";
                        tvMiddleAddress.setText("如果有中间目的地，请详细填写");
                        break;
                    case REQUEST_END_CITY:
                        endCity = data.getStringExtra("city");
                        tvEndCity.setText(endCity);
                        endAddress = "";
                        tvEndAddress.setText("请填写行程结束下车地点");
                        break;
                    case REQUEST_DEPART_ADDRESS:
                        String city = data.getStringExtra("city");
                        String address = data.getStringExtra("address");
                        // An empty returned address keeps the old departure address; a new one
                        // also fills the end address when that is still empty.
                        if (!TextUtils.isEmpty(address)) {
                            departAddress = address;
                            tvDepartAddress.setText(address);
                            if (TextUtils.isEmpty(endAddress)) {
                                endAddress = address;
                                tvEndAddress.setText(endAddress);
                            }
                        }
                        // When the address screen returns a different city, the departure city
                        // changes too, and in round-trip mode the end city and address follow it.
                        if (city != null) {
                            if (!departCity.equals(city)) {
                                departCity = city;
                                tvDepartCity.setText(departCity);
                                if ("往返".equals(tripTypeName)) {
                                    //行程结束地址变为出发地地址
                                    if (!city.equals(endCity)) {
                                        endAddress = address;
                                        tvEndAddress.setText(endAddress);
                                    }
                                    endCity = city;
                                    tvEndCity.setText(endCity);
                                }
                            }
                        }
                        break;
                    case REQUEST_MIDDLE_ADDRESS:
                        middleCity = data.getStringExtra("city");
                        middleAddress = data.getStringExtra("address");
                        tvMiddleCity.setText(middleCity);
                        tvMiddleAddress.setText(middleAddress);
                        break;
                    case REQUEST_END_ADDRESS:
                        // The end address screen may change the end city, so both fields are
                        // overwritten from the result.
                        endCity = data.getStringExtra("city");
                        endAddress = data.getStringExtra("address");
                        tvEndCity.setText(endCity);
                        tvEndAddress.setText(endAddress);
                        break;
                    case REQUEST_LIST_ADDRESS:
                        // Writes into the row recorded by addressEditIndex when that row's address
                        // was tapped.
                        middleCities.get(addressEditIndex).setCity(data.getStringExtra("city"));
                        middleCities.get(addressEditIndex).setAddress(data.getStringExtra("address"));
                        addressAdapter.notifyDataSetChanged();
                        break;
                    case REQUEST_LIST_CITY:
                        middleCities.get(cityEditIndex).setCity(data.getStringExtra("city"));
                        // A new city resets the row's address to the placeholder, so the row is
                        // left out of the submission until an address is picked again.
                        middleCities.get(cityEditIndex).setAddress("如果有中间目的地，请详细填写");
                        addressAdapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        // Checks run in order and only the first missing field is reported; middle stops are
        // optional.
        if (TextUtils.isEmpty(tripTypeName)) {
            ToastHelper.showToastShort(getContext(), "请选择行程类型");
        } else if (TextUtils.isEmpty(departTime)) {
            ToastHelper.showToastShort(getContext(), "请填写出发时间");
        } else if (TextUtils.isEmpty(useDays)) {
            ToastHelper.showToastShort(getContext(), "请填写用车时长");
        } else if (TextUtils.isEmpty(departAddress)) {
            ToastHelper.showToastShort(getContext(), "请填写上车地点");
        } else if (TextUtils.isEmpty(endAddress)) {
            ToastHelper.showToastShort(getContext(), "请填写下地地点");
        } else {


            // The fixed middle stop goes first when both its city and address are set, followed by
            // the added rows in list order.
            final List<AmongCitiesBean> amongs = new ArrayList<>();
            if (!TextUtils.isEmpty(middleCity) && !TextUtils.isEmpty(middleAddress)) {
                amongs.add(0, new AmongCitiesBean(middleCity, middleAddress));
            }

            for (int i = 0; i < middleCities.size(); i++) {
                // Only rows whose address still equals the exact placeholder text set in
                // addMiddleCity and after a city change are dropped, so these strings must stay
                // identical. Any other text is submitted as a stop.
                if (!middleCities.get(i).getAddress().equals("如果有中间目的地，请详细填写")) {
                    amongs.add(middleCities.get(i));
                }
            }

            final Intent intent = new Intent(getActivity(), ReserveCarActivity.class);

            BusReservationBean busReservationBean = new BusReservationBean();
            busReservationBean.setServiceType("DL");
            busReservationBean.setTripType(tripTypeCode);
            busReservationBean.setStartDate(departTime);

            // Parses the day count from the label, e.g. "3天" gives index 1, substring "3" and 3
            // days.
            int index = useDays.indexOf("天");

            busReservationBean.setDays(Integer.parseInt(useDays.substring(0, index)));
            busReservationBean.setAmongCities(amongs);
            busReservationBean.setLeaveCityName(departCity);
            busReservationBean.setLeaveAddress(departAddress);
            busReservationBean.setDestCityName(endCity);
            busReservationBean.setDestAddress(endAddress);
            // Bus models start empty in the request handed to the next screen.
            busReservationBean.setBusModels(new ArrayList());
            intent.putExtra("busReserve", busReservationBean);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView once the fragment's view is
        // destroyed.
        unbinder.unbind();
    }
}
