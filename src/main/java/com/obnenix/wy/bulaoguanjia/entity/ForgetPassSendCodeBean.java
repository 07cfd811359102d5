/*
 * Holds a response of an int code, a text message and a nested ResultValueBean that declares no
 * fields, so that value only tells null from present.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class ForgetPassSendCodeBean {


    /**
     * A primitive int, so it reads 0 until set; the two reference fields read null until their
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
