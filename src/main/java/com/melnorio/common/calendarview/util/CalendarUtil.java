/*
 * Reads today's date fields from a fresh Calendar in the default time zone on each call.
 */
package com.melnorio.common.calendarview.util;

import java.util.Calendar;

/**
 * 今天的年、月（1-12）、日
 */
public class CalendarUtil {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, hence + 1.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }
}
