/*
 * Holds a group-list response: an envelope with a result code and message, and a ResultValueBean
 * that pairs an int Accountcont with a list of ValuesBean entries. Each entry carries ID,
 * GroupName, CoverPath, SortCode, NowCount, GroupTypeName and Introduce as Strings. These are the
 * fields of a ClubListBean entry plus the type name and the introduction. The two classes share no
 * type, though, so one cannot be passed where the other is expected. Getters return the stored
 * references, so edits made through them change the bean.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.List;

/**
 * 类说明：我创建的-我加入的-我关注的
 */

public class MyCreateJoinBean {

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
         * Not tied to values.size(); the count and the list are set separately.
         */
        private int Accountcont;
        /**
         * Returned as the same list object, and null until set, so a caller checks for null before
         * iterating.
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

            private String ID;
            private String GroupName;
            private String CoverPath;
            private String SortCode;
            /**
             * NowCount is text, so ordering entries by it needs parsing, since "12" sorts before
             * "3" as a String.
             */
            private String NowCount;
            private String GroupTypeName;
            /**
             * Stored exactly as given, with no trimming or length limit applied here.
             */
            private String Introduce;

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

            public String getNowCount() {
                return NowCount;
            }

            /**
             * The parameter matches the field name, so the this. prefix is what makes the
             * assignment reach the field.
             */
            public void setNowCount(String NowCount) {
                this.NowCount = NowCount;
            }

            public String getGroupTypeName() {
                return GroupTypeName;
            }

            public void setGroupTypeName(String GroupTypeName) {
                this.GroupTypeName = GroupTypeName;
            }

            public String getIntroduce() {
                return Introduce;
            }

            public void setIntroduce(String Introduce) {
                this.Introduce = Introduce;
            }
        }
    }
}
