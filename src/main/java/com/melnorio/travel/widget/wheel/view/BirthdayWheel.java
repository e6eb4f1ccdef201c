/*
 * Shows a bottom popup with three linked wheels for year, month and day, picked from a list of
 * BirthdayVO entries. The constructor inflates the layout, binds the wheels and builds the popup.
 * setBirthday must then supply the data before show, defaultValue or any wheel change, because
 * those read the years list. Turning the year wheel rebuilds the month adapter and resets month
 * and day to their first entries; turning the month wheel rebuilds the day adapter. Confirm trims
 * the chosen labels to their digits, passes them with the three wheel indices to the listener, and
 * then dismisses the popup, which restores the window's full opacity.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnorio.travel.R;
import com.melnorio.travel.widget.wheel.adapter.DayWheelAdapter;
import com.melnorio.travel.widget.wheel.adapter.MonthWheelAdapter;
import com.melnorio.travel.widget.wheel.adapter.YearWheelAdapter;
import com.melnorio.travel.widget.wheel.model.BirthdayVO;
import com.melnorio.travel.widget.wheel.model.BirthdayVO.Month;
import com.melnorio.travel.widget.wheel.utils.Utils;
import com.melnorio.travel.widget.wheel.view.listener.OnBirthdayChangeListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyOnWheelChangedListener;
import com.melnorio.travel.widget.wheel.view.wheelview.MyWheelView;

import java.util.List;

public class BirthdayWheel implements MyOnWheelChangedListener {

    //总的View
    private View parentView;

    //PopupWindow
    private PopupWindow popupWindow = null;

    //布局参数
    private WindowManager.LayoutParams layoutParams = null;

    //布局填充
    private LayoutInflater layoutInflater = null;

    @BindView(R.id.year_wheel)
    MyWheelView yearWheel;

    @BindView(R.id.month_wheel)
    MyWheelView monthWheel;

    @BindView(R.id.day_wheel)
    MyWheelView dayWheel;

    //获取到的时间数据
    private List<BirthdayVO> years = null;

    //回调函数
    private OnBirthdayChangeListener onBirthdayChangeListener = null;

    private Activity context;

    /**
     * Highest year index the year wheel may rest on, checked in onChanged; -1 removes the limit.
     */
    private int position;

    public BirthdayWheel(Activity context, int position) {
        this.context = context;
        this.position = position;
        init();
    }

    private void init() {
        // Keeps the activity window's attributes so that show can dim the window to alpha 0.6 and
        // dismissal can restore it to 1.
        this.layoutParams = context.getWindow().getAttributes();
        this.layoutInflater = context.getLayoutInflater();
        initView();
        initPopupWindow();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        parentView = layoutInflater.inflate(R.layout.layout_wheel_birthday, null);
        // Binding has to come before the lines below, because it fills the three wheel fields they
        // use.
        ButterKnife.bind(this, parentView);
        yearWheel.setVisibleItems(5);//可视化个数
        monthWheel.setVisibleItems(5);
        dayWheel.setVisibleItems(5);
        yearWheel.addChangingListener(this);//年（添加回调）
        monthWheel.addChangingListener(this);//月（添加回调）
        dayWheel.addChangingListener(this);//日(添加回调)
    }

    /**
     * 选中发生改变时调用该方法
     */
    @Override
    public void onChanged(MyWheelView wheel, int oldValue, int newValue) {
        // Both branches reset the lower wheels to their first entry, so a year change also drops
        // the chosen month and day.
        if (wheel == yearWheel) {
            // 年份不能超过 position 指定的位置（-1 表示不限制）
            if (yearWheel.getCurrentItem() > position && position != -1) {
                // Snaps back to the limit: with position 80, scrolling the year wheel to index 85
                // moves it back to 80.
                yearWheel.setCurrentItem(position);
            }
            updateMonth();
        } else if (wheel == monthWheel) {
            updateDay();
        }
    }

    /**
     * 初始化滑轮弹窗
     */
    private void initPopupWindow() {
        // The popup is full width and 40% of the screen height. A 2000-pixel screen gives an
        // 800-pixel popup, and the int cast drops any fraction.
        popupWindow = new PopupWindow(parentView,
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (Utils.getScreenHeight(context) * 0.4));
        //软键盘弹出时调整布局大小
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置外部不可点击
        popupWindow.setOutsideTouchable(false);
        //设置可获取焦点
        popupWindow.setFocusable(true);
        //设置popwindow消失窗口背景色变亮
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.6 dim applied in show.
                layoutParams.alpha = 1f;
                context.getWindow().setAttributes(layoutParams);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置日期数据(生日)
     *
     * @param years 获取到的日期数据
     */
    public void setBirthday(List<BirthdayVO> years) {
        // Every later wheel update uses this list as positions by index, so it needs at least one
        // entry before the popup is used.
        this.years = years;
        bindData();// 初始化适配（滚轮－年）
    }

    /**
     * 设置适配(年/月/日)
     */
    private void bindData() {
        // Month and day follow the year wheel's current index, whatever it already is.
        yearWheel.setViewAdapter(new YearWheelAdapter(context, years));
        updateMonth();
        updateDay();
    }

    /**
     * 动态更新月份
     */
    private void updateMonth() {
        int currentYear = yearWheel.getCurrentItem();
        // getMonths builds new Month objects on each call, so each year change hands the adapter a
        // fresh list.
        List<Month> months = years.get(currentYear).getMonths();
        if (months != null && months.size() > 0) {
            monthWheel.setViewAdapter(new MonthWheelAdapter(context, months));
            monthWheel.setCurrentItem(0);
            // updateDay reads the month wheel's index, so it must run after that wheel is reset to
            // 0.
            updateDay();
        }
    }

    /**
     * 动态更新日
     */
    private void updateDay() {
        int currentYear = yearWheel.getCurrentItem();
        int currentMonth = monthWheel.getCurrentItem();
        // Needs valid year and month indexes, because both are used directly as list positions.
        List<Month.Day> days = years.get(currentYear).getMonths()
                .get(currentMonth).getDays();
        if (days != null && days.size() > 0) {
            dayWheel.setViewAdapter(new DayWheelAdapter(context, days));
            dayWheel.setCurrentItem(0);
        }
    }

    /**
     * 显示生日滚轮
     */
    public void show(View view) {
        // Dims the activity window behind the popup; the dismiss listener in initPopupWindow sets
        // it back.
        layoutParams.alpha = 0.6f;
        context.getWindow().setAttributes(layoutParams);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 默认日期
     */
    public void defaultValue(String yearText, String monthText, String dayText) {
        // Labels are matched case-insensitively against the getYear, getMonth and getDay text, so
        // callers pass full labels such as "1990年", "05月" and "08日". The month and day adapters
        // are replaced only when a matching entry is found. A month or day text that is empty
        // stops the search at that level.
        if (!TextUtils.isEmpty(yearText)) {
            for (int i = 0; i < years.size(); i++) {
                BirthdayVO year = years.get(i);
                if (null != year && year.getYear().equalsIgnoreCase(yearText)) {
                    yearWheel.setCurrentItem(i);
                    if (!TextUtils.isEmpty(monthText)) {
                        List<Month> months = year.getMonths();
                        for (int j = 0; j < months.size(); j++) {
                            if (null != months && months.get(j).getMonth().equalsIgnoreCase(monthText)) {
                                // Rebuilds the month adapter from this year's list before
                                // selecting index j.
                                monthWheel.setViewAdapter(new MonthWheelAdapter(context, months));
                                monthWheel.setCurrentItem(j);
                                List<Month.Day> days = months.get(j).getDays();
                                if (!TextUtils.isEmpty(dayText)) {
                                    for (int k = 0; k < days.size(); k++) {
                                        if (null != days && days.get(k).getDay().equalsIgnoreCase(dayText)) {
                                            dayWheel.setViewAdapter(new DayWheelAdapter(context, days));
                                            dayWheel.setCurrentItem(k);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 点击确认后将选中的年月日传出，并关闭滑轮
     */
    @OnClick(R.id.tv_wheel_confirm)
    public void confirm() {
        // With no listener nothing is reported, but cancel below still closes the popup.
        if (null != onBirthdayChangeListener) {
            int currentYear = yearWheel.getCurrentItem();
            int currentMonth = monthWheel.getCurrentItem();
            int currentDay = dayWheel.getCurrentItem();

            String year = "";
            String month = "";
            String day = "";

            List<Month> months = null;
            List<Month.Day> daies = null;

            // Each level is read only when its index fits its list. If a level is missing, its
            // text stays empty and so do the levels after it.
            if (null != years && years.size() > currentYear) {
                year = years.get(currentYear).getYear();
                months = years.get(currentYear).getMonths();
            }
            if (null != months && months.size() > currentMonth) {
                month = months.get(currentMonth).getMonth();
                daies = months.get(currentMonth).getDays();
            }
            if (null != daies && daies.size() > currentDay) {
                day = daies.get(currentDay).getDay();
            }
            // Cuts off the unit suffix: "1990年" gives "1990", "05月" gives "05" and "08日" gives
            // "08".
            if (!TextUtils.isEmpty(year)) {
                year = TextUtils.substring(year, 0, 4);
            }
            if (!TextUtils.isEmpty(month)) {
                month = TextUtils.substring(month, 0, 2);
            }
            if (!TextUtils.isEmpty(day)) {
                day = TextUtils.substring(day, 0, 2);
            }
            // Passes the trimmed texts along with the raw wheel indices.
            onBirthdayChangeListener.onBirthdayChangeListener(year, month, day, currentYear, currentMonth, currentDay);
        }
        cancel();
    }

    /**
     * 取消滑轮
     */
    @OnClick(R.id.tv_wheel_close)
    public void cancel() {
        // Dismissing runs the listener set in initPopupWindow, which restores the window's
        // opacity.
        popupWindow.dismiss();
    }

    //生日（回调函数）
    public void setOnBirthdayChangeListener(
            OnBirthdayChangeListener onBirthdayChangeListener) {
        this.onBirthdayChangeListener = onBirthdayChangeListener;
    }
}
