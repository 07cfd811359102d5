/*
 * Holds a response code and message around a nested value with two String fields, a token and an
 * admin URL; getters return the stored references and setters accept any value, null included.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class ManagmentLoginBean {


    /**
     * A primitive int, so it reads 0 until set.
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
     * A static nested class, creatable without an enclosing ManagmentLoginBean; both of its fields
     * stay null until their setters run.
     */
    public static class ResultValueBean {

        private String token;
        private String SignAdminUrl;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSignAdminUrl() {
            return SignAdminUrl;
        }

        public void setSignAdminUrl(String SignAdminUrl) {
            this.SignAdminUrl = SignAdminUrl;
        }
    }
}
