/*
 * Holds one response: a result code, a message and a ResultValueBean whose sleepQualities list
 * carries records of creation time, SleepLength, Dosage and creating user. Each class only stores
 * and returns fields.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class SleepQuailtyBean {

    private int ResultCode;
    private String Message;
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

    public static class ResultValueBean {

        /**
         * Stored independently of sleepQualities; nothing compares the two.
         */
        private int AmountCount;
        /**
         * Begins in lower case, while the other fields here begin in upper case; any lookup by
         * field name sees exactly this spelling, and the accessors are still getSleepQualities and
         * setSleepQualities.
         */
        private List<SleepQualitiesBean> sleepQualities;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored reference, so edits by the caller change this object.
         */
        public List<SleepQualitiesBean> getSleepQualities() {
            return sleepQualities;
        }

        public void setSleepQualities(List<SleepQualitiesBean> sleepQualities) {
            this.sleepQualities = sleepQualities;
        }

        public static class SleepQualitiesBean {

            private String CreateTime;
            /**
             * Text, not a number; no unit is fixed here, so callers parse it and handle values
             * that do not parse.
             */
            private String SleepLength;
            /**
             * Also plain text, accepted as given, null included.
             */
            private String Dosage;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getSleepLength() {
                return SleepLength;
            }

            public void setSleepLength(String SleepLength) {
                this.SleepLength = SleepLength;
            }

            public String getDosage() {
                return Dosage;
            }

            public void setDosage(String Dosage) {
                this.Dosage = Dosage;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            public void setCreateUserName(String CreateUserName) {
                this.CreateUserName = CreateUserName;
            }
        }
    }
}
