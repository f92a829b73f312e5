/*
 * Holds a list of pools with ids, names and totals, plus a default selection given as a list of
 * pool ids and a default total. The defaults are separate fields, so nothing here ties
 * default_pools_id to ids that are actually present in the data list.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class issuerGetPoolList {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {

        private String default_total_money;
        /**
         * Same string type as DataBean.id, so matching an id needs no conversion. Being a list, it
         * may hold several ids or none.
         */
        private List<String> default_pools_id;
        private List<DataBean> data;

        public String getDefault_total_money() {
            return default_total_money;
        }

        public List<String> getDefault_pools_id() {
            return default_pools_id;
        }

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {

            private String id;
            private String pool_name;
            private String total_money;

            public String getId() {
                return id;
            }

            public String getPool_name() {
                return pool_name;
            }

            public String getTotal_money() {
                return total_money;
            }
        }
    }
}
