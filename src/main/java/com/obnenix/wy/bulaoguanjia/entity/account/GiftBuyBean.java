/*
 * Holds a result envelope whose ResultValue is one ResultValueBean. That bean holds an int
 * AmountCount next to a list of ReturnAccountDetailsBean records made only of String fields.
 * Values pass in through setters and out through getters with no checks or copies. A fresh object
 * has ResultCode and AmountCount at 0 and every reference null.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class GiftBuyBean {
    private int ResultCode;
    private String Message;
    /**
     * A single object here, not a list. It stays null until set, so calling
     * getResultValue().getAmountCount() on an unfilled envelope throws NullPointerException.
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
         * Kept apart from returnAccountDetails: nothing updates one when the other changes.
         * AmountCount can therefore differ from the list size, for example 0 alongside three
         * records, and code reading both must choose which one to use.
         */
        private int AmountCount;
        /**
         * Unlike its neighbours, this field starts with a lowercase letter. The accessor pair
         * still reads getReturnAccountDetails and setReturnAccountDetails, so field and accessor
         * names differ in that first letter.
         */
        private List<ReturnAccountDetailsBean> returnAccountDetails;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<ReturnAccountDetailsBean> getReturnAccountDetails() {
            return returnAccountDetails;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so the caller and this bean
         * share later changes.
         */
        public void setReturnAccountDetails(List<ReturnAccountDetailsBean> returnAccountDetails) {
            this.returnAccountDetails = returnAccountDetails;
        }

        /**
         * Static nested two levels down, so it can be built as new
         * GiftBuyBean.ResultValueBean.ReturnAccountDetailsBean() with no outer instances.
         */
        public static class ReturnAccountDetailsBean {
            private String BuyHallName;
            private String ChildProductName;
            private String Cnt;
            /**
             * The field, the getter and the setter all share this exact spelling. A rename must
             * change all three together, or the accessors stop matching the field.
             */
            private String CreateUserNme;
            private String Effective;
            private String EnableCnt;
            private String EndDate;
            private String IsEnables;
            private String ModifyUserName;
            private String PayName;
            private String ProductName;
            private String StateName;

            public String getCnt() {
                return Cnt;
            }

            /**
             * Parameter and field differ only by case, which is why the assignment needs no this.
             * Giving the parameter the field's exact name would turn this setter into a
             * self-assignment, and the same applies to every setter in this class.
             */
            public void setCnt(String cnt) {
                Cnt = cnt;
            }

            public String getEnableCnt() {
                return EnableCnt;
            }

            public void setEnableCnt(String enableCnt) {
                EnableCnt = enableCnt;
            }

            public String getEffective() {
                return Effective;
            }

            public void setEffective(String effective) {
                Effective = effective;
            }

            public String getProductName() {
                return ProductName;
            }

            public void setProductName(String productName) {
                ProductName = productName;
            }

            public String getChildProductName() {
                return ChildProductName;
            }

            public void setChildProductName(String childProductName) {
                ChildProductName = childProductName;
            }

            public String getBuyHallName() {
                return BuyHallName;
            }

            public void setBuyHallName(String buyHallName) {
                BuyHallName = buyHallName;
            }

            public String getCreateUserNme() {
                return CreateUserNme;
            }

            public void setCreateUserNme(String createUserNme) {
                CreateUserNme = createUserNme;
            }

            public String getModifyUserName() {
                return ModifyUserName;
            }

            public void setModifyUserName(String modifyUserName) {
                ModifyUserName = modifyUserName;
            }

            public String getEndDate() {
                return EndDate;
            }

            public void setEndDate(String endDate) {
                EndDate = endDate;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String stateName) {
                StateName = stateName;
            }

            public String getIsEnables() {
                return IsEnables;
            }

            public void setIsEnables(String isEnables) {
                IsEnables = isEnables;
            }

            public String getPayName() {
                return PayName;
            }

            /**
             * Like every setter here, this has no null or blank check, so PayName can be set back
             * to null.
             */
            public void setPayName(String payName) {
                PayName = payName;
            }
        }
    }
}
