/*
 * Wraps a list of payment-type entries in a result code and message; every entry value is a
 * String, and neither the wrapper nor the entry type implements Serializable. Getters return the
 * stored references and setters store their arguments without checks or copies.
 */
package com.obnenix.wy.bulaoguanjia.entity.account;

import java.util.List;

public class BillTypeListBean {


    /**
     * A primitive int, so it reads 0 until set.
     */
    private int ResultCode;
    private String Message;
    /**
     * Null until set; getResultValue returns this same list, so changes made through it alter the
     * bean.
     */
    private List<ResultValueBean> ResultValue;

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

    public List<ResultValueBean> getResultValue() {
        return ResultValue;
    }

    public void setResultValue(List<ResultValueBean> ResultValue) {
        this.ResultValue = ResultValue;
    }

    /**
     * A static nested class, so entries are created without an enclosing BillTypeListBean; all
     * four fields read null until set.
     */
    public static class ResultValueBean {

        private String ID;
        private String PayName;
        private String PayClassName;
        /**
         * Text, so ordering entries by it is lexicographic: "10" sorts before "2" unless parsed to
         * a number first.
         */
        private String Sort;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getPayName() {
            return PayName;
        }

        public void setPayName(String PayName) {
            this.PayName = PayName;
        }

        public String getPayClassName() {
            return PayClassName;
        }

        public void setPayClassName(String PayClassName) {
            this.PayClassName = PayClassName;
        }

        public String getSort() {
            return Sort;
        }

        public void setSort(String Sort) {
            this.Sort = Sort;
        }
    }
}
