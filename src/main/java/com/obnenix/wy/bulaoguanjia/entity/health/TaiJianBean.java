/*
 * Wraps a result code, a message and a result value made of a count and a list of check records.
 * Each record has text values for the left and right arms, the left and right legs, Bend and Walk,
 * plus a creation time and a user name. The classes only store and return values; callers fill
 * them through setters and read them through getters, with no validation between the two.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 * 太极拳
 */
public class TaiJianBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set, so the count and the list cannot be reached without a null check.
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
     * AmountCount and TaijinChecks are set separately. A count of 5 with a list of 2 entries is
     * accepted without complaint.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<TaijinChecksBean> TaijinChecks;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the same list object that was set, not a copy. Null when never set.
         */
        public List<TaijinChecksBean> getTaijinChecks() {
            return TaijinChecks;
        }

        public void setTaijinChecks(List<TaijinChecksBean> TaijinChecks) {
            this.TaijinChecks = TaijinChecks;
        }

        /**
         * One check record. Every field is a String that stays null until its setter is called.
         */
        public static class TaijinChecksBean {

            private String CreateTime;
            /**
             * LeftArm, RightArm, LeftLeg and RightLeg form left/right pairs. Nothing compares or
             * balances the two sides here.
             */
            private String LeftArm;
            private String RightArm;
            /**
             * Bend and Walk are single values with no side variant, unlike the arm and leg fields.
             */
            private String Bend;
            private String LeftLeg;
            private String RightLeg;
            /**
             * Stored as raw text. Any scoring or comparison needs parsing by the caller.
             */
            private String Walk;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getLeftArm() {
                return LeftArm;
            }

            public void setLeftArm(String LeftArm) {
                this.LeftArm = LeftArm;
            }

            public String getRightArm() {
                return RightArm;
            }

            public void setRightArm(String RightArm) {
                this.RightArm = RightArm;
            }

            public String getBend() {
                return Bend;
            }

            public void setBend(String Bend) {
                this.Bend = Bend;
            }

            public String getLeftLeg() {
                return LeftLeg;
            }

            public void setLeftLeg(String LeftLeg) {
                this.LeftLeg = LeftLeg;
            }

            public String getRightLeg() {
                return RightLeg;
            }

            public void setRightLeg(String RightLeg) {
                this.RightLeg = RightLeg;
            }

            public String getWalk() {
                return Walk;
            }

            public void setWalk(String Walk) {
                this.Walk = Walk;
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
