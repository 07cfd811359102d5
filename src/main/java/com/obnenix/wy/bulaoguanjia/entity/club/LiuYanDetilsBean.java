/*
 * Holds a single message-detail response. The envelope's ResultValueBean is a flat record of 25
 * fields: 24 Strings plus an empty ExtensionDataBean. Several values come as a code paired with a
 * display text: Category with CategoryName, IsRead with IsReadName, and Mode with ModeName. The
 * class stores each side of a pair independently and never derives one from the other. Counts such
 * as CommentNum and PraiseNum are Strings too, so the caller parses them before doing any
 * arithmetic. Getters return the stored references, and setters overwrite them without checks.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

/**
 * 类说明：留言详情bean
 */

public class LiuYanDetilsBean {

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
         * Category and CategoryName are set separately, so changing one leaves the other stale
         * unless both are updated together.
         */
        private String Category;
        private String CategoryName;
        /**
         * Held as text, so sorting messages by comment count means parsing; as Strings, "100"
         * sorts before "20".
         */
        private String CommentNum;
        private String Content;
        private String CreateCustomerId;
        private String CreateTime;
        private String CustomerFansID;
        private String CustomerName;
        private String CustomerPhoto;
        private String DeleteMark;
        /**
         * Typed as the empty ExtensionDataBean, so any instance stored here carries no fields.
         */
        private ExtensionDataBean ExtensionData;
        private String ID;
        /**
         * IsFollowShow and IsPraiseStatus are Strings that this class never interprets, so what
         * counts as set or unset is decided by the caller.
         */
        private String IsFollowShow;
        private String IsPraiseStatus;
        private String IsRead;
        private String IsReadName;
        /**
         * Mode and ModeName, like IsRead and IsReadName, are independent fields; updating the code
         * does not refresh its display text.
         */
        private String Mode;
        private String ModeName;
        /**
         * ParentCreateId, ParentCreateName and ParentId are independent fields; nothing here
         * checks that ParentCreateName belongs to ParentCreateId.
         */
        private String ParentCreateId;
        private String ParentCreateName;
        private String ParentId;
        /**
         * PraiseID and PraiseNum are separate values; setting one does not change the other.
         */
        private String PraiseID;
        /**
         * Adding one to a PraiseNum of "9" means parsing it to 9, adding to get 10 and storing
         * "10"; joining the Strings instead would give "91".
         */
        private String PraiseNum;
        private String RelationId;
        private String Score;

        public String getCategoryName() {
            return CategoryName;
        }

        public void setCategoryName(String categoryName) {
            // The bare name on the left is the field, because the parameter differs in case; the
            // same holds for every setter in this class whose parameter starts in lower case.
            CategoryName = categoryName;
        }

        public String getCommentNum() {
            return CommentNum;
        }

        public void setCommentNum(String commentNum) {
            CommentNum = commentNum;
        }

        public String getCustomerFansID() {
            return CustomerFansID;
        }

        public void setCustomerFansID(String customerFansID) {
            CustomerFansID = customerFansID;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public void setCustomerName(String customerName) {
            CustomerName = customerName;
        }

        public String getCustomerPhoto() {
            return CustomerPhoto;
        }

        public void setCustomerPhoto(String customerPhoto) {
            CustomerPhoto = customerPhoto;
        }

        public String getIsFollowShow() {
            return IsFollowShow;
        }

        public void setIsFollowShow(String isFollowShow) {
            IsFollowShow = isFollowShow;
        }

        public String getIsPraiseStatus() {
            return IsPraiseStatus;
        }

        public void setIsPraiseStatus(String isPraiseStatus) {
            IsPraiseStatus = isPraiseStatus;
        }

        public String getIsReadName() {
            return IsReadName;
        }

        public void setIsReadName(String isReadName) {
            IsReadName = isReadName;
        }

        public String getModeName() {
            return ModeName;
        }

        public void setModeName(String modeName) {
            ModeName = modeName;
        }

        public String getParentCreateId() {
            return ParentCreateId;
        }

        public void setParentCreateId(String parentCreateId) {
            ParentCreateId = parentCreateId;
        }

        public String getParentCreateName() {
            return ParentCreateName;
        }

        public void setParentCreateName(String parentCreateName) {
            ParentCreateName = parentCreateName;
        }

        public String getPraiseID() {
            return PraiseID;
        }

        public void setPraiseID(String praiseID) {
            PraiseID = praiseID;
        }

        public String getPraiseNum() {
            return PraiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            PraiseNum = praiseNum;
        }

        public String getCategory() {
            return Category;
        }

        public void setCategory(String Category) {
            // Here the parameter shares the field's name, so this. is needed; without it, the
            // assignment would target the parameter and the field would stay null.
            this.Category = Category;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getCreateCustomerId() {
            return CreateCustomerId;
        }

        public void setCreateCustomerId(String CreateCustomerId) {
            this.CreateCustomerId = CreateCustomerId;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getDeleteMark() {
            return DeleteMark;
        }

        public void setDeleteMark(String DeleteMark) {
            this.DeleteMark = DeleteMark;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getIsRead() {
            return IsRead;
        }

        public void setIsRead(String IsRead) {
            this.IsRead = IsRead;
        }

        public String getMode() {
            return Mode;
        }

        public void setMode(String Mode) {
            this.Mode = Mode;
        }

        public String getParentId() {
            return ParentId;
        }

        public void setParentId(String ParentId) {
            this.ParentId = ParentId;
        }

        public String getRelationId() {
            return RelationId;
        }

        public void setRelationId(String RelationId) {
            this.RelationId = RelationId;
        }

        public String getScore() {
            return Score;
        }

        public void setScore(String Score) {
            this.Score = Score;
        }

        public ExtensionDataBean getExtensionData() {
            return ExtensionData;
        }

        public void setExtensionData(ExtensionDataBean ExtensionData) {
            this.ExtensionData = ExtensionData;
        }

        /**
         * Declares no members, so it holds nothing beyond its identity.
         */
        public static class ExtensionDataBean {
        }
    }
}
