/*
 * Holds a response as an int code, a message and a plain String value; each setter stores its
 * argument as given, null included, and each getter returns it unchanged.
 */
package com.obnenix.wy.bulaoguanjia.entity;

public class DongTaiBean {


    /**
     * A primitive int, so an unset code reads 0 and cannot be told apart from an explicit 0.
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
