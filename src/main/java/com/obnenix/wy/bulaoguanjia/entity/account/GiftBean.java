/*
 * Holds a result envelope made of an int code, a message String and a list of ResultValueBean
 * records. Each record is a flat set of String values plus an ExtensionDataBean that has no
 * fields. The classes only store and return what they are given: there is no validation,
 * conversion or copying. They have only the implicit no-arg constructor, so a new object starts
 * with ResultCode at 0 and every reference field null. Callers fill the object through the setters
 * and read it back through the getters, in any order.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class GiftBean {
    /**
     * An int, so it reads 0 when it was never set. An explicit 0 looks the same, so a caller
     * cannot tell a missing code from a zero one.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue runs, since no empty list is ever created here. Callers must check
     * for null before iterating.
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
     * Stores the caller's list reference itself, not a copy. Later adds or removes on that list
     * show up through getResultValue, and changes made through the returned list reach the
     * caller's list.
     */
    public void setResultValue(List<ResultValueBean> ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Static nested, so it holds no reference to a GiftBean and can be created on its own as new
     * GiftBean.ResultValueBean(). It defines no equals or hashCode, so two records holding
     * identical values are equal only when they are the same object.
     */
    public static class ResultValueBean {
        /**
         * BeginMonth, BuyDate, CreateTime, EndMonth, ModifyTime and EndDate are raw Strings.
         * Nothing here parses or orders them, so comparing them as text matches time order only if
         * every value shares one fixed-width layout.
         */
        private String BeginMonth;
        private String BuyDate;
        private String CardAccountNum;
        private String ChildProductNum;
        /**
         * Cnt, EnableCnt and MinConsume are Strings, not numbers. Any arithmetic on them needs the
         * caller to parse them and to handle null or non-numeric text first.
         */
        private String Cnt;
        private String ConsumeHall;
        private String CreateTime;
        private String CreateUserId;
        private String CustomerId;
        private String Effective;
        private String EnableCnt;
        private String EndMonth;
        private String HallId;
        private String ID;
        private String IsEnables;
        private String MinConsume;
        private String ModifyTime;
        private String ModifyUserId;
        private String ProductNum;
        private String Property;
        private String Remark;
        private String RoomTypeNum;
        private String BuyHallName;
        private String ChildProductName;
        private String ConsumeHallName;
        private String CreateUserName;
        private String EndDate;
        private String ModifyUserName;
        private String ProductClass;
        private String ProductName;
        private String RoomTypeName;
        private String StateName;
        /**
         * The only field whose type is not String. Its type declares no fields, so an instance
         * carries no values and only whether it is null can differ.
         */
        private ExtensionDataBean ExtensionData;

        public String getBuyHallName() {
            return BuyHallName;
        }

        public void setBuyHallName(String buyHallName) {
            // The parameter differs from the field only in case, so this plain assignment writes
            // the field. If the parameter were renamed to BuyHallName, it would shadow the field
            // and the line would assign the parameter to itself, leaving the field null. The same
            // holds for each setter down to setStateName.
            BuyHallName = buyHallName;
        }

        public String getChildProductName() {
            return ChildProductName;
        }

        public void setChildProductName(String childProductName) {
            ChildProductName = childProductName;
        }

        public String getConsumeHallName() {
            return ConsumeHallName;
        }

        public void setConsumeHallName(String consumeHallName) {
            ConsumeHallName = consumeHallName;
        }

        public String getCreateUserName() {
            return CreateUserName;
        }

        public void setCreateUserName(String createUserName) {
            CreateUserName = createUserName;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getModifyUserName() {
            return ModifyUserName;
        }

        public void setModifyUserName(String modifyUserName) {
            ModifyUserName = modifyUserName;
        }

        public String getProductClass() {
            return ProductClass;
        }

        public void setProductClass(String productClass) {
            ProductClass = productClass;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String productName) {
            ProductName = productName;
        }

        public String getRoomTypeName() {
            return RoomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            RoomTypeName = roomTypeName;
        }

        public String getStateName() {
            return StateName;
        }

        public void setStateName(String stateName) {
            StateName = stateName;
        }

        public String getBeginMonth() {
            return BeginMonth;
        }

        public void setBeginMonth(String BeginMonth) {
            // Here the parameter has the field's exact name, so this. is what makes the assignment
            // reach the field. Dropping it would make the setter silently do nothing, and the same
            // goes for the setters that follow.
            this.BeginMonth = BeginMonth;
        }

        public String getBuyDate() {
            return BuyDate;
        }

        public void setBuyDate(String BuyDate) {
            this.BuyDate = BuyDate;
        }

        public String getCardAccountNum() {
            return CardAccountNum;
        }

        public void setCardAccountNum(String CardAccountNum) {
            this.CardAccountNum = CardAccountNum;
        }

        public String getChildProductNum() {
            return ChildProductNum;
        }

        public void setChildProductNum(String ChildProductNum) {
            this.ChildProductNum = ChildProductNum;
        }

        public String getCnt() {
            return Cnt;
        }

        public void setCnt(String Cnt) {
            this.Cnt = Cnt;
        }

        public String getConsumeHall() {
            return ConsumeHall;
        }

        public void setConsumeHall(String ConsumeHall) {
            this.ConsumeHall = ConsumeHall;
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

        public String getEffective() {
            return Effective;
        }

        public void setEffective(String Effective) {
            this.Effective = Effective;
        }

        public String getEnableCnt() {
            return EnableCnt;
        }

        public void setEnableCnt(String EnableCnt) {
            this.EnableCnt = EnableCnt;
        }

        public String getEndMonth() {
            return EndMonth;
        }

        public void setEndMonth(String EndMonth) {
            this.EndMonth = EndMonth;
        }

        public String getHallId() {
            return HallId;
        }

        public void setHallId(String HallId) {
            this.HallId = HallId;
        }

        /**
         * Under the JavaBeans naming rule, a name whose first two letters are capitals is not
         * decapitalized. This pair therefore forms a property named ID, not id.
         */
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

        public String getMinConsume() {
            return MinConsume;
        }

        public void setMinConsume(String MinConsume) {
            this.MinConsume = MinConsume;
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

        public String getProductNum() {
            return ProductNum;
        }

        public void setProductNum(String ProductNum) {
            this.ProductNum = ProductNum;
        }

        public String getProperty() {
            return Property;
        }

        public void setProperty(String Property) {
            this.Property = Property;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getRoomTypeNum() {
            return RoomTypeNum;
        }

        public void setRoomTypeNum(String RoomTypeNum) {
            this.RoomTypeNum = RoomTypeNum;
        }

        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        public void setExtensionData(ExtensionDataBean ExtensionData) {
            // Stores the reference as given. Passing null clears it, and no empty instance is
            // substituted.
            this.ExtensionData = ExtensionData;
        }

        /**
         * Declared with no members, so ExtensionData can hold an instance but never any values.
         * Adding fields here is the only way for it to carry data.
         */
        public static class ExtensionDataBean {
        }
    }
}
