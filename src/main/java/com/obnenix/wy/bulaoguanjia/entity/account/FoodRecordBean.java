/*
 * Reply envelope for a meal card transaction list: a result code, a message, and a value that
 * wraps the list of transaction details.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

/**
 * 餐卡交易记录 (mealcard/gettransactiondetails). Like NutritonMessageBean, the inner keys of the
 * meal card reply are lowercase.
 */
public class FoodRecordBean {

    private int ResultCode;
    private String Message;
    /**
     * Null when the reply has no value part; getResultValue passes that through unchanged.
     */
    private ResultValueBean ResultValue;

    public int getResultCode() {
        return ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    public ResultValueBean getResultValue() {
        return ResultValue;
    }

    public static class ResultValueBean {

        /**
         * Stays null unless populated, so check it before iterating.
         */
        private List<DetailsBean> details;

        public List<DetailsBean> getDetails() {
            return details;
        }

        public static class DetailsBean {

            private String paytype;
            private String paytime;
            /**
             * The fee is kept as text, so sums or comparisons must parse it first.
             */
            private String fee;
            private String payid;

            public String getPaytype() {
                return paytype;
            }

            public String getPaytime() {
                return paytime;
            }

            public String getFee() {
                return fee;
            }

            public String getPayid() {
                return payid;
            }
        }
    }
}
