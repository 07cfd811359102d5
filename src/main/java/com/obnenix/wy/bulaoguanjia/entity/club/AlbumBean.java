/*
 * Holds one album-list response: a ResultCode and Message, plus a ResultValue carrying an
 * AmountCount and a list of album entries. Each nested level is a static class of private fields
 * whose plain getters and setters store and return values unchanged, with no validation. Nearly
 * every entry field is a String, counts and flags included, so parsing and comparison fall to the
 * code that reads them. Unset int fields read 0 and unset object fields read null, and this
 * includes the list itself.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

public class AlbumBean {

    /**
     * Defaults to 0 when no value is set, which reads the same as a stored 0.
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

    /**
     * Static nested class, so it is built without an AlbumBean instance; getResultValue returns
     * null until one is stored.
     */
    public static class ResultValueBean {

        /**
         * Stored separately from the list, so it need not equal the number of entries; for
         * example, an AmountCount of 40 can sit beside a list holding 10.
         */
        private int AmountCount;
        private List<AlbumMobilesBean> _AlbumMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<AlbumMobilesBean> get_AlbumMobiles() {
            return _AlbumMobiles;
        }

        /**
         * Keeps the passed list reference rather than a copy, so the getter hands back that same
         * list.
         */
        public void set_AlbumMobiles(List<AlbumMobilesBean> _AlbumMobiles) {
            this._AlbumMobiles = _AlbumMobiles;
        }

        /**
         * Every field except ExtensionData is a String, and the accessors do no conversion.
         */
        public static class AlbumMobilesBean {

            private String ID;
            private String AlbumCategory;
            private String AlbumName;
            private String Descript;
            private String AlbumPhotoPath;
            /**
             * Text, not a number: adding to it needs a parse first, and a null or non-numeric
             * value makes Integer.parseInt throw NumberFormatException.
             */
            private String AlbumCount;
            private String AlbumProperty;
            /**
             * A String, so any true/false test depends on the exact text stored; ShowState is a
             * separate field, and nothing here keeps the two in step.
             */
            private String IsShow;
            private String CreateCustomerId;
            private String CreateTime;
            private String ModifyCustomerId;
            private String ModifyTime;
            private String RelationId;
            /**
             * A String flag like IsShow; the bean holds entries whatever this says, so any
             * filtering on it happens in the code that reads the list.
             */
            private String DeleteMark;
            /**
             * Compared as a String, ordering goes by characters, so "10" sorts before "9"; numeric
             * order needs the values parsed first.
             */
            private String SortCode;
            /**
             * Untyped, so readers must cast it before use; it is null until set.
             */
            private Object ExtensionData;
            private String CreateCustomerName;
            private String ModifyCustomerName;
            private String PropertyName;
            private String CategoryName;
            private String ShowState;

            public String getAlbumCount() {
                return AlbumCount;
            }

            /**
             * Assigns without this because the parameter's lower-case name differs from the field;
             * giving the parameter the field's exact name would turn the line into a
             * self-assignment.
             */
            public void setAlbumCount(String albumCount) {
                AlbumCount = albumCount;
            }

            public String getAlbumPhotoPath() {
                return AlbumPhotoPath;
            }

            public void setAlbumPhotoPath(String albumPhotoPath) {
                AlbumPhotoPath = albumPhotoPath;
            }

            public String getCategoryName() {
                return CategoryName;
            }

            public void setCategoryName(String categoryName) {
                CategoryName = categoryName;
            }

            public String getCreateCustomerName() {
                return CreateCustomerName;
            }

            public void setCreateCustomerName(String createCustomerName) {
                CreateCustomerName = createCustomerName;
            }

            public String getModifyCustomerName() {
                return ModifyCustomerName;
            }

            public void setModifyCustomerName(String modifyCustomerName) {
                ModifyCustomerName = modifyCustomerName;
            }

            public String getPropertyName() {
                return PropertyName;
            }

            public void setPropertyName(String propertyName) {
                PropertyName = propertyName;
            }

            public String getShowState() {
                return ShowState;
            }

            public void setShowState(String showState) {
                ShowState = showState;
            }

            public String getAlbumCategory() {
                return AlbumCategory;
            }

            public void setAlbumCategory(String AlbumCategory) {
                this.AlbumCategory = AlbumCategory;
            }

            public String getAlbumName() {
                return AlbumName;
            }

            public void setAlbumName(String AlbumName) {
                this.AlbumName = AlbumName;
            }

            public String getAlbumProperty() {
                return AlbumProperty;
            }

            public void setAlbumProperty(String AlbumProperty) {
                this.AlbumProperty = AlbumProperty;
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

            public String getDescript() {
                return Descript;
            }

            public void setDescript(String Descript) {
                this.Descript = Descript;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getIsShow() {
                return IsShow;
            }

            public void setIsShow(String IsShow) {
                this.IsShow = IsShow;
            }

            public String getModifyCustomerId() {
                return ModifyCustomerId;
            }

            public void setModifyCustomerId(String ModifyCustomerId) {
                this.ModifyCustomerId = ModifyCustomerId;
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

            public String getSortCode() {
                return SortCode;
            }

            public void setSortCode(String SortCode) {
                this.SortCode = SortCode;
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
