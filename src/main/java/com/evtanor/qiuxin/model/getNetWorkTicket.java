/*
 * Wraps a two-level envelope around rows, each holding recommend, totals and user details as
 * strings, read through getters only.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class getNetWorkTicket {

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
             * p_sum_order_total, sjwin_money and now_money are independent strings; none is
             * computed from another here, so totals across rows need parsing each value.
             */
            private String p_sum_order_total;
            private String sjwin_money;
            /**
             * user_name, area_name and mobile repeat per row; grouping rows by person means
             * comparing these strings, which may be null.
             */
            private String user_name;
            private String area_name;
            private String now_money;
            private String mobile;

            public String getRecommend() {
                return recommend;
            }

            public String getP_sum_order_total() {
                return p_sum_order_total;
            }

            public String getSjwin_money() {
                return sjwin_money;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getNow_money() {
                return now_money;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
