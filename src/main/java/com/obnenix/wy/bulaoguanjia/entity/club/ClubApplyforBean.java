/*
 * Holds a response with only a ResultCode and a Message; its ResultValue type declares no fields,
 * so those two carry all the data.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

public class ClubApplyforBean {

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

    /**
     * Empty and static, so any stored instance carries nothing.
     */
    public static class ResultValueBean {
    }
}
