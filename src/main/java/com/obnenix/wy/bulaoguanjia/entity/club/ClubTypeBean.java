/*
 * Holds a club-type response whose ResultValue is a list of ResultValueBean entries, each holding
 * a type's ID, GroupTypeName and SortCode as Strings.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

/**
 * 类说明：圈子类型
 */

public class ClubTypeBean {

    private int ResultCode;
    private String Message;
    /**
     * Unlike the single-object envelopes in this package, ResultValue here is a List, so callers
     * iterate it rather than read one object; it is null until set.
     */
    private List<ResultValueBean> ResultValue;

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

    public List<ResultValueBean> getResultValue() {
        return ResultValue;
    }

    public void setResultValue(List<ResultValueBean> ResultValue) {
        this.ResultValue = ResultValue;
    }

    public static class ResultValueBean {

        private String ID;
        private String GroupTypeName;
        /**
         * SortCode is a String, so sorting by it compares text: "10" sorts before "9" unless both
         * are parsed first.
         */
        private String SortCode;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getGroupTypeName() {
            return GroupTypeName;
        }

        public void setGroupTypeName(String GroupTypeName) {
            this.GroupTypeName = GroupTypeName;
        }

        public String getSortCode() {
            return SortCode;
        }

        public void setSortCode(String SortCode) {
            this.SortCode = SortCode;
        }
    }
}
