/*
 * Reaches its rows three hops down: getData(), then getChildren(), then getData() on the children
 * object yields the list. Each row holds account and balance values as strings, network_status and
 * level included.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class dlsAreaList {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        /**
         * children is a single object, not a list; the list lives inside it, so a null children
         * stops the chain before any row.
         */
        private ChildrenBean children;

        public ChildrenBean getChildren() {
            return children;
        }

        public static class ChildrenBean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean {

                private String id;
                private String user_name;
                private String create_date;
                private String total_money;
                /**
                 * total_money and now_money are separate strings; nothing here computes one from
                 * the other, so any difference is found by parsing both.
                 */
                private String now_money;
                private String network_status;
                private String level;
                private String mobile;

                public String getId() {
                    return id;
                }

                public String getUser_name() {
                    return user_name;
                }

                public String getCreate_date() {
                    return create_date;
                }

                public String getTotal_money() {
                    return total_money;
                }

                public String getNow_money() {
                    return now_money;
                }

                public String getNetwork_status() {
                    return network_status;
                }

                public String getLevel() {
                    return level;
                }

                public String getMobile() {
                    return mobile;
                }
            }
        }
    }
}
