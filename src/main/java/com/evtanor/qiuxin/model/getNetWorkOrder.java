/*
 * Wraps a two-level envelope around order rows, each holding recommend, touzhu_money, two order
 * numbers, user_name, area_name and mobile, all as strings read through getters only.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class getNetWorkOrder {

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

            private String recommend;
            /**
             * touzhu_money is text; treat it as a number only after parsing, which throws
             * NumberFormatException on an empty value.
             */
            private String touzhu_money;
            /**
             * f_order_number and p_order_number are separate strings; nothing here ties one to the
             * other or checks their format.
             */
            private String f_order_number;
            private String p_order_number;
            private String user_name;
            private String area_name;
            private String mobile;

            public String getRecommend() {
                return recommend;
            }

            public String getTouzhu_money() {
                return touzhu_money;
            }

            public String getF_order_number() {
                return f_order_number;
            }

            public String getP_order_number() {
                return p_order_number;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
