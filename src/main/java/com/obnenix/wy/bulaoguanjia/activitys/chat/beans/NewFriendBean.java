/*
 * Data model for a response made of a result code, a message and a result value. The value holds a
 * count and a list of application entries. Each entry carries IDs, the reason, names, a state and
 * a photo. The types only store and return values, with no checks. The new-friend adapter reads
 * the name, photo and reason of each entry to fill its rows.
 */
package com.obnenix.wy.bulaoguanjia.activitys.chat.beans;

import java.util.List;

/**
 * 新朋友集合信息的bean
 */
public class NewFriendBean {

    /**
     * Its meaning is not interpreted here; it is 0 until set.
     */
    private int ResultCode;
    private String Message;
    /**
     * Stays null until set, so callers reading the list go through a possibly null object.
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
         * Stored apart from the list; nothing here keeps it equal to the list's size.
         */
        private int AmountCount;
        /**
         * List the adapter displays; it is null until set.
         */
        private List<GOSGossipAppliesBean> gOSGossipApplies;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<GOSGossipAppliesBean> getGOSGossipApplies() {
            return gOSGossipApplies;
        }

        public void setGOSGossipApplies(List<GOSGossipAppliesBean> gOSGossipApplies) {
            this.gOSGossipApplies = gOSGossipApplies;
        }

        /**
         * One application entry; every field is a string and starts as null.
         */
        public static class GOSGossipAppliesBean {

            private String ID;
            /**
             * The adapter swaps an empty value for a default prompt.
             */
            private String ApplyReason;
            private String ApplyCustomerID;
            private String NickName;
            /**
             * Shown as the row's name in the adapter.
             */
            private String CustomerName;
            /**
             * Kept as a raw string; no states are defined or checked here.
             */
            private String ApplyState;
            /**
             * An empty value makes the adapter show the placeholder image; anything else is loaded
             * as an image source.
             */
            private String CustomerPhoto;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getApplyReason() {
                return ApplyReason;
            }

            public void setApplyReason(String ApplyReason) {
                this.ApplyReason = ApplyReason;
            }

            public String getApplyCustomerID() {
                return ApplyCustomerID;
            }

            public void setApplyCustomerID(String ApplyCustomerID) {
                this.ApplyCustomerID = ApplyCustomerID;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String CustomerName) {
                this.CustomerName = CustomerName;
            }

            public String getApplyState() {
                return ApplyState;
            }

            public void setApplyState(String ApplyState) {
                this.ApplyState = ApplyState;
            }

            public String getCustomerPhoto() {
                return CustomerPhoto;
            }

            public void setCustomerPhoto(String CustomerPhoto) {
                this.CustomerPhoto = CustomerPhoto;
            }
        }
    }
}
