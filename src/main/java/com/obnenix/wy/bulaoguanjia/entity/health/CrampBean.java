/*
 * Carries cramp records in the same three-layer shape as CoughBean: a result code and message at
 * the top, then a ResultValueBean with a total and a list of CrampsBean entries, each with a
 * count, a creation time and a user name. The accessors do no validation.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class CrampBean {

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
         * Set independently of Cramps; nothing here keeps it equal to the list size, so a total of
         * 3 may arrive with two entries.
         */
        private int AmountCount;
        /**
         * Null until set; the setter stores the given list itself, so later changes to that list
         * are visible through getCramps.
         */
        private List<CrampsBean> Cramps;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<CrampsBean> getCramps() {
            return Cramps;
        }

        public void setCramps(List<CrampsBean> Cramps) {
            this.Cramps = Cramps;
        }

        public static class CrampsBean {

            private String CrampCount;
            private String CreateTime;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCrampCount() {
                return CrampCount;
            }

            public void setCrampCount(String CrampCount) {
                this.CrampCount = CrampCount;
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
