/*
 * Wraps a result code, a message and a result value that holds seven independent creation-time
 * strings rather than a count and a list. Each time is set and read through its own setter and
 * getter, and nothing relates one time to another. Callers must treat any of them as possibly
 * null.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

public class TiaoLiBean {

    private int ResultCode;
    private String Message;
    /**
     * Null until set. Every time value lives inside it, so check it first.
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
     * Unlike a list-style result, it has no count and no records, only one text timestamp per
     * named check kind.
     */
    public static class ResultValueBean {

        /**
         * Each timestamp is stored as raw text, stays null if never set, and has no enforced
         * format or order relative to the others. Comparing two of them requires parsing first.
         */
        private String FulujiuCheckCreateTime;
        private String GureCheckCreateTime;
        private String LiangziCheckCreateTime;
        private String NaonianqingCreateTime;
        private String JingluoCreateTime;
        private String CheckSummaryCreateTime;
        private String TaijinCheckCreateTime;

        public String getFulujiuCheckCreateTime() {
            return FulujiuCheckCreateTime;
        }

        public void setFulujiuCheckCreateTime(String FulujiuCheckCreateTime) {
            this.FulujiuCheckCreateTime = FulujiuCheckCreateTime;
        }

        /**
         * The accessors are grouped in a different order from the fields, but each getter still
         * returns only its own field.
         */
        public String getTaijinCheckCreateTime() {
            return TaijinCheckCreateTime;
        }

        public void setTaijinCheckCreateTime(String TaijinCheckCreateTime) {
            this.TaijinCheckCreateTime = TaijinCheckCreateTime;
        }

        public String getGureCheckCreateTime() {
            return GureCheckCreateTime;
        }

        public void setGureCheckCreateTime(String GureCheckCreateTime) {
            this.GureCheckCreateTime = GureCheckCreateTime;
        }

        public String getLiangziCheckCreateTime() {
            return LiangziCheckCreateTime;
        }

        public void setLiangziCheckCreateTime(String LiangziCheckCreateTime) {
            this.LiangziCheckCreateTime = LiangziCheckCreateTime;
        }

        public String getNaonianqingCreateTime() {
            return NaonianqingCreateTime;
        }

        public void setNaonianqingCreateTime(String NaonianqingCreateTime) {
            this.NaonianqingCreateTime = NaonianqingCreateTime;
        }

        public String getJingluoCreateTime() {
            return JingluoCreateTime;
        }

        public void setJingluoCreateTime(String JingluoCreateTime) {
            this.JingluoCreateTime = JingluoCreateTime;
        }

        public String getCheckSummaryCreateTime() {
            return CheckSummaryCreateTime;
        }

        public void setCheckSummaryCreateTime(String CheckSummaryCreateTime) {
            this.CheckSummaryCreateTime = CheckSummaryCreateTime;
        }
    }
}
