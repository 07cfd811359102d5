/*
 * Holds one response made of a result code, a message and a ResultValueBean, whose LegsBean list
 * gives records of a creation time, two text values named Swelling and Sinking, and a creating
 * user. Every class here is a plain field holder with no logic.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class LegBean {

    /**
     * Reads as 0 when never set, the same as an explicit 0.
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

        private int AmountCount;
        /**
         * Null until setLegs is called; getLegs returns the stored list itself, so changes made
         * through it are seen by this object.
         */
        private List<LegsBean> Legs;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<LegsBean> getLegs() {
            return Legs;
        }

        public void setLegs(List<LegsBean> Legs) {
            this.Legs = Legs;
        }

        /**
         * All four fields are Strings, so CreateTime carries no enforced format, and Swelling or
         * Sinking need converting before use as numbers.
         */
        public static class LegsBean {

            private String CreateTime;
            private String Swelling;
            private String Sinking;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getSwelling() {
                return Swelling;
            }

            public void setSwelling(String Swelling) {
                this.Swelling = Swelling;
            }

            public String getSinking() {
                return Sinking;
            }

            public void setSinking(String Sinking) {
                this.Sinking = Sinking;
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
