/*
 * Carries only a status code and a message: ResultValueBean declares no members, so even a set
 * ResultValue holds no data, leaving ResultCode (0 when unset) and Message as all a caller can
 * read.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

public class EditContactBean {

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
