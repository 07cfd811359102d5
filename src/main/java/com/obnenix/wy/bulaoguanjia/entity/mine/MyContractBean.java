/*
 * Holds a contract-list result in three nested plain value holders. The outer object carries a
 * result code, a message and a ResultValueBean, which in turn carries an int count and a list of
 * per-contract records. Every method is a bare getter or setter, so nothing is validated, parsed
 * or computed here. A value is null, or 0 for the ints, until its setter runs. Callers reach a
 * record by calling getResultValue() and then getReturnContracts(); either step can yield null, so
 * both need checking before indexing.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import java.util.List;

/**
 * 合同
 */
public class MyContractBean {

    /**
     * Stored as a plain int, with no meaning given to any code in this class; it defaults to 0
     * when never set, so a real 0 cannot be told apart from an absent value.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue is called, and none of the getters guard against that.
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

    /**
     * Static nested, so it holds no link to an outer MyContractBean and can be built on its own.
     */
    public static class ResultValueBean {

        /**
         * Kept apart from returnContracts and never compared with its size, so the two can
         * disagree, e.g. 5 here while the list holds 2 entries; loops should use the list size.
         */
        private int AmountCount;
        /**
         * Lowercase first letter, unlike the other fields. The list reference is stored and
         * returned as is, so changes made through the returned list show up in this bean.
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

            /**
             * Every field in this record is a String, amounts and dates included, so any
             * arithmetic or date comparison needs parsing by the caller, which must handle null
             * and malformed text.
             */
            private String ContractNum;
            private String Deposit;
            private String TailMoney;
            private String AddValue;
            private String BeginDate;
            private String EndDate;
            /**
             * A flag held as text, not a boolean, so tests on it must compare strings and cope
             * with null.
             */
            private String IsDelete;
            private String CustomerAName;
            private String CustomerBName;
            private String Remark;
            private String ContractTypeName;
            private String ProductName;
            private String StaffName;
            private String StoreName;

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
