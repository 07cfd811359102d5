/*
 * Holds a result envelope whose ResultValue is a single ResultValueBean of account values, all
 * stored as Strings, plus an ExtensionDataBean with no fields. The types only store and return
 * what their setters are given. There is no parsing, validation or defensive copy. A new object
 * starts with ResultCode at 0 and every reference null.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

public class MyAccountBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue runs, so reading any account value needs a null check on this
     * object first.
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
     * Static nested, so it holds no reference to the outer bean. It defines no equals, hashCode or
     * toString, so printing it shows only the class name and identity hash, and equality means the
     * same object.
     */
    public static class ResultValueBean {
        private String AccountAllNum;
        private String CardNo;
        private String CustomerName;
        private String ProductNum;
        private String ShareNum;
        private String AccountNum;
        /**
         * CashBalance, CateBalance and Points are Strings. Any arithmetic, such as adding two
         * balances, needs parsing by the caller, and a null or non-numeric value fails at that
         * parse rather than here.
         */
        private String CashBalance;
        private String CateBalance;
        private String CreateTime;
        private String CreateUserId;
        private String CustomerId;
        private String ID;
        private String IsEnables;
        private String ModifyTime;
        private String ModifyUserId;
        private String Points;
        /**
         * Stored and returned as given, with no transformation. getPwd hands back the same String
         * reference that setPwd received.
         */
        private String Pwd;
        private String Remark;
        private ExtensionDataBean ExtensionData;

        public String getAccountAllNum() {
            return AccountAllNum;
        }

        public void setAccountAllNum(String accountAllNum) {
            // Plain assignment works because the parameter's lowercase first letter keeps it
            // distinct from the field. The other setters in this class reuse the field's exact
            // name, so they need this. to reach the field.
            AccountAllNum = accountAllNum;
        }

        public String getCardNo() {
            return CardNo;
        }

        public void setCardNo(String CardNo) {
            this.CardNo = CardNo;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String CustomerName) {
            this.CustomerName = CustomerName;
        }

        public String getProductNum() {
            return ProductNum;
        }

        public void setProductNum(String ProductNum) {
            this.ProductNum = ProductNum;
        }

        public String getShareNum() {
            return ShareNum;
        }

        public void setShareNum(String ShareNum) {
            this.ShareNum = ShareNum;
        }

        public String getAccountNum() {
            return AccountNum;
        }

        public void setAccountNum(String AccountNum) {
            this.AccountNum = AccountNum;
        }

        public String getCashBalance() {
            return CashBalance;
        }

        public void setCashBalance(String CashBalance) {
            this.CashBalance = CashBalance;
        }

        public String getCateBalance() {
            return CateBalance;
        }

        public void setCateBalance(String CateBalance) {
            this.CateBalance = CateBalance;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIsEnables() {
            return IsEnables;
        }

        public void setIsEnables(String IsEnables) {
            this.IsEnables = IsEnables;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public String getModifyUserId() {
            return ModifyUserId;
        }

        public void setModifyUserId(String ModifyUserId) {
            this.ModifyUserId = ModifyUserId;
        }

        public String getPoints() {
            return Points;
        }

        public void setPoints(String Points) {
            this.Points = Points;
        }

        public String getPwd() {
            return Pwd;
        }

        public void setPwd(String Pwd) {
            this.Pwd = Pwd;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        public void setExtensionData(ExtensionDataBean ExtensionData) {
            // Stores the reference as given. Its type has no fields, so only null versus non-null
            // is observable.
            this.ExtensionData = ExtensionData;
        }

        /**
         * Has no members, so ExtensionData can hold an instance but never any values.
         */
        public static class ExtensionDataBean {
        }
    }
}
