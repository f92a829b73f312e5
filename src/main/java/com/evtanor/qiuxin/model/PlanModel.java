/*
 * Read-only holder of one data entry with type and recommend strings, exposed through getters
 * only.
 */
package com.evtanor.qiuxin.model;

public class PlanModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String type;
        private String recommend;

        public String getType() {
            return type;
        }

        public String getRecommend() {
            return recommend;
        }
    }
}
