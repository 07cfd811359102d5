/*
 * Holds one album-detail response: ResultCode and Message, plus a ResultValue with an AmountCount
 * and a list of photo entries. Each level is a static nested class of private fields whose getters
 * and setters store and return values as given, with no checks or conversions. Photo fields are
 * Strings except ExtensionData, which is an untyped Object. A caller walking from the response to
 * a photo must allow for null at ResultValue and at the list, since neither is created by default.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

public class AlubumDetailsBean {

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
         * An int that reads 0 until set and is not derived from the list below, so it may differ
         * from the list's size.
         */
        private int AmountCount;
        private List<AlbumDetailMobilesBean> _AlbumDetailMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<AlbumDetailMobilesBean> get_AlbumDetailMobiles() {
            return _AlbumDetailMobiles;
        }

        /**
         * Stores the given list reference, so edits later made to that list are seen through the
         * getter.
         */
        public void set_AlbumDetailMobiles(List<AlbumDetailMobilesBean> _AlbumDetailMobiles) {
            this._AlbumDetailMobiles = _AlbumDetailMobiles;
        }

        /**
         * One photo entry; the accessors return each field exactly as it was set.
         */
        public static class AlbumDetailMobilesBean {

            private String ID;
            /**
             * A String held as given; nothing in this bean checks it against any album entry.
             */
            private String AlbumId;
            private String PhotoName;
            /**
             * Kept as plain text; the bean neither resolves nor checks it.
             */
            private String PhotoPath;
            /**
             * Held as a String, so sorting by it goes by characters: "2" comes after "10" unless
             * both are parsed first.
             */
            private String SortCode;
            private String CreateCustomerId;
            private String CreateTime;
            private String ModifyCustomerId;
            private String ModifyTime;
            private String DeleteMark;
            /**
             * Untyped Object; callers must cast it before use.
             */
            private Object ExtensionData;
            private String CreateCustomerName;
            private String ModifyCustomerName;

            public String getCreateCustomerName() {
                return CreateCustomerName;
            }

            /**
             * Uses no this because the parameter name is lower-case; renaming the parameter to
             * match the field would make the assignment hit the parameter itself.
             */
            public void setCreateCustomerName(String createCustomerName) {
                CreateCustomerName = createCustomerName;
            }

            public String getModifyCustomerName() {
                return ModifyCustomerName;
            }

            public void setModifyCustomerName(String modifyCustomerName) {
                ModifyCustomerName = modifyCustomerName;
            }

            public String getAlbumId() {
                return AlbumId;
            }

            public void setAlbumId(String AlbumId) {
                this.AlbumId = AlbumId;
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

            public String getPhotoName() {
                return PhotoName;
            }

            public void setPhotoName(String PhotoName) {
                this.PhotoName = PhotoName;
            }

            public String getPhotoPath() {
                return PhotoPath;
            }

            public void setPhotoPath(String PhotoPath) {
                this.PhotoPath = PhotoPath;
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
