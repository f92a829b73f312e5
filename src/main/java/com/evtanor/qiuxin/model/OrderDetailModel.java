/*
 * Models an order detail response whose data holds three separate lists: pools with totals, order
 * rows grouped by group_num, and channels with per-province totals. The lists are independent
 * fields; linking a channel or pool to an order row is left to callers. Most amounts are strings,
 * while network_total is a double, so callers parse some values and read others directly.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class OrderDetailModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * Each of the three lists is null, not empty, when its member was absent, so iterate only
         * after a null check.
         */
        private List<PoolListBean> pool_list;
        private List<OrderDataBean> order_data;
        private List<ChannelListBean> channel_list;

        public List<PoolListBean> getPool_list() {
            return pool_list;
        }

        public List<OrderDataBean> getOrder_data() {
            return order_data;
        }

        public List<ChannelListBean> getChannel_list() {
            return channel_list;
        }

        public static class PoolListBean {

            private String id;
            private String pool_name;
            private String total_money;

            public String getId() {
                return id;
            }

            public String getPool_name() {
                return pool_name;
            }

            public String getTotal_money() {
                return total_money;
            }
        }

        /**
         * One group of order rows: group_num labels the group and data holds its rows, so reading
         * a row takes getOrder_data().get(g).getData().get(r).
         */
        public static class OrderDataBean {

            private String group_num;
            private List<DataBean> data;

            public String getGroup_num() {
                return group_num;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Shares its simple name with many other nested DataBean classes in this package;
             * refer to it as OrderDetailModel.DataBeanX.OrderDataBean.DataBean to avoid mixing
             * them up.
             */
            public static class DataBean {

                private String odd_num;
                private String recommend;
                private String type;
                private String peilv;
                private String touzhu_money;
                private String winning_money;
                /**
                 * order_numbers and order_moneys are single strings despite plural names; any
                 * splitting into parts happens outside this class.
                 */
                private String order_numbers;
                private String order_moneys;

                public String getOdd_num() {
                    return odd_num;
                }

                public String getRecommend() {
                    return recommend;
                }

                public String getType() {
                    return type;
                }

                public String getPeilv() {
                    return peilv;
                }

                public String getTouzhu_money() {
                    return touzhu_money;
                }

                public String getWinning_money() {
                    return winning_money;
                }

                public String getOrder_numbers() {
                    return order_numbers;
                }

                public String getOrder_moneys() {
                    return order_moneys;
                }
            }
        }

        public static class ChannelListBean {

            private String id;
            private String user_name;
            private String invest_total;
            /**
             * network_total is a double, defaulting to 0.0 when absent, while invest_total beside
             * it is a string that stays null; the two need different handling when compared.
             */
            private double network_total;
            private List<ProvinceBean> province;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getInvest_total() {
                return invest_total;
            }

            public double getNetwork_total() {
                return network_total;
            }

            public List<ProvinceBean> getProvince() {
                return province;
            }

            /**
             * Per-province entry under a channel; total is a string, so summing totals across
             * provinces means parsing each, e.g. "12.5" and "7.5" give 20.0.
             */
            public static class ProvinceBean {

                private String province_id;
                private String province_value;
                private String total;

                public String getProvince_id() {
                    return province_id;
                }

                public String getProvince_value() {
                    return province_value;
                }

                public String getTotal() {
                    return total;
                }
            }
        }
    }
}
