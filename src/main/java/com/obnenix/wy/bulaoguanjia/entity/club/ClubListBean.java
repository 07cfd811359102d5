/*
 * Holds a club-list response: an envelope with a result code and message, and a ResultValueBean
 * that pairs an int Accountcont with a list of ValuesBean entries. Each entry gives a group's ID,
 * name, cover path, sort code and current count, all as Strings. Getters return the stored
 * references, so the list from getValues() is the bean's own list, and edits to it change the
 * bean.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

/**
 * 类说明：圈子列表 Bean
 */

public class ClubListBean {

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
         * Stored separately from values, so nothing here makes it equal values.size(); both come
         * from whatever was set.
         */
        private int Accountcont;
        /**
         * Null when never set, so iterating getValues() needs a null check; an empty list and a
         * missing list are different states here.
         */
        private List<ValuesBean> values;

        public int getAccountcont() {
            return Accountcont;
        }

        public void setAccountcont(int Accountcont) {
            this.Accountcont = Accountcont;
        }

        public List<ValuesBean> getValues() {
            return values;
        }

        public void setValues(List<ValuesBean> values) {
            this.values = values;
        }

        public static class ValuesBean {
            private String NowCount;
            private String ID;
            private String GroupName;
            private String CoverPath;
            private String SortCode;

            public String getNowCount() {
                return NowCount;
            }

            public void setNowCount(String nowCount) {
                // The bare NowCount on the left is the field, because the parameter name differs
                // in case.
                NowCount = nowCount;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getGroupName() {
                return GroupName;
            }

            public void setGroupName(String GroupName) {
                this.GroupName = GroupName;
            }

            public String getCoverPath() {
                return CoverPath;
            }

            public void setCoverPath(String CoverPath) {
                this.CoverPath = CoverPath;
            }

            public String getSortCode() {
                return SortCode;
            }

            public void setSortCode(String SortCode) {
                this.SortCode = SortCode;
            }
        }
    }
}
