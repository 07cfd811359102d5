/*
 * Holds a result envelope whose ResultValue combines an int AmountCount, a String InPointsAll and
 * a list of ReturntCustomerPointsRecordsBean entries made of String fields. All values move only
 * through plain getters and setters. Nothing is computed, checked or copied, so a new instance has
 * ResultCode and AmountCount at 0 and all references null.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class MyBlDouBean {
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
         * Independent of the list: nothing ties it to returntCustomerPointsRecords.size(). A count
         * of 0 with a non-empty list, or 5 with an empty one, can both be stored.
         */
        private int AmountCount;
        /**
         * A String total stored beside the records. It is not summed from each PointsCnt, so a
         * total the caller adds up from the records can differ from this field.
         */
        private String InPointsAll;
        /**
         * Null until set. The setter stores the given list object itself, so the caller and this
         * bean share any later changes.
         */
        private List<ReturntCustomerPointsRecordsBean> returntCustomerPointsRecords;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public String getInPointsAll() {
            return InPointsAll;
        }

        public void setInPointsAll(String InPointsAll) {
            this.InPointsAll = InPointsAll;
        }

        public List<ReturntCustomerPointsRecordsBean> getReturntCustomerPointsRecords() {
            return returntCustomerPointsRecords;
        }

        public void setReturntCustomerPointsRecords(List<ReturntCustomerPointsRecordsBean> returntCustomerPointsRecords) {
            this.returntCustomerPointsRecords = returntCustomerPointsRecords;
        }

        /**
         * Static nested, so entries can be built without outer instances. With no equals defined,
         * two entries holding identical values stay separate objects, and both remain in the list.
         */
        public static class ReturntCustomerPointsRecordsBean {
            /**
             * InOut and InOutName are separate fields, and setting one never updates the other.
             */
            private String InOut;
            private String Descript;
            /**
             * PointsCnt and PointsRatio are Strings. Any arithmetic on them needs the caller to
             * parse them and handle null or non-numeric text.
             */
            private String PointsCnt;
            private String PointsRatio;
            private String CustomerName;
            private String HallName;
            private String ModifyTime;
            private String CreateUserName;
            private String ModifyUserName;
            private String InOutName;
            /**
             * Each record carries its own InPointsCntAll beside the envelope's InPointsAll.
             * Nothing here reconciles the two.
             */
            private String InPointsCntAll;

            public String getInOut() {
                return InOut;
            }

            public void setInOut(String InOut) {
                this.InOut = InOut;
            }

            public String getDescript() {
                return Descript;
            }

            public void setDescript(String Descript) {
                this.Descript = Descript;
            }

            public String getPointsCnt() {
                return PointsCnt;
            }

            public void setPointsCnt(String PointsCnt) {
                this.PointsCnt = PointsCnt;
            }

            public String getPointsRatio() {
                return PointsRatio;
            }

            public void setPointsRatio(String PointsRatio) {
                this.PointsRatio = PointsRatio;
            }

            public String getCustomerName() {
                return CustomerName;
            }

            public void setCustomerName(String CustomerName) {
                this.CustomerName = CustomerName;
            }

            public String getHallName() {
                return HallName;
            }

            public void setHallName(String HallName) {
                this.HallName = HallName;
            }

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

            public String getInOutName() {
                return InOutName;
            }

            public void setInOutName(String InOutName) {
                this.InOutName = InOutName;
            }

            public String getInPointsCntAll() {
                return InPointsCntAll;
            }

            public void setInPointsCntAll(String InPointsCntAll) {
                this.InPointsCntAll = InPointsCntAll;
            }

            public String getModifyTime() {
                return ModifyTime;
            }

            public void setModifyTime(String modifyTime) {
                // The parameter differs from the field only in case, so no this. is needed. The
                // other setters in this class reuse the exact field name and rely on this.
                // instead.
                ModifyTime = modifyTime;
            }
        }
    }
}
