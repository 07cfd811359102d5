/*
 * Holds a personal-home result: a result code, a message and a ResultValueBean that wraps a single
 * CustomerLogOnForMobileBean of profile fields. Methods only store and return values, so a caller
 * calls getResultValue() and then get_CustomerLogOnForMobile(), checking each result for null.
 * Counts such as FansCount and FollowCount arrive as Strings and are not converted here.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

public class MyPersonalhomeBean {

    /**
     * Defaults to 0 if never set; this class gives no meaning to particular codes.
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
         * The leading underscore is kept in both the field and its accessor names, so callers must
         * use get_CustomerLogOnForMobile with it.
         */
        private CustomerLogOnForMobileBean _CustomerLogOnForMobile;

        public CustomerLogOnForMobileBean get_CustomerLogOnForMobile() {
            return _CustomerLogOnForMobile;
        }

        public void set_CustomerLogOnForMobile(CustomerLogOnForMobileBean _CustomerLogOnForMobile) {
            this._CustomerLogOnForMobile = _CustomerLogOnForMobile;
        }

        /**
         * Static nested type with no tie to an outer instance; it carries one profile, not a list.
         */
        public static class CustomerLogOnForMobileBean {

            private String ID;
            private String CustomerPhoto;
            private String CustomerName;
            private String NickName;
            private String PersonSignature;
            private String Gender;
            /**
             * Numeric-looking counts held as text. Showing them needs no change, but summing or
             * comparing them needs parsing, with null and bad text handled first.
             */
            private String FansCount;
            private String FollowCount;
            /**
             * Flag stored as a String, so checks on it are string comparisons that must allow for
             * null.
             */
            private String IsShow;
            private String ApplyState;
            private String CustomerFansId;
            private String AddressName;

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

            /**
             * The parameter is lowercase, so the assignment works without this. and still writes
             * the field. Renaming the parameter to ApplyState would make the line assign the
             * parameter to itself and leave the field unchanged.
             */
            public void setApplyState(String applyState) {
                ApplyState = applyState;
            }

        }
    }
}
