/*
 * Read-only holder of a list of entries, each carrying one mobile number string.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class PhoneListModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
