/*
 * Holds a list of contract records with a status code and a message. The outer ResultCode and
 * Message sit beside a ResultValueBean, which pairs an int AmountCount with a list of
 * ReturnContractsBean entries, each made of fourteen String fields. Accessors only read or assign
 * fields, without checks or copies, so the list passed to setReturnContracts is the very list
 * later returned. A fresh ResultValueBean reports AmountCount 0 and a null list rather than an
 * empty one.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import java.util.List;

public class ContractDetailsBean {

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
         * Stored on its own and never compared with the size of returnContracts; a bean with
         * AmountCount 20 and a three-entry list is kept exactly as given.
         */
        private int AmountCount;
        /**
         * Null until setReturnContracts is called, so looping over getReturnContracts() on a fresh
         * bean throws NullPointerException unless the caller checks for null first.
         */
        private List<ReturnContractsBean> returnContracts;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ReturnContractsBean> getReturnContracts() {
            return returnContracts;
        }

        public void setReturnContracts(List<ReturnContractsBean> returnContracts) {
            this.returnContracts = returnContracts;
        }

        public static class ReturnContractsBean {

            private String ContractNum;
            private String ContractTypeName;
            private String CustomerAName;
            private String CustomerBName;
            /**
             * BeginDate and EndDate are plain Strings; nothing here checks their format or that
             * BeginDate comes before EndDate.
             */
            private String BeginDate;
            private String EndDate;
            /**
             * Deposit, TailMoney and AddValue hold amounts as Strings, so arithmetic needs parsing
             * first, and parsing throws on null or non-numeric text.
             */
            private String Deposit;
            private String TailMoney;
            /**
             * IsDelete is a String flag rather than a boolean, so callers compare its text; null
             * means it was never set.
             */
            private String IsDelete;
            private String Remark;
            private String AddValue;
            private String ProductName;
            private String StaffName;
            private String StoreName;

            /**
             * The accessors appear in a different order from the fields, but each one still reads
             * or writes only its own field.
             */
            public String getContractNum() {
                return ContractNum;
            }

            public void setContractNum(String ContractNum) {
                this.ContractNum = ContractNum;
            }

            public String getDeposit() {
                return Deposit;
            }

            public void setDeposit(String Deposit) {
                this.Deposit = Deposit;
            }

            public String getTailMoney() {
                return TailMoney;
            }

            public void setTailMoney(String TailMoney) {
                this.TailMoney = TailMoney;
            }

            public String getAddValue() {
                return AddValue;
            }

            public void setAddValue(String AddValue) {
                this.AddValue = AddValue;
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

            public String getIsDelete() {
                return IsDelete;
            }

            public void setIsDelete(String IsDelete) {
                this.IsDelete = IsDelete;
            }

            public String getCustomerAName() {
                return CustomerAName;
            }

            public void setCustomerAName(String CustomerAName) {
                this.CustomerAName = CustomerAName;
            }

            public String getCustomerBName() {
                return CustomerBName;
            }

            public void setCustomerBName(String CustomerBName) {
                this.CustomerBName = CustomerBName;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
            }

            public String getContractTypeName() {
                return ContractTypeName;
            }

            public void setContractTypeName(String ContractTypeName) {
                this.ContractTypeName = ContractTypeName;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String ProductName) {
                this.ProductName = ProductName;
            }

            public String getStaffName() {
                return StaffName;
            }

            public void setStaffName(String StaffName) {
                this.StaffName = StaffName;
            }

            public String getStoreName() {
                return StoreName;
            }

            public void setStoreName(String StoreName) {
                this.StoreName = StoreName;
            }
        }
    }
}
