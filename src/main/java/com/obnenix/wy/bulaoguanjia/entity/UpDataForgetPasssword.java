/*
 * Holds a response of an int code, a nested value object with no fields, and a message; setters
 * store arguments unchecked and getters return them unchanged.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class UpDataForgetPasssword {


    /**
     * A primitive int, so it reads 0 until set; an unset code cannot be told apart from 0.
     */
    private int ResultCode;
    private ResultValueBean ResultValue;
    private String Message;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public ResultValueBean getResultValue() {
        return ResultValue;
    }

    public void setResultValue(ResultValueBean ResultValue) {
        this.ResultValue = ResultValue;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public static class ResultValueBean {
    }
}
