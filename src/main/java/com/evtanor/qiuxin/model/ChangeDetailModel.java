/*
 * Wraps one detail record in an outer object whose only member is data; the record's fields are
 * strings with getters and no setters, so only reflection can fill them.
 */
package com.evtanor.qiuxin.model;

public class ChangeDetailModel {

    private DataBean data;

    public DataBean getData() {
        // Null when data was never filled, so a chain such as getData().getMoney() throws
        // NullPointerException.
        return data;
    }

    public static class DataBean {

        private String image;
        private String odd_num;
        private String recommend;
        private String money;
        private String image_path;

        public String getImage() {
            return image;
        }

        public String getOdd_num() {
            return odd_num;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getMoney() {
            return money;
        }

        public String getImage_path() {
            return image_path;
        }
    }
}
