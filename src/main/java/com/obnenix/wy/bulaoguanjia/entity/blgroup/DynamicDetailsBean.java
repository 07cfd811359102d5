/*
 * Wraps a single detailed record rather than a list: a result code, a message and one
 * ResultValueBean. That record's fields have the same names and String types as an entry of
 * DynamicBean's list. The only difference in shape is ExtensionData, which is typed as the nested
 * empty ExtensionDataBean instead of Object. Access goes through getResultValue() and then a field
 * getter, and the first step yields null until setResultValue has been called.
 */
package com.obnenix.wy.bulaoguanjia.entity.blgroup;

/**
 * 描述： 动态详情实体类
 * 包名:  com.obnenix.wy.bulaoguanjia.entity.blgroup
 */
public class DynamicDetailsBean {

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set, so callers must check it before reading any record field.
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
     * Declares the same fields in the same order as
     * DynamicBean.ResultValueBean.CustomerDynamicMobilesBean, but the two classes share no
     * supertype. Turning one into the other means copying the fields one by one.
     */
    public static class ResultValueBean {

        private String ID;
        private String CustomerId;
        private String CustomerName;
        private String CustomerPhoto;
        private String PhotoPath;
        private String CustomerFansID;
        private String IsFollowShow;
        private String CreateTime;
        private String Content;
        private String Position;
        private String LocationName;
        private String ShowType;
        private String Mode;
        private String ModeName;
        private String IsShow;
        /**
         * Stored as text, so "5" must go through Integer.parseInt before it can be incremented.
         * Parsing null or non-digit text throws NumberFormatException.
         */
        private String PraiseCount;
        /**
         * Like PraiseCount: a String that needs parsing before use as a number.
         */
        private String CommentCount;
        private String PraiseID;
        private String IsPraiseStatus;
        private String IsCommont;
        private String DeleteMark;
        private String Comment;
        private String Del;
        /**
         * ExtensionDataBean declares no state, so this field carries no data beyond whether an
         * instance is present (non-null) or absent.
         */
        private ExtensionDataBean ExtensionData;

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
         * Returns the stored instance, or null if none was set.
         */
        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        public void setExtensionData(ExtensionDataBean ExtensionData) {
            this.ExtensionData = ExtensionData;
        }

        /**
         * Declares no fields or methods; it only gives ExtensionData a concrete type with the
         * default no-argument constructor. Being static, it needs no enclosing ResultValueBean
         * instance.
         */
        public static class ExtensionDataBean {
        }
    }
}
