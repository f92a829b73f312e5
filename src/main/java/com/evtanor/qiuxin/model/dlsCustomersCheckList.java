/*
 * Wraps a two-level envelope around customer rows, each combining identity and bank details,
 * amounts, timestamps, a picture reference and three boolean flags; no field has a setter, so only
 * reflection fills them.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class dlsCustomersCheckList {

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
            private String bank_account;
            /**
             * plan_money and documentary_money are strings, so comparing them needs parsing, e.g.
             * "500" against "450" as numbers rather than text.
             */
            private String plan_money;
            private String create_date;
            private String documentary_money;
            /**
             * check_status, can_check and can_phone are primitive booleans; an absent value reads
             * false, indistinguishable from an explicit false.
             */
            private boolean check_status;
            /**
             * remittance_pictures is a single string; no list type is used for it here.
             */
            private String remittance_pictures;
            /**
             * order_time, do_plan_time and create_date are raw strings; no parsing or time zone
             * handling happens here.
             */
            private String order_time;
            private String do_plan_time;
            private boolean can_check;
            private boolean can_phone;
            private String mobile;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getBank_account() {
                return bank_account;
            }

            public String getPlan_money() {
                return plan_money;
            }

            public String getCreate_date() {
                return create_date;
            }

            public String getDocumentary_money() {
                return documentary_money;
            }

            public boolean isCheck_status() {
                return check_status;
            }

            public String getRemittance_pictures() {
                return remittance_pictures;
            }

            public String getOrder_time() {
                return order_time;
            }

            public String getDo_plan_time() {
                return do_plan_time;
            }

            public boolean isCan_check() {
                return can_check;
            }

            public boolean isCan_phone() {
                return can_phone;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
