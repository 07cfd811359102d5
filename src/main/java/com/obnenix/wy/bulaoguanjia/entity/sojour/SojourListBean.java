/*
 * Holds a scenic-spot list result: a code, a message and a ResultValueBean with an int count and a
 * list of tour records described by text fields. Its layout matches SojourDeatilsBean, but the
 * nested classes are separate types, so records are not interchangeable between the two without
 * copying field by field. All methods only store and return fields, so empty or partial lists and
 * null fields pass through unchanged.
 */
package com.obnenix.wy.bulaoguanjia.entity.sojour;

import java.util.List;

/**
 * 景点列表
 */
public class SojourListBean {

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
         * Not computed from returnTourns. A count of 20 with a 10-item list is accepted as is, so
         * loops should use the list size.
         */
        private int AmountCount;
        /**
         * Null until set. The getter hands back this same list, so adding to the result changes
         * the bean.
         */
        private List<ReturnTournsBean> returnTourns;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ReturnTournsBean> getReturnTourns() {
            return returnTourns;
        }

        public void setReturnTourns(List<ReturnTournsBean> returnTourns) {
            this.returnTourns = returnTourns;
        }

        /**
         * Static nested, independent of any outer instance.
         */
        public static class ReturnTournsBean {

            private String TourName;
            private String CoverPath;
            private String TourDays;
            private String ContentPath;
            /**
             * The price is kept as a String, so its formatting is preserved. Any sum or comparison
             * needs parsing, with null and non-numeric text handled first.
             */
            private String TourPrice;
            private String BeginDate;
            private String EndDate;
            private String ID;
            /**
             * A String beside ID with no link enforced between the two; either may be null.
             */
            private String CollectionID;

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

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCollectionID() {
                return CollectionID;
            }

            public void setCollectionID(String CollectionID) {
                this.CollectionID = CollectionID;
            }
        }
    }

}
