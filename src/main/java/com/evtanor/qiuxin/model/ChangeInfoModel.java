/*
 * Wraps a list of change rows two levels deep: the outer data member holds a DataBeanX, and that
 * object's own data member is the list. Each row keeps its values, money included, as strings.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class ChangeInfoModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        /**
         * A row is reached as model.getData().getData().get(i); either hop returns null if its
         * member was absent.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String order_number;
            private String money;
            private String recommend;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getOrder_number() {
                return order_number;
            }

            public String getMoney() {
                return money;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
