/*
 * Models a response with the same three-level shape as the other list beans here: a result code
 * and message around a ResultValueBean, which holds a count and a list of PraiseMobilesBean
 * records. Each record stores a RelationId, a creator, a status and display names, all as text.
 * The code keeps no link between a status value and its name field.
 */
package com.obnenix.wy.bulaoguanjia.entity.blgroup;

import java.util.List;

/**
 * 描述： 赞列表
 * 包名:  com.obnenix.wy.bulaoguanjia.entity.blgroup
 */
public class ZanListBean {

    /**
     * A primitive int, so it reads as 0 when never set.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set; callers must check it before reading the count or the list.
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

    public static class ResultValueBean {

        /**
         * Kept apart from the list and never compared with its size, so the two can disagree.
         */
        private int AmountCount;
        /**
         * The underscore is part of the field and accessor names as reflection sees them.
         */
        private List<PraiseMobilesBean> _PraiseMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list itself, so edits through it change this bean; returns null if
         * unset.
         */
        public List<PraiseMobilesBean> get_PraiseMobiles() {
            return _PraiseMobiles;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void set_PraiseMobiles(List<PraiseMobilesBean> _PraiseMobiles) {
            this._PraiseMobiles = _PraiseMobiles;
        }

        /**
         * One record of the list. PraiseStatus and PraiseStatusName are separate strings, so
         * setting one does not update the other, and code that changes the status must set both to
         * keep them matching.
         */
        public static class PraiseMobilesBean {

            private String ID;
            private String RelationId;
            private String PraiseStatus;
            private String Category;
            private String CreateTime;
            private String CreateCustomerId;
            private String IsRead;
            private String CustomerPhoto;
            private String CustomerName;
            private String CategoryName;
            private String PraiseStatusName;
            private String IsReadName;
            /**
             * Typed as Object, so any value can be stored and callers must check its type before
             * casting.
             */
            private Object ExtensionData;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getRelationId() {
                return RelationId;
            }

            public void setRelationId(String RelationId) {
                this.RelationId = RelationId;
            }

            public String getPraiseStatus() {
                return PraiseStatus;
            }

            public void setPraiseStatus(String PraiseStatus) {
                this.PraiseStatus = PraiseStatus;
            }

            public String getCategory() {
                return Category;
            }

            public void setCategory(String Category) {
                this.Category = Category;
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

            public String getIsRead() {
                return IsRead;
            }

            public void setIsRead(String IsRead) {
                this.IsRead = IsRead;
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

            public String getPraiseStatusName() {
                return PraiseStatusName;
            }

            public void setPraiseStatusName(String PraiseStatusName) {
                this.PraiseStatusName = PraiseStatusName;
            }

            public String getIsReadName() {
                return IsReadName;
            }

            public void setIsReadName(String IsReadName) {
                this.IsReadName = IsReadName;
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
