/*
 * Holds a response made of an int code, a text message and a nested value object; the nested
 * ResultValueBean declares no fields, so a set value tells only null from present.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class ActivationBean {


    /**
     * A primitive int, so it reads 0 until setResultCode is called; Message and ResultValue read
     * null until set.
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
    }
}
