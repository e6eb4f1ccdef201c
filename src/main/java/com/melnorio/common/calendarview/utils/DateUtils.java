/*
 * Static date helpers built on SimpleDateFormat and Calendar in the default time zone, using
 * Locale.CHINA for formats. Parsing returns null instead of throwing. The day-difference methods
 * reduce each Date to a local day number through dayIndex, so the time of day does not change the
 * count.
 */
package com.melnorio.common.calendarview.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：日期与字符串互转、相差天数、今天的年月日、星期等。日期字符串默认格式 yyyy-MM-dd
 */
public class DateUtils {
    private static final String DEFAULT_PATTERN = "yyyy-MM-dd";
    /**
     * Milliseconds in one day; dayIndex divides local millis by this value.
     */
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    /** 按 yyyy-MM-dd 解析，解析不了返回 null */
    public static Date stringtoDate(String date) {
        return stringtoDate(date, DEFAULT_PATTERN);
    }

    /** 按 pattern 解析，解析不了返回 null */
    public static Date stringtoDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        try {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe. It is
            // lenient by default, so out-of-range fields roll over instead of failing, and
            // trailing text after a match is ignored.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String pattern) {
        // A null date formats to an empty string.
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 毫秒时间按 pattern 格式化 */
    public static String getTimeAndDate(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    /** time 为毫秒数或 yyyy-MM-dd 日期，按 pattern 格式化；无法识别时原样返回 */
    public static String getDate(String time, String pattern) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        // An all-digit string is read as epoch milliseconds; more digits than a long holds make
        // parseLong throw.
        if (TextUtils.isDigitsOnly(time)) {
            return getTimeAndDate(Long.parseLong(time), pattern);
        }
        // Longer strings are cut to their first 10 characters, so a yyyy-MM-dd prefix followed by
        // a time still parses. Input that cannot be parsed comes back unchanged.
        Date date = stringtoDate(time.length() > 10 ? time.substring(0, 10) : time);
        return date == null ? time : dateToString(date, pattern);
    }

    /** 今天，按 pattern 格式化 */
    public static String getCurrDate(String pattern) {
        return dateToString(new Date(), pattern);
    }

    /** 今天之后第 days 天，按 pattern 格式化 */
    public static String nextDay(int days, String pattern) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries across month and year ends; negative days go backwards.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return dateToString(calendar.getTime(), pattern);
    }

    /** 明天（yyyy-MM-dd） */
    public static String afterDay() {
        return nextDay(1, DEFAULT_PATTERN);
    }

    /** date 之后第 months 个月的同一天 */
    public static Date nextMonth(Date date, int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // When the target month is shorter, Calendar clamps the day to that month's last day: day
        // 31 plus one month into a 30-day month gives day 30.
        calendar.add(Calendar.MONTH, months);
        return calendar.getTime();
    }

    /** 从 start 到 end（yyyy-MM-dd）相差的天数，end 在后为正；日期无效时为 0 */
    public static int dayDiff(String start, String end) {
        return dayDiff(stringtoDate(start), stringtoDate(end));
    }

    /** 从 start 到 end 相差的天数（只比较日期），end 在后为正；日期为空时为 0 */
    public static int dayDiff(Date start, Date end) {
        if (start == null || end == null) {
            return 0;
        }
        // Both values are local day numbers, so 23:59 on one day and 00:01 on the next differ by
        // 1.
        return (int) (dayIndex(end) - dayIndex(start));
    }

    /** 今天距 date（yyyy-MM-dd）的天数：date 在今天之前为正，今天为 0，之后为负 */
    public static int dayDiffCurr(String date) {
        Date target = stringtoDate(date);
        if (target == null) {
            return 0;
        }
        // The sign is the reverse of dayDiff(today, date): a target of yesterday gives 1.
        return (int) (dayIndex(new Date()) - dayIndex(target));
    }

    /** 按本地时区计算的“第几天”，用于比较日期而不受时分秒影响 */
    private static long dayIndex(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Adding the zone and DST offsets turns UTC millis into local wall-clock millis, so
        // dividing by a day counts local midnights. With a +8 h offset, 20:00 UTC is 04:00 local
        // on the next day and gets the next index.
        long local = date.getTime() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return local / DAY_MILLIS;
    }

    public static int getToYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 今天的月份（1-12） */
    public static int getToMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getToDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** 星期几：0 为星期日，1-6 为星期一到星期六 */
    public static int getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, hence - 1.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** year 年 month 月（1-12）的天数 */
    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so getActualMaximum sees only the requested
        // month; month 2 of a leap year gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** 数字左侧补 0 到 length 位，如 addzero(5, 2) 为 "05" */
    public static String addzero(int number, int length) {
        StringBuilder sb = new StringBuilder(String.valueOf(number));
        // A number already at least length digits long is returned unchanged.
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        return sb.toString();
    }
}
