/*
 * Holds amnesia records: an outer result code and message, a ResultValueBean with a total and an
 * Amnesias list, and AmnesiasBean entries carrying a creation time, a disease grade and a user
 * name. Field access is plain, so any mix of nulls and zeros can be held.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class ForgetfulBean {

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
         * Defaults to 0 when unset, while the list defaults to null, so an unfilled bean shows a
         * zero total next to a null list rather than an empty one.
         */
        private int AmountCount;
        private List<AmnesiasBean> Amnesias;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<AmnesiasBean> getAmnesias() {
            return Amnesias;
        }

        public void setAmnesias(List<AmnesiasBean> Amnesias) {
            this.Amnesias = Amnesias;
        }

        public static class AmnesiasBean {

            private String CreateTime;
            /**
             * The same free-text grade used in the cerebral and immunity entries; no range is
             * enforced.
             */
            private String DiseaseGrade;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getDiseaseGrade() {
                return DiseaseGrade;
            }

            public void setDiseaseGrade(String DiseaseGrade) {
                this.DiseaseGrade = DiseaseGrade;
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
