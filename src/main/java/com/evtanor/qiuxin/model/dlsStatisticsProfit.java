/*
 * Wraps a two-level envelope around per-date rows, each row labelled by a format_date string and
 * carrying totals as strings.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class dlsStatisticsProfit {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            /**
             * format_date is already a string, so grouping or sorting by it compares text, not
             * dates.
             */
            private String format_date;
            private String total_money;
            private String now_money;
            /**
             * order_total and sjwin_total are strings like the money fields; summing a column
             * means parsing each row first.
             */
            private String order_total;
            private String sjwin_total;

            public String getFormat_date() {
                return format_date;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getNow_money() {
                return now_money;
            }

            public String getOrder_total() {
                return order_total;
            }

            public String getSjwin_total() {
                return sjwin_total;
            }
        }
    }
}
