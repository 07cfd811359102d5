/*
 * Holds a counted list of entries with a status code and a message: ResultValueBean pairs an int
 * Accountcont with a list of ValuesBean items, each made of seven String fields. Accessors only
 * read or assign fields, with no checks or copies, and unset ints read 0 while unset references
 * read null.
 */
package com.obnenix.wy.bulaoguanjia.entity.mine;

import java.util.List;

public class JianJieClubBean {

    /**
     * As a primitive int, ResultCode reads 0 when never set.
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
         * Stored separately from values and never compared with its size, so Accountcont 10 with a
         * four-item list is kept as given.
         */
        private int Accountcont;
        /**
         * Null until setValues is called; getValues returns that same list, so changes through it
         * affect this bean.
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
            /**
             * SortCode and NowCount are Strings, so ordering by them compares text unless parsed
             * first: as text "10" sorts before "9".
             */
            private String SortCode;
            private String NowCount;
            private String GroupTypeName;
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
