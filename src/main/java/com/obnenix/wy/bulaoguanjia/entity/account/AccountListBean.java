/*
 * Wraps a list of account records in a result code and message. Each item in the nested
 * ResultValueBean holds the String fields of AccountDetilsBean's record except CreateUserName,
 * plus an ExtensionData reference. The item and its ExtensionDataBean implement Serializable, and
 * every other item field is a String, which implements it too, so a single item can be written
 * with Java serialization; AccountListBean itself does not implement Serializable. Getters return
 * the stored references, the list included, and setters store their arguments without checks or
 * copies.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.io.Serializable;
import java.util.List;

public class AccountListBean {


    /**
     * A primitive int, so it reads 0 until setResultCode is called.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue runs; null and an empty list are different states, and only the
     * empty list can be iterated without a NullPointerException.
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

    /**
     * Returns the same List the bean holds, so adding or removing entries through it changes this
     * bean.
     */
    public List<ResultValueBean> getResultValue() {
        return ResultValue;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setResultValue(List<ResultValueBean> ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Serializable without a declared serialVersionUID, so the JVM computes one from the class
     * structure; adding, removing or retyping a field changes that value, and items written before
     * the change then fail to deserialize with InvalidClassException.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * A text identifier, so records match by value only through equals, not through ==.
         */
        private String ID;
        private String CardAccountNum;
        private String CustomerId;
        private String ProductName;
        /**
         * Flag-like values here and in IsPayRoom, IsEnables and IsRefund are Strings;
         * Boolean.parseBoolean yields true only for "true" in any letter case, so any other stored
         * form reads as false.
         */
        private String IsPayProduct;
        private String ProductNum;
        /**
         * Sorting by this text is lexicographic, so "10" comes before "9" unless the values are
         * parsed to numbers first.
         */
        private String Sort;
        /**
         * BuyHall and BuyHallName are separate fields that nothing here keeps in step; the same
         * applies to EnableHall and EnableHallName.
         */
        private String BuyHall;
        /**
         * Date-like text here and in EndDate, CreateTime and ModifyTime has no format enforced, so
         * parsing depends entirely on what the setter stored.
         */
        private String BuyDate;
        /**
         * Amounts here and in Discount, MinConsume, ConsumeRate, PackageBalance and EnableBalance
         * are text; parsing null or "" throws, and new BigDecimal("12.50") keeps two decimals
         * where Double.parseDouble returns 12.5.
         */
        private String BuyPrice;
        private String Effective;
        private String EndDate;
        private String IsPayRoom;
        private String EnableHall;
        private String ProductPoints;
        private String IsEnables;
        private String IsRefund;
        private String PackageShare;
        private String Discount;
        private String Remark;
        private String MinConsume;
        private String ConsumeRate;
        private String ShareRemark;
        private String PackageBalance;
        private String EnableBalance;
        private String CreateUserId;
        private String CreateTime;
        private String ModifyUserId;
        private String ModifyTime;
        private String CardStatus;
        /**
         * ExtensionDataBean implements Serializable, so Java serialization of an item succeeds
         * whether or not this field is null.
         */
        private ExtensionDataBean ExtensionData;
        private String EnableHallName;
        private String BuyHallName;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getCardAccountNum() {
            return CardAccountNum;
        }

        public void setCardAccountNum(String CardAccountNum) {
            this.CardAccountNum = CardAccountNum;
        }

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getProductName() {
            return ProductName;
        }

        public void setProductName(String ProductName) {
            this.ProductName = ProductName;
        }

        public String getIsPayProduct() {
            return IsPayProduct;
        }

        public void setIsPayProduct(String IsPayProduct) {
            this.IsPayProduct = IsPayProduct;
        }

        public String getProductNum() {
            return ProductNum;
        }

        public void setProductNum(String ProductNum) {
            this.ProductNum = ProductNum;
        }

        public String getSort() {
            return Sort;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }

        public String getBuyHall() {
            return BuyHall;
        }

        public void setBuyHall(String BuyHall) {
            this.BuyHall = BuyHall;
        }

        public String getBuyDate() {
            return BuyDate;
        }

        public void setBuyDate(String BuyDate) {
            this.BuyDate = BuyDate;
        }

        public String getBuyPrice() {
            return BuyPrice;
        }

        public void setBuyPrice(String BuyPrice) {
            this.BuyPrice = BuyPrice;
        }

        public String getEffective() {
            return Effective;
        }

        public void setEffective(String Effective) {
            this.Effective = Effective;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getIsPayRoom() {
            return IsPayRoom;
        }

        public void setIsPayRoom(String IsPayRoom) {
            this.IsPayRoom = IsPayRoom;
        }

        public String getEnableHall() {
            return EnableHall;
        }

        public void setEnableHall(String EnableHall) {
            this.EnableHall = EnableHall;
        }

        public String getProductPoints() {
            return ProductPoints;
        }

        public void setProductPoints(String ProductPoints) {
            this.ProductPoints = ProductPoints;
        }

        public String getIsEnables() {
            return IsEnables;
        }

        public void setIsEnables(String IsEnables) {
            this.IsEnables = IsEnables;
        }

        public String getIsRefund() {
            return IsRefund;
        }

        public void setIsRefund(String IsRefund) {
            this.IsRefund = IsRefund;
        }

        public String getPackageShare() {
            return PackageShare;
        }

        public void setPackageShare(String PackageShare) {
            this.PackageShare = PackageShare;
        }

        public String getDiscount() {
            return Discount;
        }

        public void setDiscount(String Discount) {
            this.Discount = Discount;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getMinConsume() {
            return MinConsume;
        }

        public void setMinConsume(String MinConsume) {
            this.MinConsume = MinConsume;
        }

        public String getConsumeRate() {
            return ConsumeRate;
        }

        public void setConsumeRate(String ConsumeRate) {
            this.ConsumeRate = ConsumeRate;
        }

        public String getShareRemark() {
            return ShareRemark;
        }

        public void setShareRemark(String ShareRemark) {
            this.ShareRemark = ShareRemark;
        }

        public String getPackageBalance() {
            return PackageBalance;
        }

        public void setPackageBalance(String PackageBalance) {
            this.PackageBalance = PackageBalance;
        }

        public String getEnableBalance() {
            return EnableBalance;
        }

        public void setEnableBalance(String EnableBalance) {
            this.EnableBalance = EnableBalance;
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

        public String getCardStatus() {
            return CardStatus;
        }

        public void setCardStatus(String CardStatus) {
            this.CardStatus = CardStatus;
        }

        /**
         * Returns the stored instance itself, null when never set.
         */
        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        public void setExtensionData(ExtensionDataBean ExtensionData) {
            this.ExtensionData = ExtensionData;
        }

        public String getEnableHallName() {
            return EnableHallName;
        }

        public void setEnableHallName(String EnableHallName) {
            this.EnableHallName = EnableHallName;
        }

        public String getBuyHallName() {
            return BuyHallName;
        }

        public void setBuyHallName(String BuyHallName) {
            this.BuyHallName = BuyHallName;
        }

        /**
         * Declares no fields, so a serialized instance records only its class description.
         */
        public static class ExtensionDataBean implements Serializable {
        }
    }
}
