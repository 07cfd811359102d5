/*
 * Models a response with the same three-level shape and the same record fields as JingLuoBean in
 * this package: a wrapper with code and message, a ResultValueBean with a count and list, and
 * JingluosBean records. The two classes share no code, so a field added to one does not appear in
 * the other. The one difference in the record is that ID is typed Object instead of String.
 * Accessors only read and write fields; nothing validates, copies or converts.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class JingLuoDetilsBean {

    /**
     * Defaults to 0 when never set, the same value an explicit 0 would give.
     */
    private int ResultCode;
    private String Message;
    /**
     * Left null unless set, in which case getResultValue returns null and any call chained onto it
     * throws NullPointerException.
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
         * Independent of the length of Jingluos; the two may disagree, since no method here
         * compares them or updates them together.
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
            // Hands back the very list that was stored, so edits made by a caller show up in this
            // object.
            return Jingluos;
        }

        public void setJingluos(List<JingluosBean> Jingluos) {
            this.Jingluos = Jingluos;
        }

        /**
         * Nested static class, so a record can be created without an enclosing ResultValueBean;
         * its name matches the record class in JingLuoBean, but the two are separate types and
         * cannot be used in place of each other.
         */
        public static class JingluosBean {

            /**
             * Declared as Object, so a stored value comes back with no fixed type; callers must
             * check it with instanceof or convert it before using it as text or a number.
             */
            private Object ID;
            private String CreateTime;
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

            public Object getID() {
                return ID;
            }

            public void setID(Object ID) {
                this.ID = ID;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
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
