/*
 * Builds one year's calendar as display strings: twelve months, each holding its days, with month
 * and day numbers zero-padded to two digits and followed by 月 or 日. The constructor stores the
 * numeric year before filling the months, because February's length depends on it. getMonths
 * rebuilds and reassigns the whole month list on every call.
 */
package com.melnorio.library.widget.wheel.model;

import java.util.ArrayList;
import java.util.List;

public class BirthdayVO {

    private String year;
    private List<Month> months;
    private int iYear;

    public BirthdayVO(int year) {
        iYear = year;
        setMonths(getMonths());
    }

    public String getYear() {
        return year;
    }

    /**
     * Stores the year as text ending in 年. The constructor does not call this, so getYear returns
     * null until it is called.
     */
    public void setYear(int year) {
        this.year = year + "年";
    }

    /**
     * Each call replaces the months field with a new list, so the constructor's setMonths call
     * stores the same list that getMonths has just assigned.
     */
    public List<Month> getMonths() {
        months = new ArrayList<>();
        for (int i = 1; i < 13; i ++) {
            Month month = new Month();
            month.setMonth(i);
            List<Month.Day> days = new ArrayList<>();
            switch (i) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    for (int j = 1; j < 32; j ++) {
                        Month.Day day = new Month.Day();
                        day.setDay(j);
                        days.add(day);
                    }
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    for (int j = 1; j < 31; j ++) {
                        Month.Day day = new Month.Day();
                        day.setDay(j);
                        days.add(day);
                    }
                    break;
                // For example, 2000 passes the divisible-by-400 test and 2024 the divisible-by-4
                // test, so each gets 29 days. 1900 is divisible by 100 but not by 400, so it gets
                // 28.
                case 2:
                    // leap years have 29 days in February
                    if (iYear % 400 == 0 || (iYear % 4 == 0 && iYear % 100 != 0)) {
                        for (int j = 1; j < 30; j ++) {
                            Month.Day day = new Month.Day();
                            day.setDay(j);
                            days.add(day);
                        }
                    } else {
                        for (int j = 1; j < 29; j ++) {
                            Month.Day day = new Month.Day();
                            day.setDay(j);
                            days.add(day);
                        }
                    }
                    break;
            }
            month.setDays(days);
            months.add(month);
        }
        return months;
    }

    public void setMonths(List<Month> months) {
        this.months = months;
    }

    public static class Month {

        private String month;
        private List<Day> days;

        public String getMonth() {
            return month;
        }

        /**
         * For example, 3 becomes 03月 and 11 becomes 11月.
         */
        public void setMonth(int month) {
            if (month < 10) {
                this.month = "0" + month + "月";
            } else {
                this.month = month + "月";
            }
        }

        public List<Day> getDays() {
            return days;
        }

        public void setDays(List<Day> days) {
            this.days = days;
        }

        public static class Day {
            private String day;

            public String getDay() {
                return day;
            }

            /**
             * Uses the same padding as months: 7 becomes 07日 and 25 becomes 25日.
             */
            public void setDay(int day) {
                if (day < 10) {
                    this.day = "0" + day + "日";
                } else {
                    this.day = day + "日";
                }
            }
        }
    }
}
