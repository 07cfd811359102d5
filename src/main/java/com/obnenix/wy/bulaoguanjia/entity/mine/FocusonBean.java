/*
 * Holds a counted list of records with a status code and a message. The outer ResultCode and
 * Message sit beside a ResultValueBean that pairs an int AmountCount with a list of
 * CustomerFansMobilesBean entries. Each entry has fourteen String fields and an ExtensionData
 * typed as Object. Accessors only read or assign fields, with no checks or copies, and fields
 * never set keep Java defaults, 0 for ints and null for references.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import java.util.List;

public class FocusonBean {

    /**
     * As a primitive int, ResultCode reads 0 when never set.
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
         * Kept apart from the list and never checked against its size, so a bean with AmountCount
         * 5 and two entries is accepted unchanged.
         */
        private int AmountCount;
        /**
         * The leading underscore carries into the accessor names get_CustomerFansMobiles and
         * set_CustomerFansMobiles, so renaming the field means renaming both methods.
         */
        private List<CustomerFansMobilesBean> _CustomerFansMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list itself, null on a fresh bean, so loops over the result must
         * check for null, and edits through it change this bean.
         */
        public List<CustomerFansMobilesBean> get_CustomerFansMobiles() {
            return _CustomerFansMobiles;
        }

        public void set_CustomerFansMobiles(List<CustomerFansMobilesBean> _CustomerFansMobiles) {
            this._CustomerFansMobiles = _CustomerFansMobiles;
        }

        public static class CustomerFansMobilesBean {

            private String ID;
            private String CustomerId;
            private String CustomerName;
            private String CustomerPhoto;
            /**
             * FollowTime is a String, so any date parsing or format check is left to callers.
             */
            private String FollowTime;
            /**
             * IsShow and ShowType are Strings, so callers tell states apart by comparing text;
             * null means never set.
             */
            private String IsShow;
            private String PersonSignature;
            private String FansId;
            private String FansName;
            /**
             * FansToFollow and FollowToFans each have a matching ID field, and since every setter
             * changes one field alone, nothing here keeps a name and its ID consistent.
             */
            private String FansToFollow;
            private String FansToFollowID;
            private String FollowToFans;
            private String FollowToFansID;
            private String ShowType;
            /**
             * Typed as Object, so whatever is stored comes back unchanged and a caller must check
             * its runtime type before casting.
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

            public String getFollowTime() {
                return FollowTime;
            }

            public void setFollowTime(String FollowTime) {
                this.FollowTime = FollowTime;
            }

            public String getIsShow() {
                return IsShow;
            }

            public void setIsShow(String IsShow) {
                this.IsShow = IsShow;
            }

            public String getPersonSignature() {
                return PersonSignature;
            }

            public void setPersonSignature(String PersonSignature) {
                this.PersonSignature = PersonSignature;
            }

            public String getFansId() {
                return FansId;
            }

            public void setFansId(String FansId) {
                this.FansId = FansId;
            }

            public String getFansName() {
                return FansName;
            }

            public void setFansName(String FansName) {
                this.FansName = FansName;
            }

            public String getFansToFollow() {
                return FansToFollow;
            }

            public void setFansToFollow(String FansToFollow) {
                this.FansToFollow = FansToFollow;
            }

            public String getFansToFollowID() {
                return FansToFollowID;
            }

            public void setFansToFollowID(String FansToFollowID) {
                this.FansToFollowID = FansToFollowID;
            }

            public String getFollowToFans() {
                return FollowToFans;
            }

            public void setFollowToFans(String FollowToFans) {
                this.FollowToFans = FollowToFans;
            }

            public String getFollowToFansID() {
                return FollowToFansID;
            }

            public void setFollowToFansID(String FollowToFansID) {
                this.FollowToFansID = FollowToFansID;
            }

            public String getShowType() {
                return ShowType;
            }

            public void setShowType(String ShowType) {
                this.ShowType = ShowType;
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
