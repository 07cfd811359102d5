/*
 * Models a response with the same three-level shape as DynamicBean: a result code and message
 * around a ResultValueBean, which holds a count and a list of CommentMobilesBean records. Each
 * record carries its own ID plus RelationId, ParentId and ParentCreateId as plain text. Any link
 * between records must therefore be resolved by the caller by matching those ids. Nothing here
 * sorts, filters or checks the list; getters return stored references and setters replace them.
 */
package com.obnenix.wy.bulaoguanjia.entity.blgroup;

import java.util.List;

/**
 * 描述： 评论列表
 * 包名:  com.obnenix.wy.bulaoguanjia.entity.blgroup
 */
public class PingLunListBean {

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue is called; check it before reaching the count or the list.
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
     * Static nested, so it can be created without an enclosing PingLunListBean.
     */
    public static class ResultValueBean {

        /**
         * Not derived from or checked against the list, so it can differ from
         * get_CommentMobiles().size().
         */
        private int AmountCount;
        /**
         * The underscore is part of the field and accessor names, and reflection sees them spelled
         * exactly this way.
         */
        private List<CommentMobilesBean> _CommentMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the live list, not a copy, so changes made through it alter this bean; returns
         * null if unset.
         */
        public List<CommentMobilesBean> get_CommentMobiles() {
            return _CommentMobiles;
        }

        /**
         * Stores the caller's reference as is, so the caller's later edits to that list are
         * visible here.
         */
        public void set_CommentMobiles(List<CommentMobilesBean> _CommentMobiles) {
            this._CommentMobiles = _CommentMobiles;
        }

        /**
         * One record of the list. ParentId, ParentCreateId and ParentCreateName are strings, not
         * references to another CommentMobilesBean. Building a nested view means looking up other
         * records by their ID.
         */
        public static class CommentMobilesBean {

            private String ID;
            private String Category;
            private String RelationId;
            /**
             * Stored as given, null included. Nothing in this class marks which value means a
             * record has no parent.
             */
            private String ParentId;
            private String Content;
            private String CreateCustomerId;
            private String CreateTime;
            /**
             * IsRead and IsReadName are set independently and never kept in step, so changing one
             * leaves the other as it was.
             */
            private String IsRead;
            private String DeleteMark;
            private String CustomerPhoto;
            private String CustomerName;
            private String CategoryName;
            private String ModeName;
            private String IsReadName;
            private String ParentCreateId;
            private String ParentCreateName;
            private String CustomerFansID;
            private String IsFollowShow;
            private String PraiseID;
            private String IsPraiseStatus;
            private String Mode;
            /**
             * A count held as text. Integer.parseInt("3") gives 3, but null or non-digit text
             * throws NumberFormatException.
             */
            private String CommentNum;
            private String PraiseNum;
            /**
             * Also text. Double.parseDouble("4.5") gives 4.5, and unparseable text throws
             * NumberFormatException.
             */
            private String Score;
            /**
             * Typed as Object, so callers must check the runtime type before casting what they
             * read back.
             */
            private Object ExtensionData;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCategory() {
                return Category;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public String getRelationId() {
                return RelationId;
            }

            public void setRelationId(String RelationId) {
                this.RelationId = RelationId;
            }

            public String getParentId() {
                return ParentId;
            }

            public void setParentId(String ParentId) {
                this.ParentId = ParentId;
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

            public String getIsRead() {
                return IsRead;
            }

            public void setIsRead(String IsRead) {
                this.IsRead = IsRead;
            }

            public String getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(String DeleteMark) {
                this.DeleteMark = DeleteMark;
            }

            public String getCustomerPhoto() {
                return CustomerPhoto;
            }

            public void setCustomerPhoto(String CustomerPhoto) {
                this.CustomerPhoto = CustomerPhoto;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String CustomerName) {
                this.CustomerName = CustomerName;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String CategoryName) {
                this.CategoryName = CategoryName;
            }

            public String getModeName() {
                return ModeName;
            }

            public void setModeName(String ModeName) {
                this.ModeName = ModeName;
            }

            public String getIsReadName() {
                return IsReadName;
            }

            public void setIsReadName(String IsReadName) {
                this.IsReadName = IsReadName;
            }

            public String getParentCreateId() {
                return ParentCreateId;
            }

            public void setParentCreateId(String ParentCreateId) {
                this.ParentCreateId = ParentCreateId;
            }

            public String getParentCreateName() {
                return ParentCreateName;
            }

            public void setParentCreateName(String ParentCreateName) {
                this.ParentCreateName = ParentCreateName;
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

            public String getMode() {
                return Mode;
            }

            public void setMode(String Mode) {
                this.Mode = Mode;
            }

            public String getCommentNum() {
                return CommentNum;
            }

            public void setCommentNum(String CommentNum) {
                this.CommentNum = CommentNum;
            }

            public String getPraiseNum() {
                return PraiseNum;
            }

            public void setPraiseNum(String PraiseNum) {
                this.PraiseNum = PraiseNum;
            }

            public String getScore() {
                return Score;
            }

            public void setScore(String Score) {
                this.Score = Score;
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
