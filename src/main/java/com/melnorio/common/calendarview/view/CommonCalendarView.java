/*
 * Shows a scrolling price calendar as a ListView whose MonthAdapter yields one block per month,
 * from the month of minDate (or the current month when unset) through the month of lastDay(). The
 * setters only store values. init attaches the adapter, and drawSelect or drawSelectDateRange must
 * be called to show later changes. bindMonth lays each month onto a reused grid of six rows by
 * seven cells and greys out days that fail inRange. It wires enabled days to onDayClick, which
 * stores selectDate, notifies the DatePickerController and redraws. For each drawn day the
 * controller's data source is scanned to fill prices and pass the cell to showOtherFields.
 */
package com.melnorio.common.calendarview.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnorio.common.calendarview.bean.ProductDatePrice;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 价格日历：从最小日期所在月到最大日期所在月，每月一块（月份标题、星期行、日期格）。
 * 日期格下方显示该日的价格（数据源中 ProductDatePrice 的 priceDate 与该日相同时），
 * 范围外的日期置灰不可点；点击日期后选中它、回调 DatePickerController 并重绘。
 * 每个日期格绘制时都会回调 showOtherFields，由调用方按自己的数据改写格子（GridViewHolder）。
 */
public class CommonCalendarView extends ListView {
    /** 商城类日历（酒店、门票等按日选择） */
    public static final int TYPE_SHOPPING_MALL = 1;
    /**
     * Starts on Sunday so that index matches DAY_OF_WEEK - 1, the column bindMonth uses for day 1.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");

    /**
     * Inclusive lower bound of clickable days. Null means no lower bound, and the calendar then
     * starts at the current month.
     */
    private Date minDate;
    /**
     * Inclusive upper bound. Null lets lastDay fall back to the controller's year end or the
     * six-month rule.
     */
    private Date maxDate;
    /**
     * Compared by whole day through dayOf, so its time of day never matters.
     */
    private Date selectDate;
    private DatePickerController controller;
    /**
     * Passed back unchanged in both click callbacks; the one-argument init sets it to 0.
     */
    private int datePickerType;
    /**
     * A single instance; a second init call sets the same adapter again.
     */
    private final MonthAdapter adapter = new MonthAdapter();

    public CommonCalendarView(Context context) {
        this(context, null);
    }

    public CommonCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No divider, so the month blocks stack without lines between them.
        setDivider(null);
        setSelector(android.R.color.transparent);
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setSelectDate(Date selectDate) {
        this.selectDate = selectDate;
    }

    public void init(DatePickerController controller) {
        init(controller, 0);
    }

    public void init(DatePickerController controller, int datePickerType) {
        this.controller = controller;
        this.datePickerType = datePickerType;
        // The controller is stored before setAdapter because counting months calls lastDay, which
        // reads controller.getMaxYear.
        setAdapter(adapter);
    }

    /** 按当前的日期范围、选中日期和数据重绘 */
    public void drawSelect() {
        // getCount and bindMonth reread the dates and the data source on every pass, so notifying
        // is enough to pick up new setter values.
        adapter.notifyDataSetChanged();
    }

