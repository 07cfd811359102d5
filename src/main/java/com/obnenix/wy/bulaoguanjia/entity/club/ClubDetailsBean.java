/*
 * Holds one club-detail response as nested plain data holders. The outer envelope has an int
 * result code, a message and one ResultValueBean. That ResultValueBean wraps a CUMGroupMobileBean
 * carrying the group's fields, plus an int Godo. Nothing here computes or validates anything: each
 * getter returns the stored reference and each setter overwrites it. A caller reaches the group
 * through getResultValue() then getCUM_GroupMobile() and must allow for either being null when
 * never set. Counts, flags and times are held as Strings, so any comparison or arithmetic on them
 * needs parsing by the caller.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

/**
 * 类说明：圈子领域 圈子详情Bean
 */

public class ClubDetailsBean {

    /**
     * Starts at 0 until set, since it is a primitive int; nothing here checks it, so the caller
     * decides from its value whether ResultValue is worth reading.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until setResultValue is called; getResultValue hands back this same object, so changes
     * made through the returned reference show up in this bean.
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
         * Null until set, and every group field is reached through this reference, so a missing
         * value means a null check before calling any getter of the nested bean.
         */
        private CUMGroupMobileBean CUM_GroupMobile;
        /**
         * Primitive int, so it reads 0 when never set, which cannot be told apart from an
         * explicitly set 0.
         */
        private int Godo;

        public CUMGroupMobileBean getCUM_GroupMobile() {
            return CUM_GroupMobile;
        }

        public void setCUM_GroupMobile(CUMGroupMobileBean CUM_GroupMobile) {
            this.CUM_GroupMobile = CUM_GroupMobile;
        }

        public int getGodo() {
            return Godo;
        }

        public void setGodo(int Godo) {
            this.Godo = Godo;
        }

        /**
         * Group record in which every scalar is a String, including values that look numeric such
         * as MaxCount, NowCount and SortCode.
         */
        public static class CUMGroupMobileBean {

            private String Auditority;
            private String CollectionId;
            private String CoverPath;
            private String CreateCustomerId;
            private String CreateCustomerName;
            private String CreateTime;
            private String DeleteMark;
            /**
             * Typed as ExtensionDataBean, which declares no fields, so an instance stored here
             * carries no readable data.
             */
            private ExtensionDataBean ExtensionData;
            private String GroupChief;
            private String GroupChiefName;
            private String GroupName;
            private String GroupTypeId;
            private String GroupTypeName;
            private String ID;
            private String InGroup;
            private String Introduce;
            private String IsCancel;
            /**
             * MaxCount and NowCount are Strings, so testing whether NowCount has reached MaxCount
             * means parsing both first; compared as text, "9".compareTo("10") is positive because
             * '9' sorts after '1', which gives the wrong order.
             */
            private String MaxCount;
            private String ModifyCustomerId;
            private String ModifyTime;
            private String NowCount;
            private String SortCode;

            public String getCollectionId() {
                return CollectionId;
            }

            /**
             * The parameter differs from the field only in case, so the bare name on the left is
             * the field; if the parameter were renamed to CollectionId, the line would assign the
             * parameter to itself and leave the field unchanged.
             */
            public void setCollectionId(String collectionId) {
                CollectionId = collectionId;
            }

            public String getCreateCustomerName() {
                return CreateCustomerName;
            }

            public void setCreateCustomerName(String createCustomerName) {
                CreateCustomerName = createCustomerName;
            }

            public String getGroupChiefName() {
                return GroupChiefName;
            }

            public void setGroupChiefName(String groupChiefName) {
                GroupChiefName = groupChiefName;
            }

            public String getGroupTypeName() {
                return GroupTypeName;
            }

            public void setGroupTypeName(String groupTypeName) {
                GroupTypeName = groupTypeName;
            }

            /**
             * InGroup and IsCancel are returned exactly as stored; this class never interprets the
             * text, so which values count as yes or no is decided by the caller.
             */
            public String getInGroup() {
                return InGroup;
            }

            public void setInGroup(String inGroup) {
                this.InGroup = inGroup;
            }

            public String getIsCancel() {
                return IsCancel;
            }

            public void setIsCancel(String isCancel) {
                this.IsCancel = isCancel;
            }

            public String getNowCount() {
                return NowCount;
            }

            public void setNowCount(String nowCount) {
                this.NowCount = nowCount;
            }

            public String getAuditority() {
                return Auditority;
            }

            /**
             * Here the parameter has the same name as the field, so the this. prefix is what makes
             * the assignment reach the field.
             */
            public void setAuditority(String Auditority) {
                this.Auditority = Auditority;
            }

            public String getCoverPath() {
                return CoverPath;
            }

            public void setCoverPath(String CoverPath) {
                this.CoverPath = CoverPath;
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

            public String getGroupChief() {
                return GroupChief;
            }

            public void setGroupChief(String GroupChief) {
                this.GroupChief = GroupChief;
            }

            public String getGroupName() {
                return GroupName;
            }

            public void setGroupName(String GroupName) {
                this.GroupName = GroupName;
            }

            public String getGroupTypeId() {
                return GroupTypeId;
            }

            public void setGroupTypeId(String GroupTypeId) {
                this.GroupTypeId = GroupTypeId;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getIntroduce() {
                return Introduce;
            }

            public void setIntroduce(String Introduce) {
                this.Introduce = Introduce;
            }

            public String getMaxCount() {
                return MaxCount;
            }

            public void setMaxCount(String MaxCount) {
                this.MaxCount = MaxCount;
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

            public String getSortCode() {
                return SortCode;
            }

            public void setSortCode(String SortCode) {
                this.SortCode = SortCode;
            }

            /**
             * Returns the same ExtensionDataBean object that was set, not a copy.
             */
            public ExtensionDataBean getExtensionData() {
                return ExtensionData;
            }

            public void setExtensionData(ExtensionDataBean ExtensionData) {
                this.ExtensionData = ExtensionData;
            }

            /**
             * Declares no members, so an instance holds nothing beyond its identity.
             */
            public static class ExtensionDataBean {
            }
        }
    }
}
