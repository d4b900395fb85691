/*
 * Holds a recognition result response: a log id, a count and a list of scored candidates. Each
 * candidate has a name, a year and an optional baike_info entry carrying baike_url, an image URL
 * and a description. The class extends ErrorResponse, so the fields defined there come along with
 * these results. All values are plain fields with getters and setters that do no checking, so
 * getResult() returns null until it is set.
 */
package com.app.recognize.bean;

import com.app.api.result.ErrorResponse;

import java.io.Serializable;
import java.util.List;

public class CommonResultResponse extends ErrorResponse implements Serializable {

    private long log_id;
    private List<CommonResultBean> result;
    private int result_num;

    public long getLog_id() {
        return log_id;
    }

    public List<CommonResultBean> getResult() {
        return result;
    }

    public void setLog_id(long log_id) {
        this.log_id = log_id;
    }

    public void setResult(List<CommonResultBean> result) {
        this.result = result;
    }

    /**
     * Static nested, so candidates can be created without an enclosing response; score is a
     * double, and nothing orders or bounds the list by it.
     */
    public static class CommonResultBean implements Serializable {

        private double score;
        private String name;
        private BaikeInfoBean baike_info;
        private String year;

        public double getScore() {
            return score;
        }

        public String getName() {
            return name;
        }

        /**
         * baike_info is null until setBaike_info is called, so callers must check it before
         * reading its URLs or description.
         */
        public BaikeInfoBean getBaike_info() {
            return baike_info;
        }

        public String getYear() {
            return year;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setBaike_info(BaikeInfoBean baike_info) {
            this.baike_info = baike_info;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public static class BaikeInfoBean implements Serializable {

            private String baike_url;
            private String image_url;
            private String description;

            public String getBaike_url() {
                return baike_url;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getDescription() {
                return description;
            }

            public void setBaike_url(String baike_url) {
                this.baike_url = baike_url;
            }

            public void setImage_url(String image_url) {
                this.image_url = image_url;
            }

            public void setDescription(String description) {
                this.description = description;
            }
        }
    }
}
