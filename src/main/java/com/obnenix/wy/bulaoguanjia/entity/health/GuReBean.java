/*
 * Holds GureChecks records: an outer result code and message, a ResultValueBean with a total and a
 * list, and GureChecksBean entries with six text fields about pain and sleep, plus who created
 * each entry and when. All accessors pass values straight through.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class GuReBean {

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

        /**
         * Nothing here ties this total to the list size, so a loop over entries must use the list
         * itself.
         */
        private int AmountCount;
        /**
         * Null until set; the setter keeps the caller's list itself.
         */
        private List<GureChecksBean> GureChecks;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<GureChecksBean> getGureChecks() {
            return GureChecks;
        }

        public void setGureChecks(List<GureChecksBean> GureChecks) {
            this.GureChecks = GureChecks;
        }

        public static class GureChecksBean {

            /**
             * A text timestamp; ordering entries by it needs parsing unless every value shares one
             * fixed format.
             */
            private String CreateTime;
            private String BodyParts;
            /**
             * Stored as text, so a numeric grade must be parsed, and Integer.parseInt fails on a
             * null or non-numeric value.
             */
            private String PainGrade;
            private String PainDescript;
            private String OtherSymptoms;
            /**
             * Kept as text with no unit fixed by this class.
             */
            private String ContinueTime;
            /**
             * Free text as well; any value, including null, is accepted.
             */
            private String Sleep;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getBodyParts() {
                return BodyParts;
            }

            public void setBodyParts(String BodyParts) {
                this.BodyParts = BodyParts;
            }

            public String getPainGrade() {
                return PainGrade;
            }

            public void setPainGrade(String PainGrade) {
                this.PainGrade = PainGrade;
            }

            public String getPainDescript() {
                return PainDescript;
            }

            public void setPainDescript(String PainDescript) {
                this.PainDescript = PainDescript;
            }

            public String getOtherSymptoms() {
                return OtherSymptoms;
            }

            public void setOtherSymptoms(String OtherSymptoms) {
                this.OtherSymptoms = OtherSymptoms;
            }

            public String getContinueTime() {
                return ContinueTime;
            }

            public void setContinueTime(String ContinueTime) {
                this.ContinueTime = ContinueTime;
            }

            public String getSleep() {
                return Sleep;
            }

            public void setSleep(String Sleep) {
                this.Sleep = Sleep;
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
