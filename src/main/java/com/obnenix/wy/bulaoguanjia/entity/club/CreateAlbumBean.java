/*
 * Holds the response to creating an album: an int result code, a message and a ResultValueBean
 * that carries only the new album id.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

/**
 * 类说明：创建相册Bean
 */

public class CreateAlbumBean {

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
         * The accessors are named getAlbunId and setAlbunId, so any code that refers to them must
         * use exactly those names.
         */
        private String AlbunId;

        public String getAlbunId() {
            return AlbunId;
        }

        public void setAlbunId(String AlbunId) {
            this.AlbunId = AlbunId;
        }
    }
}
