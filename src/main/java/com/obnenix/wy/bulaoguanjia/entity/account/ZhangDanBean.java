/*
 * Holds one response whose result value is a single object with an integer total and a list of
 * records, each made of thirteen string values. Values pass only through getters and setters, with
 * no conversion, no checks and no required call order. The nested object and the list are held by
 * reference. Unset fields read as null, and the two int fields read as 0.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class ZhangDanBean {

    /**
     * As a primitive int, a response with no code reads 0, which cannot be told apart from an
     * explicit 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set, so chained calls such as getResultValue().getAmountCount() throw
     * NullPointerException on a bean that never received one.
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
         * Kept apart from the list: nothing sums or counts the records to fill it, so AmountCount
         * and the list's size can differ.
         */
        private int AmountCount;
        /**
         * Unlike its siblings, this field name starts lower-case. It is stored as passed, so the
         * caller and the bean share the same list.
         */
        private List<ReturnCustomerConsumeRecorsBean> returnCustomerConsumeRecors;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ReturnCustomerConsumeRecorsBean> getReturnCustomerConsumeRecors() {
            return returnCustomerConsumeRecors;
        }

        public void setReturnCustomerConsumeRecors(List<ReturnCustomerConsumeRecorsBean> returnCustomerConsumeRecors) {
            this.returnCustomerConsumeRecors = returnCustomerConsumeRecors;
        }

        public static class ReturnCustomerConsumeRecorsBean {

            /**
             * Every record value is a String, so counts, amounts, prices and times are text left
             * for callers to parse.
             */
            private String ConsumeCnt;
            private String ConsumeAmount;
            private String ConsumeTime;
            /**
             * UnitPrice, ConsumeCnt and ConsumeAmount are separate strings; no product of price
             * and count is computed or checked here.
             */
            private String UnitPrice;
            private String BuyAccountName;
            private String ConsumeProductName;
            private String PayName;
            private String ConsumeHallName;
            private String StaffName;
            private String CreateUserName;
            private String ModifyUserName;
            private String ProductDescript;
            /**
             * This is the only record field starting lower-case, and nothing relates its value to
             * ConsumeAmount or to the outer AmountCount.
             */
            private String allpaycount;

            public String getConsumeCnt() {
                return ConsumeCnt;
            }

            /**
             * Parameters start lower-case while fields start upper-case, so the plain assignment
             * reaches the field.
             */
            public void setConsumeCnt(String consumeCnt) {
                ConsumeCnt = consumeCnt;
            }

            public String getConsumeAmount() {
                return ConsumeAmount;
            }

            public void setConsumeAmount(String consumeAmount) {
                ConsumeAmount = consumeAmount;
            }

            public String getConsumeTime() {
                return ConsumeTime;
            }

            public void setConsumeTime(String consumeTime) {
                ConsumeTime = consumeTime;
            }

            public String getUnitPrice() {
                return UnitPrice;
            }

            public void setUnitPrice(String unitPrice) {
                UnitPrice = unitPrice;
            }

            public String getBuyAccountName() {
                return BuyAccountName;
            }

            public void setBuyAccountName(String buyAccountName) {
                BuyAccountName = buyAccountName;
            }

            public String getConsumeProductName() {
                return ConsumeProductName;
            }

            public void setConsumeProductName(String consumeProductName) {
                ConsumeProductName = consumeProductName;
            }

            public String getPayName() {
                return PayName;
            }

            public void setPayName(String payName) {
                PayName = payName;
            }

            public String getConsumeHallName() {
                return ConsumeHallName;
            }

            public void setConsumeHallName(String consumeHallName) {
                ConsumeHallName = consumeHallName;
            }

            public String getStaffName() {
                return StaffName;
            }

            public void setStaffName(String staffName) {
                StaffName = staffName;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            public void setCreateUserName(String createUserName) {
                CreateUserName = createUserName;
            }

            public String getModifyUserName() {
                return ModifyUserName;
            }

            public void setModifyUserName(String modifyUserName) {
                ModifyUserName = modifyUserName;
            }

            public String getProductDescript() {
                return ProductDescript;
            }

            public void setProductDescript(String productDescript) {
                ProductDescript = productDescript;
            }

            public String getAllpaycount() {
                return allpaycount;
            }

            /**
             * Here the parameter and the field share one name, so this is required; without it the
             * parameter would be assigned to itself and the field would stay null.
             */
            public void setAllpaycount(String allpaycount) {
                this.allpaycount = allpaycount;
            }
        }
    }
}
