/*
 * Holds one response: an integer result code, a message and a list of per-day records. Each record
 * carries sleep and wake times, a day string, device and user fields, a count of times out of bed
 * and an AHI value. Every accessor is a plain get or set with no checks, so values, nulls
 * included, come back exactly as they were stored.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.healthrecord;

import java.util.List;

public class HealthDateBean {

    /**
     * Left unset, the int reads as 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * List of per-day records; null until it is set.
     */
    private List<ResultValueBean> ResultValue;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<ResultValueBean> getResultValue() {
        return ResultValue;
    }

    public void setResultValue(List<ResultValueBean> resultValue) {
        ResultValue = resultValue;
    }

    /**
     * One day's record. Its fields are independent of one another, and nothing here computes or
     * validates them.
     */
    public static class ResultValueBean {
        /**
         * id : 434
         * fallAsleep : 21:34:14
         * getUp : 08:56:25
         * RecordDay : 2018-01-06
         * sn : LSJ2018091601
         * username : 老大爷
         * leaveBedTimes : 17
         * AHI : 9.2
         * recordDay : 2018-01-06
         */

        private String id;
        /**
         * Times of day stored as hour:minute:second strings, following the sample above.
         */
        private String fallAsleep;
        private String getUp;
        /**
         * RecordDay and recordDay are two separate fields that differ only in case, and each keeps
         * its own value.
         */
        private String RecordDay;
        private String sn;
        /**
         * phone does not appear in the sample above but has accessors like the other fields.
         */
        private String phone;
        private String username;
        /**
         * An int count that reads 0 when unset.
         */
        private int leaveBedTimes;
        /**
         * AHI is held as a double, so fractional values such as the one in the sample keep their
         * decimals.
         */
        private double AHI;
        private String recordDay;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFallAsleep() {
            return fallAsleep;
        }

        public void setFallAsleep(String fallAsleep) {
            this.fallAsleep = fallAsleep;
        }

        public String getGetUp() {
            return getUp;
        }

        public void setGetUp(String getUp) {
            this.getUp = getUp;
        }

        /**
         * These accessors with the suffix 1 read and write the lower-case recordDay field.
         */
        public String getRecordDay1() {
            return recordDay;
        }

        public void setRecordDay1(String recordDay) {
            this.recordDay = recordDay;
        }

        /**
         * These accessors use the capitalized RecordDay field, not recordDay.
         */
        public String getRecordDay() {
            return RecordDay;
        }

        public void setRecordDay(String recordDay) {
            RecordDay = recordDay;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getLeaveBedTimes() {
            return leaveBedTimes;
        }

        public void setLeaveBedTimes(int leaveBedTimes) {
            this.leaveBedTimes = leaveBedTimes;
        }

        public double getAHI() {
            return AHI;
        }

        public void setAHI(double AHI) {
            this.AHI = AHI;
        }
    }
}
