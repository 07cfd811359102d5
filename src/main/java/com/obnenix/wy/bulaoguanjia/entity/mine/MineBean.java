/*
 * Wraps a single nested record with a status code and a message: the outer ResultCode and Message
 * sit beside a ResultValueBean whose only field is a CustomerLogOnForMobileBean holding twelve
 * String fields. Reaching any of those fields takes two hops, getResultValue() then
 * get_CustomerLogOnForMobile(), and each returns null until its setter has run. Accessors only
 * read or assign their field, with no checks or copies.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

public class MineBean {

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
         * Holds one object and no count, unlike the list-holding beans beside it; the underscore
         * prefix carries into the get_ and set_ accessor names.
         */
        private CustomerLogOnForMobileBean _CustomerLogOnForMobile;

        /**
         * Returns the stored reference, null until set, so a chain such as
         * getResultValue().get_CustomerLogOnForMobile().getNickName() throws NullPointerException
         * when any link is unset.
         */
        public CustomerLogOnForMobileBean get_CustomerLogOnForMobile() {
            return _CustomerLogOnForMobile;
        }

        public void set_CustomerLogOnForMobile(CustomerLogOnForMobileBean _CustomerLogOnForMobile) {
            this._CustomerLogOnForMobile = _CustomerLogOnForMobile;
        }

        public static class CustomerLogOnForMobileBean {

            private String ID;
            private String CustomerPhoto;
            private String NickName;
            private String PersonSignature;
            /**
             * FansCount and FollowCount are Strings, so they can be shown as they are but need
             * parsing before arithmetic, and parsing fails on null or non-numeric text.
             */
            private String FansCount;
            private String FollowCount;
            private String CustomerName;
            private String Gender;
            /**
             * IsShow and ApplyState are String flags, so callers compare their text; null means
             * never set.
             */
            private String IsShow;
            private String CustomerFansId;
            private String AddressName;
            private String ApplyState;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCustomerPhoto() {
                return CustomerPhoto;
            }

            public void setCustomerPhoto(String CustomerPhoto) {
                this.CustomerPhoto = CustomerPhoto;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getPersonSignature() {
                return PersonSignature;
            }

            public void setPersonSignature(String PersonSignature) {
                this.PersonSignature = PersonSignature;
            }

            public String getFansCount() {
                return FansCount;
            }

            public void setFansCount(String FansCount) {
                this.FansCount = FansCount;
            }

            public String getFollowCount() {
                return FollowCount;
            }

            public void setFollowCount(String FollowCount) {
                this.FollowCount = FollowCount;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String CustomerName) {
                this.CustomerName = CustomerName;
            }

            public String getGender() {
                return Gender;
            }

            public void setGender(String Gender) {
                this.Gender = Gender;
            }

            public String getIsShow() {
                return IsShow;
            }

            public void setIsShow(String IsShow) {
                this.IsShow = IsShow;
            }

            public String getCustomerFansId() {
                return CustomerFansId;
            }

            public void setCustomerFansId(String CustomerFansId) {
                this.CustomerFansId = CustomerFansId;
            }

            public String getAddressName() {
                return AddressName;
            }

            public void setAddressName(String AddressName) {
                this.AddressName = AddressName;
            }

            public String getApplyState() {
                return ApplyState;
            }

            public void setApplyState(String ApplyState) {
                this.ApplyState = ApplyState;
            }
        }
    }
}
