/*
 * Holds one activity-list response: ResultCode and Message, plus a ResultValue holding an
 * AmountCount and a list of activity entries. Each nested level is a static class of private
 * fields with plain getters and setters that store and return values as given. Entry fields are
 * all Strings except ExtensionData, which is an untyped Object. Readers going from the response to
 * an entry must allow for null at ResultValue and at the list, and for 0 in AmountCount when it
 * was never set.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

public class ClubActiveListBean {

    /**
     * Reads 0 when unset, the same as a stored 0.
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
     * Stores the given object reference; getResultValue returns it unchanged, or null.
     */
    public void setResultValue(ResultValueBean ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * Static, so it can be built without a ClubActiveListBean instance; it stays null in the outer
     * bean until set.
     */
    public static class ResultValueBean {

        /**
         * Held apart from the list, so nothing makes it equal to the list's size; a count of 25
         * with 10 entries is stored as is.
         */
        private int AmountCount;
        private List<GroupActivityListMobilesBean> _GroupActivityListMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<GroupActivityListMobilesBean> get_GroupActivityListMobiles() {
            return _GroupActivityListMobiles;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through
         * get_GroupActivityListMobiles.
         */
        public void set_GroupActivityListMobiles(List<GroupActivityListMobilesBean> _GroupActivityListMobiles) {
            this._GroupActivityListMobiles = _GroupActivityListMobiles;
        }

        /**
         * Shares many field names with the activity class in ClubAcitveDetailBean, but it has no
         * InGroup field and types ExtensionData as Object, so one cannot stand in for the other
         * without copying field by field.
         */
        public static class GroupActivityListMobilesBean {

            private String ID;
            private String GroupId;
            /**
             * MaxCount and NowCount are text; to compare them, parse both first, because as
             * Strings "100" sorts before "20".
             */
            private String MaxCount;
            /**
             * BeginTime and EndTime are stored as separate Strings, with no check that one
             * precedes the other.
             */
            private String BeginTime;
            private String EndTime;
            private String CoverPath;
            private String ActivityPlace;
            /**
             * As a String, SortCode orders by characters, so numeric order needs a parse.
             */
            private String SortCode;
            private String CreateCustomerId;
            private String CreateTime;
            private String ModifyCustomerId;
            private String ModifyTime;
            /**
             * A text flag; the bean keeps every entry whatever it holds, and any filtering is left
             * to callers.
             */
            private String DeleteMark;
            /**
             * Untyped Object; callers must cast it before reading anything from it.
             */
            private Object ExtensionData;
            private String CreateCustomerName;
            private String ModifyCustomerName;
            /**
             * A separate String from Auditority; nothing here keeps the two consistent.
             */
            private String AuditorityType;
            private String NowCount;
            private String ActivityName;
            private String ActivityIntroduce;
            private String Auditority;
            private String GroupName;
            private String GroupTypeName;

            public String getAuditorityType() {
                return AuditorityType;
            }

            /**
             * Assigns without this because the parameter's lower-case name differs from the field;
             * renaming it to match would make the line a self-assignment.
             */
            public void setAuditorityType(String auditorityType) {
                AuditorityType = auditorityType;
            }

            public String getCreateCustomerName() {
                return CreateCustomerName;
            }

            public void setCreateCustomerName(String createCustomerName) {
                CreateCustomerName = createCustomerName;
            }

            public String getGroupName() {
                return GroupName;
            }

            public void setGroupName(String groupName) {
                GroupName = groupName;
            }

            public String getGroupTypeName() {
                return GroupTypeName;
            }

            public void setGroupTypeName(String groupTypeName) {
                GroupTypeName = groupTypeName;
            }

            public String getModifyCustomerName() {
                return ModifyCustomerName;
            }

            public void setModifyCustomerName(String modifyCustomerName) {
                ModifyCustomerName = modifyCustomerName;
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
             * Here the parameter shares the field's name, so this. is what directs the value to
             * the field.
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

            public Object getExtensionData() {
                return ExtensionData;
            }

            public void setExtensionData(Object ExtensionData) {
                this.ExtensionData = ExtensionData;
            }
        }
    }
}
