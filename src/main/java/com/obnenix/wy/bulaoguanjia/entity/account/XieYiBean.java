/*
 * Holds one response envelope with an integer result code, a message and a list of records. Each
 * record carries string values and an empty nested extension object. All access is through plain
 * getters and setters; nothing converts, validates or derives a value, and no call order is
 * needed. Lists and nested objects are held by reference, so changes made through a returned list
 * show up in the bean. Unset fields read as null, and the result code reads as 0.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class XieYiBean {

    /**
     * A primitive int, so a missing code and an explicit 0 look the same to callers.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set, so readers should handle both null and an empty list before indexing into
     * it.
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
     * Keeps the caller's list itself, not a copy, so the caller and this bean share any later
     * changes.
     */
    public void setResultValue(List<ResultValueBean> ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Every record value is a String, so prices and dates are text that callers must parse, and
     * malformed text is accepted as is.
     */
    public static class ResultValueBean {

        private String ID;
        private String CustomerId;
        /**
         * BuyDate and EndDate are kept as separate strings; the bean never checks that one comes
         * before the other.
         */
        private String BuyDate;
        private String EndDate;
        private String ProductName;
        /**
         * ConsumeHall and ConsumeHallName are set independently, so nothing keeps the pair in
         * step.
         */
        private String ConsumeHall;
        private String ConsumeHallName;
        private String CardAccountNum;
        /**
         * RoomTypeNum and RoomTypeName are likewise an independent pair, with no link enforced
         * here.
         */
        private String RoomTypeNum;
        private String RoomTypeName;
        /**
         * DayPrice, BedPrice and MonthPrice are three unrelated strings; none is computed from
         * another, so a change to one leaves the others as they were.
         */
        private String DayPrice;
        private String BedPrice;
        private String MonthPrice;
        private String Effective;
        private String Remark;
        private String CreateUserId;
        private String CreateTime;
        private String ModifyUserId;
        private String ModifyTime;
        /**
         * Any text is accepted for IsEnables, because it is a String rather than a boolean.
         */
        private String IsEnables;
        private String CreateUserName;
        private String ModifyUserName;
        private String StateName;
        /**
         * Null until setExtensionData runs; even when set, the object it holds carries no data.
         */
        private ExtensionDataBean ExtensionData;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getBuyDate() {
            return BuyDate;
        }

        public void setBuyDate(String BuyDate) {
            this.BuyDate = BuyDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getConsumeHall() {
            return ConsumeHall;
        }

        public void setConsumeHall(String ConsumeHall) {
            this.ConsumeHall = ConsumeHall;
        }

        public String getConsumeHallName() {
            return ConsumeHallName;
        }

        public void setConsumeHallName(String ConsumeHallName) {
            this.ConsumeHallName = ConsumeHallName;
        }

        public String getCardAccountNum() {
            return CardAccountNum;
        }

        public void setCardAccountNum(String CardAccountNum) {
            this.CardAccountNum = CardAccountNum;
        }

        public String getRoomTypeNum() {
            return RoomTypeNum;
        }

        public void setRoomTypeNum(String RoomTypeNum) {
            this.RoomTypeNum = RoomTypeNum;
        }

        public String getRoomTypeName() {
            return RoomTypeName;
        }

        public void setRoomTypeName(String RoomTypeName) {
            this.RoomTypeName = RoomTypeName;
        }

        public String getDayPrice() {
            return DayPrice;
        }

        public void setDayPrice(String DayPrice) {
            this.DayPrice = DayPrice;
        }

        public String getBedPrice() {
            return BedPrice;
        }

        public void setBedPrice(String BedPrice) {
            this.BedPrice = BedPrice;
        }

        public String getMonthPrice() {
            return MonthPrice;
        }

        public void setMonthPrice(String MonthPrice) {
            this.MonthPrice = MonthPrice;
        }

        public String getEffective() {
            return Effective;
        }

        public void setEffective(String Effective) {
            this.Effective = Effective;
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

        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        /**
         * The lower-case parameter name does not shadow the field, so the bare assignment still
         * writes the field.
         */
        public void setExtensionData(ExtensionDataBean extensionData) {
            ExtensionData = extensionData;
        }

        /**
         * Has no fields or methods, so instances hold no data, and any two differ only by
         * identity.
         */
        public static class ExtensionDataBean {
        }
    }
}
