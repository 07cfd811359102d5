/*
 * Carries a status code, a message and a payload made of a total count and a list of angina
 * records. Each record holds a creation time, a count, a pain grade and a creator name as Strings.
 * Every method is a plain field read or write with no checks or conversions.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class AnginaBean {

    /**
     * An int, so an unset result reads as 0.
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
         * The getter hands back this same list reference, so changes made through it alter the
         * bean; it stays null until setAnginas is called.
         */
        private List<AnginasBean> Anginas;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<AnginasBean> getAnginas() {
            return Anginas;
        }

        public void setAnginas(List<AnginasBean> Anginas) {
            this.Anginas = Anginas;
        }

        public static class AnginasBean {

            private String CreateTime;
            /**
             * Count and grade are Strings, so arithmetic or comparison needs parsing first; as
             * text, "10" compares below "2".
             */
            private String AnginaCount;
            private String PainGrade;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getAnginaCount() {
                return AnginaCount;
            }

            public void setAnginaCount(String AnginaCount) {
                this.AnginaCount = AnginaCount;
            }

            public String getPainGrade() {
                return PainGrade;
            }

            public void setPainGrade(String PainGrade) {
                this.PainGrade = PainGrade;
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
