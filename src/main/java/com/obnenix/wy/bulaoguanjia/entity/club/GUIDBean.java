/*
 * Holds a GUID-generation response in which ResultValue is a plain String rather than a nested
 * bean, alongside the int result code and the message.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

/**
 * 类说明：GUID生成Bean
 */

public class GUIDBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set; it is read directly through getResultValue() with no unwrapping step.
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
