/*
 * Models a response whose data holds grouped order rows and a list of channels, each channel
 * listing provinces with a status flag. Order rows sit three lists deep, under data, then a group,
 * then its rows, while channel provinces sit two lists deep. No field has a setter, so only
 * reflection fills them.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class ReviewerDetaiModel {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

        /**
         * data and channels are independent lists; each is null when its member was absent.
         */
        private List<DataBeanX> data;
        private List<ChannelsBean> channels;

        public List<DataBeanX> getData() {
            return data;
        }

        public List<ChannelsBean> getChannels() {
            return channels;
        }

        public static class DataBeanX {

            private String group_num;
            private List<DataBean> data;

            public String getGroup_num() {
                return group_num;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Same field set as the order row class in OrderDetailModel but a distinct type, so
             * values cannot be passed between the two without copying field by field.
             */
            public static class DataBean {

                private String odd_num;
                private String recommend;
                private String type;
                private String peilv;
                private String touzhu_money;
                private String winning_money;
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

        public static class ChannelsBean {

            private String channel_id;
            private String channel_name;
            /**
             * default_total_money is a double and reads 0.0 when absent, unlike the string
             * total_money on each province.
             */
            private double default_total_money;
            private List<ProvincesBean> provinces;

            public String getChannel_id() {
                return channel_id;
            }

            public String getChannel_name() {
                return channel_name;
            }

            public double getDefault_total_money() {
                return default_total_money;
            }

            public List<ProvincesBean> getProvinces() {
                return provinces;
            }

            public static class ProvincesBean {

                private String province_id;
                private String province_value;
                /**
                 * channel_name is stored on each province as well as on its channel; nothing here
                 * keeps the two equal.
                 */
                private String channel_name;
                /**
                 * A missing status reads false, the same as an explicit false.
                 */
                private boolean status;
                private String total_money;

                public String getProvince_id() {
                    return province_id;
                }

                public String getProvince_value() {
                    return province_value;
                }

                public String getChannel_name() {
                    return channel_name;
                }

                public boolean isStatus() {
                    return status;
                }

                /**
                 * total_money is text; comparing it with the channel's double default_total_money
                 * needs parsing first, e.g. "300" becomes 300.0.
                 */
                public String getTotal_money() {
                    return total_money;
                }
            }
        }
    }
}
