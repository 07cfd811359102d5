/*
 * Carries a status code, a message and a payload of a total count plus a list of after-meal blood
 * sugar entries. Each entry holds a creation time, a sugar value, a dosage and a creator name as
 * Strings. All methods only store or return a field, with no validation, copying or derived
 * values.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class AteXuetangBean {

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
         * Unlike the capitalised fields beside it, this one begins with a lowercase letter. Its
         * accessors are getBloodSugarAftMeals and setBloodSugarAftMeals, and any code that binds
         * by field name sees this exact spelling.
         */
        private List<BloodSugarAftMealsBean> bloodSugarAftMeals;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<BloodSugarAftMealsBean> getBloodSugarAftMeals() {
            return bloodSugarAftMeals;
        }

        public void setBloodSugarAftMeals(List<BloodSugarAftMealsBean> bloodSugarAftMeals) {
            this.bloodSugarAftMeals = bloodSugarAftMeals;
        }

        public static class BloodSugarAftMealsBean {

            private String CreateTime;
            /**
             * The sugar value is text, so a reading such as "7.8" must be parsed before any
             * numeric check; null or an empty string passes through unchanged.
             */
            private String BloodSugarValue;
            private String Dosage;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getBloodSugarValue() {
                return BloodSugarValue;
            }

            public void setBloodSugarValue(String BloodSugarValue) {
                this.BloodSugarValue = BloodSugarValue;
            }

            public String getDosage() {
                return Dosage;
            }

            public void setDosage(String Dosage) {
                this.Dosage = Dosage;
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
