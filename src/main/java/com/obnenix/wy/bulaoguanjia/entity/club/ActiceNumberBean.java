/*
 * Holds one response made of a numeric ResultCode, a Message string and a ResultValue whose nested
 * types carry a member count and a list of per-member entries. Every member is a private field
 * with a plain getter and setter, so values come back exactly as stored, with no checking,
 * conversion or copying. Object fields stay null and int fields stay 0 until set, so readers
 * should test ResultValue and the list for null before walking down to an entry.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

public class ActiceNumberBean {

    /**
     * An int, so it reads 0 when never set; from this field alone a caller cannot tell an unset
     * code from one set to 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set; getResultValue returns whatever was last stored, and no default object is
     * created.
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
     * Static, so it can be created without an enclosing ActiceNumberBean instance.
     */
    public static class ResultValueBean {

        /**
         * Kept apart from the list below: nothing here ties it to the list's size, so a count of
         * 10 alongside a list of 3 entries is stored as given.
         */
        private int MemberCount;
        private List<GroupActivityMemberMobilsBean> _GroupActivityMemberMobils;

        public int getMemberCount() {
            return MemberCount;
        }

        public void setMemberCount(int MemberCount) {
            this.MemberCount = MemberCount;
        }

        public List<GroupActivityMemberMobilsBean> get_GroupActivityMemberMobils() {
            return _GroupActivityMemberMobils;
        }

        /**
         * Stores the caller's list reference itself, so later changes to that list show through
         * get_GroupActivityMemberMobils, and passing null makes the getter return null.
         */
        public void set_GroupActivityMemberMobils(List<GroupActivityMemberMobilsBean> _GroupActivityMemberMobils) {
            this._GroupActivityMemberMobils = _GroupActivityMemberMobils;
        }

        /**
         * All fields are Strings except ExtensionData, so times such as ApplyTime and AuditTime
         * arrive as text, and any date or number handling is left to the caller.
         */
        public static class GroupActivityMemberMobilsBean {

            private String ID;
            private String GroupId;
            private String CustomerId;
            private String ApplyTime;
            private String Attend;
            private String Aduitor;
            private String AuditName;
            private String AuditExplain;
            private String AuditTime;
            private String AuditState;
            /**
             * Typed as Object, so the bean gives this value no shape; callers must cast it before
             * using anything inside.
             */
            private Object ExtensionData;
            private String CustomerName;
            private String CustomerPhoto;
            private String PersonSignature;
            private String StateName;
            private String ActivityId;

            public String getAuditName() {
                return AuditName;
            }

            /**
             * Assigns without this because the lower-case parameter differs from the field; if the
             * parameter took the field's exact name, the line would assign the parameter to itself
             * and the field would stay unchanged.
             */
            public void setAuditName(String auditName) {
                AuditName = auditName;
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

            public String getPersonSignature() {
                return PersonSignature;
            }

            public void setPersonSignature(String personSignature) {
                PersonSignature = personSignature;
            }

            public String getStateName() {
                return StateName;
            }

            public void setStateName(String stateName) {
                StateName = stateName;
            }

            public String getActivityId() {
                return ActivityId;
            }

            public void setActivityId(String ActivityId) {
                this.ActivityId = ActivityId;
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

            public String getAttend() {
                return Attend;
            }

            public void setAttend(String Attend) {
                this.Attend = Attend;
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

            public void setExtensionData(Object ExtensionData) {
                this.ExtensionData = ExtensionData;
            }
        }
    }
}
