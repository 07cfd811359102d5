/*
 * Holds the reply envelope for an activity's comment list and hands out the comment records
 * through getRecords, so callers never reach into the nested value object.
 */
package com.obnenix.wy.bulaoguanjia.entity.club;

import java.util.ArrayList;
import java.util.List;

/**
 * 类说明：活动留言列表Bean（/api/comment/getcommentlist 的回复）
 */

public class ClubOrgranizeLeavewordResponse {

    private int ResultCode;
    private String Message;
    private ResultValueBean ResultValue;

    public int getResultCode() {
        return ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    /**
     * 留言列表；没有留言时为空列表。
     */
    public List<RecordsBean> getRecords() {
        // A missing value or a missing list yields a fresh empty list on each call, so adding to
        // that list changes nothing in the response; a present list is returned as the same
        // object.
        if (ResultValue == null || ResultValue._CommentMobiles == null) {
            return new ArrayList<>();
        }
        return ResultValue._CommentMobiles;
    }

    public static class ResultValueBean {

        private List<RecordsBean> _CommentMobiles;
    }

    public static class RecordsBean {

        private String CustomerPhoto;
        private String CustomerName;
        private String CreateTime;
        private String Content;
        /**
         * The praise and comment counts and the praise status are held as text, so any numeric use
         * must parse them first.
         */
        private String PraiseNum;
        private String CommentNum;
        private String IsPraiseStatus;

        public String getCustomerPhoto() {
            return CustomerPhoto;
        }

        public String getCustomerName() {
            return CustomerName;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getContent() {
            return Content;
        }

        public String getPraiseNum() {
            return PraiseNum;
        }

        public String getCommentNum() {
            return CommentNum;
        }

        public String getIsPraiseStatus() {
            return IsPraiseStatus;
        }
    }
}
