/*
 * Holds a scenic-spot category result: a code, a message and a ResultValueBean with an int count
 * and a list of category records. Each record carries an ID, a number and a name, plus creation
 * and modification audit fields, a remark, a delete mark and an untyped ExtensionData. All members
 * are bare accessors, so null, empty and duplicate entries pass through untouched. Any filtering,
 * such as on DeleteMark, falls to the caller.
 */
package com.obnenix.wy.bulaoguanjia.entity.sojour;

import java.util.List;

/**
 * 景点分类
 */
public class SojourTypeBean {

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
         * Not tied to tourismClassForMobiles; the two may differ and nothing reconciles them.
         */
        private int AmountCount;
        /**
         * Lowercase field name. The list is stored and returned by reference and never copied
         * here.
         */
        private List<TourismClassForMobilesBean> tourismClassForMobiles;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<TourismClassForMobilesBean> getTourismClassForMobiles() {
            return tourismClassForMobiles;
        }

        public void setTourismClassForMobiles(List<TourismClassForMobilesBean> tourismClassForMobiles) {
            this.tourismClassForMobiles = tourismClassForMobiles;
        }

        /**
         * Static nested type. Its accessors appear in a different order from the fields, which
         * changes nothing at run time.
         */
        public static class TourismClassForMobilesBean {

            private String ID;
            /**
             * ClassNum and ClassName are separate Strings beside ID; nothing here enforces that
             * any of them is unique.
             */
            private String ClassNum;
            private String ClassName;
            /**
             * Creation and modification times are Strings, so comparing them as dates needs
             * parsing. The user-name and user-id pairs are separate fields with no check that they
             * match.
             */
            private String CreateTime;
            private String CreateUserName;
            private String CreateUserId;
            private String ModifyUserName;
            private String ModifyUserId;
            private String ModifyTime;
            private String Remark;
            /**
             * A marker held as text, not a boolean. This class never reads it, so records are kept
             * alike whatever its value.
             */
            private String DeleteMark;
            /**
             * Declared as Object, so callers must test its runtime type before casting or risk a
             * ClassCastException; it may also be null.
             */
            private Object ExtensionData;

            public String getCreateUserName() {
                return CreateUserName;
            }

            public void setCreateUserName(String CreateUserName) {
                this.CreateUserName = CreateUserName;
            }

            public String getModifyUserName() {
                return ModifyUserName;
            }

            public void setModifyUserName(String ModifyUserName) {
                this.ModifyUserName = ModifyUserName;
            }

            public String getClassName() {
                return ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public String getClassNum() {
                return ClassNum;
            }

            public void setClassNum(String ClassNum) {
                this.ClassNum = ClassNum;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getCreateUserId() {
                return CreateUserId;
            }

            public void setCreateUserId(String CreateUserId) {
                this.CreateUserId = CreateUserId;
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

            public String getModifyTime() {
                return ModifyTime;
            }

            public void setModifyTime(String ModifyTime) {
                this.ModifyTime = ModifyTime;
            }

            public String getModifyUserId() {
                return ModifyUserId;
            }

            public void setModifyUserId(String ModifyUserId) {
                this.ModifyUserId = ModifyUserId;
            }

            public String getRemark() {
                return Remark;
            }

            public void setRemark(String Remark) {
                this.Remark = Remark;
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
