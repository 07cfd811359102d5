/*
 * Holds one contact record together with a status code and a message. The outer class keeps
 * ResultCode and Message beside a single nested ResultValueBean, and that bean keeps the contact's
 * details as nineteen String fields plus an ExtensionDataBean. Each accessor only reads or assigns
 * its own field, with no checks, conversion or copying, so objects can be filled in any order and
 * partly filled objects are accepted. Fields never set keep Java defaults: 0 for ResultCode and
 * null for every reference.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

/**
 * Nothing here reads ResultCode to decide whether ResultValue is present, so a caller must check
 * both, since ResultValue can be null whatever the code says.
 */
public class ContactsDetils {

    /**
     * As a primitive int, ResultCode reads 0 when never set, which cannot be told apart from an
     * explicit 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Stays null until setResultValue is called; getResultValue hands back that same reference, so
     * changes made through it show up in this object.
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
     * Has the same nineteen String fields as MyContactsBean.CustomerContactForMobilesBean, but
     * types ExtensionData as ExtensionDataBean rather than Object, so code copying between the two
     * must handle that field separately.
     */
    public static class ResultValueBean {

        private String ID;
        private String CustomerId;
        private String ContactName;
        private String Gender;
        private String CustomerRelation;
        private String Phone;
        private String Phone2;
        private String Weixin;
        private String PapersNum;
        private String Address;
        /**
         * Birthday, CreateTime and ModifyTime are plain Strings, so any date parsing or format
         * check falls to the caller.
         */
        private String Birthday;
        /**
         * IsDefault and IsEnable are Strings rather than booleans, so callers decide the state by
         * comparing text, and null means the field was never set.
         */
        private String IsDefault;
        private String IsEnable;
        private String CreateTime;
        private String CreateUserId;
        private String ModifyTime;
        private String ModifyUserId;
        private String Remark;
        private String CustomerRelationName;
        /**
         * Its type declares no members, so even when set it carries nothing beyond being non-null.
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

        public String getContactName() {
            return ContactName;
        }

        public void setContactName(String ContactName) {
            this.ContactName = ContactName;
        }

        public String getGender() {
            return Gender;
        }

        public void setGender(String Gender) {
            this.Gender = Gender;
        }

        public String getCustomerRelation() {
            return CustomerRelation;
        }

        public void setCustomerRelation(String CustomerRelation) {
            this.CustomerRelation = CustomerRelation;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public String getPhone2() {
            return Phone2;
        }

        public void setPhone2(String Phone2) {
            this.Phone2 = Phone2;
        }

        public String getWeixin() {
            return Weixin;
        }

        public void setWeixin(String Weixin) {
            this.Weixin = Weixin;
        }

        public String getPapersNum() {
            return PapersNum;
        }

        public void setPapersNum(String PapersNum) {
            this.PapersNum = PapersNum;
        }

        public String getAddress() {
            return Address;
        }

        public void setAddress(String Address) {
            this.Address = Address;
        }

        public String getBirthday() {
            return Birthday;
        }

        public void setBirthday(String Birthday) {
            this.Birthday = Birthday;
        }

        public String getIsDefault() {
            return IsDefault;
        }

        public void setIsDefault(String IsDefault) {
            this.IsDefault = IsDefault;
        }

        public String getIsEnable() {
            return IsEnable;
        }

        public void setIsEnable(String IsEnable) {
            this.IsEnable = IsEnable;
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

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }

        public String getCustomerRelationName() {
            return CustomerRelationName;
        }

        public void setCustomerRelationName(String CustomerRelationName) {
            this.CustomerRelationName = CustomerRelationName;
        }

        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        public void setExtensionData(ExtensionDataBean ExtensionData) {
            this.ExtensionData = ExtensionData;
        }

        /**
         * Declares no fields or methods, so an instance holds no data.
         */
        public static class ExtensionDataBean {
        }
    }
}
