/*
 * Holds one response: an outer result code and message, a ResultValueBean with a count and a
 * LiangziChecksBean list, and per-record String fields. The getters return fields as stored and
 * the setters replace them, so any null, empty or oddly formatted value passes straight through.
 * Reaching a record needs getResultValue and then getLiangziChecks, and either may return null.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class LiangZiBean {

    /**
     * Primitive, so a missing value reads 0 rather than null.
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

        /**
         * Kept separately from LiangziChecks; a count of 10 with 3 entries in the list is stored
         * without complaint, so do not assume one gives the other.
         */
        private int AmountCount;
        private List<LiangziChecksBean> LiangziChecks;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list reference, not a copy, so removing an entry through it also
         * removes it here.
         */
        public List<LiangziChecksBean> getLiangziChecks() {
            return LiangziChecks;
        }

        public void setLiangziChecks(List<LiangziChecksBean> LiangziChecks) {
            this.LiangziChecks = LiangziChecks;
        }

        /**
         * Nine String fields per record with no conversion or checks; CreateTime is text, not a
         * date type, so comparing two values compares characters unless the caller parses them
         * first.
         */
        public static class LiangziChecksBean {

            private String CreateTime;
            /**
             * A plain String like the other fields; this class does not restrict its value to any
             * fixed set.
             */
            private String Action;
            private String JingshenQise;
            private String Diet;
            private String CellShape;
            private String CellState;
            private String CellFlow;
            private String CellQuality;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getAction() {
                return Action;
            }

            public void setAction(String Action) {
                this.Action = Action;
            }

            public String getJingshenQise() {
                return JingshenQise;
            }

            public void setJingshenQise(String JingshenQise) {
                this.JingshenQise = JingshenQise;
            }

            public String getDiet() {
                return Diet;
            }

            public void setDiet(String Diet) {
                this.Diet = Diet;
            }

            public String getCellShape() {
                return CellShape;
            }

            public void setCellShape(String CellShape) {
                this.CellShape = CellShape;
            }

            public String getCellState() {
                return CellState;
            }

            public void setCellState(String CellState) {
                this.CellState = CellState;
            }

            public String getCellFlow() {
                return CellFlow;
            }

            public void setCellFlow(String CellFlow) {
                this.CellFlow = CellFlow;
            }

            public String getCellQuality() {
                return CellQuality;
            }

            public void setCellQuality(String CellQuality) {
                this.CellQuality = CellQuality;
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
