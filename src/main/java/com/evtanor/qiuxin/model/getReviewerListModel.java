/*
 * Wraps a two-level envelope around rows that each pair an id, a status string, a total_money
 * string and a user_name with a boolean op_status.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class getReviewerListModel {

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
            /**
             * status is a string while op_status is a primitive boolean; the first is null when
             * absent, the second false.
             */
            private String status;
            private String total_money;
            private String user_name;
            private boolean op_status;

            public String getId() {
                return id;
            }

            public String getStatus() {
                return status;
            }

            public String getTotal_money() {
                return total_money;
            }

            public String getUser_name() {
                return user_name;
            }

            public boolean isOp_status() {
                return op_status;
            }
        }
    }
}
