/*
 * Holds a result envelope whose ResultValue carries its own result and resultinfo Strings, a
 * further set of String values, an int reccount and a list of DetailsBean items. Each DetailsBean
 * item has four String fields. Everything is set and read through plain accessors with no parsing
 * or checks. A new instance starts with the ints at 0 and every reference null.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class NutritonMessageBean {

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

    /**
     * Its result and resultinfo sit inside the envelope alongside the outer ResultCode and
     * Message. Nothing links the two pairs, so a caller checking the outcome must decide which
     * pair to read.
     */
    public static class ResultValueBean {
        private String result;
        private String resultinfo;
        /**
         * The fields from reliang down to just before reccount are Strings. Numeric use requires
         * parsing by the caller, where null or blank text would fail.
         */
        private String reliang;
        private String danbaizhi;
        private String zhifang;
        private String tanshui;
        private String qianwei;
        private String danguchun;
        private String gai;
        private String na;
        /**
         * An int, so it is 0 when unset. It is not derived from details, so a value of 3 with a
         * null or empty details list can be stored.
         */
        private int reccount;
        /**
         * Null until setDetails runs. The setter keeps the caller's list reference rather than
         * copying it.
         */
        private List<DetailsBean> details;

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getResultinfo() {
            return resultinfo;
        }

        public void setResultinfo(String resultinfo) {
            this.resultinfo = resultinfo;
        }

        public String getReliang() {
            return reliang;
        }

        public void setReliang(String reliang) {
            this.reliang = reliang;
        }

        public String getDanbaizhi() {
            return danbaizhi;
        }

        public void setDanbaizhi(String danbaizhi) {
            this.danbaizhi = danbaizhi;
        }

        public String getZhifang() {
            return zhifang;
        }

        public void setZhifang(String zhifang) {
            this.zhifang = zhifang;
        }

        public String getTanshui() {
            return tanshui;
        }

        public void setTanshui(String tanshui) {
            this.tanshui = tanshui;
        }

        public String getQianwei() {
            return qianwei;
        }

        public void setQianwei(String qianwei) {
            this.qianwei = qianwei;
        }

        public String getDanguchun() {
            return danguchun;
        }

        public void setDanguchun(String danguchun) {
            this.danguchun = danguchun;
        }

        public String getGai() {
            return gai;
        }

        public void setGai(String gai) {
            this.gai = gai;
        }

        public String getNa() {
            return na;
        }

        public void setNa(String na) {
            this.na = na;
        }

        public int getReccount() {
            return reccount;
        }

        public void setReccount(int reccount) {
            this.reccount = reccount;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        public void setDetails(List<DetailsBean> details) {
            this.details = details;
        }

        /**
         * Static nested, so new NutritonMessageBean.ResultValueBean.DetailsBean() needs no outer
         * objects. Its four String fields get no parsing or checks.
         */
        public static class DetailsBean {
            private String xfmeno;
            private String xfmena;
            /**
             * The field's spelling carries into getXfpirce and setXfpirce, so any rename must
             * touch all three together.
             */
            private String xfpirce;
            private String xfacount;

            public String getXfmeno() {
                return xfmeno;
            }

            public void setXfmeno(String xfmeno) {
                this.xfmeno = xfmeno;
            }

            public String getXfmena() {
                return xfmena;
            }

            public void setXfmena(String xfmena) {
                this.xfmena = xfmena;
            }

            public String getXfpirce() {
                return xfpirce;
            }

            public void setXfpirce(String xfpirce) {
                this.xfpirce = xfpirce;
            }

            public String getXfacount() {
                return xfacount;
            }

            public void setXfacount(String xfacount) {
                this.xfacount = xfacount;
            }
        }
    }
}
