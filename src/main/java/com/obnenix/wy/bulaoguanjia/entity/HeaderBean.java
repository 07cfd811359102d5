/*
 * Holds a response as an int code, a message and a String value; setters store arguments without
 * checks, so null passes straight through to the getters.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class HeaderBean {


    /**
     * A primitive int, so it reads 0 until setResultCode is called, the same value as an explicit
     * 0.
     */
    private int ResultCode;
    private String Message;
    private String ResultValue;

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

    public String getResultValue() {
        return ResultValue;
    }

    public void setResultValue(String ResultValue) {
        this.ResultValue = ResultValue;
    }
}
