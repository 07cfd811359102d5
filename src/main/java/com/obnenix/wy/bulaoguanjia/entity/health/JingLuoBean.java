/*
 * Holds one response as three levels of plain objects: an outer wrapper with a result code and
 * message, a ResultValueBean carrying a count and a list, and JingluosBean entries, one per
 * record. No method here computes or checks anything; each getter returns its field and each
 * setter overwrites it, so values are only as valid as whatever fills them. Fields keep
 * capitalized names, so any code that binds by field name through reflection matches exactly these
 * spellings. Reading a record means walking getResultValue, then getJingluos, then the getters on
 * each entry, and either of the first two can return null when unset.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class JingLuoBean {

    /**
     * Primitive int, so an absent value reads as 0 and cannot be told apart from an actual 0.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set; callers reach the list only through this object, so check it before chaining
     * getJingluos.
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
         * Stored on its own and not derived from Jingluos; nothing here keeps it equal to the list
         * size, so a count of 5 with a list of 2 entries is accepted as is.
         */
        private int AmountCount;
        private List<JingluosBean> Jingluos;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<JingluosBean> getJingluos() {
            // Returns the stored reference itself, not a copy, so adding or removing entries
            // through the returned list changes this object's contents.
            return Jingluos;
        }

        public void setJingluos(List<JingluosBean> Jingluos) {
            this.Jingluos = Jingluos;
        }

        /**
         * One record of fourteen String fields; every value, CreateTime included, is text and is
         * neither parsed nor validated here, so callers wanting numbers or dates convert them
         * themselves.
         */
        public static class JingluosBean {

            private String CreateTime;
            private String ID;
            private String ShoulderL;
            private String ShoulderR;
            private String ShoulderS;
            private String SpineHorizontalL;
            private String SpineHorizontalR;
            private String SpineSideL;
            private String SpineSideR;
            private String HipL;
            private String HipR;
            private String Knee;
            private String Ankle;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getShoulderL() {
                return ShoulderL;
            }

            public void setShoulderL(String ShoulderL) {
                this.ShoulderL = ShoulderL;
            }

            public String getShoulderR() {
                return ShoulderR;
            }

            public void setShoulderR(String ShoulderR) {
                this.ShoulderR = ShoulderR;
            }

            public String getShoulderS() {
                return ShoulderS;
            }

            public void setShoulderS(String ShoulderS) {
                this.ShoulderS = ShoulderS;
            }

            public String getSpineHorizontalL() {
                return SpineHorizontalL;
            }

            public void setSpineHorizontalL(String SpineHorizontalL) {
                this.SpineHorizontalL = SpineHorizontalL;
            }

            public String getSpineHorizontalR() {
                return SpineHorizontalR;
            }

            public void setSpineHorizontalR(String SpineHorizontalR) {
                this.SpineHorizontalR = SpineHorizontalR;
            }

            public String getSpineSideL() {
                return SpineSideL;
            }

            public void setSpineSideL(String SpineSideL) {
                this.SpineSideL = SpineSideL;
            }

            public String getSpineSideR() {
                return SpineSideR;
            }

            public void setSpineSideR(String SpineSideR) {
                this.SpineSideR = SpineSideR;
            }

            public String getHipL() {
                return HipL;
            }

            public void setHipL(String HipL) {
                this.HipL = HipL;
            }

            public String getHipR() {
                return HipR;
            }

            public void setHipR(String HipR) {
                this.HipR = HipR;
            }

            public String getKnee() {
                return Knee;
            }

            public void setKnee(String Knee) {
                this.Knee = Knee;
            }

            public String getAnkle() {
                return Ankle;
            }

            public void setAnkle(String Ankle) {
                this.Ankle = Ankle;
            }

            public String getCreateUserName() {
                return CreateUserName;
            }

            public void setCreateUserName(String CreateUserName) {
                this.CreateUserName = CreateUserName;
            }
        }
    }
}
