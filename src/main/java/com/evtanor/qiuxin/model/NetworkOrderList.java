/*
 * Describes a two-level envelope around a list of order rows. Each row mixes string values,
 * including touzhu_money, multiple and the order numbers, with two primitive boolean states; only
 * getters expose them, and no code here writes any field.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class NetworkOrderList {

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

            private String id;
            private String recommend;
            /**
             * Numeric-looking values are strings, so code that adds or multiplies them parses each
             * first.
             */
            private String touzhu_money;
            private String multiple;
            private String f_order_number;
            private String p_order_number;
            private String p_sum_order_total;
            private String channel_name;
            /**
             * Primitive booleans default to false, so a row missing is_play_ordered or
             * is_effective reads the same as one set to false.
             */
            private boolean is_play_ordered;
            private boolean is_effective;

            public String getId() {
                return id;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getTouzhu_money() {
                return touzhu_money;
            }

            public String getMultiple() {
                return multiple;
            }

            public String getF_order_number() {
                return f_order_number;
            }

            public String getP_order_number() {
                return p_order_number;
            }

            public String getP_sum_order_total() {
                return p_sum_order_total;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public boolean isIs_play_ordered() {
                return is_play_ordered;
            }

            public boolean isIs_effective() {
                return is_effective;
            }
        }
    }
}
