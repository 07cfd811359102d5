/*
 * Holds one response: a result code, a message and a ResultValueBean whose RigidBodies list holds
 * records of creation time, Duration and creating user. Each class only stores and returns fields.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

public class MorningStiffnesBean {

    /**
     * Reads 0 until set.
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

    public void setResultValue(ResultValueBean ResultValue) {
        this.ResultValue = ResultValue;
    }

    public static class ResultValueBean {

        /**
         * Not tied to the size of RigidBodies; it holds whatever was set.
         */
        private int AmountCount;
        /**
         * The getter returns this exact list, so callers that modify it modify this object; it
         * stays null until set.
         */
        private List<RigidBodiesBean> RigidBodies;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<RigidBodiesBean> getRigidBodies() {
            return RigidBodies;
        }

        public void setRigidBodies(List<RigidBodiesBean> RigidBodies) {
            this.RigidBodies = RigidBodies;
        }

        public static class RigidBodiesBean {

            private String CreateTime;
            /**
             * Kept as a String, so no unit or numeric range is enforced; a caller needing a number
             * must parse it and handle text that does not parse.
             */
            private String Duration;
            private String CreateUserName;

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getDuration() {
                return Duration;
            }

            public void setDuration(String Duration) {
                this.Duration = Duration;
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
