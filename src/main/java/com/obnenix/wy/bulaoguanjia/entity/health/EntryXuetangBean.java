/*
 * Wraps blood sugar records: an outer result code and message, then a ResultValueBean with a total
 * and a bloodSugarEmpties list whose entries each give a creation time, a blood sugar value, a
 * dosage and a user name. Accessors store and return fields unchanged.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class EntryXuetangBean {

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
         * Named with a lower-case first letter, unlike the list fields of the sibling beans. It is
         * null until set, and the setter keeps the caller's list rather than a copy.
         */
        private List<BloodSugarEmptiesBean> bloodSugarEmpties;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<BloodSugarEmptiesBean> getBloodSugarEmpties() {
            return bloodSugarEmpties;
        }

        public void setBloodSugarEmpties(List<BloodSugarEmptiesBean> bloodSugarEmpties) {
            this.bloodSugarEmpties = bloodSugarEmpties;
        }

        public static class BloodSugarEmptiesBean {

            private String CreateTime;
            /**
             * Text rather than a number, so a reading such as "6.1" needs Double.parseDouble
             * before any comparison, which fails on null or non-numeric text.
             */
            private String BloodSugarValue;
            /**
             * Free text as well; no unit or format is enforced.
             */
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
