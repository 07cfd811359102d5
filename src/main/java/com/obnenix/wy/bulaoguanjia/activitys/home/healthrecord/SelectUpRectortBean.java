/*
 * Holds a response envelope made of a result code, a message and a nested ResultValueBean of sleep
 * statistics, field for field the same as NowSleepBean. Accessors only store and return values,
 * with no validation or conversion. Unset numeric fields read 0 or 0.0 and unset strings read
 * null.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

public class SelectUpRectortBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set, so callers must check it before calling any getter on the nested statistics.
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
     * A distinct static nested type. Even though its members match NowSleepBean.ResultValueBean,
     * an instance of one is not assignable to the other, so moving data between them means copying
     * each field.
     */
    public static class ResultValueBean {

        private double AHI;
        private int EventCnt;
        private int BEMeanlen;
        private int BEMaxlen;
        private String BEMaxlentime;
        /**
         * Hours, minutes and the other time values are Strings. Callers that add or compare them
         * must parse them first and must handle null when a value was never set.
         */
        private String SleepTimeHour;
        private String SleepTimeMinute;
        private String fallSleepTimeMinute;
        private String EndStatusTime;
        /**
         * Reads 0 when unset, the same value as a genuine count of zero.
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
