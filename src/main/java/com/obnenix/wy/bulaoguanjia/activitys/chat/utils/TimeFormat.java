/*
 * Turns a message timestamp into a chat-style label by comparing it with the time from
 * JCoreInterface.getReportTime, which is multiplied by 1000 and so treated as seconds. getTime
 * gives a compact label and getDetailTime gives the same categories with hour and minute appended.
 * Both format the two instants with the same pattern resource and then cut fixed character ranges
 * out of each result, so that pattern must put year, month, day, hour and minute at offsets 0, 5,
 * 8, 11 and 14. The static format helper does the string conversion for both, using the device's
 * default time zone and locale.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.utils;

import android.content.Context;

import cn.jiguang.api.JCoreInterface;

import com.obnenix.wy.bulaoguanjia.R;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class TimeFormat {

    /**
     * Milliseconds since the epoch, because it is passed directly to the Date constructor.
     */
    private long mTimeStamp;
    private Context mContext;

    public TimeFormat(Context context, long timeStamp) {
        mContext = context;
        mTimeStamp = timeStamp;
    }

    /**
     * Compares calendar fields rather than elapsed time: a different year gives the full date; the
     * same day gives hour:minute; one or two days back give 昨天 or 前天; three to seven days back in
     * the same month give a weekday name; a month boundary is handled only when the message is in
     * the month just before the current one.
     */
    public String getTime() {
        String msgTime = "";
        Date date = new Date(mTimeStamp);

        // The substring ranges assume output such as yyyy-MM-dd HH:mm; a pattern whose output is
        // shorter than 16 characters makes substring throw.
        String imMsgTime = format(date,  (mContext.getString(R.string.jmui_time_format_accuracy)));
        String imYear = imMsgTime.substring(0, 4);
        // parseInt drops leading zeros, so a month of 05 is shown as 5, while hour and minute stay
        // padded strings.
        int imMon = Integer.parseInt(imMsgTime.substring(5, 7));
        int imDay = Integer.parseInt(imMsgTime.substring(8, 10));
        String imHour = imMsgTime.substring(11, 13);
        String imMinute = imMsgTime.substring(14, 16);
        long lAppTime= (long) JCoreInterface.getReportTime();
        String appTime = format(new Date(lAppTime*1000),  (mContext.getString(R.string.jmui_time_format_accuracy)));
        String appYear = appTime.substring(0, 4);
        int appMon = Integer.parseInt(appTime.substring(5, 7));
        int appDay = Integer.parseInt(appTime.substring(8, 10));
        String appHour = appTime.substring(11, 13);
        String appMinute = appTime.substring(14, 16);

        // Worked example: a diff of 90,061,000 ms gives days 1, hours 1, minutes 1 and seconds 1.
        long diff = lAppTime*1000 - mTimeStamp;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (60 * 60 * 1000) - days * 24);
        long minutes = ((diff / (60 * 1000)) - days * 24 * 60 - hours * 60);
        long seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);


        // A year change wins over every other rule, so a message from the last evening of the
        // previous year shows as year-month-day, not 昨天.
        if (!imYear.equals(appYear)) {
            msgTime = imYear + "-" + imMon + "-" + imDay;
        } else {
            if (imMon == (appMon)) {
                if (imDay== (appDay)) {
                    msgTime = imHour + ":" + imMinute;
                } else if (appDay - imDay== 1) {
                    msgTime = "昨天";
                } else if (appDay - imDay== 2) {
                    msgTime = "前天";
                } else if (appDay - imDay> 2 && appDay - imDay< 8) {
                    // getDay returns 0 for Sunday through 6 for Saturday, so 0 reaches the final
                    // else and shows Sunday.
                    int week = date.getDay();
                    if (week == 1) {
                        msgTime = mContext.getString(R.string.jmui_monday);
                    } else if (week == 2) {
                        msgTime = mContext.getString(R.string.jmui_tuesday);
                    } else if (week == 3) {
                        msgTime = mContext.getString(R.string.jmui_wednesday);
                    } else if (week == 4) {
                        msgTime = mContext.getString(R.string.jmui_thursday);
                    } else if (week == 5) {
                        msgTime = mContext.getString(R.string.jmui_friday);
                    } else if (week == 6) {
                        msgTime = mContext.getString(R.string.jmui_saturday);
                    } else {
                        msgTime = mContext.getString(R.string.jmui_sunday);
                    }
                } else {
                    // Same month but more than seven days back, or a negative difference, shows
                    // month-day, for example 3-7.
                    msgTime = imMon + "-" + imDay;
                }
            } else if (appMon - imMon != 1) {
                msgTime = imMon + "-" + imDay;
            } else if (imMon == 1 || imMon == 3 || imMon == 5 || imMon== 7 || imMon == 8 || imMon == 10 || imMon == 12) {
                if (appDay== 1 && imDay== 30) {
                    msgTime = "前天";
                } else if (appDay== 1 && imDay== 31) {
                    msgTime = "昨天";
                } else if (appDay== 2 && imDay== 31) {
                    msgTime = "前天";
                } else {
                    msgTime = imMon + "-" + imDay;
                }
            } else if (imMon == 2) {
                if (appDay== 1 && imDay== 27) {
                    msgTime = "前天";
                } else if (appDay== 2 && imDay== 28) {
                    msgTime = "前天";
                } else if (appDay== 1 && imDay== 28) {
                    msgTime = "昨天";
                } else {
                    msgTime = imMon + "-" + imDay;
                }
            } else if (imMon== 4 || imMon== 6 || imMon== 9 || imMon== 11) {
                if (appDay== 1 && imDay== 29) {
                    msgTime = "前天";
                } else if (appDay== 1 && imDay== 30) {
                    msgTime = "昨天";
                } else if (appDay== 2 && imDay== 30) {
                    msgTime = "前天";
                } else {
                    msgTime = imMon + "-" + imDay;
                }
            }
        }

        return msgTime;
    }


    /**
     * Same branch structure as getTime, but each label except same-day also carries " HH:mm", and
     * the year-change case gives year-month-day followed by the time.
     */
    public String getDetailTime() {
        String msgTime = "";
        Date date = new Date(mTimeStamp);

        String imMsgTime = format(date,  (mContext.getString(R.string.jmui_time_format_accuracy)));
        String imYear = imMsgTime.substring(0, 4);
        int imMon = Integer.parseInt(imMsgTime.substring(5, 7));
        int imDay = Integer.parseInt(imMsgTime.substring(8, 10));
        String imHour = imMsgTime.substring(11, 13);
        String imMinute = imMsgTime.substring(14, 16);
        long lAppTime= (long) JCoreInterface.getReportTime();
        String appTime = format(new Date(lAppTime*1000),  (mContext.getString(R.string.jmui_time_format_accuracy)));
        String appYear = appTime.substring(0, 4);
        int appMon = Integer.parseInt(appTime.substring(5, 7));
        int appDay = Integer.parseInt(appTime.substring(8, 10));
        String appHour = appTime.substring(11, 13);
        String appMinute = appTime.substring(14, 16);

        long diff = lAppTime*1000 - mTimeStamp;
        long days = diff / (1000 * 60 * 60 * 24);
        long hours = (diff / (60 * 60 * 1000) - days * 24);
        long minutes = ((diff / (60 * 1000)) - days * 24 * 60 - hours * 60);
        long seconds = (diff / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60);


        if (!imYear.equals(appYear)) {
            msgTime = imYear + "-" + imMon + "-" + imDay + " " + imHour + ":" + imMinute;
        } else {
            if (imMon == (appMon)) {
                if (imDay== (appDay)) {
                    msgTime = imHour + ":" + imMinute;
                } else if (appDay - imDay== 1) {
                    msgTime = "昨天" + " " + imHour + ":" + imMinute;
                } else if (appDay - imDay== 2) {
                    msgTime = "前天" + " " + imHour + ":" + imMinute;
                } else if (appDay - imDay> 2 && appDay - imDay< 8) {
                    // Weekday numbering as in getTime: 1 is Monday up to 6 Saturday, and 0 falls
                    // to Sunday.
                    int week = date.getDay();
                    if (week == 1) {
                        msgTime = mContext.getString(R.string.jmui_monday) + " " + imHour + ":" + imMinute;
                    } else if (week == 2) {
                        msgTime = mContext.getString(R.string.jmui_tuesday) + " " + imHour + ":" + imMinute;
                    } else if (week == 3) {
                        msgTime = mContext.getString(R.string.jmui_wednesday) + " " + imHour + ":" + imMinute;
                    } else if (week == 4) {
                        msgTime = mContext.getString(R.string.jmui_thursday) + " " + imHour + ":" + imMinute;
                    } else if (week == 5) {
                        msgTime = mContext.getString(R.string.jmui_friday) + " " + imHour + ":" + imMinute;
                    } else if (week == 6) {
                        msgTime = mContext.getString(R.string.jmui_saturday) + " " + imHour + ":" + imMinute;
                    } else {
                        msgTime = mContext.getString(R.string.jmui_sunday) + " " + imHour + ":" + imMinute;
                    }
                } else {
                    msgTime = imMon + "-" + imDay + " " + imHour + ":" + imMinute;
                }
            } else if (appMon - imMon != 1) {
                msgTime = imMon + "-" + imDay + " " + imHour + ":" + imMinute;
            } else if (imMon == 1 || imMon == 3 || imMon == 5 || imMon== 7 || imMon == 8 || imMon == 10 || imMon == 12) {
                if (appDay== 1 && imDay== 30) {
                    msgTime = "前天" + " " + imHour + ":" + imMinute;
                } else if (appDay== 1 && imDay== 31) {
                    msgTime = "昨天" + " " + imHour + ":" + imMinute;
                } else if (appDay== 2 && imDay== 31) {
                    msgTime = "前天" + " " + imHour + ":" + imMinute;
                } else {
                    msgTime = imMon + "-" + imDay + " " + imHour + ":" + imMinute;
                }
            } else if (imMon == 2) {
                if (appDay== 1 && imDay== 27) {
                    msgTime = "前天" + " " + imHour + ":" + imMinute;
                } else if (appDay== 2 && imDay== 28) {
                    msgTime = "前天" + " " + imHour + ":" + imMinute;
                } else if (appDay== 1 && imDay== 28) {
                    msgTime = "昨天" + " " + imHour + ":" + imMinute;
                } else {
                    msgTime = imMon + "-" + imDay + " " + imHour + ":" + imMinute;
                }
            } else if (imMon== 4 || imMon== 6 || imMon== 9 || imMon== 11) {
                if (appDay== 1 && imDay== 29) {
                    msgTime = "前天" + " " + imHour + ":" + imMinute;
                } else if (appDay== 1 && imDay== 30) {
                    msgTime = "昨天" + " " + imHour + ":" + imMinute;
                } else if (appDay== 2 && imDay== 30) {
                    msgTime = "前天" + " " + imHour + ":" + imMinute;
                } else {
                    msgTime = imMon + "-" + imDay + " " + imHour + ":" + imMinute;
                }
            }
        }

        return msgTime;
    }

    /**
     * A new SimpleDateFormat is built on each call with the default locale and time zone, so the
     * labels follow the device's time zone.
     */
    public static String format(Date date,String pattern) {

        String result = "";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        result = sdf.format(date);
        return result;
    }

}
