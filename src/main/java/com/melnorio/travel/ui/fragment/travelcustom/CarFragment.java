/*
 * Runs the car-rental step of a custom-trip booking flow: it shows up to three candidate cars,
 * lets the user pick pickup and return times, counts the rental days and submits the order. A
 * sticky Counter event on RxBus supplies the custom id, and only the first one triggers loadCars,
 * which fills the shared cars list behind the RecyclerView adapter. A sticky TextHolder event
 * re-bases dateList on the trip date and sets year, which onSubmit later uses to build the date
 * strings. The two DateWheel pickers share the start/end date and time fields: picking a pickup
 * resets the return, and picking a return recomputes rentalDays from the pickup fields. onSubmit
 * writes the checked car and dates into the host TravelCustomActivity's bean and posts it; one
 * retry overlay serves both the load and the submit request.
 */
package com.melnorio.travel.ui.fragment.travelcustom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.common.recyclerviewadapter.CommonAdapter;
import com.melnorio.common.recyclerviewadapter.MultiItemTypeAdapter;
import com.melnorio.common.recyclerviewadapter.ViewHolder;
import com.melnorio.common.rxbus.RxBus;
import com.melnorio.common.rxbus.RxSubscriptions;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.TravelCustomBean;
import com.melnorio.travel.event.Counter;
import com.melnorio.travel.event.TextHolder;
import com.melnorio.travel.http.HttpHelper;
import com.melnorio.travel.http.callback.StreamCallback;
import com.melnorio.travel.http.subscriber.CommonSubscriber;
import com.melnorio.travel.http.vo.CommonVO;
import com.melnorio.travel.http.vo.CustomCarVO;
import com.melnorio.travel.ui.activity.custom.CarMoreActivity;
import com.melnorio.travel.ui.activity.custom.ReserveActivity;
import com.melnorio.travel.ui.activity.custom.TravelCustomActivity;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.model.DateVO;
import com.melnorio.travel.widget.wheel.model.TimeVO;
import com.melnorio.travel.widget.wheel.view.DateWheel;
import com.melnorio.travel.widget.wheel.view.listener.OnDateChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CarFragment extends Fragment {

    /**
     * Tags the CarMoreActivity launch so onActivityResult only reacts to that screen's answer.
     */
    private static final int carMoreRequestCode = 200;

    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.iv_usecar)
    ImageView ivUsecar;
    @BindView(R.id.tv_carrental_date1)
    TextView tvCarrentalDate1;
    @BindView(R.id.tv_carrental_days)
    TextView tvCarrentalDays;
    @BindView(R.id.tv_carrental_date2)
    TextView tvCarrentalDate2;
    @BindView(R.id.tv_carrental_time1)
    TextView tvCarrentalTime1;
    @BindView(R.id.tv_carrental_time2)
    TextView tvCarrentalTime2;
    @BindView(R.id.ll_carrental_date1)
    LinearLayout llCarrentalDate1;
    @BindView(R.id.ll_carrental_date2)
    LinearLayout llCarrentalDate2;
    @BindView(R.id.btn_more)
    Button btnMore;
    @BindView(R.id.rl_loading_failed)
    RelativeLayout rlLoadingFailed;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.textView2)
    TextView textView2;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; the bound views
     * must not be touched after that.
     */
    private Unbinder unbinder;
    /**
     * Wraps the same cars list instance, so code changes cars in place and then calls
     * notifyDataSetChanged instead of giving the adapter a new list.
     */
    private CommonAdapter<CustomCarVO.ContentBean> carAdapter;

    /**
     * Cars on screen, never more than three; after a load with results or a pick from the full
     * list, exactly one is checked.
     */
    private List<CustomCarVO.ContentBean> cars = new ArrayList<>();
    /**
     * Holds 25 consecutive days from buildDateList, entry 0 being the base day; the start picker
     * offers all but the last entry and the end picker offers a tail that begins at the pickup
     * day.
     */
    private List<DateVO> dateList;
    private TravelCustomBean customBean;

    /**
     * Set true only by the load error callback and false when cars arrive; onFailed reads it to
     * choose between reloading cars and resubmitting the order.
     */
    private boolean loadFailed;
    /**
     * Flipped by onUseCar and read only in onSubmit, where it decides whether the bean keeps a car
     * at all.
     */
    private boolean useCar = true;

    /**
     * Taken from the first Counter event; sent to the car query and to CarMoreActivity as the "id"
     * extra.
     */
    private int customId;
    /**
     * The day count shown in tvCarrentalDays; each picker callback recomputes it, and 1 matches
     * the default gap of one day between pickup and return.
     */
    private int rentalDays = 1;
    private int initialTimeIndex;
    private int startTimeIndex = 20;
    private int startDateIndex = 1;
    /**
     * Default pickup time; picking a pickup copies it to endTime, so return starts at the same
     * clock time.
     */
    private String startTime = "14:00";
    /**
     * Either "MM-dd" text from initViews or the date text from a picker; code reads only
     * characters 0–1 as the month and 3–4 as the day, so both forms must keep those positions.
     */
    private String startDateText;
    private String startWeekText;
    private int endTimeIndex = 20;
    private int endDateIndex = 1;
    private String endTime = "14:00";
    private String endDateText;
    private String endWeekText;
    /**
     * First four characters of the TextHolder text; onSubmit prefixes it to both dates, so it is
     * only filled once that event has arrived.
     */
    private String year;
    private Subscription dateSubscription;
    private Subscription carSubscription;
    private Subscription loadSubscription;
    private Subscription submitSubscription;
    /**
     * Holds the bean's car while the user submits without a car, so switching the car back on
     * reuses the same CarBean.
     */
    private TravelCustomBean.CarBean rentalCar;
    /**
     * The Counter stream is sticky and may emit again, so this flag limits the car query to the
     * first event.
     */
    private boolean firstLoad = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();

        // A sticky subscription also receives the latest Counter posted before this view existed,
        // so the id can arrive at once.
        carSubscription = RxBus.getDefault().toObservableSticky(Counter.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onCounter((Counter) o);
                    }

                    public void onCounter(Counter counter) {
                        if (firstLoad) {
                            customId = counter.getCount();
                            loadCars();
                            firstLoad = false;
                        }
                    }
                });

        // Registered with RxSubscriptions so onDestroyView can remove it with the date
        // subscription.
        RxSubscriptions.add(carSubscription);

        return view;
    }

    private void initViews() {
        // Default list starts today; pickup defaults to tomorrow and return to the day after
        // (86400000 ms is one day, 172800000 ms two), both at 14:00, for one rental day.
        dateList = buildDateList(25, System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        Date startDate = new Date(System.currentTimeMillis() + 86400000L);
        Date endDate = new Date(System.currentTimeMillis() + 172800000L);
        startDateText = sdf.format(startDate);
        tvCarrentalDate1.setText(startDateText);
        // getWeek's number goes to getChineseWeekday, which reduces it mod 7 with 0 as Sunday, and
        // the result is prefixed to the time label.
        int startWeek = DateUtils.getWeek(startDate);
        startWeekText = "周" + getChineseWeekday(startWeek);
        tvCarrentalTime1.setText(startWeekText + startTime);
        endDateText = sdf.format(endDate);
        tvCarrentalDate2.setText(endDateText);
        int endWeek = DateUtils.getWeek(endDate);
        endWeekText = "周" + getChineseWeekday(endWeek);
        tvCarrentalTime2.setText(endWeekText + endTime);
        tvCarrentalDays.setText("1");
        // When the trip date text is non-empty this rebuilds the dates around it: pickup on that
        // day, return the next day, one rental day, keeping the current clock times.
        dateSubscription = RxBus.getDefault().toObservableSticky(TextHolder.class)
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        onTextHolder((TextHolder) o);
                    }

                    public void onTextHolder(TextHolder textHolder) {
                        if (!TextUtils.isEmpty(textHolder.getText())) {
                            year = textHolder.getText().substring(0, 4);
                            // buildDateList also assigns the dateList field itself; the assignment
                            // here stores the same list.
                            dateList = buildDateList(25, DateUtils.stringtoDate(textHolder.getText()).getTime());
                            // The new list starts at the trip date itself, so the pickup day is
                            // entry 0 rather than 1 as in the default list.
                            startDateIndex = 0;
                            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
                            Date startDate = new Date(DateUtils.stringtoDate(textHolder.getText()).getTime());
                            Date endDate = new Date(DateUtils.stringtoDate(textHolder.getText()).getTime() + 86400000L);
                            startDateText = sdf.format(startDate);
                            tvCarrentalDate1.setText(startDateText);
                            int startWeek = DateUtils.getWeek(startDate);
                            startWeekText = "周" + getChineseWeekday(startWeek);
                            tvCarrentalTime1.setText(startWeekText + startTime);
                            endDateText = sdf.format(endDate);
                            tvCarrentalDate2.setText(endDateText);
                            int endWeek = DateUtils.getWeek(endDate);
                            endWeekText = "周" + getChineseWeekday(endWeek);
                            tvCarrentalTime2.setText(endWeekText + endTime);
                            tvCarrentalDays.setText("1");
                        }
                    }
                });
        RxSubscriptions.add(dateSubscription);
        rvCar.setLayoutManager(new LinearLayoutManager(getContext()));
        carAdapter = new CommonAdapter<CustomCarVO.ContentBean>(getContext(), cars, R.layout.item_custom_car) {
            @Override
            protected void convert(ViewHolder holder, CustomCarVO.ContentBean contentBean, int position) {
                bindCar(holder, contentBean, position);
            }

            // Shows brand and model joined with no separator; Glide shows a placeholder while the
            // image loads and a fallback image if it fails.
            protected void bindCar(ViewHolder holder, CustomCarVO.ContentBean car, int position) {
                holder.setText(R.id.tv_namecar, car.getBrandName() + car.getModelName());
                Glide.with(CarFragment.this.getContext())
                        .load(car.getModelImage())
                        .placeholder(R.mipmap.img_place_holder)
                        .error(R.mipmap.img_jzsb)
                        .into((ImageView) holder.getView(R.id.iv_carimg));
                // The icon must be set in both branches because recycled rows keep the image of
                // the car they showed before.
                if (car.isCheck()) {
                    holder.setImageResource(R.id.iv_isselect, R.mipmap.icon_xzcx_shaixuan_selected);
                } else {
                    holder.setImageResource(R.id.iv_isselect, R.mipmap.icon_xzcx_shaixuan_uncheck);
                }
            }
        };
        rvCar.setAdapter(carAdapter);
        // Keeps a single selection: the tapped row is checked, every other row unchecked, and the
        // whole list redrawn.
        carAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                for (int i = 0; i < cars.size(); i++) {
                    if (i == position) {
                        cars.get(position).setCheck(true);
                    } else {
                        cars.get(i).setCheck(false);
                    }
                }
                carAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Runs the car query on the io scheduler and delivers on the main thread; CommonSubscriber
     * forwards events to the StreamCallback's onStart, onNext, onError and onFinish.
     */
    private void loadCars() {
        loadSubscription = HttpHelper.getInstance().getJourneyApi().getCustomCars(customId, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        onCarsLoaded((CustomCarVO) o);
                    }

                    @Override
                    public void onStart() {
                        loadingLayout.setVisibility(View.VISIBLE);
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    // The first result is checked before trimming, so the first shown car is
                    // selected; the "more" button appears only beyond three. Example: 5 cars show
                    // the button and add items 0–2 with item 0 checked; 2 cars hide it and add
                    // both.
                    public void onCarsLoaded(CustomCarVO carVO) {
                        loadFailed = false;
                        if (carVO != null) {
                            if (carVO.getContent().size() > 3) {
                                btnMore.setVisibility(View.VISIBLE);
                            } else {
                                btnMore.setVisibility(View.GONE);
                            }
                            if (!carVO.getContent().isEmpty()) {
                                carVO.getContent().get(0).setCheck(true);
                            }
                            // addAll appends to whatever cars already holds.
                            cars.addAll(carVO.getContent().size() > 3 ? carVO.getContent().subList(0, 3) : carVO.getContent());
                            carAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Marks the failure so that a tap on the retry overlay calls loadCars
                        // again instead of submitting.
                        loadFailed = true;
                        ToastHelper.showToastShort(getContext(), msg);
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        // Hides the loading overlay shown in onStart.
                        loadingLayout.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Sends the index of the checked car (the last checked one if several, 0 if none) with
     * customId and waits for the chosen car in onActivityResult.
     */
    @OnClick(R.id.btn_more)
    public void onMore() {
        Intent intent = new Intent(getActivity(), CarMoreActivity.class);
        int index = 0;
        for (int i = 0; i < cars.size(); i++) {
            if (cars.get(i).isCheck()) {
                index = i;
            }
        }
        intent.putExtra("id", customId);
        intent.putExtra("index", index);
        startActivityForResult(intent, carMoreRequestCode);
    }

    /**
     * One handler serves both date rows, dispatched by view id to the pickup or return picker.
     */
    @OnClick({R.id.ll_carrental_date1, R.id.ll_carrental_date2})
    public void onDate(View view) {
        switch (view.getId()) {
            case R.id.ll_carrental_date1:
                showStartDatePicker();
                break;
            case R.id.ll_carrental_date2:
                showEndDatePicker();
                break;
        }
    }

    /**
     * Offers every date but the last, with the full 00:00–23:30 range, so that a later day remains
     * for the return.
     */
    private void showStartDatePicker() {
        DateWheel dateWheel = new DateWheel(
                getActivity(),
                dateList.subList(0, dateList.size() - 1),
                buildTimeList(),
                initialTimeIndex,
                "取车时间",
                "00:00",
                "23:30",
                "",
                true);
        dateWheel.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(String date, String week, String time, int dateIndex, int timeIndex) {
                // A new pickup resets the return to the next list entry at the same time. Example:
                // pickup entry 3 sets the return to entry 4 and rentalDays to 1.
                startDateText = date;
                startWeekText = week;
                startTime = time;
                startDateIndex = dateIndex;
                startTimeIndex = timeIndex;
                // Turns the picker text into MM-dd from the month at positions 0–1 and the day at
                // 3–4, e.g. "05月18号" gives "05-18".
                tvCarrentalDate1.setText(TextUtils.substring(startDateText, 0, 2) + "-" + TextUtils.substring(startDateText, 3, 5));
                tvCarrentalTime1.setText(startWeekText + startTime);
                if (startDateIndex + 1 == dateList.size()) {
                    endWeekText = dateList.get(startDateIndex).getWeek();
                    endDateText = dateList.get(startDateIndex).getDate();
                    rentalDays = 0;
                } else {
                    endWeekText = dateList.get(startDateIndex + 1).getWeek();
                    endDateText = dateList.get(startDateIndex + 1).getDate();
                    rentalDays = 1;
                }
                endTime = startTime;
                tvCarrentalDate2.setText(TextUtils.substring(endDateText, 0, 2) + "-" + TextUtils.substring(endDateText, 3, 5));
                tvCarrentalTime2.setText(endWeekText + endTime);
                tvCarrentalDays.setText(rentalDays + "");
            }
        });
        dateWheel.show(llCarrentalDate1);
    }

    /**
     * The return list starts at the pickup day, or the day after when pickup is 23:30, the last
     * slot of a day; dayOffset adds that skipped day back so endDateIndex counts days after
     * pickup.
     */
    private void showEndDatePicker() {
        final List<DateVO> dates;
        final int dayOffset = startTime.equals("23:30") ? 1 : 0;
        if (startTime.equals("23:30")) {
            dates = dateList.subList(startDateIndex + 1, dateList.size());
        } else {
            dates = dateList.subList(startDateIndex, dateList.size());
        }
        // The return wheel gets no initial time index (-1), a range of 00:30–23:30, and the pickup
        // time and date as further arguments.
        DateWheel dateWheel = new DateWheel(
                getActivity(), dates,
                buildTimeList(), -1,
                "还车时间", "00:30",
                "23:30",
                startTime,
                startDateText,
                false);
        dateWheel.setOnDateChangeListener(new OnDateChangeListener() {
            @Override
            public void onDateChange(String date, String week, String time, int dateIndex, int timeIndex) {
                endDateText = date;
                endTime = time;
                endWeekText = week;
                // Example: pickup at list entry 2 and 23:30 makes the list start at entry 3, so
                // choosing its first item gives dateIndex 0 and endDateIndex 1, one day after
                // pickup.
                endDateIndex = dateIndex + dayOffset;
                endTimeIndex = timeIndex;
                tvCarrentalDate2.setText(TextUtils.substring(endDateText, 0, 2) + "-" + TextUtils.substring(endDateText, 3, 5));
                tvCarrentalTime2.setText(endWeekText + endTime);
                // A same-day return counts one day, or zero when that day is also the last date
                // the wheel offers.
                if (endDateText.equals(startDateText)) {
                    if (endDateText.equals(dates.get(dates.size() - 1).getDate())) {
                        rentalDays = 0;
                    } else {
                        rentalDays = 1;
                    }
                } else {
                    // Splits "HH:mm" and strips a leading zero before parsing, e.g. "09:30" gives
                    // hour 9 and minute 30.
                    String[] spStart = startTime.split(":");
                    String[] spEnd = endTime.split(":");
                    int eH;
                    int sH;
                    int sM;
                    int eM;
                    if (spStart[0].substring(0, 1).equals("0")) {
                        sH = Integer.parseInt(spStart[0].substring(1, 2));
                    } else {
                        sH = Integer.parseInt(spStart[0].substring(0, 2));
                    }
                    if (spEnd[0].substring(0, 1).equals("0")) {
                        eH = Integer.parseInt(spEnd[0].substring(1, 2));
                    } else {
                        eH = Integer.parseInt(spEnd[0].substring(0, 2));
                    }
                    if (spStart[1].substring(0, 1).equals("0")) {
                        sM = Integer.parseInt(spStart[1].substring(1, 2));
                    } else {
                        sM = Integer.parseInt(spStart[1].substring(0, 2));
                    }
                    if (spEnd[1].substring(0, 1).equals("0")) {
                        eM = Integer.parseInt(spEnd[1].substring(1, 2));
                    } else {
                        eM = Integer.parseInt(spEnd[1].substring(0, 2));
                    }
                    // 还车时刻晚于取车时刻时多计一天
                    if (eH - sH > 0) {
                        // Example: pickup 14:00, return two days later (endDateIndex 2) at 15:30
                        // gives 3 days; at 14:00 the minutes are equal and it gives 2; at 13:00 it
                        // gives 2.
                        rentalDays = endDateIndex + 1;
                    } else if (eH - sH == 0) {
                        if (eM - sM > 0) {
                            rentalDays = endDateIndex + 1;
                        } else {
                            rentalDays = endDateIndex;
                        }
                    } else {
                        rentalDays = endDateIndex;
                    }

                }
                tvCarrentalDays.setText(rentalDays + "");
            }
        });
        dateWheel.show(llCarrentalDate2);
    }

    /**
     * Builds intervalDate entries one day apart from the given millis, each with date text
     * "MM月dd号" and a weekday label; the parameter hides the startTime field, and the field
     * dateList is overwritten as a side effect.
     */
    private List<DateVO> buildDateList(int intervalDate, long startTime) {
        dateList = new ArrayList<>();
        for (int i = 0; i < intervalDate; i++) {
            DateVO dateVO = new DateVO();
            long time = i * 86400000L + startTime;
            SimpleDateFormat sdf = new SimpleDateFormat("MM月dd号");
            int week = DateUtils.getWeek(new Date(time));
            dateVO.setDate(sdf.format(time));
            dateVO.setWeek("周" + getChineseWeekday(week));
            dateList.add(dateVO);
        }
        return dateList;
    }

    /**
     * @return 全天48个半小时时间段，00:00 至 23:30
     */
    private List<TimeVO> buildTimeList() {
        // Slot i has hour i/2 and minute 00 when i is even, 30 when odd, e.g. i 29 gives "14:30".
        List<TimeVO> timeList = new ArrayList<>();
        for (int i = 0; i < 48; i++) {
            TimeVO timeVO = new TimeVO();
            if (i % 2 == 0) {
                timeVO.setTime(DateUtils.addzero(i / 2, 2) + ":00");
            } else {
                timeVO.setTime(DateUtils.addzero(i / 2, 2) + ":30");
            }
            timeList.add(timeVO);
        }
        return timeList;
    }

    /**
     * @param dayOfWeek 按7取余，0为周日
     * @return 星期几对应的汉字，日~六
     */
    private String getChineseWeekday(int dayOfWeek) {
        // Java's % keeps the sign, so a negative input falls to the default and returns the empty
        // string.
        String chineseWeekday = "";
        switch (dayOfWeek % 7) {
            case 0:
                chineseWeekday = "日";
                break;
            case 1:
                chineseWeekday = "一";
                break;
            case 2:
                chineseWeekday = "二";
                break;
            case 3:
                chineseWeekday = "三";
                break;
            case 4:
                chineseWeekday = "四";
                break;
            case 5:
                chineseWeekday = "五";
                break;
            case 6:
                chineseWeekday = "六";
                break;
            default:
                break;
        }
        return chineseWeekday;
    }

    /**
     * Only swaps the flag and its icon; the choice takes effect at the next submit.
     */
    @OnClick({R.id.iv_usecar})
    public void onUseCar() {
        if (useCar) {
            useCar = false;
            ivUsecar.setImageResource(R.mipmap.icon_yongche_no);
        } else {
            useCar = true;
            ivUsecar.setImageResource(R.mipmap.icon_yongche_yes);
        }
    }

    /**
     * The host must be TravelCustomActivity because the shared trip bean comes from it. With a
     * car, a stashed rentalCar is restored if the bean has none, the checked car's ids and names
     * are copied in, and both dates are built as year-MM-dd HH:mm.
     */
    @OnClick(R.id.btn_submit)
    public void onSubmit() {
        customBean = ((TravelCustomActivity) getActivity()).getTravelCustomBean();
        if (useCar) {
            if (customBean.getCar() == null) {
                customBean.setCar(rentalCar);
            }
            TravelCustomBean.CarBean car = customBean.getCar();
            if (cars != null && cars.size() > 0) {
                for (int i = 0; i < cars.size(); i++) {
                    if (cars.get(i).isCheck()) {
                        car.setBrandId(cars.get(i).getBrandId());
                        car.setModelId(cars.get(i).getModelId());
                        car.setBrandName(cars.get(i).getBrandName());
                        car.setModelName(cars.get(i).getModelName());
                    }
                }
            }
            // Takes the month and day from positions 0–1 and 3–4 of the stored text, so "MM-dd"
            // and "MM月dd号" give the same result.
            car.setStartDate(year + "-" + TextUtils.substring(startDateText, 0, 2) + "-" + TextUtils.substring(startDateText, 3, 5) + " " + startTime);
            car.setEndDate(year + "-" + TextUtils.substring(endDateText, 0, 2) + "-" + TextUtils.substring(endDateText, 3, 5) + " " + endTime);
        } else {
            // Without a car the bean's car is stashed and then cleared, so the order goes out with
            // no car but can get it back later.
            if (customBean.getCar() != null) {
                rentalCar = customBean.getCar();
            }
            customBean.setCar(null);
        }
        submitOrder(customBean);
    }

    /**
     * Posts the bean on the io scheduler. The host's progress dialog is shown on start and
     * dismissed on result, error and finish; on success the reservation screen opens and the host
     * activity finishes.
     */
    private void submitOrder(TravelCustomBean customBean) {
        submitSubscription = HttpHelper.getInstance().getJourneyApi().submit(customBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new CommonSubscriber(new StreamCallback() {
                    @Override
                    public void onNext(Object o) {
                        onSubmitResult((CommonVO) o);
                    }

                    @Override
                    public void onStart() {
                        ((TravelCustomActivity) getActivity()).showProgressDialog();
                        rlLoadingFailed.setVisibility(View.GONE);
                    }

                    public void onSubmitResult(CommonVO commonVO) {
                        if (commonVO != null) {
                            ((TravelCustomActivity) getActivity()).dissmissProgressDialog();
                            // Only this exact message text counts as success; any other message
                            // just dismisses the dialog and leaves the user here.
                            if (commonVO.getMsg().equals("预订成功")) {
                                Intent intent = new Intent(getActivity(), ReserveActivity.class);
                                // Both values are sent as strings, so the reservation screen must
                                // read string extras.
                                intent.putExtra("id", commonVO.getId() + "");
                                intent.putExtra("sn", commonVO.getOrderSn() + "");
                                startActivity(intent);
                                getActivity().finish();
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastHelper.showToastShort(getContext(), msg);
                        ((TravelCustomActivity) getActivity()).dissmissProgressDialog();
                        // Shows the shared retry overlay; loadFailed is still false after a good
                        // load, so a tap then resubmits the same bean.
                        rlLoadingFailed.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onFinish() {
                        ((TravelCustomActivity) getActivity()).dissmissProgressDialog();
                    }
                }));
    }

    /**
     * The overlay serves two requests; loadFailed tells it whether the last failure was the car
     * load.
     */
    @OnClick(R.id.rl_loading_failed)
    public void onFailed() {
        if (loadFailed) {
            loadCars();
        } else {
            submitOrder(customBean);
        }
    }

    /**
     * Moves the chosen car to the front: an equal entry (same five fields) is removed, the list is
     * cut to two if still full, and the car is inserted and checked alone. Example: [A,B,C] with D
     * gives [D,A,B]; with B gives [B,A,C].
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The full-list screen returns the chosen car as a Serializable "car" extra.
        if (requestCode == carMoreRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            CustomCarVO.ContentBean car = (CustomCarVO.ContentBean) data.getSerializableExtra("car");
            for (int i = 0; i < cars.size(); i++) {
                if (car.getBrandName().equals(cars.get(i).getBrandName()) &&
                        car.getModelName().equals(cars.get(i).getModelName()) &&
                        car.getBrandId().equals(cars.get(i).getBrandId()) &&
                        car.getModelId().equals(cars.get(i).getModelId()) &&
                        car.getModelImage().equals(cars.get(i).getModelImage())) {
                    cars.remove(i);
                }
            }
            // Keeps the shown list at three cars once the chosen one is inserted.
            if (cars.size() == 3) {
                cars.remove(2);
            }
            cars.add(0, car);
            for (int i = 0; i < cars.size(); i++) {
                if (i == 0) {
                    cars.get(i).setCheck(true);
                } else {
                    cars.get(i).setCheck(false);
                }
            }
            carAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Unbinds views, drops both bus subscriptions and cancels any load or submit in flight, so no
     * callback runs against released views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        RxSubscriptions.remove(dateSubscription);
        RxSubscriptions.remove(carSubscription);
        if (loadSubscription != null) {
            loadSubscription.unsubscribe();
        }
        if (submitSubscription != null) {
            submitSubscription.unsubscribe();
        }
    }
}
