/*
 * Collects a daily bus rental request (departure time, number of days, departure and end city and
 * address, and optional stops) and sends it to ReserveCarActivity as a BusReservationBean. Each
 * clickable field opens a picker wheel or launches CitySelectActivity or AddressActivity for a
 * result. onActivityResult uses the request code to decide which fields to overwrite and which
 * dependent fields to reset, so changing a departure city or address clears addresses that no
 * longer match. Stops added through the list footer live in middleCities, which the list adapter
 * shares; a row click stores its position in an index field that is read back when the result
 * arrives. onSubmit checks the required fields in order, drops stops that still hold placeholder
 * text and builds the reservation.
 */
package com.melnorio.travel.ui.fragment.bus;

import android.app.Activity;
import android.content.Intent;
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

/**
 * Daily bus rental form.
 */
public class DailyRentFragment extends Fragment {
    /**
     * The binding class assigns the views below when onCreateView calls ButterKnife.bind, and its
     * unbind sets them back to null in onDestroyView, so they may only be touched between those
     * two calls.
     */
    @BindView(R.id.tv_depart_time)
    TextView tvDepartTime;

    @BindView(R.id.tv_use_day)
    TextView tvUseDay;

    @BindView(R.id.tv_depart_city)
    TextView tvDepartCity;

    @BindView(R.id.tv_depart_address)
    TextView tvDepartAddress;

    @BindView(R.id.tv_middle_city)
    TextView tvMiddleCity;

    @BindView(R.id.tv_middle_address)
    TextView tvMiddleAddress;

    @BindView(R.id.lv_add_address)
    com.melnorio.travel.widget.MyListView lvAddAddress;

    @BindView(R.id.tv_end_city)
    TextView tvEndCity;

    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;

    /**
     * Holds the start date in the form year-MM-dd HH:mm, built by the departure picker's listener;
     * it stays null until a time is picked, and onSubmit rejects that.
     */
    private String departTime;
    /**
     * Holds a wheel label such as "3天"; onSubmit parses the digits before 天, so the value must
     * keep that form.
     */
    private String useDays;
    private String departAddress; // 出发详址
    private String middleAddress; // 中间出发详址
    private String endAddress; //目的地
    /**
     * Both cities start as the stored location city, read once when the fragment is constructed,
     * or as an empty string when none is stored.
     */
    private String departCity = PrefsUtil.getString(BaseActivity.getContext(), "locationCityName", ""); //出发地
    private String endCity = PrefsUtil.getString(BaseActivity.getContext(), "locationCityName", ""); //目的地
    private String middleCity; //中间城市

    /**
     * These request codes are passed to startActivityForResult and matched in onActivityResult, so
     * each must stay distinct for a result to reach the right field.
     */
    public static final int REQUEST_DEPART_CITY = 200; //出发城市
    public static final int REQUEST_MIDDLE_CITY = 201; //中间城市
    public static final int REQUEST_END_CITY = 202; //目的地城市
    public static final int REQUEST_DEPART_ADDRESS = 203;//出发地详址（城市）
    public static final int REQUEST_MIDDLE_ADDRESS = 204; //中间城市详址
    public static final int REQUEST_END_ADDRESS = 205;//目的地详址
    public static final int REQUEST_LIST_ADDRESS = 206;//动态添加中间地点
    public static final int REQUEST_LIST_CITY = 207;//动态添加中间地点城市

    /**
     * The adapter's click listeners record a row position here just before launching a picker, and
     * onActivityResult uses it to update that element of middleCities.
     */
    private int cityEditIndex; // now operate indexed city
    private int addressEditIndex; // now operate indexed address


    /**
     * Backing list of added stops, shared by reference with middleCityAdapter; after it changes,
     * notifyDataSetChanged must be called before the list redraws.
     */
    private List<AmongCitiesBean> middleCities = new ArrayList<>();

    private CommonAdapter<AmongCitiesBean> middleCityAdapter; // 中间城市界面列表
    /**
     * Kept as a field so the listeners built in showConfirmDialog can dismiss the dialog that is
     * only created at the end of that method.
     */
    private AlertDialog dialog;
    private View footerView;

    private Unbinder unbinder;

    /**
     * Built once at construction, so the picker offers fifteen days counted from the day after the
     * fragment was created, not from each opening.
     */
    private final List<DateVO> dates = buildDates(15); // 从明天起的十五天

