/*
 * Holds a list directly under data, so one getData() call reaches the rows, each pairing an
 * order_number string with an int order_detail_id.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class OddNumModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String order_number;
        /**
         * Being an int, order_detail_id reads 0 when absent, never null.
         */
        private int order_detail_id;

        public String getOrder_number() {
            return order_number;
        }

        public int getOrder_detail_id() {
            return order_detail_id;
        }
    }
}
