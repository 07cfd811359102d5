/*
 * Carries a three-level record: an integer status code, a message string, and a payload holding a
 * total count plus a list of notice entries. Each entry attribute is kept as a String, except one
 * untyped Object. Every method is a plain getter or setter, so nothing is computed, validated or
 * copied, and no call order is required.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

/**
 * A new instance starts with ResultCode 0 and a null Message and ResultValue, so a caller must
 * check ResultValue for null before reading the payload.
 */
public class NoticeBean {

    /**
     * Because this is a primitive int, an unset code reads as 0 and can't be told apart from a
     * code explicitly set to 0.
     */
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
         * Nothing ties AmountCount to the size of _NoticeMobiles: a count of 25 with a list of 10
         * entries is stored as given.
         */
        private int AmountCount;
        private List<NoticeMobilesBean> _NoticeMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list reference itself, not a copy, so adding or removing entries
         * through the result changes this object; it is null until set.
         */
        public List<NoticeMobilesBean> get_NoticeMobiles() {
            return _NoticeMobiles;
        }

        public void set_NoticeMobiles(List<NoticeMobilesBean> _NoticeMobiles) {
            this._NoticeMobiles = _NoticeMobiles;
        }

        /**
         * One entry; all fields start null, and every accessor is a direct read or write of one
         * field.
         */
        public static class NoticeMobilesBean {

            private String ID;
            private String NoticeCategory;
            private String NoticeTitle;
            /**
             * Kept as text with no conversion here, so callers decide how to read the string.
             */
            private String SetTop;
            private String RelationId;
            private String Content;
            private String DeleteMark;
            /**
             * SortCode is a String, so ordering entries by it compares text: "10" sorts before "9"
             * unless the caller parses it to a number first.
             */
            private String SortCode;
            /**
             * Timestamps stay as raw strings in whatever format they were stored in; this class
             * does no date parsing.
             */
            private String CreateTime;
            private String CreateCustomerId;
            private String CreateCustomerName;
            private String ModifyUserId;
            private String ModifyUserName;
            private String ModifyTime;
            /**
             * Typed as Object, so any value or null can be stored, and readers must check its
             * runtime type before casting.
             */
            private Object ExtensionData;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getNoticeCategory() {
                return NoticeCategory;
            }

            public void setNoticeCategory(String NoticeCategory) {
                this.NoticeCategory = NoticeCategory;
            }

            public String getNoticeTitle() {
                return NoticeTitle;
            }

            public void setNoticeTitle(String NoticeTitle) {
                this.NoticeTitle = NoticeTitle;
            }

            public String getSetTop() {
                return SetTop;
            }

            public void setSetTop(String SetTop) {
                this.SetTop = SetTop;
            }

            public String getRelationId() {
                return RelationId;
            }

            public void setRelationId(String RelationId) {
                this.RelationId = RelationId;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(String DeleteMark) {
                this.DeleteMark = DeleteMark;
            }

            public String getSortCode() {
                return SortCode;
            }

            public void setSortCode(String SortCode) {
                this.SortCode = SortCode;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateCustomerId() {
                return CreateCustomerId;
            }

            public void setCreateCustomerId(String CreateCustomerId) {
                this.CreateCustomerId = CreateCustomerId;
            }

            public String getCreateCustomerName() {
                return CreateCustomerName;
            }

            public void setCreateCustomerName(String CreateCustomerName) {
                this.CreateCustomerName = CreateCustomerName;
            }

            public String getModifyUserId() {
                return ModifyUserId;
            }

            public void setModifyUserId(String ModifyUserId) {
                this.ModifyUserId = ModifyUserId;
            }

            public String getModifyUserName() {
                return ModifyUserName;
            }

            public void setModifyUserName(String ModifyUserName) {
                this.ModifyUserName = ModifyUserName;
            }

            public String getModifyTime() {
                return ModifyTime;
            }

            public void setModifyTime(String ModifyTime) {
                this.ModifyTime = ModifyTime;
            }

            public Object getExtensionData() {
                return ExtensionData;
            }

            public void setExtensionData(Object ExtensionData) {
                this.ExtensionData = ExtensionData;
            }
        }
    }
}
