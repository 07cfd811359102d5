/*
 * Holds one response: a result code and message at the top, then a ResultValueBean with a count
 * and a CervicalSpondylopathiesBean list, whose records carry a creation time, a DiseaseGrade and
 * a creating user. The record has the same three fields as the record classes in PhlebitissBean
 * and ShoulderPeriathBean, but they are separate types with no shared parent, so code cannot treat
 * them alike without converting.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class NeckIllnessBean {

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
         * Not derived from the list; it holds only what was set.
         */
        private int AmountCount;
        private List<CervicalSpondylopathiesBean> CervicalSpondylopathies;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list as is, including null when it was never set.
         */
        public List<CervicalSpondylopathiesBean> getCervicalSpondylopathies() {
            return CervicalSpondylopathies;
        }

        public void setCervicalSpondylopathies(List<CervicalSpondylopathiesBean> CervicalSpondylopathies) {
            this.CervicalSpondylopathies = CervicalSpondylopathies;
        }

        public static class CervicalSpondylopathiesBean {

            private String CreateTime;
            /**
             * A String, so any grade scale lives in the callers; this class accepts any text, or
             * null.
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
