/*
 * Wraps a two-level envelope around a list of change rows. Each row carries the order numbers,
 * amounts and channel name as strings, two image references in separate fields, and two primitive
 * boolean states, all read through getters only.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class changeInfoList {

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
             * touzhu_money and money are both strings and not linked to each other here;
             * arithmetic on either needs parsing.
             */
            private String touzhu_money;
            private String p_order_number;
            private String p_sum_order_total;
            /**
             * image and image_url are kept apart; neither getter derives one from the other, so
             * either can be null on its own.
             */
            private String image;
            private String image_url;
            private String money;
            private String channel_name;
            /**
             * Both flags are primitive booleans, so an absent is_changes or is_effective reads as
             * false.
             */
            private boolean is_changes;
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

            public String getP_order_number() {
                return p_order_number;
            }

            public String getP_sum_order_total() {
                return p_sum_order_total;
            }

            public String getImage() {
                return image;
            }

            public String getImage_url() {
                return image_url;
            }

            public String getMoney() {
                return money;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public boolean isIs_changes() {
                return is_changes;
            }

            public boolean isIs_effective() {
                return is_effective;
            }
        }
    }
}
