/*
 * Holds a scenic-spot details result: a code, a message and a ResultValueBean with an int count
 * and a list of tour records. Its shape matches SojourListBean field for field, but the nested
 * types are distinct classes. A ReturnTournsBean from one therefore cannot be passed where the
 * other's is expected without copying each field. Every method is a plain accessor, and prices,
 * days and dates are Strings left for the caller to parse.
 */
package com.obnenix.wy.bulaoguanjia.entity.sojour;

import java.util.List;

/**
 * 景区详情
 */
public class SojourDeatilsBean {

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
         * Stands apart from returnTourns, so code reading a single record should check that the
         * list is non-null and non-empty rather than trust this number.
         */
        private int AmountCount;
        /**
         * Held by reference, and named in lowercase unlike its sibling count field.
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
         * Static nested, so instances need no outer SojourDeatilsBean.
         */
        public static class ReturnTournsBean {

            private String TourName;
            private String CoverPath;
            /**
             * Held as text, like TourPrice. For example, Integer.parseInt throws
             * NumberFormatException on null or non-digit text, so guard before parsing.
             */
            private String TourDays;
            private String ContentPath;
            private String TourPrice;
            private String BeginDate;
            private String EndDate;
            private String ID;
            /**
             * Separate from ID; both are plain Strings with no check that they are set.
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
