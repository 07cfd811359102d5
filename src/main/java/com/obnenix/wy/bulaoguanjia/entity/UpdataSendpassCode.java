/*
 * Holds a response of an int code, a fieldless nested value object and a message; every setter
 * stores its argument as given and every getter returns it unchanged.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class UpdataSendpassCode {


    /**
     * A primitive int, so an unset code reads 0 and cannot be told apart from an explicit 0.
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
