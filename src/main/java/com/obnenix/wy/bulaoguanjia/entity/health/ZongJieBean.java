/*
 * Wraps a result code, a message and a result value holding a count and a list of summary records.
 * Each record carries a check result, a programme, a creation time and a user name, all as
 * Strings. Setters store references and getters return them unchanged, so nothing is validated or
 * copied along the way.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 *  综合结果
 */
public class ZongJieBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set. Readers must check it before reading AmountCount or CheckSummaries.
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
     * AmountCount is a separate int and is not kept in step with CheckSummaries. A count of 4 with
     * an empty list is possible, so loop over the list itself.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<CheckSummariesBean> CheckSummaries;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list, not a copy, or null when it was never set.
         */
        public List<CheckSummariesBean> getCheckSummaries() {
            return CheckSummaries;
        }

        public void setCheckSummaries(List<CheckSummariesBean> CheckSummaries) {
            this.CheckSummaries = CheckSummaries;
        }

        public static class CheckSummariesBean {

            private String CreateTime;
            /**
             * CheckResult and Programme are free text stored exactly as given. Either may be null.
             */
            private String CheckResult;
            private String Programme;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCheckResult() {
                return CheckResult;
            }

            public void setCheckResult(String CheckResult) {
                this.CheckResult = CheckResult;
            }

            public String getProgramme() {
                return Programme;
            }

            public void setProgramme(String Programme) {
                this.Programme = Programme;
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