    public DailyRentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_daily_rent, container, false);
        // Binding must happen before initViews, which reads the bound views.
        unbinder = ButterKnife.bind(this,view);

        initViews();
        return view;
    }

    /**
     * Shows the starting cities, puts the footer with the add button under the stop list, and
     * creates the adapter that draws each stop row.
     */
    private void initViews() {
        tvDepartCity.setText(departCity);
        tvEndCity.setText(endCity);
        tvMiddleCity.setText(departCity);
        // add bottom footer view
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_travelcar_middle_addre, lvAddAddress, false);
        lvAddAddress.addFooterView(footerView);
        // middle place list
        middleCityAdapter = new CommonAdapter<AmongCitiesBean>(getContext(), middleCities, R.layout.item_travelcar_addre) {
            @Override
            public void convert(ViewHolder holder, AmongCitiesBean item, int position) {
                bindItem(holder, item, position);
            }

            // Fills one row and attaches click listeners that capture this row's position, so the
            // result from the launched activity updates the matching element of middleCities.
            public void bindItem(final ViewHolder holder, final AmongCitiesBean item, final int position) {
                final TextView tvCity = (TextView) holder.getView(R.id.tv_middle_city);
                final TextView tvAddress = (TextView) holder.getView(R.id.tv_middle_address);

                // Text is replaced only when the item has both a city and an address; otherwise
                // the row keeps what its layout or an earlier binding showed.
                if (!TextUtils.isEmpty(item.getCity()) && !TextUtils.isEmpty(item.getAddress())) {
                    tvCity.setText(item.getCity());
                    tvAddress.setText(item.getAddress());
                }

                tvCity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before launching so that onActivityResult knows which row's
                        // city to replace under REQUEST_LIST_CITY.
                        cityEditIndex = position;
                        Intent intent = new Intent(getActivity(), CitySelectActivity.class);
                        startActivityForResult(intent, REQUEST_LIST_CITY);
                    }
                });

                tvAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addressEditIndex = position;
                        Intent intent = new Intent(getActivity(), AddressActivity.class);
                        // Passes the row's current values so AddressActivity can start from them.
                        intent.putExtra("city", item.getCity());
                        intent.putExtra("address", item.getAddress());
                        startActivityForResult(intent, REQUEST_LIST_ADDRESS);
                    }
                });
            }
        };

        lvAddAddress.setAdapter(middleCityAdapter);

        footerView.findViewById(R.id.btn_add_middle_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A stop is added only after the confirm button in this dialog is pressed; see
                // showConfirmDialog and addMiddleCity.
                showConfirmDialog("确定要添加中间目的地吗？", "取消", "确定");
            }
        });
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
        Intent intent = new Intent(getActivity(), CitySelectActivity.class);
        startActivityForResult(intent, REQUEST_DEPART_CITY);
    }

    @OnClick(R.id.tv_middle_city)
    public void onDMiddleCity() {
        Intent intent = new Intent(getActivity(), CitySelectActivity.class);
        startActivityForResult(intent, REQUEST_MIDDLE_CITY);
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
        // Only the end address launch sets isDaily; the departure and fixed stop launches leave it
        // out.
        intent.putExtra("isDaily", true);
        intent.putExtra("city", endCity);
        intent.putExtra("address", endAddress);
        startActivityForResult(intent, REQUEST_END_ADDRESS);
    }

    private void showDepartTimePicker() {
        // Feeds the fifteen dates and the 48 half-hour times to the wheel; the choice comes back
        // only through the listener below, which fills departTime and the field text.
        final DateWheel dateWheel = new DateWheel(getActivity(), dates, buildTimes(), 0,
                "出发时间", "08:00", "18:00", "", true);
        dateWheel.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(String date, String week,
                                     String time, int dateIndex, int timeIndex) {
                // The wheel date is formatted as "MM月dd号": characters 0-1 are the month and 3 up
                // to the last character are the day, dropping the trailing 号. "01月09号" with time
                // "08:30" gives that date's year + "-01-09 08:30"; a month before the current one
                // belongs to the next year.
                int month = Integer.parseInt(date.substring(0, 2));
                Calendar now = Calendar.getInstance();
                // Calendar months are zero-based, hence the +1. In December the current month is
                // 12, so a picked "01月03号" has month 1 < 12 and gets next year, while "12月20号"
                // keeps the current year.
                int year = now.get(Calendar.YEAR) + (month < now.get(Calendar.MONTH) + 1 ? 1 : 0);
                departTime = year + "-" + date.substring(0, 2) + "-"
                        + date.substring(3, date.length() - 1) + " " + time;
                // The field shows the wheel's own date, weekday and time, while departTime holds
                // the reformatted value sent on submit.
                tvDepartTime.setText(date + " " + week + " " + time);
            }
        });
        dateWheel.show(tvDepartTime);
    }

    /**
     * Builds day entries starting one day after the current time, each with a date label and a
     * weekday label from getStrWeek; with day 15 the last entry is fifteen days ahead.
     */
    private List<DateVO> buildDates(int day) {
        List<DateVO> dates = new ArrayList<>();
        long time = System.currentTimeMillis();


        time += 24 * 60 * 60 * 1000;

        for (int i = 0; i < day; i++) {
            DateVO dateVO = new DateVO();

            // Each entry adds whole days in milliseconds to the same start instant, so the date
            // moves forward while the time of day stays that of the call.
            long newTime = time + i * 24 * 60 * 60 * 1000L;
            // The MM and dd fields give a two-digit month and day, which the departure listener
            // relies on when it cuts the date string by position.
            SimpleDateFormat formatter = new SimpleDateFormat("MM月dd号");
            int week = DateUtils.getWeek(new Date(newTime));
            dateVO.setDate(formatter.format(newTime));
            dateVO.setWeek("周" + getStrWeek(week));
            dates.add(dateVO);
        }
        return dates;
    }

    /**
     * 一天内每半小时一个的时间集合
     *
     * @return 时间集合
     */
    private List<TimeVO> buildTimes() {
        List<TimeVO> times = new ArrayList<>();
        // Index i maps to hour i / 2, with ":00" when i is even and ":30" when it is odd: 0 gives
        // 00:00, 1 gives 00:30 and 47 gives 23:30, with the hour padded by DateUtils.addzero.
        for (int i = 0; i < 48; i++) {
            TimeVO timeVO = new TimeVO();
            if (i % 2 == 0) {
                int hour = i / 2;
                timeVO.setTime(DateUtils.addzero(hour, 2) + ":00");
            } else {
                int hour = i / 2;
                timeVO.setTime(DateUtils.addzero(hour, 2) + ":30");
            }
            times.add(timeVO);
        }
        return times;
    }

    /**
     * Maps the weekday number from DateUtils.getWeek, taken modulo 7, to a label. Values 1 to 6
     * map in order, and both 0 and 7 map to the 日 label. Any other remainder, such as a negative
     * one, leaves an empty string.
     */
    private String getStrWeek(int week) {
        String strWeek = "";
        switch (week % 7) {
            case 1:
                strWeek = "一";
                break;
            case 2:
                strWeek = "二";
                break;
            case 3:
                strWeek = "三";
                break;
            case 4:
                strWeek = "四";
                break;
            case 5:
                strWeek = "五";
                break;
            case 6:
                strWeek = "六";
                break;
            case 0:
                strWeek = "日";
                break;
            default:
                break;
        }
        return strWeek;
    }

    /**
     * Builds options labeled 1天 through 15天 with codes 1 to 15 and opens a single-column wheel
     * anchored on the given view, preselecting the option that matches the view's current text.
     */
    private void showUseDayPicker(final TextView v) {
        // Read before the wheel opens; if no label matches, for instance while the field still
        // shows its hint, the wheel starts at the first option.
        final String defaultDay = v.getText().toString();
        final List<OneVO> dayVOS = new ArrayList<>();
        for (int i = 1; i <= 15; i++) {
            final OneVO oneVO = new OneVO();
            oneVO.setType(i + "天");
            oneVO.setCode(i);
            dayVOS.add(oneVO);
        }
        final OneWheel oneWheel = new OneWheel(getActivity()) {
            @Override
            public void defaultValue(MyWheelView oneWheelView) {
                // Each mismatch resets the selection to 0 and a match stops the loop, so the final
                // selection is the matched index or 0.
                for (int i = 0; i < dayVOS.size(); i++) {
                    if (dayVOS.get(i).getType().equals(defaultDay)) {
                        oneWheelView.setCurrentItem(i);
                        break;
                    } else {
                        oneWheelView.setCurrentItem(0);
                    }
                }
            }
        };
        oneWheel.addDataSource(dayVOS, new BaseWheelAdapter<OneVO>(getContext(), dayVOS) {
            @Override
            protected CharSequence getItemText(int index) {
                final String label = getItemData(index).getType();
                if (label == null) {
                    return null;
                }
                return label;
            }
        });
        oneWheel.setOnSexChangeListener(new OnOneChangeListener() {
            @Override
            public void onOneChange(Object vo) {
                // A null selection is ignored, leaving useDays and the field unchanged.
                if (vo != null) {
                    OneVO oneVO = (OneVO) vo;
                    applyUseDay(oneVO);
                }
            }

            public void applyUseDay(OneVO oneVO) {
                if (oneVO != null) {
                    useDays = oneVO.getType();
                    v.setText(useDays);

                }
            }
        });
        oneWheel.setTitle("用车天数");
        oneWheel.show(v);
    }

    /**
     * Builds a custom dialog from the shared layout, hiding one button and showing the row that
     * holds the cancel and confirm buttons. It stores the dialog in the field so the listeners can
     * dismiss it; only the confirm button adds a stop.
     */
    private void showConfirmDialog(String content, String cancleText, String sureText) {
        //填充对话框的布局
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog, null);
        inflate.findViewById(R.id.btn_to_product_info).setVisibility(View.GONE);
        inflate.findViewById(R.id.ll_auth).setVisibility(View.VISIBLE);

        TextView tv_dialog_content = (TextView) inflate.findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText(content);

        Button cancleButton = (Button) inflate.findViewById(R.id.btn_to_product_info1);
        Button sureButton = (Button) inflate.findViewById(R.id.btn_to_product_info2);
        cancleButton.setText(cancleText);
        sureButton.setText(sureText);

        cancleButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                dialog.dismiss();
                                            }
                                        }
        );
        sureButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View view) {
                                              addMiddleCity();
                                              dialog.dismiss();
                                          }
                                      }
        );

        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        //设置view
        builder.setView(inflate);
        // The dialog is cancelable, so back or an outside tap closes it without adding anything.
        builder.setCancelable(true);

        dialog = builder.create();
        dialog.show();
    }

    /**
     * Appends a stop seeded with the current departure city and the placeholder address that
     * onSubmit filters out. The footer with the add button is removed when the 14th stop is added,
     * which removes the way to add more.
     */
    private void addMiddleCity() {
        middleCities.add(new AmongCitiesBean(departCity, "如果有中间目的地，请详细填写"));
        if (middleCities.size() == 14) {
            lvAddAddress.removeFooterView(footerView);
        }
        middleCityAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results and results without data are ignored, so every field keeps its value.
        if (resultCode == Activity.RESULT_OK && data != null) {
            String city;
            String address;
            // Departure-city and departure-address results copy the departure city into the end
            // city. An end-address result with a different city moves the departure city to it. A
            // city change clears the addresses that belonged to the old city.
            switch (requestCode) {
                case REQUEST_DEPART_CITY: //出发城市
                    city = data.getStringExtra("city");
                    departCity = city;
                    tvDepartCity.setText(city);
                    // reset depart address
                    departAddress = "";
                    tvDepartAddress.setText("请填写行程出发上车地点");
                    // reset end city
                    endCity = departCity;
                    tvEndCity.setText(endCity);
                    // reset end address
                    endAddress = "";
                    tvEndAddress.setText("请填写行程结束下车地点");

                    break;
                case REQUEST_MIDDLE_CITY: //中间城市
                    city = data.getStringExtra("city");
                    middleCity = city;
                    tvMiddleCity.setText(middleCity);

                    // reset middle address
                    middleAddress = "";
                    tvMiddleAddress.setText("如果有中间目的地，请详细填写");
                    break;
                case REQUEST_END_CITY: //目的地
                    city = data.getStringExtra("city");
                    endCity = city;
                    tvEndCity.setText(endCity);

                    // reset end address
                    endAddress = "";
                    tvEndAddress.setText("请填写行程结束下车地点");
                    break;
                case REQUEST_DEPART_ADDRESS: //出发详址
                    city = data.getStringExtra("city");
                    address = data.getStringExtra("address");

                    // new depart city
                    if (city != null && !departCity.equals(city)) {
                        departCity = city;
                        tvDepartCity.setText(departCity);
                        // reset end city
                        endCity = departCity;
                        tvEndCity.setText(endCity);
                    }
                    // new depart address
                    if (!TextUtils.isEmpty(address)) {
                        departAddress = address;
                        tvDepartAddress.setText(address);
                        // reset end address
                        endAddress = "";
                        tvEndAddress.setText("请填写行程结束下车地点");
                    }

                    break;
                case REQUEST_MIDDLE_ADDRESS: //中间城市详址
                    city = data.getStringExtra("city");
                    address = data.getStringExtra("address");
                    // Both values are taken as returned, null included, and shown in the fixed
                    // stop fields.
                    middleCity = city;
                    middleAddress = address;

                    tvMiddleCity.setText(middleCity);
                    tvMiddleAddress.setText(middleAddress);
                    break;
                case REQUEST_END_ADDRESS: // 目的地详址
                    city = data.getStringExtra("city");
                    address = data.getStringExtra("address");
                    endCity = city;
                    endAddress = address;
                    // Keeps departure and end in one city: an end address in another city makes
                    // that city the departure city and clears the old departure address.
                    if (!departCity.equals(endCity)) {
                        departCity = endCity;
                        tvDepartCity.setText(departCity);
                        // reset depart address
                        departAddress = "";
                        tvDepartAddress.setText("请填写行程出发上车地点");
                    }
                    tvEndCity.setText(endCity);
                    tvEndAddress.setText(endAddress);
                    break;
                case REQUEST_LIST_ADDRESS:
                    // addressEditIndex must still point at an existing row; the row's click
                    // listener set it before AddressActivity was launched.
                    middleCities.get(addressEditIndex).setCity(data.getStringExtra("city"));
                    middleCities.get(addressEditIndex).setAddress(data.getStringExtra("address"));
                    middleCityAdapter.notifyDataSetChanged();
                    break;
                case REQUEST_LIST_CITY:
                    middleCities.get(cityEditIndex).setCity(data.getStringExtra("city"));
                    // A new city invalidates the row's address, so the row gets a placeholder that
                    // onSubmit skips until a real address is picked.
                    middleCities.get(cityEditIndex).setAddress("请填写中间目的地");
                    middleCityAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    @OnClick(R.id.ll_submit)
    public void onSubmit() {
        // The checks run in this order and stop at the first empty field with a toast, so only one
        // message shows per tap.
        if (TextUtils.isEmpty(departTime)) {
            ToastHelper.showToastShort(getContext(), "请填写出发时间");
            return;
        }

        if (TextUtils.isEmpty(useDays)) {
            ToastHelper.showToastShort(getContext(), "请填写用车时长");
            return;
        }

        if (TextUtils.isEmpty(departAddress)) {
            ToastHelper.showToastShort(getContext(), "请填写上车地点");
            return;
        }

        if (TextUtils.isEmpty(endAddress)) {
            ToastHelper.showToastShort(getContext(), "请填写下地地点");
            return;
        }

        // collect among cities
        List<AmongCitiesBean> amongCitiesBeans = new ArrayList<>();

        // The fixed stop is included only when both its city and its address are set, and it
        // always comes first, ahead of the list rows.
        if (!TextUtils.isEmpty(middleCity) && !TextUtils.isEmpty(middleAddress)) {
            amongCitiesBeans.add(0, new AmongCitiesBean(middleCity, middleAddress));
        }

        for (int i = 0; i < middleCities.size(); i++) {
            // Rows that still hold either placeholder, from addMiddleCity or from a city change,
            // are left out; the other rows keep their list order.
            if (!middleCities.get(i).getAddress().equals("如果有中间目的地，请详细填写")
                    && !middleCities.get(i).getAddress().equals("请填写中间目的地")) {
                amongCitiesBeans.add(middleCities.get(i));
            }
        }

        Intent intent = new Intent(getActivity(), ReserveCarActivity.class);
        BusReservationBean busReservation = new BusReservationBean();
        // The reservation goes out with service type DR and an empty bus model list; every other
        // field comes from the state checked above.
        busReservation.setServiceType("DR");

        busReservation.setStartDate(departTime);
        // Takes the digits before 天, so "3天" gives 3 days.
        busReservation.setDays(Integer.parseInt(useDays.substring(0, useDays.indexOf("天"))));
        busReservation.setAmongCities(amongCitiesBeans);
        busReservation.setLeaveCityName(departCity);
        busReservation.setLeaveAddress(departAddress);
        busReservation.setDestCityName(endCity);
        busReservation.setDestAddress(endAddress);

        busReservation.setBusModels(new ArrayList<>());

        intent.putExtra("busReserve", busReservation);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and their click listeners, so no code that runs after this
        // may touch those views.
        unbinder.unbind();
    }
}
