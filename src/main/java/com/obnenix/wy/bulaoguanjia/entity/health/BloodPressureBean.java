/*
 * Carries a status code, a message and a payload of a total count plus a list of blood pressure
 * entries. Each entry holds a creation time, low and high pressure, a dosage and a creator name as
 * Strings. All methods are direct field reads and writes, so no reading is checked, ordered or
 * converted.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class BloodPressureBean {

    /**
     * An int, so an unset code reads as 0.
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
         * Lowercase field name, matched by getBloodPressures and setBloodPressures; the getter
         * returns this list reference itself, which is null until set.
         */
        private List<BloodPressuresBean> bloodPressures;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<BloodPressuresBean> getBloodPressures() {
            return bloodPressures;
        }

        public void setBloodPressures(List<BloodPressuresBean> bloodPressures) {
            this.bloodPressures = bloodPressures;
        }

        public static class BloodPressuresBean {

            private String CreateTime;
            /**
             * Low and high pressure are separate strings, and nothing checks that high exceeds
             * low. Compared as text, "90" sorts after "120", so parse them before comparing.
             */
            private String LowPressure;
            private String HighPressure;
            /**
             * Dosage is free text stored next to the reading, with no unit or format imposed here.
             */
            private String Dosage;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getLowPressure() {
                return LowPressure;
            }

            public void setLowPressure(String LowPressure) {
                this.LowPressure = LowPressure;
            }

            public String getHighPressure() {
                return HighPressure;
            }

            public void setHighPressure(String HighPressure) {
                this.HighPressure = HighPressure;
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
