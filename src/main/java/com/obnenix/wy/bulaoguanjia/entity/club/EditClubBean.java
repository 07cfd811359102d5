/*
 * Holds an edit-club response: an int result code and a message, plus a ResultValueBean that
 * declares no fields, so only the first two carry data a caller can read.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

public class EditClubBean {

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
     * Empty nested type, so getResultValue returns either null or an instance with nothing to
     * read.
     */
    public static class ResultValueBean {
    }
}
