/*
 * Holds one response in three levels: a result code and message, a ResultValueBean with a count
 * and a NaonianqingsBean list, and per-record fields. Every field of a record, including ones
 * named Saturation, Pulse and HeartRate, is a String, so nothing numeric is computed or checked
 * here. The classes are plain holders whose getters and setters read and overwrite fields
 * directly.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class NaoNianQingBean {

    /**
     * Primitive int; an unset value and an explicit 0 look the same.
     */
    private int ResultCode;
    /**
     * Null unless set; nothing here supplies a default text.
     */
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
         * Set independently of Naonianqings; no code here keeps the two consistent.
         */
        private int AmountCount;
        private List<NaonianqingsBean> Naonianqings;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored reference, so edits by the caller land in this object, and returns
         * null if nothing was set.
         */
        public List<NaonianqingsBean> getNaonianqings() {
            return Naonianqings;
        }

        public void setNaonianqings(List<NaonianqingsBean> Naonianqings) {
            this.Naonianqings = Naonianqings;
        }

        /**
         * One record; with ten String fields and only the implicit default constructor, an
         * instance starts with every field null until its setters run.
         */
        public static class NaonianqingsBean {

            private String CreateTime;
            /**
             * Text, not a number; comparisons or arithmetic need parsing first, and text that is
             * not numeric makes Double.parseDouble throw NumberFormatException.
             */
            private String Saturation;
            private String Pulse;
            private String HeartRate;
            private String Scalp;
            private String Memory;
            private String Dizzy;
            private String Headache;
            private String HeadColor;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getSaturation() {
                return Saturation;
            }

            public void setSaturation(String Saturation) {
                this.Saturation = Saturation;
            }

            public String getPulse() {
                return Pulse;
            }

            public void setPulse(String Pulse) {
                this.Pulse = Pulse;
            }

            public String getHeartRate() {
                return HeartRate;
            }

            public void setHeartRate(String HeartRate) {
                this.HeartRate = HeartRate;
            }

            public String getScalp() {
                return Scalp;
            }

            public void setScalp(String Scalp) {
                this.Scalp = Scalp;
            }

            public String getMemory() {
                return Memory;
            }

            public void setMemory(String Memory) {
                this.Memory = Memory;
            }

            public String getDizzy() {
                return Dizzy;
            }

            public void setDizzy(String Dizzy) {
                this.Dizzy = Dizzy;
            }

            public String getHeadache() {
                return Headache;
            }

            public void setHeadache(String Headache) {
                this.Headache = Headache;
            }

            public String getHeadColor() {
                return HeadColor;
            }

            public void setHeadColor(String HeadColor) {
                this.HeadColor = HeadColor;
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
