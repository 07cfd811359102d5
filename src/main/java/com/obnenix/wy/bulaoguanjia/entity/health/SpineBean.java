/*
 * Wraps a result code, a message and a result value that pairs a count with a list of records.
 * Each record holds a code, a result, a deviation, an assessment, a creation time and a user name,
 * all as text. Values pass through plain setters and getters with no checks or conversions.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 * 脊柱筛查
 */
public class SpineBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set, so check it before reading Spines or AmountCount.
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
     * AmountCount and Spines are set independently, and nothing ties the count to the list size.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<SpinesBean> Spines;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the live list, not a copy, or null if it was never set.
         */
        public List<SpinesBean> getSpines() {
            return Spines;
        }

        public void setSpines(List<SpinesBean> Spines) {
            this.Spines = Spines;
        }

        /**
         * Every value is a raw String. Deviation needs parsing and a null check before any numeric
         * use.
         */
        public static class SpinesBean {

            /**
             * Stored as given. Nothing here ensures it is present or unique among records.
             */
            private String SpineCode;
            private String CreateTime;
            private String Result;
            private String Deviation;
            private String Assessment;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getSpineCode() {
                return SpineCode;
            }

            public void setSpineCode(String SpineCode) {
                this.SpineCode = SpineCode;
            }

            public String getResult() {
                return Result;
            }

            public void setResult(String Result) {
                this.Result = Result;
            }

            public String getDeviation() {
                return Deviation;
            }

            public void setDeviation(String Deviation) {
                this.Deviation = Deviation;
            }

            public String getAssessment() {
                return Assessment;
            }

            public void setAssessment(String Assessment) {
                this.Assessment = Assessment;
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