    /** 重绘并滚动到选中日期所在的月份 */
    public void drawSelectDateRange() {
        adapter.notifyDataSetChanged();
        if (selectDate != null) {
            Calendar first = firstMonth();
            Calendar selected = dayOf(selectDate);
            // Months between the first month and the selection. For example, first month November
            // of year Y and selection February of Y+1 gives 1*12 + 1 - 10 = 3.
            int index = (selected.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12
                    + selected.get(Calendar.MONTH) - first.get(Calendar.MONTH);
            // A selection before the first month gives a negative index and one after the last
            // gives an index at or past the count; both leave the scroll position unchanged.
            if (index >= 0 && index < adapter.getCount()) {
                setSelection(index);
            }
        }
    }

    /**
     * Truncates to midnight in the default time zone, so before, after and millisecond equality
     * compare whole days.
     */
    private static Calendar dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private Calendar firstMonth() {
        // With no minDate the range starts at today's month.
        Calendar calendar = dayOf(minDate != null ? minDate : new Date());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    /** 最大日期：未设置时取 getMaxYear 年底，再没有则为最小日期后 6 个月 */
    private Calendar lastDay() {
        if (maxDate != null) {
            return dayOf(maxDate);
        }
        Calendar calendar = firstMonth();
        // Before init the controller is null, so the six-month rule applies.
        int maxYear = controller == null ? 0 : controller.getMaxYear();
        if (maxYear > 0) {
            // The time stays at midnight from firstMonth. A maxYear before the first month's year
            // makes getCount negative, which it clamps to 0.
            calendar.set(maxYear, Calendar.DECEMBER, 31);
        } else {
            // For example, a first month of March becomes September 1, and getCount then shows 7
            // months, counting both ends.
            calendar.add(Calendar.MONTH, 6);
        }
        return calendar;
    }

    private boolean inRange(Calendar day) {
        // Both bounds are inclusive. lastDay is rebuilt on every call, so each day cell bound
        // recomputes it.
        return (minDate == null || !day.before(dayOf(minDate))) && !day.after(lastDay());
    }

    private static String dateKey(int year, int month, int day) {
        // The month is 1-based and zero-padded, so month 3, day 5 ends in "-03-05". This must
        // equal ProductDatePrice.getPriceDate exactly, because bindMonth compares with
        // TextUtils.equals.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    private void onDayClick(int year, int month, int day) {
        Calendar clicked = Calendar.getInstance();
        // clear() zeroes the time fields, so the result compares equal to the dayOf values used by
        // inRange and by the selection check.
        clicked.clear();
        // month arrives 1-based and Calendar wants 0-based.
        clicked.set(year, month - 1, day);
        // Checked again against the current bounds, which may have been changed by the setters
        // after the cell was bound.
        if (!inRange(clicked)) {
            return;
        }
        selectDate = clicked.getTime();
        if (controller != null) {
            controller.onDayOfMonthSelected(year, month, day, datePickerType);
            // Fires after onDayOfMonthSelected, with the data source fetched fresh at click time.
            controller.onDayOfMonthAndDataSelected(year, month, day, controller.getDataSource(), datePickerType);
        }
        // Redraws so the new selection gets its highlight and the old one loses it.
        adapter.notifyDataSetChanged();
    }

    /** 一个日期格里的各个 View，挂在格子的 tag 上 */
    public static class GridViewHolder {
        /** 格子背景 */
        public View bgView;
        /** 日期数字 */
        public TextView mTextView;
        /** 价格或说明 */
        public TextView mPriceTv;
        /** 余量 */
        public TextView mTicketNum;
    }

    /** 日历回调 */
    public interface DatePickerController {
        /** 未设置最大日期时日历显示到该年年底（0 表示不限） */
        int getMaxYear();

        /** 点击了范围内的一天，month 为 1-12 */
        void onDayOfMonthSelected(int year, int month, int day, int datePickerType);

        /** 点击了范围内的一天，同时给出数据源 */
        void onDayOfMonthAndDataSelected(int year, int month, int day, List<Object> dataSource, int datePickerType);

        /** 绘制一个日期格时，对数据源中的每一项回调一次（数据源为空时 data 为 null） */
        void showOtherFields(Object data, View convertView, int year, int month, int day);

        /** 日历的数据（如每日价格 ProductDatePrice），可为 null */
        List<Object> getDataSource();
    }

    /** 每一项是一个月 */
    private class MonthAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // The count is read at each call, so date changes take effect on the next notify.
            Calendar first = firstMonth();
            Calendar last = lastDay();
            // Months from first to last inclusive. For example, November Y to February Y+1 gives
            // 12 + 1 - 10 + 1 = 4.
            int count = (last.get(Calendar.YEAR) - first.get(Calendar.YEAR)) * 12
                    + last.get(Calendar.MONTH) - first.get(Calendar.MONTH) + 1;
            // A maximum earlier than the first month would give a negative count; it becomes an
            // empty list.
            return Math.max(count, 0);
        }

        @Override
        public Object getItem(int position) {
            // A new Calendar on day 1 of the month at midnight; bindMonth relies on it being the
            // first day to find the weekday column.
            Calendar month = firstMonth();
            month.add(Calendar.MONTH, position);
            return month;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only month views reach here, so a LinearLayout convertView is reused whole.
            // bindMonth resets all 42 cells, so nothing carries over from the previous month.
            LinearLayout monthView = convertView instanceof LinearLayout ? (LinearLayout) convertView : createMonthView();
            bindMonth(monthView, (Calendar) getItem(position));
            return monthView;
        }

        /**
         * Child 0 is the title, child 1 the weekday row, and children 2 to 7 the six day rows.
         * bindMonth reads cells by these positions, so the order must not change.
         */
        private LinearLayout createMonthView() {
            Context context = getContext();
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, dp(10), 0, dp(10));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            title.setTextColor(Color.parseColor("#333333"));
            monthView.addView(title);
            LinearLayout weekRow = new LinearLayout(context);
            for (String name : WEEK_NAMES) {
                TextView week = new TextView(context);
                week.setGravity(Gravity.CENTER);
                week.setText(name);
                week.setTextColor(Color.parseColor("#999999"));
                // Zero width with weight 1 splits the row evenly into seven columns; the day rows
                // below do the same.
                weekRow.addView(week, new LinearLayout.LayoutParams(0, dp(30), 1));
            }
            monthView.addView(weekRow);
            // Six rows cover the longest case: 31 days starting in the Saturday column need 6 + 31
            // = 37 cells.
            for (int row = 0; row < 6; row++) {
                LinearLayout rowView = new LinearLayout(context);
                for (int col = 0; col < 7; col++) {
                    rowView.addView(createDayView(), new LinearLayout.LayoutParams(0, dp(56), 1));
                }
                monthView.addView(rowView);
            }
            return monthView;
        }

