/*
 * Wraps a list of DataBean entries that declare no fields, so the only thing readable from it is
 * how many rows there are, through getData().getData().size().
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class postCustomersCheckList {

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
        }
    }
}
