/*
 * Holds a result envelope whose ResultValue pairs an int AmountCount with a list of
 * ReturnCashRechargeRecordsBean entries made only of String fields. The accessors only store and
 * return values, with no validation, parsing or copying. A new instance has ResultCode and
 * AmountCount at 0 and all references null.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class RechageBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set, so reading records through getResultValue() first needs a null check.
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
         * Not derived from the list: 0 with two records, or 10 with none, can both be stored,
         * because nothing updates one from the other.
         */
        private int AmountCount;
        private List<ReturnCashRechargeRecordsBean> returnCashRechargeRecords;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ReturnCashRechargeRecordsBean> getReturnCashRechargeRecords() {
            return returnCashRechargeRecords;
        }

        /**
         * Keeps the given list reference, so later changes made through the caller's list show up
         * here.
         */
        public void setReturnCashRechargeRecords(List<ReturnCashRechargeRecordsBean> returnCashRechargeRecords) {
            this.returnCashRechargeRecords = returnCashRechargeRecords;
        }

        public static class ReturnCashRechargeRecordsBean {
            /**
             * TransactionAmount and TransactionDate are Strings, so totals or date ordering need
             * the caller to parse them. Comparing dates as text orders them correctly only if
             * every value has the same fixed-width layout.
             */
            private String TransactionAmount;
            private String TransactionDate;
            private String CostType;
            private String ReceiptNum;
            private String Remark;
            private String PayName;
            private String HallName;
            private String CreateUserName;

            public String getTransactionAmount() {
                return TransactionAmount;
            }

            public void setTransactionAmount(String TransactionAmount) {
                this.TransactionAmount = TransactionAmount;
            }

            public String getTransactionDate() {
                return TransactionDate;
            }

            public void setTransactionDate(String TransactionDate) {
                this.TransactionDate = TransactionDate;
            }

            public String getCostType() {
                return CostType;
            }

            public void setCostType(String CostType) {
                this.CostType = CostType;
            }

            public String getReceiptNum() {
                return ReceiptNum;
            }

            public void setReceiptNum(String ReceiptNum) {
                this.ReceiptNum = ReceiptNum;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getPayName() {
                return PayName;
            }

            public void setPayName(String PayName) {
                this.PayName = PayName;
            }

            public String getHallName() {
                return HallName;
            }

            public void setHallName(String HallName) {
                this.HallName = HallName;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            /**
             * Every setter in this class uses this. because each parameter has its field's exact
             * name. Without it, the assignment would target the parameter and the field would stay
             * null.
             */
            public void setCreateUserName(String CreateUserName) {
                this.CreateUserName = CreateUserName;
            }
        }
    }
}
