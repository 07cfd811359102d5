/*
 * Wraps a result code, a message and a result value that pairs a count with a list of records.
 * Each record holds a creation time, a grade and a user name as text. Values move through setters
 * and getters with no validation or conversion.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 * 腰间盘突出结果
 */
public class WaistPlateBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set, so callers must check it before reading Lumbars or AmountCount.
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
     * The count and the list are set independently, and nothing keeps AmountCount equal to the
     * number of Lumbars.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<LumbarsBean> Lumbars;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the live list reference, so edits through it change this bean. Null if never
         * set.
         */
        public List<LumbarsBean> getLumbars() {
            return Lumbars;
        }

        public void setLumbars(List<LumbarsBean> Lumbars) {
            this.Lumbars = Lumbars;
        }

        public static class LumbarsBean {

            private String CreateTime;
            /**
             * Text only. Comparing grades needs parsing, and null must be handled.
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
