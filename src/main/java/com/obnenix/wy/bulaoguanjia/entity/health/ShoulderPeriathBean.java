/*
 * Holds one response: a result code, a message and a ResultValueBean whose Periarthritis list
 * carries records of creation time, DiseaseGrade and creating user. Accessors read and overwrite
 * fields directly, with nothing copied, converted or validated.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class ShoulderPeriathBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set, so callers check it before calling getPeriarthritis on it.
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

    public static class ResultValueBean {

        /**
         * Held apart from Periarthritis; it is not recomputed when the list changes.
         */
        private int AmountCount;
        private List<PeriarthritisBean> Periarthritis;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<PeriarthritisBean> getPeriarthritis() {
            return Periarthritis;
        }

        /**
         * Stores the list given, null included, and keeps the caller's reference, so later changes
         * to that list are seen here.
         */
        public void setPeriarthritis(List<PeriarthritisBean> Periarthritis) {
            this.Periarthritis = Periarthritis;
        }

        public static class PeriarthritisBean {

            /**
             * A String, so no date format is enforced; sorting by it follows time order only if
             * all values share one format.
             */
            private String CreateTime;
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
