/*
 * Wraps a result code, a message and a result value made of a count and a list of records. Each
 * record holds only a creation time, a grade and a user name, all as text. Setters store values
 * and getters return them unchanged, with no checks.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 * 下肢静脉曲张结果
 */
public class VaricosityBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set. Check it before reading the count or the list.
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
     * AmountCount is not derived from Varicosities, so they may disagree. Use the list size when
     * iterating.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<VaricositiesBean> Varicosities;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list, not a copy. Null if never set.
         */
        public List<VaricositiesBean> getVaricosities() {
            return Varicosities;
        }

        public void setVaricosities(List<VaricositiesBean> Varicosities) {
            this.Varicosities = Varicosities;
        }

        public static class VaricositiesBean {

            private String CreateTime;
            /**
             * Kept as a String, so any ordering of grades needs explicit parsing by the caller. It
             * is null until set.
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
