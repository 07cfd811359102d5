/*
 * Plain data holder for a paged report list: a total count and a list of ResultsBean entries, each
 * carrying an object id, a creation-time string and an AHI number, filled and read through getters
 * and setters.
 */
package com.obnenix.wy.bulaoguanjia.entity.health;

import java.util.List;

/**
 * 睡眠报告服务的报告列表：总数 count 与本页的 results（每条有 objectId、createdAt 和 AHI）。
 */
public class HealthSignsBean {

    /**
     * count is whatever total the service reports; it is not derived from results, so it can
     * differ from results.size().
     */
    private int count;
    private List<ResultsBean> results;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ResultsBean> getResults() {
        return results;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public static class ResultsBean {
        private String objectId;
        /**
         * Kept as the raw string from the response; nothing here parses it into a date.
         */
        private String createdAt;
        /**
         * A double that defaults to 0.0 when the response leaves it out, so a missing value cannot
         * be told apart from a real zero.
         */
        private double AHI;

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public double getAHI() {
            return AHI;
        }

        public void setAHI(double AHI) {
            this.AHI = AHI;
        }
    }
}
