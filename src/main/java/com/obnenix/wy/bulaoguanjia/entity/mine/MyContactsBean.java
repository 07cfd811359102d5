/*
 * Holds a list of contact records with a status code and a message: ResultValueBean holds only a
 * list of CustomerContactForMobilesBean entries, each with nineteen String fields and an
 * ExtensionData typed as Object. The entry type repeats the String fields of
 * ContactsDetils.ResultValueBean, so code reading one shape can read the other field for field,
 * except ExtensionData. Accessors only read or assign, with no checks or copies, and unset ints
 * read 0 while unset references read null.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import java.util.List;

public class MyContactsBean {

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

    /**
     * Carries no AmountCount, unlike the other list holders here, so the only count available is
     * the list's own size, and that list is null until set.
     */
    public static class ResultValueBean {
        /**
         * The underscore carries into get_CustomerContactForMobiles and
         * set_CustomerContactForMobiles, and the getter returns the stored list itself, so edits
         * through it change this bean.
         */
        private List<CustomerContactForMobilesBean> _CustomerContactForMobiles;

        public List<CustomerContactForMobilesBean> get_CustomerContactForMobiles() {
            return _CustomerContactForMobiles;
        }

        public void set_CustomerContactForMobiles(List<CustomerContactForMobilesBean> _CustomerContactForMobiles) {
            this._CustomerContactForMobiles = _CustomerContactForMobiles;
        }

        /**
         * Each setter changes one field alone, so fields that go together, such as
         * CustomerRelation and CustomerRelationName, can disagree without anything here noticing.
         */
        public static class CustomerContactForMobilesBean {

            private String ID;
            private String CustomerId;
            private String ContactName;
            private String Gender;
            private String CustomerRelation;
            /**
             * Phone and Phone2 are separate Strings with no format check, and either may be null.
             */
            private String Phone;
            private String Phone2;
            private String Weixin;
            private String PapersNum;
            private String Address;
            /**
             * Birthday, CreateTime and ModifyTime are plain Strings, so parsing and format checks
             * fall to callers.
             */
            private String Birthday;
            /**
             * IsDefault is a String rather than a boolean, and nothing here limits how many
             * entries in the list carry the same IsDefault text.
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
             * Typed as Object, unlike the ExtensionDataBean field in ContactsDetils, so any stored
             * value comes back unchanged and needs a runtime type check before casting.
             */
            private Object ExtensionData;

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

            public Object getExtensionData() {
                return ExtensionData;
            }

            public void setExtensionData(Object ExtensionData) {
                this.ExtensionData = ExtensionData;
            }
        }
    }
}
