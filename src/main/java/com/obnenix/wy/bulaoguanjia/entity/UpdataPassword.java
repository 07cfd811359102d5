/*
 * Holds a response of an int code, a fieldless nested value object and a text message, with plain
 * accessors that neither validate nor copy.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class UpdataPassword {


    /**
     * A primitive int, so it reads 0 until setResultCode is called; the reference fields read
     * null.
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
