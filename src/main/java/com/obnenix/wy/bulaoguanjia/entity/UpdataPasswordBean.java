/*
 * Holds a response of an int code, a message and a nested ResultValueBean that declares no fields,
 * so the value only tells null from present.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class UpdataPasswordBean {


    /**
     * A primitive int, so it reads 0 until set; Message and ResultValue read null until their
     * setters run.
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
