/*
 * Holds a response code and message around a nested ResultValueBean of String fields about a
 * customer, among them an id and a token. Every nested field reads null until its setter is
 * called, and no setter checks, trims or copies its argument. Getters return the stored
 * references.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class LoginBean {


    /**
     * A primitive int, so a code that was never set reads 0 and cannot be told apart from an
     * explicit 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue runs, so a chained call such as getResultValue().getToken() throws
     * NullPointerException on a bean whose value was never filled.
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
     * A static nested class, so it can be created without an enclosing LoginBean; every field is a
     * String, so ids and phone numbers keep their exact text, including leading zeros.
     */
    public static class ResultValueBean {

        private String CustomerId;
        private String Token;
        private String CustomerPhotoPath;
        private String ContactPhone;
        private String ContactRole;
        private String HomeAdsense;

        public String getCustomerId() {
            return CustomerId;
        }

        public void setCustomerId(String CustomerId) {
            this.CustomerId = CustomerId;
        }

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }

        public String getCustomerPhotoPath() {
            return CustomerPhotoPath;
        }

        public void setCustomerPhotoPath(String CustomerPhotoPath) {
            this.CustomerPhotoPath = CustomerPhotoPath;
        }

        public String getContactPhone() {
            return ContactPhone;
        }

        public void setContactPhone(String ContactPhone) {
            this.ContactPhone = ContactPhone;
        }

        public String getContactRole() {
            return ContactRole;
        }

        public void setContactRole(String ContactRole) {
            this.ContactRole = ContactRole;
        }

        public String getHomeAdsense() {
            return HomeAdsense;
        }

        public void setHomeAdsense(String HomeAdsense) {
            this.HomeAdsense = HomeAdsense;
        }
    }
}
