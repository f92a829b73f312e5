/*
 * Holds a two-level envelope around a list of rows, each carrying an id, a user_name and a
 * create_time, all as strings.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class ExampleModel {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private List<DataBean> data;

        /**
         * Reached through getData().getData(); the list is null rather than empty when the inner
         * member was absent.
         */
        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String user_name;
            private String create_time;

            public String getId() {
                return id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
