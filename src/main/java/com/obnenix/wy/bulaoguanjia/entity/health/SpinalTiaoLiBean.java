/*
 * Holds one response as a numeric result code, a message and a result value that pairs a count
 * with a list of check records, where every measurement is kept as text. Objects start empty and
 * are filled through setters, then read back through getters. No method validates, converts or
 * derives anything, so a getter returns exactly what its setter last stored. The nested types are
 * static, so a value or a record object can be created and passed around without an outer
 * instance.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 * 脊柱调理结果
 */
public class SpinalTiaoLiBean {

    /**
     * Stays 0 until setResultCode is called. The class gives no meaning to any value, so callers
     * decide which codes count as success.
     */
    private int ResultCode;
    /**
     * Null until set. It is stored and returned unchanged.
     */
    private String Message;
    /**
     * Null until set, so readers must check it before reaching into the count or the list.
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
     * Pairs a count with the list of records. The two are set separately and nothing keeps
     * AmountCount equal to the list size: AmountCount may be 10 while the list holds 3 records, so
     * loops should use the list's own size.
     */
    public static class ResultValueBean {

        private int AmountCount;
        private List<JizhutiaohengChecksBean> JizhutiaohengChecks;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this bean. It is null until the setter runs.
         */
        public List<JizhutiaohengChecksBean> getJizhutiaohengChecks() {
            return JizhutiaohengChecks;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show up here too.
         */
        public void setJizhutiaohengChecks(List<JizhutiaohengChecksBean> JizhutiaohengChecks) {
            this.JizhutiaohengChecks = JizhutiaohengChecks;
        }

        /**
         * One check record. Every value, including ID and CreateTime, is a String with no parsing,
         * so callers must convert numbers or dates themselves and handle null for any field never
         * set.
         */
        public static class JizhutiaohengChecksBean {

            /**
             * Text identifier of the record. Nothing here checks that IDs are unique across the
             * list.
             */
            private String ID;
            /**
             * Pelvis, Leg, Weizhui, Dizhui, Back and Shoulder each have a field ending in L and
             * one ending in R. The fields are declared in mixed order, so a missing partner is
             * easy to overlook when adding one.
             */
            private String PelvisL;
            private String LegL;
            private String WeizhuiL;
            private String DizhuiL;
            private String BackL;
            private String BackR;
            private String PelvisR;
            private String DizhuiR;
            /**
             * Shengliqudu and Huaiguanjie each have four fields ending in F, B, L and R, while
             * Xiguanjie has only F and B. Code that loops over these suffixes must skip L and R
             * for Xiguanjie.
             */
            private String ShengliquduL;
            private String ShengliquduB;
            private String ShengliquduF;
            private String WeizhuiR;
            private String ShoulderR;
            private String LegR;
            private String ShoulderL;
            private String ShengliquduR;
            private String XiguanjieF;
            private String XiguanjieB;
            private String HuaiguanjieF;
            private String HuaiguanjieB;
            private String HuaiguanjieL;
            private String HuaiguanjieR;
            /**
             * Raw text in whatever format it was set with, so comparing or sorting records by time
             * needs parsing first.
             */
            private String CreateTime;
            /**
             * Stored as given and may be null.
             */
            private String CreateUserName;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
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

            public String getPelvisL() {
                return PelvisL;
            }

            public void setPelvisL(String PelvisL) {
                this.PelvisL = PelvisL;
            }

            public String getPelvisR() {
                return PelvisR;
            }

            public void setPelvisR(String PelvisR) {
                this.PelvisR = PelvisR;
            }

            public String getLegL() {
                return LegL;
            }

            public void setLegL(String LegL) {
                this.LegL = LegL;
            }

            public String getLegR() {
                return LegR;
            }

            public void setLegR(String LegR) {
                this.LegR = LegR;
            }

            public String getBackL() {
                return BackL;
            }

            public void setBackL(String BackL) {
                this.BackL = BackL;
            }

            public String getBackR() {
                return BackR;
            }

            public void setBackR(String BackR) {
                this.BackR = BackR;
            }

            public String getDizhuiL() {
                return DizhuiL;
            }

            public void setDizhuiL(String DizhuiL) {
                this.DizhuiL = DizhuiL;
            }

            public String getDizhuiR() {
                return DizhuiR;
            }

            public void setDizhuiR(String DizhuiR) {
                this.DizhuiR = DizhuiR;
            }

            public String getWeizhuiL() {
                return WeizhuiL;
            }

            public void setWeizhuiL(String WeizhuiL) {
                this.WeizhuiL = WeizhuiL;
            }

            public String getWeizhuiR() {
                return WeizhuiR;
            }

            public void setWeizhuiR(String WeizhuiR) {
                this.WeizhuiR = WeizhuiR;
            }

            public String getShengliquduF() {
                return ShengliquduF;
            }

            public void setShengliquduF(String ShengliquduF) {
                this.ShengliquduF = ShengliquduF;
            }

            public String getShengliquduB() {
                return ShengliquduB;
            }

            public void setShengliquduB(String ShengliquduB) {
                this.ShengliquduB = ShengliquduB;
            }

            public String getShengliquduL() {
                return ShengliquduL;
            }

            public void setShengliquduL(String ShengliquduL) {
                this.ShengliquduL = ShengliquduL;
            }

            public String getShengliquduR() {
                return ShengliquduR;
            }

            public void setShengliquduR(String ShengliquduR) {
                this.ShengliquduR = ShengliquduR;
            }

            public String getXiguanjieF() {
                return XiguanjieF;
            }

            public void setXiguanjieF(String XiguanjieF) {
                this.XiguanjieF = XiguanjieF;
            }

            public String getXiguanjieB() {
                return XiguanjieB;
            }

            public void setXiguanjieB(String XiguanjieB) {
                this.XiguanjieB = XiguanjieB;
            }

            public String getHuaiguanjieF() {
                return HuaiguanjieF;
            }

            public void setHuaiguanjieF(String HuaiguanjieF) {
                this.HuaiguanjieF = HuaiguanjieF;
            }

            public String getHuaiguanjieB() {
                return HuaiguanjieB;
            }

            public void setHuaiguanjieB(String HuaiguanjieB) {
                this.HuaiguanjieB = HuaiguanjieB;
            }

            public String getHuaiguanjieL() {
                return HuaiguanjieL;
            }

            public void setHuaiguanjieL(String HuaiguanjieL) {
                this.HuaiguanjieL = HuaiguanjieL;
            }

            public String getHuaiguanjieR() {
                return HuaiguanjieR;
            }

            public void setHuaiguanjieR(String HuaiguanjieR) {
                this.HuaiguanjieR = HuaiguanjieR;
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
