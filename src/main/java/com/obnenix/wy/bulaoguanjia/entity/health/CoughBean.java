/*
 * Holds cough records in three nested layers: an outer result code and message, a ResultValueBean
 * with a total and a list of entries, and CoughsBean entries with a count, a creation time and a
 * user name. Each accessor only reads or writes one field, so call order never matters.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class CoughBean {

    /**
     * Primitive int, so it reads 0 until set, and a zero cannot be told apart from a code that was
     * never filled in.
     */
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
         * Set on its own and never compared with Coughs, so a total of 5 can sit beside a list of
         * two entries or a null list.
         */
        private int AmountCount;
        private List<CoughsBean> Coughs;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<CoughsBean> getCoughs() {
            return Coughs;
        }

        public void setCoughs(List<CoughsBean> Coughs) {
            this.Coughs = Coughs;
        }

        public static class CoughsBean {

            /**
             * Stored as text, so numeric use needs parsing, and Integer.parseInt throws on null or
             * non-numeric input.
             */
            private String CoughCount;
            private String CreateTime;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCoughCount() {
                return CoughCount;
            }

            public void setCoughCount(String CoughCount) {
                this.CoughCount = CoughCount;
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
