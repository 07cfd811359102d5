/*
 * Data model for a response with a result code, a message and a plain string result value, stored
 * and returned without checks.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.beans;

/**
 * 二维码detailsBean
 */
public class QRcodeBean {

    private int ResultCode;
    private String Message;
    /**
     * A single string, not a nested object as in NewFriendBean.
     */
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
