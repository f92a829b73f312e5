/*
 * Wraps a two-level envelope around customer rows, each carrying contact details, money totals and
 * plan dates as strings plus two primitive boolean flags.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class dlsCustomerList {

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
            private String user_name;
            private String mobile;
            /**
             * total, customer_earnings and documentary_money are strings; summing them, e.g. "100"
             * and "20.5", means parsing each first to reach 120.5.
             */
            private String total;
            private String customer_earnings;
            private String documentary_money;
            /**
             * can_termination and is_belong are primitive booleans, so when absent they read false
             * instead of null.
             */
            private boolean can_termination;
            private boolean is_belong;
            /**
             * Plan dates stay as raw strings; ordering rows by date requires parsing them, since
             * string order matches date order only for fixed-width formats.
             */
            private String do_plan_date;
            private String end_plan_date;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getTotal() {
                return total;
            }

            public String getCustomer_earnings() {
                return customer_earnings;
            }

            public String getDocumentary_money() {
                return documentary_money;
            }

            public boolean isCan_termination() {
                return can_termination;
            }

            public boolean isIs_belong() {
                return is_belong;
            }

            public String getDo_plan_date() {
                return do_plan_date;
            }

            public String getEnd_plan_date() {
                return end_plan_date;
            }
        }
    }
}
