/*
 * Models FulujiuChecks records: an outer result code and message, a ResultValueBean with a total
 * and a list, and FulujiuChecksBean entries that each hold a creation time, a user name and five
 * named string values. Getters and setters only pass references in and out, so no value is checked
 * or converted.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class FuLuJiuBean {

    /**
     * Primitive, so a code that was never set reads 0.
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
         * Null until set; the total beside it is tracked separately and may differ from the list's
         * size.
         */
        private List<FulujiuChecksBean> FulujiuChecks;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<FulujiuChecksBean> getFulujiuChecks() {
            return FulujiuChecks;
        }

        public void setFulujiuChecks(List<FulujiuChecksBean> FulujiuChecks) {
            this.FulujiuChecks = FulujiuChecks;
        }

        public static class FulujiuChecksBean {

            /**
             * The creation time is text, not a date type, so sorting or comparing entries needs
             * parsing first.
             */
            private String CreateTime;
            private String CreateUserName;
            /**
             * This and the four fields after it are all Strings with no format rule, so each may
             * be null, empty or any text.
             */
            private String Dazhui;
            private String Xinyu;
            private String Feiyu;
            private String Weiyu;
            private String Shenyu;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getDazhui() {
                return Dazhui;
            }

            public void setDazhui(String Dazhui) {
                this.Dazhui = Dazhui;
            }

            public String getXinyu() {
                return Xinyu;
            }

            public void setXinyu(String Xinyu) {
                this.Xinyu = Xinyu;
            }

            public String getFeiyu() {
                return Feiyu;
            }

            public void setFeiyu(String Feiyu) {
                this.Feiyu = Feiyu;
            }

            public String getWeiyu() {
                return Weiyu;
            }

            public void setWeiyu(String Weiyu) {
                this.Weiyu = Weiyu;
            }

            public String getShenyu() {
                return Shenyu;
            }

            public void setShenyu(String Shenyu) {
                this.Shenyu = Shenyu;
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
