/*
 * Holds one activity-detail response: ResultCode and Message, plus a ResultValue holding an int
 * Godo and a single activity object rather than a list. Every class here is a set of private
 * fields with plain getters and setters that hand values back unchanged, so no counts, times or
 * limits are checked. The activity's fields are all Strings except ExtensionData, which is typed
 * as an empty nested class. Readers reach the activity through getResultValue and then
 * getCUM_GroupActivityMobile, and either step returns null if nothing was stored.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

public class ClubAcitveDetailBean {

    /**
     * Reads 0 when never set, just like a stored 0.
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

    /**
     * Stores the reference given, so the getter returns that same object, or null.
     */
    public void setResultValue(ResultValueBean ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Static nested class, so it exists on its own without a ClubAcitveDetailBean instance.
     */
    public static class ResultValueBean {

        /**
         * An int, so it reads 0 until set.
         */
        private int Godo;
        /**
         * A single object rather than a list; null until set.
         */
        private CUMGroupActivityMobileBean CUM_GroupActivityMobile;

        public int getGodo() {
            return Godo;
        }

        public void setGodo(int Godo) {
            this.Godo = Godo;
        }

        public CUMGroupActivityMobileBean getCUM_GroupActivityMobile() {
            return CUM_GroupActivityMobile;
        }

        public void setCUM_GroupActivityMobile(CUMGroupActivityMobileBean CUM_GroupActivityMobile) {
            this.CUM_GroupActivityMobile = CUM_GroupActivityMobile;
        }

        public static class CUMGroupActivityMobileBean {

            private String ID;
            /**
             * A String, so any yes/no reading of it depends on the exact text stored.
             */
            private String InGroup;
            private String GroupId;
            /**
             * MaxCount and NowCount are both Strings; comparing them needs parsing, because as
             * text "9" compares greater than "10".
             */
            private String MaxCount;
            /**
             * BeginTime and EndTime are separate text values; nothing here checks that one comes
             * before the other.
             */
            private String BeginTime;
            private String EndTime;
            private String CoverPath;
            private String ActivityPlace;
            private String SortCode;
            private String CreateCustomerId;
            private String CreateTime;
            private String ModifyCustomerId;
            private String ModifyTime;
            /**
             * A String like the other flags; the bean stores it and does nothing based on it.
             */
            private String DeleteMark;
            /**
             * Typed as ExtensionDataBean, which declares no fields, so it carries no data through
             * its accessors.
             */
            private ExtensionDataBean ExtensionData;
            private String NowCount;
            private String CreateCustomerName;
            private String ActivityName;
            private String ActivityIntroduce;
            private String Auditority;

            public String getCreateCustomerName() {
                return CreateCustomerName;
            }

            /**
             * Assigns without this because the parameter's lower-case name differs from the field;
             * matching the names would make this a self-assignment and leave the field unset.
             */
            public void setCreateCustomerName(String createCustomerName) {
                CreateCustomerName = createCustomerName;
            }

            public String getInGroup() {
                return InGroup;
            }

            public void setInGroup(String inGroup) {
                InGroup = inGroup;
            }

            public String getNowCount() {
                return NowCount;
            }

            public void setNowCount(String nowCount) {
                NowCount = nowCount;
            }

            public String getActivityIntroduce() {
                return ActivityIntroduce;
            }

            public void setActivityIntroduce(String activityIntroduce) {
                ActivityIntroduce = activityIntroduce;
            }

            public String getActivityName() {
                return ActivityName;
            }

            public void setActivityName(String activityName) {
                ActivityName = activityName;
            }

            public String getActivityPlace() {
                return ActivityPlace;
            }

            public void setActivityPlace(String activityPlace) {
                ActivityPlace = activityPlace;
            }

            public String getAuditority() {
                return Auditority;
            }

            public void setAuditority(String auditority) {
                Auditority = auditority;
            }

            public String getBeginTime() {
                return BeginTime;
            }

            public void setBeginTime(String beginTime) {
                BeginTime = beginTime;
            }

            public String getCoverPath() {
                return CoverPath;
            }

            public void setCoverPath(String coverPath) {
                CoverPath = coverPath;
            }

            public String getCreateCustomerId() {
                return CreateCustomerId;
            }

            public void setCreateCustomerId(String createCustomerId) {
                CreateCustomerId = createCustomerId;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String createTime) {
                CreateTime = createTime;
            }

            public String getDeleteMark() {
                return DeleteMark;
            }

            public void setDeleteMark(String deleteMark) {
                DeleteMark = deleteMark;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public String getGroupId() {
                return GroupId;
            }

            public void setGroupId(String groupId) {
                GroupId = groupId;
            }

            public String getID() {
                return ID;
            }

            /**
             * Unlike most setters in this class, the parameter keeps the field's name ID, so this.
             * is needed to reach the field.
             */
            public void setID(String ID) {
                this.ID = ID;
            }

            public String getMaxCount() {
                return MaxCount;
            }

            public void setMaxCount(String maxCount) {
                MaxCount = maxCount;
            }

            public String getModifyCustomerId() {
                return ModifyCustomerId;
            }

            public void setModifyCustomerId(String modifyCustomerId) {
                ModifyCustomerId = modifyCustomerId;
            }

            public String getModifyTime() {
                return ModifyTime;
            }

            public void setModifyTime(String modifyTime) {
                ModifyTime = modifyTime;
            }

            public String getSortCode() {
                return SortCode;
            }

            public void setSortCode(String sortCode) {
                SortCode = sortCode;
            }

            public ExtensionDataBean getExtensionData() {
                return ExtensionData;
            }

            public void setExtensionData(ExtensionDataBean ExtensionData) {
                this.ExtensionData = ExtensionData;
            }

            /**
             * Declares no fields or methods; it is static, so it can be created on its own.
             */
            public static class ExtensionDataBean {
            }
        }
    }
}
