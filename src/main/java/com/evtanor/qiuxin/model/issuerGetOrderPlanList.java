/*
 * Wraps a list of plan groups three levels deep: data, then DataBeanXX.data, then DataBeanX.data,
 * which is the List<DataBean>. Reaching the rows takes three getData() calls. Each level is null
 * until something sets it, since the class has no constructors or setters.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class issuerGetOrderPlanList {

    private DataBeanXX data;

    public DataBeanXX getData() {
        return data;
    }

    public static class DataBeanXX {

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

                /**
                 * group_id and order_plan_num match the two request parameters that
                 * CauseDetailsAty sends for one group's detail table.
                 */
                private String group_id;
                private String group_num;
                /**
                 * Counts and money totals are strings, so any arithmetic on them needs parsing
                 * first.
                 */
                private String f_number_total;
                private String f_money_total;
                private String order_status;
                private String content;
                private String order_plan_num;

                public String getGroup_id() {
                    return group_id;
                }

                public String getGroup_num() {
                    return group_num;
                }

                public String getF_number_total() {
                    return f_number_total;
                }

                public String getF_money_total() {
                    return f_money_total;
                }

                public String getOrder_status() {
                    return order_status;
                }

                public String getContent() {
                    return content;
                }

                public String getOrder_plan_num() {
                    return order_plan_num;
                }
            }
        }
    }
}
