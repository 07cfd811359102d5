/*
 * Holds a response envelope made of a result code, a message and a nested ResultValueBean of sleep
 * statistics: counts, lengths, hour and minute strings and a report URL. Accessors only store and
 * return fields, with no checks or conversion. Unset ints read 0, the double reads 0.0 and strings
 * read null.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

public class NowSleepBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set, so reading any sleep statistic needs a null check on this first.
     */
    private ResultValueBean ResultValue;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public ResultValueBean getResultValue() {
        return ResultValue;
    }

    public void setResultValue(ResultValueBean ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Has the same fields and accessors as SelectUpRectortBean.ResultValueBean but is a separate
     * class. Values of one cannot be assigned to the other without copying field by field.
     */
    public static class ResultValueBean {

        private double AHI;
        private int EventCnt;
        private int BEMeanlen;
        private int BEMaxlen;
        private String BEMaxlentime;
        /**
         * Hours and minutes are kept as Strings, not numbers. Any arithmetic on them needs parsing
         * by the caller, which fails on null or non-numeric text.
         */
        private String SleepTimeHour;
        private String SleepTimeMinute;
        private String fallSleepTimeMinute;
        private String EndStatusTime;
        /**
         * Reads 0 when unset, which cannot be told apart from a real count of zero.
         */
        private int SleepDateCnt;
        private String ReportUrl;

        public double getAHI() {
            return AHI;
        }

        public void setAHI(double AHI) {
            this.AHI = AHI;
        }

        public int getEventCnt() {
            return EventCnt;
        }

        public void setEventCnt(int EventCnt) {
            this.EventCnt = EventCnt;
        }

        public int getBEMeanlen() {
            return BEMeanlen;
        }

        public void setBEMeanlen(int BEMeanlen) {
            this.BEMeanlen = BEMeanlen;
        }

        public int getBEMaxlen() {
            return BEMaxlen;
        }

        public void setBEMaxlen(int BEMaxlen) {
            this.BEMaxlen = BEMaxlen;
        }

        public String getBEMaxlentime() {
            return BEMaxlentime;
        }

        public void setBEMaxlentime(String BEMaxlentime) {
            this.BEMaxlentime = BEMaxlentime;
        }

        public String getSleepTimeMinute() {
            return SleepTimeMinute;
        }

        public void setSleepTimeMinute(String SleepTimeMinute) {
            this.SleepTimeMinute = SleepTimeMinute;
        }

        public String getSleepTimeHour() {
            return SleepTimeHour;
        }

        public void setSleepTimeHour(String SleepTimeHour) {
            this.SleepTimeHour = SleepTimeHour;
        }

        public String getFallSleepTimeMinute() {
            return fallSleepTimeMinute;
        }

        public void setFallSleepTimeMinute(String fallSleepTimeMinute) {
            this.fallSleepTimeMinute = fallSleepTimeMinute;
        }

        public String getEndStatusTime() {
            return EndStatusTime;
        }

        public void setEndStatusTime(String EndStatusTime) {
            this.EndStatusTime = EndStatusTime;
        }


        public int getSleepDateCnt() {
            return SleepDateCnt;
        }

        public void setSleepDateCnt(int SleepDateCnt) {
            this.SleepDateCnt = SleepDateCnt;
        }

        public String getReportUrl() {
            return ReportUrl;
        }

        public void setReportUrl(String ReportUrl) {
            this.ReportUrl = ReportUrl;
        }
    }
}
