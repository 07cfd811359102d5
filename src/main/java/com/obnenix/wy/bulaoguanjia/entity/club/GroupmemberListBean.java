/*
 * Holds a group-member list response. Its ResultValueBean carries an int MemberCount and a list of
 * GroupMemberMobilsBean entries, one per member record, with audit fields, customer fields, a
 * group id and a record id. Callers reach the members through getResultValue() then
 * get_GroupMemberMobils(), which returns the stored list itself rather than a copy. Every member
 * field except ExtensionData is a String, including times and states, so any ordering or state
 * test works on text unless the caller parses it.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

/**
 * 类说明：获取圈子所有成员Bean
 */

public class GroupmemberListBean {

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
         * Independent of the list, so it need not equal _GroupMemberMobils.size(); a count of 25
         * alongside a list of 10 entries is representable.
         */
        private int MemberCount;
        /**
         * Its accessors keep the leading underscore as get_GroupMemberMobils and
         * set_GroupMemberMobils; the list is null until set.
         */
        private List<GroupMemberMobilsBean> _GroupMemberMobils;

        public int getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(int MemberCount) {
            this.MemberCount = MemberCount;
        }

        public List<GroupMemberMobilsBean> get_GroupMemberMobils() {
            return _GroupMemberMobils;
        }

        public void set_GroupMemberMobils(List<GroupMemberMobilsBean> _GroupMemberMobils) {
            this._GroupMemberMobils = _GroupMemberMobils;
        }

        public static class GroupMemberMobilsBean {

            /**
             * AuditName and Aduitor are separate fields with separate accessors; setting one never
             * touches the other.
             */
            private String AuditName;
            private String Aduitor;
            /**
             * ApplyTime and AuditTime are Strings, so ordering members by them compares text,
             * which matches time order only if every value shares one fixed-width format.
             */
            private String ApplyTime;
            private String AuditExplain;
            /**
             * AuditState and StateName are stored side by side, and nothing here keeps them in
             * step; setting one leaves the other as it was.
             */
            private String AuditState;
            private String AuditTime;
            private String CustomerId;
            private String CustomerName;
            private String CustomerPhoto;
            private String PersonSignature;
            private String StateName;
            /**
             * Declared as Object, unlike the empty ExtensionDataBean used elsewhere in this
             * package, so it can hold any value, and a caller must check its type before casting.
             */
            private Object ExtensionData;
            /**
             * GroupId and ID are distinct fields with their own accessors; neither is ever filled
             * from the other.
             */
            private String GroupId;
            private String ID;

            public String getAuditName() {
                return AuditName;
            }

            public void setAuditName(String AuditName) {
                this.AuditName = AuditName;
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

            public String getPersonSignature() {
                return PersonSignature;
            }

            public void setPersonSignature(String PersonSignature) {
                this.PersonSignature = PersonSignature;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String StateName) {
                this.StateName = StateName;
            }

            public String getAduitor() {
                return Aduitor;
            }

            public void setAduitor(String Aduitor) {
                this.Aduitor = Aduitor;
            }

            public String getApplyTime() {
                return ApplyTime;
            }

            public void setApplyTime(String ApplyTime) {
                this.ApplyTime = ApplyTime;
            }

            public String getAuditExplain() {
                return AuditExplain;
            }

            public void setAuditExplain(String AuditExplain) {
                this.AuditExplain = AuditExplain;
            }

            public String getAuditState() {
                return AuditState;
            }

            public void setAuditState(String AuditState) {
                this.AuditState = AuditState;
            }

            public String getAuditTime() {
                return AuditTime;
            }

            public void setAuditTime(String AuditTime) {
                this.AuditTime = AuditTime;
            }

            public String getCustomerId() {
                return CustomerId;
            }

            public void setCustomerId(String CustomerId) {
                this.CustomerId = CustomerId;
            }

            public String getGroupId() {
                return GroupId;
            }

            public void setGroupId(String GroupId) {
                this.GroupId = GroupId;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public Object getExtensionData() {
                return ExtensionData;
            }

            /**
             * Stores whatever object is passed, including null, and keeps that same reference.
             */
            public void setExtensionData(Object ExtensionData) {
                this.ExtensionData = ExtensionData;
            }
        }
    }
}
