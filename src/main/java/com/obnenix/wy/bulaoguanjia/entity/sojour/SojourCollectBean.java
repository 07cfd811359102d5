/*
 * Holds a scenic-spot collection result: a code, a message and a ResultValueBean with an int count
 * and a list of collection records. Each record holds customer fields, a group of
 * Relation-prefixed fields, times and a cancel flag. All accessors simply store or return fields.
 * Times and flags stay Strings and ExtensionData is an untyped Object, so callers must interpret
 * and check them.
 */
package com.obnenix.wy.bulaoguanjia.entity.sojour;

import java.util.List;

/**
 * 景区收藏
 */
public class SojourCollectBean {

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
         * Not derived from the list, so the two can be set to values that disagree.
         */
        private int AmountCount;
        /**
         * The field and its accessors keep the leading underscore, so code must call
         * get_CustomerCollectionMobiles. The list is held by reference, not copied.
         */
        private List<CustomerCollectionMobilesBean> _CustomerCollectionMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<CustomerCollectionMobilesBean> get_CustomerCollectionMobiles() {
            return _CustomerCollectionMobiles;
        }

        public void set_CustomerCollectionMobiles(List<CustomerCollectionMobilesBean> _CustomerCollectionMobiles) {
            this._CustomerCollectionMobiles = _CustomerCollectionMobiles;
        }

        /**
         * Static nested, so it can be built without an outer instance. Its accessors are not in
         * field order, which has no effect on behavior.
         */
        public static class CustomerCollectionMobilesBean {

            private String CustomerName;
            /**
             * Typed as Object, so a caller must check its runtime type before casting or a
             * ClassCastException follows; it may also be null.
             */
            private Object ExtensionData;
            private String Category;
            private String CollectionCustomerId;
            /**
             * Time values are kept as unparsed text, so ordering records by them needs parsing
             * first. A plain string sort gives time order only if every value shares one
             * fixed-width format.
             */
            private String CollectionTime;
            private String ID;
            /**
             * A flag held as a String, not a boolean, so tests on it compare text and must allow
             * for null.
             */
            private String IsCancel;
            private String ModifyTime;
            private String RelationClassName;
            private String RelationCoverPath;
            /**
             * Kept apart from the record's own ID; nothing here checks that either is set or that
             * they differ.
             */
            private String RelationId;
            private String RelationIntroduce;
            private String RelationNum;
            private String RelationValue;

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String CustomerName) {
                this.CustomerName = CustomerName;
            }

            public String getRelationClassName() {
                return RelationClassName;
            }

            public void setRelationClassName(String RelationClassName) {
                this.RelationClassName = RelationClassName;
            }

            public String getRelationCoverPath() {
                return RelationCoverPath;
            }

            public void setRelationCoverPath(String RelationCoverPath) {
                this.RelationCoverPath = RelationCoverPath;
            }

            public String getRelationIntroduce() {
                return RelationIntroduce;
            }

            public void setRelationIntroduce(String RelationIntroduce) {
                this.RelationIntroduce = RelationIntroduce;
            }

            public String getRelationNum() {
                return RelationNum;
            }

            public void setRelationNum(String RelationNum) {
                this.RelationNum = RelationNum;
            }

            public String getRelationValue() {
                return RelationValue;
            }

            public void setRelationValue(String RelationValue) {
                this.RelationValue = RelationValue;
            }

            public Object getExtensionData() {
                return ExtensionData;
            }

            public void setExtensionData(Object ExtensionData) {
                this.ExtensionData = ExtensionData;
            }

            public String getCategory() {
                return Category;
            }

            public void setCategory(String Category) {
                this.Category = Category;
            }

            public String getCollectionCustomerId() {
                return CollectionCustomerId;
            }

            public void setCollectionCustomerId(String CollectionCustomerId) {
                this.CollectionCustomerId = CollectionCustomerId;
            }

            public String getCollectionTime() {
                return CollectionTime;
            }

            public void setCollectionTime(String CollectionTime) {
                this.CollectionTime = CollectionTime;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getIsCancel() {
                return IsCancel;
            }

            public void setIsCancel(String IsCancel) {
                this.IsCancel = IsCancel;
            }

            public String getModifyTime() {
                return ModifyTime;
            }

            public void setModifyTime(String ModifyTime) {
                this.ModifyTime = ModifyTime;
            }

            public String getRelationId() {
                return RelationId;
            }

            public void setRelationId(String RelationId) {
                this.RelationId = RelationId;
            }
        }
    }
}
