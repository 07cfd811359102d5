/*
 * Carries a status code, a message and a payload of a total count plus a list of cold and dampness
 * entries. Each entry holds a creation time, a disease grade and a creator name as Strings. The
 * methods only store and return fields.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class ColdBodyBean {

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
         * AmountCount is stored separately from the list, and nothing keeps it equal to the list's
         * size.
         */
        private int AmountCount;
        /**
         * The getter returns this list reference itself, so edits made through it change the bean;
         * it is null until set.
         */
        private List<ColdDampnessesBean> ColdDampnesses;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ColdDampnessesBean> getColdDampnesses() {
            return ColdDampnesses;
        }

        public void setColdDampnesses(List<ColdDampnessesBean> ColdDampnesses) {
            this.ColdDampnesses = ColdDampnesses;
        }

        public static class ColdDampnessesBean {

            private String CreateTime;
            /**
             * The grade is text, so ranking entries by it needs parsing; as strings, "10" sorts
             * before "2".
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
