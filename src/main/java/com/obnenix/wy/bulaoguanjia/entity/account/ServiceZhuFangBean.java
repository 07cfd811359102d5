/*
 * Holds one response envelope: an integer result code, a message string and a list of records.
 * Each record is a flat set of string values plus an empty nested extension object. Values only
 * move in and out through paired getters and setters; nothing is computed, converted or checked,
 * and no call order is required. The list and the extension object are stored and returned by
 * reference, so a caller that changes them changes the state this bean reports. Fields left unset
 * read as null, except the result code, which reads as 0.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class ServiceZhuFangBean {

    /**
     * ResultCode is a primitive int, so a bean that was never given a code reports 0, the same as
     * one given 0 explicitly; callers cannot tell the two apart from this field alone.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue is called, so code that loops over getResultValue() must handle
     * null as well as an empty list.
     */
    private List<ResultValueBean> ResultValue;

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

    public List<ResultValueBean> getResultValue() {
        return ResultValue;
    }

    /**
     * The list is kept as passed, not copied, so later additions or removals by the caller show up
     * here. Any element may be null, since none are checked.
     */
    public void setResultValue(List<ResultValueBean> ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Each record keeps every value as a String, including ones whose names suggest counts, prices
     * or dates, so parsing, formatting and numeric checks fall to whoever reads them.
     */
    public static class ResultValueBean {

        private String ID;
        private String ProductName;
        private String CustomerId;
        private String ChildProductNum;
        private String ChildProductName;
        private String PayName;
        private String ProductNum;
        /**
         * BuyDate, EndDate, CreateTime and ModifyTime are unparsed text; the bean does not compare
         * them or enforce any order between them.
         */
        private String BuyDate;
        /**
         * EnableCnt and Cnt are separate strings with no link kept between them; setting one never
         * changes the other.
         */
        private String EnableCnt;
        private String Cnt;
        private String Effective;
        private String ProductProperty;
        /**
         * UnitPrice and BuyPrice are likewise independent strings; nothing here multiplies
         * UnitPrice by Cnt or checks BuyPrice against the result.
         */
        private String UnitPrice;
        private String BuyPrice;
        private String BuyHallName;
        /**
         * BuyHall and BuyHallName are set separately, so nothing keeps the name in step with the
         * other value.
         */
        private String BuyHall;
        private String BuySign;
        private String CardAccountNum;
        private String Remark;
        private String CreateUserId;
        private String CreateTime;
        private String ModifyUserId;
        private String ModifyTime;
        /**
         * IsEnables is a String rather than a boolean, so any text is accepted and its meaning is
         * left to callers.
         */
        private String IsEnables;
        private String CreateUserName;
        private String ModifyUserName;
        private String StateName;
        private String EndDate;
        /**
         * This is the only record field typed as an object rather than a String; it stays null
         * until setExtensionData is called.
         */
        private ExtensionDataBean ExtensionData;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getChildProductNum() {
            return ChildProductNum;
        }

        public void setChildProductNum(String ChildProductNum) {
            this.ChildProductNum = ChildProductNum;
        }

        public String getChildProductName() {
            return ChildProductName;
        }

        public void setChildProductName(String ChildProductName) {
            this.ChildProductName = ChildProductName;
        }

        public String getPayName() {
            return PayName;
        }

        public void setPayName(String PayName) {
            this.PayName = PayName;
        }

        public String getProductNum() {
            return ProductNum;
        }

        public void setProductNum(String ProductNum) {
            this.ProductNum = ProductNum;
        }

        public String getBuyDate() {
            return BuyDate;
        }

        public void setBuyDate(String BuyDate) {
            this.BuyDate = BuyDate;
        }

        public String getEnableCnt() {
            return EnableCnt;
        }

        public void setEnableCnt(String EnableCnt) {
            this.EnableCnt = EnableCnt;
        }

        public String getCnt() {
            return Cnt;
        }

        public void setCnt(String Cnt) {
            this.Cnt = Cnt;
        }

        public String getEffective() {
            return Effective;
        }

        public void setEffective(String Effective) {
            this.Effective = Effective;
        }

        public String getProductProperty() {
            return ProductProperty;
        }

        public void setProductProperty(String ProductProperty) {
            this.ProductProperty = ProductProperty;
        }

        public String getUnitPrice() {
            return UnitPrice;
        }

        public void setUnitPrice(String UnitPrice) {
            this.UnitPrice = UnitPrice;
        }

        public String getBuyPrice() {
            return BuyPrice;
        }

        public void setBuyPrice(String BuyPrice) {
            this.BuyPrice = BuyPrice;
        }

        public String getBuyHallName() {
            return BuyHallName;
        }

        public void setBuyHallName(String BuyHallName) {
            this.BuyHallName = BuyHallName;
        }

        public String getBuyHall() {
            return BuyHall;
        }

        public void setBuyHall(String BuyHall) {
            this.BuyHall = BuyHall;
        }

        public String getBuySign() {
            return BuySign;
        }

        public void setBuySign(String BuySign) {
            this.BuySign = BuySign;
        }

        public String getCardAccountNum() {
            return CardAccountNum;
        }

        public void setCardAccountNum(String CardAccountNum) {
            this.CardAccountNum = CardAccountNum;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCreateUserId() {
            return CreateUserId;
        }

        public void setCreateUserId(String CreateUserId) {
            this.CreateUserId = CreateUserId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getModifyUserId() {
            return ModifyUserId;
        }

        public void setModifyUserId(String ModifyUserId) {
            this.ModifyUserId = ModifyUserId;
        }

        public String getModifyTime() {
            return ModifyTime;
        }

        public void setModifyTime(String ModifyTime) {
            this.ModifyTime = ModifyTime;
        }

        public String getIsEnables() {
            return IsEnables;
        }

        public void setIsEnables(String IsEnables) {
            this.IsEnables = IsEnables;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String CreateUserName) {
            this.CreateUserName = CreateUserName;
        }

        public String getModifyUserName() {
            return ModifyUserName;
        }

        public void setModifyUserName(String ModifyUserName) {
            this.ModifyUserName = ModifyUserName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String StateName) {
            this.StateName = StateName;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        /**
         * The parameter differs from the field only in case, so the bare assignment writes the
         * field without needing this.
         */
        public void setExtensionData(ExtensionDataBean extensionData) {
            ExtensionData = extensionData;
        }

        /**
         * Declares no fields or methods, so an instance carries no data; it only gives
         * ExtensionData a distinct type.
         */
        public static class ExtensionDataBean {
        }
    }
}
