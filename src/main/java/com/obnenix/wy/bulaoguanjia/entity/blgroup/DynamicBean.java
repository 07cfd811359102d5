/*
 * Models a response that holds a result code, a message and a ResultValueBean, which in turn holds
 * a total count and a list of CustomerDynamicMobilesBean records. A caller reaches a record
 * through getResultValue(), then get_CustomerDynamicMobiles(), then a list index. Any of these
 * steps can yield null when its value was never set. No method here validates, copies or derives
 * anything: each getter returns its stored field and each setter overwrites it.
 */
package com.obnenix.wy.bulaoguanjia.entity.blgroup;

import java.util.List;

/**
 * 描述： 动态实体类
 * 包名:  com.obnenix.wy.bulaoguanjia.entity.blgroup
 */
public class DynamicBean {

    /**
     * A primitive int, so an unset code reads as 0 rather than null, and a caller cannot tell
     * "never set" from an explicit 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue is called, so callers must check it before reaching the count or
     * the list.
     */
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
     * A static nested class, so instances need no enclosing DynamicBean and can be built or passed
     * around on their own.
     */
    public static class ResultValueBean {

        /**
         * Stored apart from the list and never compared with its size here. A count of 30 next to
         * a list of 10 entries is therefore kept exactly as given.
         */
        private int AmountCount;
        /**
         * The leading underscore is part of the field name and the accessor names. Renaming the
         * field or its accessors changes the names that reflection reports for this class.
         */
        private List<CustomerDynamicMobilesBean> _CustomerDynamicMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list itself rather than a copy, so adding or removing elements
         * through the result changes this bean; returns null when nothing was set.
         */
        public List<CustomerDynamicMobilesBean> get_CustomerDynamicMobiles() {
            return _CustomerDynamicMobiles;
        }

        /**
         * Keeps the caller's list reference without copying it, so later changes the caller makes
         * to that list show through this bean.
         */
        public void set_CustomerDynamicMobiles(List<CustomerDynamicMobilesBean> _CustomerDynamicMobiles) {
            this._CustomerDynamicMobiles = _CustomerDynamicMobiles;
        }

        /**
         * One record of the list. Every value except ExtensionData is a String, including values
         * whose names read like counts or flags, so arithmetic or boolean tests need explicit
         * parsing first.
         */
        public static class CustomerDynamicMobilesBean {

            private String ID;
            private String CustomerId;
            private String CustomerName;
            private String CustomerPhoto;
            private String PhotoPath;
            private String CustomerFansID;
            private String IsFollowShow;
            /**
             * Kept as raw text with no parsing or formatting here, so any ordering by time or
             * conversion to a date has to happen in the caller.
             */
            private String CreateTime;
            private String Content;
            private String Position;
            private String LocationName;
            private String ShowType;
            private String Mode;
            private String ModeName;
            private String IsShow;
            /**
             * Text, not a number. Integer.parseInt turns "12" into 12, but throws
             * NumberFormatException for null, "" or non-digit text, so callers that add to this
             * value must handle that case.
             */
            private String PraiseCount;
            /**
             * Same as PraiseCount: a numeric-looking value held as a String that must be parsed
             * before any arithmetic.
             */
            private String CommentCount;
            private String PraiseID;
            private String IsPraiseStatus;
            private String IsCommont;
            private String DeleteMark;
            private String Comment;
            private String Del;
            /**
             * Typed as Object, so any value can be stored and callers must check the runtime type
             * before casting. DynamicDetailsBean gives the same field name a dedicated type
             * instead.
             */
            private Object ExtensionData;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCustomerId() {
                return CustomerId;
            }

            public void setCustomerId(String CustomerId) {
                this.CustomerId = CustomerId;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String CustomerName) {
                this.CustomerName = CustomerName;
            }

            public String getCustomerPhoto() {
                return CustomerPhoto;
            }

            public void setCustomerPhoto(String CustomerPhoto) {
                this.CustomerPhoto = CustomerPhoto;
            }

            public String getPhotoPath() {
                return PhotoPath;
            }

            public void setPhotoPath(String PhotoPath) {
                this.PhotoPath = PhotoPath;
            }

            public String getCustomerFansID() {
                return CustomerFansID;
            }

            public void setCustomerFansID(String CustomerFansID) {
                this.CustomerFansID = CustomerFansID;
            }

            public String getIsFollowShow() {
                return IsFollowShow;
            }

            public void setIsFollowShow(String IsFollowShow) {
                this.IsFollowShow = IsFollowShow;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getContent() {
                return Content;
            }

            public void setContent(String Content) {
                this.Content = Content;
            }

            public String getPosition() {
                return Position;
            }

            public void setPosition(String Position) {
                this.Position = Position;
            }

            public String getLocationName() {
                return LocationName;
            }

            public void setLocationName(String LocationName) {
                this.LocationName = LocationName;
            }

            public String getShowType() {
                return ShowType;
            }

            public void setShowType(String ShowType) {
                this.ShowType = ShowType;
            }

            public String getMode() {
                return Mode;
            }

            public void setMode(String Mode) {
                this.Mode = Mode;
            }

            public String getModeName() {
                return ModeName;
            }

            public void setModeName(String ModeName) {
                this.ModeName = ModeName;
            }

            public String getIsShow() {
                return IsShow;
            }

            public void setIsShow(String IsShow) {
                this.IsShow = IsShow;
            }

            public String getPraiseCount() {
                return PraiseCount;
            }

            public void setPraiseCount(String PraiseCount) {
                this.PraiseCount = PraiseCount;
            }

            public String getCommentCount() {
                return CommentCount;
            }

            public void setCommentCount(String CommentCount) {
                this.CommentCount = CommentCount;
            }

            public String getPraiseID() {
                return PraiseID;
            }

            public void setPraiseID(String PraiseID) {
                this.PraiseID = PraiseID;
            }

            public String getIsPraiseStatus() {
                return IsPraiseStatus;
            }

            public void setIsPraiseStatus(String IsPraiseStatus) {
                this.IsPraiseStatus = IsPraiseStatus;
            }

            public String getIsCommont() {
                return IsCommont;
            }

            public void setIsCommont(String IsCommont) {
                this.IsCommont = IsCommont;
            }

            public String getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(String DeleteMark) {
                this.DeleteMark = DeleteMark;
            }

            public String getComment() {
                return Comment;
            }

            public void setComment(String Comment) {
                this.Comment = Comment;
            }

            public String getDel() {
                return Del;
            }

            public void setDel(String Del) {
                this.Del = Del;
            }

            /**
             * Returns whatever was stored, possibly null, with no conversion.
             */
            public Object getExtensionData() {
                return ExtensionData;
            }

            public void setExtensionData(Object ExtensionData) {
                this.ExtensionData = ExtensionData;
            }
        }
    }
}
