/*
 * Describes bowel and urine records: an outer result code and message around a ResultValueBean
 * that holds a total and a list of DefecationsBean entries. Each entry bundles a creation time,
 * several counts, a constipation value and a user name, all kept as strings. Accessors only read
 * or write fields, and nothing links the total to the list.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class DefecationBean {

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
         * The only field in this file named with a lower-case first letter; the accessor names do
         * not show that difference.
         */
        private List<DefecationsBean> defecations;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<DefecationsBean> getDefecations() {
            return defecations;
        }

        public void setDefecations(List<DefecationsBean> defecations) {
            this.defecations = defecations;
        }

        public static class DefecationsBean {

            private String CreateTime;
            /**
             * Every count in an entry, this one included, is a String, so a value such as "2" must
             * be parsed before arithmetic and may also be null.
             */
            private String ShitCount;
            /**
             * Held as text as well; the code fixes no set of allowed values.
             */
            private String Constipation;
            private String UrineCount;
            /**
             * A separate count from UrineCount; the two are never summed or compared here.
             */
            private String NightCount;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getShitCount() {
                return ShitCount;
            }

            public void setShitCount(String ShitCount) {
                this.ShitCount = ShitCount;
            }

            public String getConstipation() {
                return Constipation;
            }

            public void setConstipation(String Constipation) {
                this.Constipation = Constipation;
            }

            public String getUrineCount() {
                return UrineCount;
            }

            public void setUrineCount(String UrineCount) {
                this.UrineCount = UrineCount;
            }

            public String getNightCount() {
                return NightCount;
            }

            public void setNightCount(String NightCount) {
                this.NightCount = NightCount;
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
