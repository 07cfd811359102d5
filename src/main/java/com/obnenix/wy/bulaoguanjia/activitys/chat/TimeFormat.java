package com.obnenix.wy.bulaoguanjia.activitys.chat;

import android.content.Context;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimeFormat {

    private Context mContext;
    private long mTimeStamp;


    public TimeFormat(Context context,long timeStamp) {
        this.mContext = context;
        this.mTimeStamp = timeStamp;
    }

    /**
     * 获取时间
     *
     *
     yyyy.MM.dd G 'at' hh:mm:ss z ---- 1996.07.10 AD at 15:08:56 PDT

     "EEE, MMM d, ''yy" ---- Wed, Jul 10, '96

     "h:mm a" ---- 12:08 PM

     "hh 'o''clock' a, zzzz" ---- 12 o'clock PM, Pacific Daylight Time

     "K:mm a, z" ---- 0:00 PM, PST

     "yyyyy.MMMMM.dd GGG hh:mm aaa" ---- 01996.July.10 AD 12:08 PM

     */
    public static String format(Date date,String args) {
        // A new formatter is built on every call because SimpleDateFormat is not thread-safe. It
        // uses the default locale and time zone, and an invalid pattern throws
        // IllegalArgumentException.
        SimpleDateFormat format = new SimpleDateFormat(args);
        return format.format(date);
    }


}
