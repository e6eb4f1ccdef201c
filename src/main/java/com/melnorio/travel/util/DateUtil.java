/*
 * Converts between date strings, millisecond timestamps and display text, always with Locale.CHINA
 * and the device's default time zone. String inputs first pass through toDate, which tries the
 * three patterns from longest to shortest. The parsed milliseconds then go to the private format
 * helper with the target pattern. Unparseable strings come back unchanged, except from the weekday
 * methods, which return "". Each call builds its own SimpleDateFormat, so no formatter instance is
 * shared between calls or threads.
 */
package com.melnorio.travel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析。日期字符串为 "yyyy-MM-dd"，也可带时间（"yyyy-MM-dd HH:mm:ss" 或 "yyyy-MM-dd HH:mm"）；
 * long 参数为毫秒时间戳（聊天时间为秒，见 getChatTimeStr）。
 */
public class DateUtil {

    private static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String PATTERN_DATE_MINUTE = "yyyy-MM-dd HH:mm";
    private static final String PATTERN_MONTH_DAY_CN = "MM月dd日";
    private static final String PATTERN_MONTH_DAY_LINE = "MM-dd";
    private static final String PATTERN_HOUR_MINUTE = "HH:mm";

    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1: Sunday is 1, so it maps to index 0.
     */
    private static final String[] WEEK_ZHOU = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 解析日期字符串，依次尝试 "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"。
     *
     * @return 无法解析时为 null
     */
    public static Date toDate(String dateStr) {
        if (dateStr == null) {
            return null;
        }
        String text = dateStr.trim();
        // The order matters because parse(String) stops once its pattern is satisfied and ignores
        // trailing text. Trying "yyyy-MM-dd" first would accept a full date-time and silently drop
        // the time.
        String[] patterns = {PATTERN_DATE_TIME, PATTERN_DATE_MINUTE, PATTERN_DATE};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict mode rejects out-of-range fields such as month 13 instead of rolling them
            // into the following year.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // try the next, shorter pattern
            }
        }
        return null;
    }

    /**
     * "yyyy-MM-dd" → "yyyy-MM-dd HH:mm:ss"（当天零点）；带时间的字符串保留其时间。无法解析时原样返回。
     */
    public static String toDateStr(String dateStr) {
        Date date = toDate(dateStr);
        if (date == null) {
            return dateStr;
        }
        // A date-only string parses with hour, minute and second at zero, so the output ends in
        // "00:00:00".
        return format(date.getTime(), PATTERN_DATE_TIME);
    }

    /**
     * 毫秒时间戳 → "yyyy-MM-dd"
     */
    public static String toDateStrSimple(long time) {
        return format(time, PATTERN_DATE);
    }

    /**
     * 毫秒时间戳 → "yyyy-MM-dd HH:mm"
     */
    public static String toDateStrNoSecond(long time) {
        return format(time, PATTERN_DATE_MINUTE);
    }

    /**
     * 毫秒时间戳 → "HH:mm"
     */
    public static String toDateStrHourAndMinute(long time) {
        return format(time, PATTERN_HOUR_MINUTE);
    }

    /**
     * "yyyy-MM-dd" → "MM月dd日"。无法解析时原样返回。
     */
    public static String toMonthYueDayRi(String dateStr) {
        Date date = toDate(dateStr);
        if (date == null) {
            return dateStr;
        }
        return format(date.getTime(), PATTERN_MONTH_DAY_CN);
    }

    /**
     * 毫秒时间戳 → "MM月dd日"
     */
    public static String toMonthYueDayRi(long time) {
        return format(time, PATTERN_MONTH_DAY_CN);
    }

    /**
     * "yyyy-MM-dd" → "MM-dd"。无法解析时原样返回。
     */
    public static String toMonthLineDay(String dateStr) {
        Date date = toDate(dateStr);
        if (date == null) {
            return dateStr;
        }
        return format(date.getTime(), PATTERN_MONTH_DAY_LINE);
    }

    /**
     * "yyyy-MM-dd" → 星期，如 "周一"。无法解析时为 ""。
     */
    public static String toWeekZhou(String dateStr) {
        Date date = toDate(dateStr);
        if (date == null) {
            return "";
        }
        return toWeekZhouDay(date.getTime());
    }

    /**
     * "yyyy-MM-dd" → 星期，如 "周日"。无法解析时为 ""。
     */
    public static String toWeekZhouDay(String dateStr) {
        // Delegates to toWeekZhou, so both names give the same result.
        return toWeekZhou(dateStr);
    }

    /**
     * 毫秒时间戳 → 星期，如 "周六"
     */
    public static String toWeekZhouDay(long time) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(time);
        return WEEK_ZHOU[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 聊天消息时间（秒级时间戳）：今天 "HH:mm"，昨天 "昨天 HH:mm"，今年内 "MM月dd日 HH:mm"，
     * 更早或晚于现在 "yyyy年MM月dd日 HH:mm"。0 为 ""。
     */
    public static String getChatTimeStr(long timeStamp) {
        if (timeStamp == 0) {
            return "";
        }
        // The input is in seconds; it is multiplied by 1000 here because Calendar and format work
        // in milliseconds.
        long millis = timeStamp * 1000;
        Calendar input = Calendar.getInstance();
        input.setTimeInMillis(millis);
        Calendar now = Calendar.getInstance();
        // A time after now cannot be today or yesterday, so it always takes the full form with the
        // year.
        if (input.after(now)) {
            return format(millis, "yyyy年MM月dd日 HH:mm");
        }
        // dayStart becomes today's local midnight, and any time at or after it counts as today.
        Calendar dayStart = Calendar.getInstance();
        dayStart.set(Calendar.HOUR_OF_DAY, 0);
        dayStart.set(Calendar.MINUTE, 0);
        dayStart.set(Calendar.SECOND, 0);
        dayStart.set(Calendar.MILLISECOND, 0);
        if (!input.before(dayStart)) {
            return format(millis, PATTERN_HOUR_MINUTE);
        }
        // Subtracting a day from midnight gives yesterday's midnight, and Calendar carries the
        // change across month and year boundaries.
        dayStart.add(Calendar.DAY_OF_MONTH, -1);
        if (!input.before(dayStart)) {
            return "昨天 " + format(millis, PATTERN_HOUR_MINUTE);
        }
        // For times older than yesterday, the year is shown only when it differs from the current
        // one.
        if (input.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            return format(millis, "MM月dd日 HH:mm");
        }
        return format(millis, "yyyy年MM月dd日 HH:mm");
    }

    private static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
