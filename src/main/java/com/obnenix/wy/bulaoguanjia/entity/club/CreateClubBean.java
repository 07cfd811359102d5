/*
 * Holds the response to creating a club: an int result code, a message and a ResultValueBean that
 * carries only NewGroupID.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

/**
 * 类说明：创建圈子Bean
 */

public class CreateClubBean {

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
         * Null until set, and out of reach when ResultValue is null, so a caller checks both
         * before using the new group's id.
         */
        private String NewGroupID;

        public String getNewGroupID() {
            return NewGroupID;
        }

        public void setNewGroupID(String NewGroupID) {
            this.NewGroupID = NewGroupID;
        }
    }
}
