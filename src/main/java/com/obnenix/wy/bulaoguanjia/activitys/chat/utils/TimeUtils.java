/*
 * Static conversions between formatted date strings, epoch milliseconds and Unix seconds, each
 * using a new SimpleDateFormat in the default time zone.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间格式化工具类
 */

public class TimeUtils {

    public static long date2ms(String dateformat, String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails the exception is only printed and the calendar keeps its initial
            // current time, so the current milliseconds are returned instead of an error.
            calendar.setTime((new SimpleDateFormat(dateformat)).parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return calendar.getTimeInMillis();
    }

    /**
     * 毫秒转时间
     *
     * @param ms
     * @return
     */
    public static String ms2date(String dataformat, long ms) {
        Date date = new Date(ms);
        SimpleDateFormat sdf1 = new SimpleDateFormat(dataformat);

        return sdf1.format(date);
    }

    /**
     * unix时间戳转Date
     *
     * @param unixTime
     * @return
     */
    public static String unix2Date(String dataformat, long unixTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(dataformat);
        // unixTime is in seconds; the long multiply by 1000 gives milliseconds without int
        // overflow.
        return sdf.format(new Date(unixTime * 1000));
    }
}
