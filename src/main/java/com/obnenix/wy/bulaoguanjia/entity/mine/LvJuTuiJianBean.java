/*
 * Holds a counted list of entries with a status code and a message: ResultValueBean pairs an int
 * AmountCount with a list of ReturnRecommendTournsBean items, each made of ten String fields.
 * Accessors only read or assign fields, without checks or copies, so the list given to the setter
 * is the list the getter returns. Unset ints read 0 and unset references read null.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import java.util.List;

public class LvJuTuiJianBean {

    /**
     * As a primitive int, ResultCode reads 0 when never set.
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
         * Kept apart from returnRecommendTourns and never checked against its size, so a count of
         * 8 with a two-item list passes through unchanged.
         */
        private int AmountCount;
        /**
         * Null until setReturnRecommendTourns is called, so callers looping over
         * getReturnRecommendTourns() must check for null first.
         */
        private List<ReturnRecommendTournsBean> returnRecommendTourns;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ReturnRecommendTournsBean> getReturnRecommendTourns() {
            return returnRecommendTourns;
        }

        public void setReturnRecommendTourns(List<ReturnRecommendTournsBean> returnRecommendTourns) {
            this.returnRecommendTourns = returnRecommendTourns;
        }

        public static class ReturnRecommendTournsBean {

            private String ID;
            private String TourName;
            /**
             * CoverPath and ContentPath are stored as given, with no check that they form a usable
             * path or address.
             */
            private String CoverPath;
            /**
             * TourDays and TourPrice are Strings, so numeric use needs parsing, which fails on
             * null or non-numeric text; compared as text, "12" comes before "9".
             */
            private String TourDays;
            private String ContentPath;
            private String TourPrice;
            /**
             * BeginDate and EndDate are unparsed Strings; nothing here checks their format or that
             * BeginDate precedes EndDate.
             */
            private String BeginDate;
            private String EndDate;
            private String CollectionID;
            private String ClassName;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getTourName() {
                return TourName;
            }

            public void setTourName(String TourName) {
                this.TourName = TourName;
            }

            public String getCoverPath() {
                return CoverPath;
            }

            public void setCoverPath(String CoverPath) {
                this.CoverPath = CoverPath;
            }

            public String getTourDays() {
                return TourDays;
            }

            public void setTourDays(String TourDays) {
                this.TourDays = TourDays;
            }

            public String getContentPath() {
                return ContentPath;
            }

            public void setContentPath(String ContentPath) {
                this.ContentPath = ContentPath;
            }

            public String getTourPrice() {
                return TourPrice;
            }

            public void setTourPrice(String TourPrice) {
                this.TourPrice = TourPrice;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String BeginDate) {
                this.BeginDate = BeginDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String EndDate) {
                this.EndDate = EndDate;
            }

            public String getCollectionID() {
                return CollectionID;
            }

            public void setCollectionID(String CollectionID) {
                this.CollectionID = CollectionID;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }
        }
    }
}
