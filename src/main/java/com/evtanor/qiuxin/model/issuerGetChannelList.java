/*
 * Holds a list of channels with their money totals, plus a pool-wide total, one level below the
 * outer data field. Every value is a string and only getters exist, so nothing here adds up or
 * checks the totals.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class issuerGetChannelList {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * A string like every amount in this file, so any sum or comparison with the channel
         * totals has to parse it first.
         */
        private String pool_total_money;
        private List<DataBean> data;

        public String getPool_total_money() {
            return pool_total_money;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String channel_id;
            private String channel_name;
            private String total_money;

            public String getChannel_id() {
                return channel_id;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public String getTotal_money() {
                return total_money;
            }
        }
    }
}
