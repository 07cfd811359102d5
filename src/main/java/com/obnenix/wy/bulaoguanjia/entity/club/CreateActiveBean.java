/*
 * Holds the response to creating an activity: an int result code, a message and a ResultValueBean
 * that carries only the new ActivityID.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

/**
 * 类说明：创建圈子活动Model
 */

public class CreateActiveBean {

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

        /**
         * Null until set, and out of reach when ResultValue itself is null, so a caller checks
         * both levels before using the id.
         */
        private String ActivityID;

        public String getActivityID() {
            return ActivityID;
        }

        public void setActivityID(String ActivityID) {
            this.ActivityID = ActivityID;
        }
    }
}
