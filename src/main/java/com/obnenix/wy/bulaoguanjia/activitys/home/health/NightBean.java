/*
 * Plain data holder for a server reply: an int result code, a message, and a value made of an
 * AmountCount and a list of NightGetups entries. The fields keep their capitalized names as they
 * stand, so a mapper that binds by field name would need them unchanged.
 */
package com.obnenix.wy.bulaoguanjia.activitys.home.health;

import java.util.List;

public class NightBean {

    /**
     * Nothing in this class interprets ResultCode or Message; callers decide what each code means.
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

    /**
     * The value part of the reply; nothing here sets the list, so it stays null unless it is
     * filled in.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<NightGetupsBean> NightGetups;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<NightGetupsBean> getNightGetups() {
            return NightGetups;
        }

        public void setNightGetups(List<NightGetupsBean> NightGetups) {
            this.NightGetups = NightGetups;
        }

        /**
         * A single list entry; all three fields, GetCount included, are Strings, so callers must
         * parse GetCount themselves before using it as a number.
         */
        public static class NightGetupsBean {

            private String CreateTime;
            private String GetCount;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getGetCount() {
                return GetCount;
            }

            public void setGetCount(String GetCount) {
                this.GetCount = GetCount;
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
