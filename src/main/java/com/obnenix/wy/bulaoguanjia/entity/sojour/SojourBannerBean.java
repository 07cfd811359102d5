/*
 * Holds a banner-ad result: a code, a message and a ResultValueBean with a count and a list of
 * entries. Each entry carries only an AdsenseUrl string. Nothing is fetched or checked here, and
 * the URL is stored as text exactly as set.
 */
package com.obnenix.wy.bulaoguanjia.entity.sojour;

import java.util.List;

/**
 * 广告
 */
public class SojourBannerBean {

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
         * Independent of the list length; nothing keeps the two in step.
         */
        private int AmountCount;
        /**
         * Stored and returned by reference, so edits made through the getter's result change this
         * bean.
         */
        private List<TournAdsenseListBean> TournAdsenseList;

        public int getAmountCount() {
            return AmountCount;
        }

        public void setAmountCount(int AmountCount) {
            this.AmountCount = AmountCount;
        }

        public List<TournAdsenseListBean> getTournAdsenseList() {
            return TournAdsenseList;
        }

        public void setTournAdsenseList(List<TournAdsenseListBean> TournAdsenseList) {
            this.TournAdsenseList = TournAdsenseList;
        }

        public static class TournAdsenseListBean {

            /**
             * May be null or an empty string, and a caller that loads it must handle both.
             */
            private String AdsenseUrl;

            public String getAdsenseUrl() {
                return AdsenseUrl;
            }

            public void setAdsenseUrl(String AdsenseUrl) {
                this.AdsenseUrl = AdsenseUrl;
            }
        }
    }
}
