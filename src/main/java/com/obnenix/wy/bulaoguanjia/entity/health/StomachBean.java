/*
 * Wraps a result code, a message and a result value that holds a count and a list of records. Each
 * record has four text observations plus a creation time and a user name. Data only enters through
 * setters and leaves through getters unchanged, with nothing parsed, defaulted or cross-checked.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 * 胃结果
 */
public class StomachBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set. Readers must test it before asking for the count or the list.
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
     * AmountCount is a separate int and is not computed from Stomaches, so the two can disagree.
     * Iterate over the list size rather than the count.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<StomachesBean> Stomaches;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list reference itself, so changes made through it alter this bean. It
         * is null if never set.
         */
        public List<StomachesBean> getStomaches() {
            return Stomaches;
        }

        public void setStomaches(List<StomachesBean> Stomaches) {
            this.Stomaches = Stomaches;
        }

        /**
         * One record. All fields are Strings, default to null and are never converted here.
         */
        public static class StomachesBean {

            private String CreateTime;
            private String Hiccup;
            private String Gastrectasia;
            private String Regurgitation;
            /**
             * Kept as text even though it may hold a quantity, so arithmetic on it needs parsing
             * and handling of null or non-numeric values.
             */
            private String MealAmount;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getHiccup() {
                return Hiccup;
            }

            public void setHiccup(String Hiccup) {
                this.Hiccup = Hiccup;
            }

            public String getGastrectasia() {
                return Gastrectasia;
            }

            public void setGastrectasia(String Gastrectasia) {
                this.Gastrectasia = Gastrectasia;
            }

            public String getRegurgitation() {
                return Regurgitation;
            }

            public void setRegurgitation(String Regurgitation) {
                this.Regurgitation = Regurgitation;
            }

            public String getMealAmount() {
                return MealAmount;
            }

            public void setMealAmount(String MealAmount) {
                this.MealAmount = MealAmount;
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