        /**
         * bgView is the cell itself, so its background colour marks the selection. The holder
         * rides on the cell's tag for bindMonth and for showOtherFields callers.
         */
        private View createDayView() {
            Context context = getContext();
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER);
            GridViewHolder holder = new GridViewHolder();
            holder.bgView = cell;
            holder.mTextView = new TextView(context);
            holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.mPriceTv = new TextView(context);
            holder.mPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            holder.mTicketNum = new TextView(context);
            holder.mTicketNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            cell.addView(holder.mTextView);
            cell.addView(holder.mPriceTv);
            cell.addView(holder.mTicketNum);
            cell.setTag(holder);
            return cell;
        }

        private void bindMonth(LinearLayout monthView, Calendar month) {
            final int year = month.get(Calendar.YEAR);
            final int monthOfYear = month.get(Calendar.MONTH) + 1;
            ((TextView) monthView.getChildAt(0)).setText(String.format(Locale.CHINA, "%d年%02d月", year, monthOfYear));
            // 0 for Sunday through 6 for Saturday: the column of day 1.
            int firstWeekday = month.get(Calendar.DAY_OF_WEEK) - 1;
            int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
            Calendar selected = selectDate == null ? null : dayOf(selectDate);
            List<Object> dataSource = controller == null ? null : controller.getDataSource();
            // Cell i is row i / 7, column i % 7, and day i - firstWeekday + 1. For example, with
            // firstWeekday 3 and 30 days, cells 0 to 2 are blank, cell 3 is day 1 and cell 32 is
            // day 30. Rows 0 to 4 stay visible because their start cell is below 33, and row 5
            // (start 35) is hidden.
            for (int i = 0; i < 42; i++) {
                LinearLayout rowView = (LinearLayout) monthView.getChildAt(2 + i / 7);
                rowView.setVisibility(i / 7 * 7 < firstWeekday + days ? VISIBLE : GONE);
                View cell = rowView.getChildAt(i % 7);
                GridViewHolder holder = (GridViewHolder) cell.getTag();
                final int day = i - firstWeekday + 1;
                // Cells are reused across months, so price, count, background and listener are
                // cleared first; otherwise the values from the previous month would remain.
                holder.mPriceTv.setText("");
                holder.mTicketNum.setText("");
                holder.bgView.setBackgroundColor(Color.TRANSPARENT);
                cell.setOnClickListener(null);
                if (day < 1 || day > days) {
                    holder.mTextView.setText("");
                    // setOnClickListener(null) above still leaves the view clickable, so blank
                    // cells switch clicking off here.
                    cell.setClickable(false);
                    continue;
                }
                // A clone, so the adapter's month item is not changed. It is still at midnight,
                // which inRange and the millisecond equality below need.
                Calendar date = (Calendar) month.clone();
                date.set(Calendar.DAY_OF_MONTH, day);
                boolean enabled = inRange(date);
                boolean isSelected = selected != null && selected.getTimeInMillis() == date.getTimeInMillis();
                holder.mTextView.setText(String.valueOf(day));
                // Selected (white) wins over in-range (dark), which wins over out-of-range (light
                // grey).
                holder.mTextView.setTextColor(isSelected ? Color.WHITE : enabled ? Color.parseColor("#333333") : Color.parseColor("#CCCCCC"));
                holder.mPriceTv.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#E53935"));
                holder.mTicketNum.setTextColor(isSelected ? Color.WHITE : Color.parseColor("#999999"));
                if (isSelected) {
                    holder.bgView.setBackgroundColor(SELECTED_COLOR);
                }
                if (enabled) {
                    // Only in-range days get a listener; year, monthOfYear and day are captured
                    // per cell.
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDayClick(year, monthOfYear, day);
                        }
                    });
                } else {
                    cell.setClickable(false);
                }
                // Without a controller no prices or custom fields are drawn.
                if (controller == null) {
                    continue;
                }
                // A null data source still gives one showOtherFields call per day, with data null.
                if (dataSource == null) {
                    controller.showOtherFields(null, cell, year, monthOfYear, day);
                    continue;
                }
                String key = dateKey(year, monthOfYear, day);
                // An empty list gives no callbacks at all. showOtherFields runs for every item,
                // not only the one matching this day, so callers must check the date themselves.
                // If several prices match, the last one is shown.
                for (Object data : dataSource) {
                    if (data instanceof ProductDatePrice && TextUtils.equals(((ProductDatePrice) data).getPriceDate(), key)) {
                        holder.mPriceTv.setText("¥" + ((ProductDatePrice) data).getPrice());
                    }
                    controller.showOtherFields(data, cell, year, monthOfYear, day);
                }
            }
        }

        private int dp(int value) {
            // Converts dp to pixels with the screen density, truncating toward zero.
            return (int) (value * getResources().getDisplayMetrics().density);
        }
    }
}
