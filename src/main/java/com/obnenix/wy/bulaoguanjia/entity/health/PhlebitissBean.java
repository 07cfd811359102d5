/*
 * Holds one response: a result code, a message and a ResultValueBean whose Phlebitis list holds
 * records of creation time, DiseaseGrade and creating user. Every class only stores and returns
 * fields, with no checks.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class PhlebitissBean {

    /**
     * Reads 0 when never set, like an explicit 0.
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
         * Separate from Phlebitis; it can stay 0 while the list holds entries.
         */
        private int AmountCount;
        private List<PhlebitisBean> Phlebitis;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Gives back the stored reference, so changes made through it alter this object; returns
         * null if unset.
         */
        public List<PhlebitisBean> getPhlebitis() {
            return Phlebitis;
        }

        public void setPhlebitis(List<PhlebitisBean> Phlebitis) {
            this.Phlebitis = Phlebitis;
        }

        /**
         * Nested static class, so a record can be built on its own and added to a list passed to
         * setPhlebitis.
         */
        public static class PhlebitisBean {

            private String CreateTime;
            /**
             * Free text with no enforced range; callers decide what its values mean.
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
