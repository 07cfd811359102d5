/*
 * Holds a relation-list result: a result code and message plus a ResultValueBean whose only
 * content is a list of ID and ItemName pairs. All of it is reached through plain getters and
 * setters that perform no checks.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import java.util.List;

public class RelationBean {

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
         * No count field sits beside this list, unlike the other result types here. The list
         * reference is stored and returned without copying, and it is null until set.
         */
        private List<CustomerRelationsBean> CustomerRelations;

        public List<CustomerRelationsBean> getCustomerRelations() {
            return CustomerRelations;
        }

        public void setCustomerRelations(List<CustomerRelationsBean> CustomerRelations) {
            this.CustomerRelations = CustomerRelations;
        }

        public static class CustomerRelationsBean {

            /**
             * Both fields are Strings; nothing here enforces unique IDs or non-null names.
             */
            private String ItemName;
            private String ID;

            public String getItemName() {
                return ItemName;
            }

            public void setItemName(String ItemName) {
                this.ItemName = ItemName;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }
    }
}
