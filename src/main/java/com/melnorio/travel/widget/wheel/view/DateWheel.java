/*
 * Builds a bottom popup with two linked wheels, one for dates and one for times, and reports the
 * confirmed pair through OnDateChangeListener. The constructor prepares the time lists before any
 * adapter exists. It rounds an earliest time from minHour, cuts the full time list down to the
 * start–end window in defaultTimes, and then trims a further list for the first date. The first
 * date item shows the trimmed list and the other dates show defaultTimes. onChanged and confirm
 * must make that same choice so that a time index maps to the right entry. show dims the host
 * window, and the dismiss listener restores it.
 */
package com.melnorio.travel.widget.wheel.view;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.common.calendarview.utils.DateUtils;
import com.melnorio.travel.R;
import com.melnorio.travel.util.ToastHelper;
import com.melnorio.travel.widget.wheel.adapter.DateWheelAdapter;
import com.melnorio.travel.widget.wheel.adapter.TimeWheelAdapter;
import com.melnorio.travel.widget.wheel.model.DateVO;
import com.melnorio.travel.widget.wheel.model.TimeVO;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnDateChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * @desc:可设置时间间隔
 */
public class DateWheel implements MyOnWheelChangedListener {

    private Activity context;
    private PopupWindow popupWindow = null;
    /**
     * The activity window's own attributes object, kept so that show and the dismiss listener can
     * change its alpha and write it back.
     */
    private WindowManager.LayoutParams layoutParams = null;
    private LayoutInflater layoutInflater = null;
    private View parentView;

    //当天需要提前的小时数
    private int minHour;

    @BindView(R.id.date_wheel)
    MyWheelView dateWheel;
    @BindView(R.id.time_wheel)
    MyWheelView timeWheel;
    @BindView(R.id.tv_wheel_content)
    TextView tvContent;


    private List<DateVO> date = null;
    private List<TimeVO> time = null;
    private List<TimeVO> defaultTimes = null;
    private String minDate;

    /**
     * Order matters here. minDate must exist before setData searches for it, setData must store
     * time before startOrEndDate slices it, and bindData must run last so the adapters get the
     * trimmed lists. todayStr is compared with today's date in MM月dd号 form when an end-date wheel
     * decides where its first-day list begins.
     */
    public DateWheel(Activity context, List<DateVO> date, List<TimeVO> time, int minHour, String content, String startDate, String endDate, String showMinDate, String todayStr, boolean isStartDate) {
        this.context = context;
        this.minHour = minHour;
        this.isStartDate = isStartDate;
        this.defaultShowStr = showMinDate;
        this.todayStr = todayStr;
        minDate = initMinHour(minHour);
        init();
        setData(date, time, content);
        startOrEndDate(startDate, endDate);
        bindData();
    }

    /**
     * Leaves todayStr null, so in startOrEndDate the today comparison is false and an end-date
     * wheel starts its first-day list just after defaultShow.
     */
    public DateWheel(Activity context, List<DateVO> date, List<TimeVO> time, int minHour, String content, String startDate, String endDate, String showMinDate, boolean isStartDate) {
        this.context = context;
        this.minHour = minHour;
        this.isStartDate = isStartDate;
        this.defaultShowStr = showMinDate;
        minDate = initMinHour(minHour);
        init();
        setData(date, time, content);
        startOrEndDate(startDate, endDate);
        bindData();
    }


