/*
 * Lets the user pick a departure date on a calendar and returns it as the activity result.
 * readIntentArgs takes the previously chosen date, or today, and the earliest bookable date;
 * buildDateRanges then cuts twelve month ranges starting at that earliest date, and setupCalendar
 * turns them into one price entry per day through buildPriceList before bounding and initialising
 * the calendar. The calendar reads those entries through getDataSource, and a tapped day is
 * accepted only if an entry with the same yyyy-MM-dd string exists. currentMonth and currentDay,
 * set while building ranges, later reject taps before the earliest day.
 */
package com.melnorio.travel.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melnorio.common.calendarview.bean.ProductDatePrice;
import com.melnorio.common.calendarview.utils.DateUtils;
import org.apache.commons.lang3.StringUtils;
import com.melnorio.common.calendarview.view.CommonCalendarView;
import com.melnorio.travel.R;
import com.melnorio.travel.bean.DateBean;
import com.melnorio.travel.ui.activity.common.BaseActivity;
import com.melnorio.travel.ui.fragment.travelcustom.UserInfoFragment;
import com.melnorio.travel.util.ToastHelper;

import java.util.ArrayList;
import java.util.List;

public class DateActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.loadingBar)
    ProgressBar loadingBar;
    @BindView(R.id.textView2)
    TextView textView2;
    @BindView(R.id.loadingLayout)
    RelativeLayout loadingLayout;
    @BindView(R.id.cv_date)
    CommonCalendarView cvDate;
    @BindView(R.id.activity_date)
    LinearLayout activityDate;

    /**
     * Twelve consecutive month ranges, the first starting at endDate; filled once by
     * buildDateRanges.
     */
    private List<DateBean> dateRanges = new ArrayList<>();
    /**
     * One entry per calendar day across all ranges, handed to the calendar as its data source.
     */
    private List<ProductDatePrice> datePrices = new ArrayList<>();
    private String selectedDate; //已选日期
    private String endDate; //最早预定日

    /**
     * Index of the range whose end date caps the calendar when the ranges span two years.
     */
    private int lastIndex;
    /**
     * Year of the first range's start; endYear holds the last range's end year, both set by
     * buildPriceList.
     */
    private int startYear;
    private int endYear;
    /**
     * Month and day of the earliest bookable date when endDate is parsed, otherwise today's.
     */
    private int currentMonth;
    private int currentDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date);
        super.AndroidBug54971Workaround(findViewById(android.R.id.content));
        ButterKnife.bind(this);
        readIntentArgs();
        initViews();
    }

    /**
     * 读取intent参数
     */
    private void readIntentArgs() {
        // An empty or missing "date" extra falls back to today in yyyy-MM-dd form, so the calendar
        // always gets a selection.
        selectedDate = (TextUtils.isEmpty(getIntent().getStringExtra("date"))) ? DateUtils.getCurrDate("yyyy-MM-dd") : getIntent().getStringExtra("date");
        endDate = getIntent().getStringExtra("endDateTime");
    }

    /**
     * 初始化views
     */
    private void initViews() {
        setStatusBar();
        tvTitle.setText("出发日期");
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //返回
                finish();
            }
        });
        buildDateRanges();
    }

    private void buildDateRanges() {
        int currentYear = DateUtils.getToYear();
        currentMonth = DateUtils.getToMonth();
        currentDay = DateUtils.getToDay();
        // index tracks the month of the range being built and may run past 12 before it is wrapped
        // into the next year.
        int index = currentMonth;
        // Year, month and day are replaced only when endDate has at least 10 characters; otherwise
        // today's values stay. Each leading-zero branch gives the same value as parsing both
        // digits: a month field "03" reads as 3, and "11" is read whole.
        if (endDate != null && endDate.length() >= 10) {
            // The fixed offsets assume the yyyy-MM-dd layout: year at 0-4, month at 5-7, day at
            // 8-10.
            currentYear = Integer.parseInt(endDate.substring(0, 4));
            if (Integer.parseInt(endDate.substring(5, 6)) > 0) {
                index = Integer.parseInt(endDate.substring(5, 7));
                currentMonth = Integer.parseInt(endDate.substring(5, 7));
            } else {
                index = Integer.parseInt(endDate.substring(6, 7));
                currentMonth = Integer.parseInt(endDate.substring(6, 7));
            }
            if (Integer.parseInt(endDate.substring(8, 9)) > 0) {
                currentDay = Integer.parseInt(endDate.substring(8, 10));
            } else {
                currentDay = Integer.parseInt(endDate.substring(9, 10));
            }

        }
        DateBean dateBean = new DateBean();
        dateBean.setStartDate(endDate);
        // The first range runs from endDate to the last day of its month. The year comes from
        // endDate when it was read above, otherwise from today.
        dateBean.setEndDate(currentYear + "-" + (currentMonth > 9 ? currentMonth : "0" + currentMonth) + "-" + DateUtils.getDaysOfMonth(currentYear, currentMonth));
        dateRanges.add(dateBean);
        // Eleven more whole-month ranges follow. With a starting month of 11, index becomes 12
        // (December of the same year), then 13 to 22, written as months 01 to 10 of the next year,
        // twelve ranges in all.
        for (int i = 0; i < 11; i++) {
            index = index + 1;
            String start;
            String end;
            // Above 12 the month wraps by subtracting 12 and the year moves on by one; index
            // reaches at most 23, month 11, so one wrap is enough.
            if (index >= 13) {
                start = (currentYear + 1) + "-" + ((index - 12) > 9 ? (index - 12) : "0" + (index - 12)) + "-01";
                end = (currentYear + 1) + "-" + ((index - 12) > 9 ? (index - 12) : "0" + (index - 12)) + "-" + DateUtils.getDaysOfMonth(currentYear + 1, (index - 12));
            } else {
                start = currentYear + "-" + (index > 9 ? index : "0" + index) + "-01";
                end = currentYear + "-" + (index > 9 ? index : "0" + index) + "-" + DateUtils.getDaysOfMonth(currentYear, index);
            }
            DateBean dateBean1 = new DateBean();
            dateBean1.setStartDate(start);
            dateBean1.setEndDate(end);
            dateRanges.add(dateBean1);
        }
        setupCalendar();

    }

    private void setupCalendar() {
        // buildPriceList must run before init, because the calendar pulls datePrices through
        // getDataSource and startYear and endYear are set there.
        this.lastIndex = buildPriceList();

        // Twelve consecutive months from one start month stay in one year only when they start in
        // January; the last range then already ends on 12-31, so this branch sets the same bound.
        if (this.startYear == this.endYear) {
            String tmpdt = dateRanges.get(dateRanges.size() - 1).getEndDate();
            // The first five characters keep the year and its dash, so appending 12-31 forms
            // December 31 of that year.
            tmpdt = TextUtils.substring(tmpdt, 0, 5); //年
            cvDate.setMaxDate(DateUtils.stringtoDate(tmpdt + "12-31"));
        } else {
            cvDate.setMaxDate(DateUtils.stringtoDate(dateRanges.get(lastIndex).getEndDate()));
        }

        // The earliest selectable day is the first range's start, which is endDate.
        cvDate.setMinDate(DateUtils.stringtoDate(dateRanges.get(0).getStartDate()));


        cvDate.setSelectDate(DateUtils.stringtoDate(selectedDate));

        cvDate.init(new CommonCalendarView.DatePickerController() {
            @Override
            public int getMaxYear() {
                return 0;
            }

            @Override
            public void onDayOfMonthAndDataSelected(int year, int month, int day,
                                                    List mListData, int weekDay) {
                if (mListData != null) {
                    // Taps in the earliest month on a day before the earliest bookable day are
                    // rejected with a toast naming that date.
                    if (month == currentMonth && day < currentDay) {
                        ToastHelper.showToastShort(DateActivity.this, "最早预定日期为：" + endDate + "！");
                    } else {
                        // The tapped day is rebuilt as yyyy-MM-dd with two-digit month and day so
                        // it can be compared with the entries as strings; month 3 and day 7 become
                        // 03 and 07.
                        String tmpDate = String.format("%s-%s-%s", year,
                                StringUtils.leftPad(month + "", 2, "0"),
                                StringUtils.leftPad(day + "", 2, "0"));

                        for (int i = 0; i < mListData.size(); i++) {
                            ProductDatePrice data = (ProductDatePrice) mListData.get(i);

                            // Null entries and other days are skipped; if nothing matches, the tap
                            // does nothing.
                            if (data == null
                                    || !TextUtils.equals(data.getPriceDate(), tmpDate)) {
                                continue;
                            }

                            // The first matching entry wins: the date goes back under "date" with
                            // RESULT_OK, the screen closes, and break ends the scan.
                            selectedDate = tmpDate;

                            Intent intent = new Intent(DateActivity.this, UserInfoFragment.class);
                            intent.putExtra("date", selectedDate);
                            setResult(RESULT_OK, intent);
                            finish();
                            break;
                        }
                    }
                }
            }

            @Override
            public List getDataSource() {
                return datePrices;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day, int weekDay) {

            }

            @Override
            public void showOtherFields(Object dataBean, View fieldsView, int year, int month, int day) {
                // The cast assumes the calendar passes back entries taken from datePrices.
                ProductDatePrice dp = (ProductDatePrice) dataBean;
                String tmpDate = String.format("%s-%s-%s", year, StringUtils.leftPad(month + "", 2, "0"),
                        StringUtils.leftPad(day + "", 2, "0"));
                if (TextUtils.equals(dp.getPriceDate(), tmpDate)) {
                    CommonCalendarView.GridViewHolder holder = ((CommonCalendarView.GridViewHolder) fieldsView
                            .getTag());
                    // A zero price is shown as an empty label rather than a number.
                    if (((ProductDatePrice) dataBean).getPrice() == 0) {
                        holder.mPriceTv.setText("");
                    }
                }
            }

        });
        cvDate.drawSelect();
    }

    private int buildPriceList() {
        // 为每个日期范围逐日生成价格数据，返回最大日期所在范围的下标
        int index = 0;
        // endYear starts equal to startYear and moves to the last range's year only when that is
        // later; index then points at the last range, otherwise it stays 0.
        this.startYear = Integer.parseInt(TextUtils.substring(dateRanges.get(0).getStartDate(), 0, 4));
        this.endYear = this.startYear;

        if (this.endYear < Integer.parseInt(TextUtils.substring(dateRanges.get(dateRanges.size() - 1).getEndDate(), 0, 4))) {
            this.endYear = Integer.parseInt(TextUtils.substring(dateRanges.get(dateRanges.size() - 1).getEndDate(), 0, 4));
            index = dateRanges.size() - 1;
        }
        for (int i = 0; i < dateRanges.size(); i++) {
            // Each range lies within one month, so days run from its start day to its end day and
            // take year and month from the start date; a range from day 15 to day 30 yields 16
            // entries.
            for (int j = dayOf(dateRanges.get(i).getStartDate()); j <= dayOf(dateRanges.get(i).getEndDate()); j++) {
                ProductDatePrice productDatePrice = new ProductDatePrice();
                productDatePrice.setPriceDate(String.format("%s-%s-%s", dateRanges.get(i).getStartDate().substring(0, 4), StringUtils.leftPad(String.valueOf(monthOf(dateRanges.get(i).getStartDate())), 2, "0"), StringUtils.leftPad(String.valueOf(j), 2, "0")));
                // Every day in a range carries that range's price.
                productDatePrice.setPrice(dateRanges.get(i).getPrice());
                datePrices.add(productDatePrice);
            }
        }
        return index;
    }

    private int dayOf(String strDate) {
        // Reads the two-digit day at characters 8 and 9 of a yyyy-MM-dd string, so "07" gives 7.
        return Integer.parseInt(TextUtils.substring(strDate, 8, 10));
    }

    private int monthOf(String strDate) {
        // Reads the two-digit month at characters 5 and 6.
        return Integer.parseInt(TextUtils.substring(strDate, 5, 7));
    }
}
