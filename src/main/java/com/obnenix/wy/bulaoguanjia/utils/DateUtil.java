/*
 * Date helpers for health records, which page through data one month at a time. The request form
 * always names day 1 of the month (yyyy-M-1), and the label form is yyyy年M月. The four month
 * helpers share format. getTimeCompareSize compares two slash-formatted timestamps.
 */
package com.obnenix.wy.bulaoguanjia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期：健康记录按月翻页（请求用 yyyy-M-1，显示用 yyyy年M月），以及两个时间的比较。
 */
public class DateUtil {

    /**
     * The trailing 1 is literal, so every request date falls on the first of its month. M has no
     * leading zero.
     */
    private static final String REQUEST = "yyyy-M-1";
    private static final String LABEL = "yyyy年M月";

    /** 记录的时间（yyyy-MM-dd...） → 所在月份 yyyy年M月 */
    public static String formatDateHealth(String time) {
        // Patterns are tried in order, and the first one that parses wins. A year-month-only value
        // matches only the last one.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyy-MM-dd", "yyyy/MM/dd", "yyyy-MM"};
        for (String pattern : patterns) {
            try {
                return new SimpleDateFormat(LABEL).format(new SimpleDateFormat(pattern).parse(time));
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        // Falls back to the current month when no pattern parses.
        return new SimpleDateFormat(LABEL).format(new Date());
    }

    public static String getMonthAgo(Date date) {
        return format(date, -1, REQUEST);
    }

    public static String getMonthAgo1(Date date) {
        return format(date, -1, LABEL);
    }

    public static String getMonthNext(Date date) {
        return format(date, 1, REQUEST);
    }

    public static String getMonthNext1(Date date) {
        return format(date, 1, LABEL);
    }

    private static String format(Date date, int months, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.add carries across the year, so one month back from January gives December of
        // the year before.
        calendar.add(Calendar.MONTH, months);
        return new SimpleDateFormat(pattern).format(calendar.getTime());
    }

    /**
     * 比较两个 yyyy/MM/dd HH:mm:ss 时间：1 结束早于开始，2 相同，3 结束晚于开始，0 无法解析。
     */
    public static int getTimeCompareSize(String startTime, String endTime) {
        // Only the slash format with a time is accepted. Any failure, including null input, is
        // caught and gives 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            if (end.getTime() < start.getTime()) {
                return 1;
            } else if (end.getTime() == start.getTime()) {
                return 2;
            }
            return 3;
        } catch (Exception e) {
            return 0;
        }
    }
}