    /**
     * start and end are the time strings that bound the window. startIndex and endIndex are their
     * last matching positions in the full time list, and they stay 0 when a string is absent.
     */
    private String start;
    private String end;
    private int startIndex;
    private int endIndex;
    private boolean isStartDate;
    /**
     * Index in defaultTimes of the current time rounded with no offset, or -1 when that string is
     * not in the window.
     */
    private int minSelectableTime = -1;
    /**
     * Index in defaultTimes of defaultShowStr, or -1 when it is absent; -1 + 1 makes the end-date
     * slices start at 0.
     */
    private int defaultShow = -1;
    private String defaultShowStr;
    private String todayStr;
    /**
     * 返回当前时间之后最近的半点或整点
     *
     * @return
     */
    private String currentTime() {
        String time = "";
        int hour = 0;
        int min = 0;
        // Rounds the same way as initMinHour but with no offset: 14:10 gives 14:30, and 14:29
        // gives 15:00.
        String t = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis());
        String[] ht = t.split(":");
        hour = Integer.parseInt(ht[0]);
        if (Integer.parseInt(ht[1]) < 29) {
            min = 30;
        } else {
            min = 0;
            hour += 1;
        }
        time = DateUtils.addzero(hour, 2) + ":" + DateUtils.addzero(min, 2);
        return time;
    }


    /**
     * 初始化
     */
    private void init() {
        layoutParams = context.getWindow().getAttributes();
        layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    private void initView() {
        // The layout is inflated with no parent, and the popup built next becomes its container.
        // ButterKnife.bind fills dateWheel, timeWheel and tvContent and wires the confirm and
        // close clicks, so nothing may touch those fields before this call.
        parentView = layoutInflater.inflate(R.layout.layout_wheel_date, null);
        ButterKnife.bind(this, parentView);
        dateWheel.setVisibleItems(5);
        timeWheel.setVisibleItems(5);
        // Both wheels report scrolling to onChanged, which reacts only to the date wheel.
        dateWheel.addChangingListener(this);
        timeWheel.addChangingListener(this);
    }

    private void initPopupWindow() {
        // Full width, and 0.4 times the height that Utils.getScreenHeight returns.
        popupWindow = new PopupWindow(parentView, ViewGroup.LayoutParams.MATCH_PARENT, (int) (0.4 * Utils.getScreenHeight(context)));
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);   // 点击Popupwindow之外的区域时不关闭Popupwindow
        popupWindow.setFocusable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dimming from show on any dismissal, whether it comes from
                // confirm, cancel or elsewhere.
                layoutParams.alpha = 1.0f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });

    }

    private void setData(List<DateVO> date, List<TimeVO> time, String content) {
        this.date = date;
        this.time = time;
        // Runs after time is assigned because it scans that list for minDate.
        getInitMinDateIndex();
        tvContent.setText(content);
    }

    private int minDateIndex = -1;
    /**
     * @desc 获取最接近当前时间的显示时间
     */
    private void getInitMinDateIndex() {
        // Leaves minDateIndex at the last index whose time equals minDate. It stays -1 for a null
        // or empty list or when nothing matches.
        if (time != null && time.size() > 0) {
            for (int i = 0; i < time.size(); i++) {
                if (time.get(i).getTime().equals(minDate)) {
                    minDateIndex = i;
                }
            }
        }

    }

    private void bindData() {
        // Runs after startOrEndDate, so the time wheel starts on the trimmed first-day list.
        dateWheel.setViewAdapter(new DateWheelAdapter(context, date));
        timeWheel.setViewAdapter(new TimeWheelAdapter(context, time));
    }

    /**
     * @desc:设置已选择时间
     */
    public void setSelectTime(List<TimeVO> times, String selectTime) {
        // The index comes from the passed list but is applied to timeWheel, so it lines up only
        // when times is the list the wheel currently shows. With several matches the last one
        // wins; with none the wheel is left as it was.
        for (int i = 0; i < times.size(); i++) {
            if (times.get(i).getTime().equals(selectTime)) {
                timeWheel.setCurrentItem(i);
            }
        }
    }

    /**
     * @desc:根据日历选取的时间还原时间选择
     */
    private void startOrEndDate(String start, String end) {
        this.start = start;
        this.end = end;
        for (int i = 0; i < time.size(); i++) {
            if (time.get(i).getTime().equals(start)) {
                startIndex = i;
            }
            if (time.get(i).getTime().equals(end)) {
                endIndex = i;
            }
        }
        // subList gives a view over the full list, so the end must not come before the start. For
        // example, start at 2 and end at 26 yields 25 entries, numbered 0 to 24 in defaultTimes.
        defaultTimes = time.subList(startIndex, endIndex + 1);
        setSelectableTime();
        // For a start date, day-one times begin at the rounded current time; minSelectableTime 6
        // keeps entries 6 onward. If now lies outside the window, the whole window is kept.
        if (isStartDate) {
            if (minSelectableTime == -1) {
                time = defaultTimes;
            } else {
                time = defaultTimes.subList(minSelectableTime, defaultTimes.size());
            }
        } else {
            // For an end date, showMinDate must not be null. If it equals end, the whole window is
            // kept. Otherwise day-one times begin just after defaultShow, or just after
            // minSelectableTime when that lies later and today matches todayStr. With defaultShow
            // 4, minSelectableTime 9 and a matching todayStr, entries 10 onward remain; without
            // the match, entries 5 onward remain.
            if (defaultShowStr.equals(end)) { //如果默认显示的时间是结束时间的时候
                time = defaultTimes;
            } else if (minSelectableTime == -1) {
                time = defaultTimes.subList(defaultShow + 1, defaultTimes.size());
            }else if (minSelectableTime > defaultShow) {
                if(new SimpleDateFormat("MM月dd号").format(System.currentTimeMillis()).equals(todayStr)){
                    time = defaultTimes.subList(minSelectableTime + 1, defaultTimes.size());
                }else{
                    time = defaultTimes.subList(defaultShow + 1, defaultTimes.size());
                }

            } else {
                time = defaultTimes.subList(defaultShow + 1, defaultTimes.size());
            }

        }

    }

    /**
     * @desc 获取可选择的最小时间
     */
    private void setSelectableTime() {
        if (defaultTimes != null && defaultTimes.size() > 0) {
            for (int i = 0; i < defaultTimes.size(); i++) {
                // Compares against initMinHour(0), the current time rounded with no offset, not
                // against minDate. For both indices the last match wins.
                if (defaultTimes.get(i).getTime().equals(initMinHour(0))) {
                    minSelectableTime = i;
                }
                if (defaultTimes.get(i).getTime().equals(defaultShowStr)) {
                    defaultShow = i;
                }
            }
        }

    }

    private String initMinHour(int minHour) {
        int min = 0;
        int hour =0;
        String t = "";
        // Shifts now forward by minHour hours before formatting. Minutes under 29 go to :30 of the
        // same hour, and others go to :00 of the next hour. With minHour 2 at 09:40, the shifted
        // 11:40 becomes 12:00; at 09:10 the result is 11:30.
        String  t2 = new SimpleDateFormat("HH:mm").format(System.currentTimeMillis()+3600*1000*minHour);
        String[] ht = t2.split(":");
        hour = Integer.parseInt(ht[0]);
        if (Integer.parseInt(ht[1]) < 29) {
            min = 30;
        } else {
            min = 0;
            hour += 1;
        }
        t = DateUtils.addzero(hour, 2) + ":" + DateUtils.addzero(min, 2);
        return t;
    }


    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Date item 0 gets the trimmed list and any other date gets the full window. Resetting to
        // item 0 makes the time index refer to the list just set.
        if (wheel == dateWheel) {
            // update timeWheel
            int current = wheel.getCurrentItem();
            if (current == 0) {
                timeWheel.setViewAdapter(new TimeWheelAdapter(context, time));
            } else {
                timeWheel.setViewAdapter(new TimeWheelAdapter(context, defaultTimes));
            }
            timeWheel.setCurrentItem(0);
        }
    }

    /**
     * 显示
     */
    public void show(View v) {
        //设置背景颜色变暗
        layoutParams.alpha = 0.6f;
        // Writing the attributes back is what applies the alpha change to the window.
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 确定
     */
    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        if (onDateChangeListener != null) {
            // The time index belongs to whichever list onChanged put on the wheel, so the same
            // choice between time and defaultTimes is repeated below.
            int currentDate = dateWheel.getCurrentItem();
            int currentTime = timeWheel.getCurrentItem();
            String dateStr = null;
            String weekStr = null;
            String timeStr = null;
            if (date != null && date.size() > currentDate) {
                dateStr = date.get(currentDate).getDate();
                weekStr = date.get(currentDate).getWeek();
            }

            if(currentDate==0){
                if (time != null && time.size() > currentTime) {
                    timeStr = time.get(currentTime).getTime();
                } else {
                    timeStr = null;
                }
            }else{
                if (defaultTimes != null && defaultTimes.size() > currentTime) {
                    timeStr = defaultTimes.get(currentTime).getTime();
                } else {
                    timeStr = null;
                }
            }

            // Nothing is reported if either string is missing, but the popup still closes.
            if (!TextUtils.isEmpty(dateStr) && !TextUtils.isEmpty(timeStr)) {
                if(isStartDate&&dateStr.equals(new SimpleDateFormat("MM月dd号").format(System.currentTimeMillis()))){
                    // Checks half the time index against minHour. With minHour 2 and index 3, 1 <
                    // 2, so a toast states the minHour advance and the method returns with the
                    // popup still open.
                    if(minHour!=0&&currentTime/2<minHour){
                        ToastHelper.showToastShort(context, "您应该提前"+minHour+"小时订车");
                        return;
                    }
                }
                onDateChangeListener.onDateChange(dateStr, weekStr, timeStr, currentDate, currentTime);
            }
        }
        cancel();
    }

    /**
     * 取消
     */
    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        // Dismissing fires the dismiss listener, which restores the window's alpha.
        popupWindow.dismiss();
    }

    /**
     * 选择时间回调
     */
    private OnDateChangeListener onDateChangeListener = null;

    /**
     * Without a listener, confirm only closes the popup.
     */
    public void setOnDateChangeListener(OnDateChangeListener onDateChangeListener) {
        this.onDateChangeListener = onDateChangeListener;
    }
}
