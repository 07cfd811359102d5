/*
 * Holds a result that is a single string rather than a nested object, alongside the usual integer
 * result code and message.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

public class GetSnBean {

    private int ResultCode;
    private String Message;
    /**
     * A plain String here, unlike the nested ResultValueBean in the sibling beans.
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
