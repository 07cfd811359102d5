/*
 * Holds one response whose result value is a single object, not a list: an integer total plus a
 * list of share records, each a set of nine string values. Data only passes through getters and
 * setters, with no conversion, no checking and no required call order. Nested objects and lists
 * are held by reference. Unset fields read as null, except the two ints, which read as 0.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class ShareBean {

    private int ResultCode;
    private String Message;
    /**
     * Unlike the list-shaped results in the other beans, this is one object. It is null until set,
     * so getResultValue().getAmountCount() throws NullPointerException on a bean that never
     * received one.
     */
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
         * AmountCount is stored apart from the list and never derived from it, so a list of three
         * records can sit beside any AmountCount value; a missing value reads 0.
         */
        private int AmountCount;
        /**
         * Stored as given rather than copied, so the caller and the bean share the same list,
         * including any null elements in it.
         */
        private List<ReturnCustomerSharesBean> returnCustomerShares;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ReturnCustomerSharesBean> getReturnCustomerShares() {
            return returnCustomerShares;
        }

        public void setReturnCustomerShares(List<ReturnCustomerSharesBean> returnCustomerShares) {
            this.returnCustomerShares = returnCustomerShares;
        }

        public static class ReturnCustomerSharesBean {

            /**
             * All nine record values are Strings, so counts, balances and dates arrive as text and
             * must be parsed by the reader.
             */
            private String ShareCount;
            private String EnableBalance;
            private String GetTime;
            private String BeginDate;
            private String EndDate;
            private String ProductName;
            private String HallName;
            private String IsEnables;
            private String StateName;

            public String getShareCount() {
                return ShareCount;
            }

            /**
             * Parameter names start lower-case while fields start upper-case, so these setters
             * assign the field directly without this.
             */
            public void setShareCount(String shareCount) {
                ShareCount = shareCount;
            }

            public String getEnableBalance() {
                return EnableBalance;
            }

            public void setEnableBalance(String enableBalance) {
                EnableBalance = enableBalance;
            }

            public String getGetTime() {
                return GetTime;
            }

            public void setGetTime(String getTime) {
                GetTime = getTime;
            }

            public String getBeginDate() {
                return BeginDate;
            }

            public void setBeginDate(String beginDate) {
                BeginDate = beginDate;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public String getHallName() {
                return HallName;
            }

            public void setHallName(String hallName) {
                HallName = hallName;
            }

            public String getIsEnables() {
                return IsEnables;
            }

            public void setIsEnables(String isEnables) {
                IsEnables = isEnables;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String stateName) {
                StateName = stateName;
            }
        }
    }
}
