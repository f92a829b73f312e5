/*
 * Wraps a two-level envelope around record rows, each holding a date, two amounts, a name, a
 * picture URL and a mobile number as strings.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class dlsExpenditureRecords {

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

            private String create_date;
            /**
             * documentary_money and now_money are independent strings; code here never derives one
             * from the other, so balance checks parse both.
             */
            private String documentary_money;
            private String now_money;
            private String user_name;
            /**
             * Unlike remittance_pictures in the check list, this row carries only a _url field for
             * its picture.
             */
            private String remittance_pictures_url;
            private String mobile;

            public String getCreate_date() {
                return create_date;
            }

            public String getDocumentary_money() {
                return documentary_money;
            }

            public String getNow_money() {
                return now_money;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getRemittance_pictures_url() {
                return remittance_pictures_url;
            }

            public String getMobile() {
                return mobile;
            }
        }
    }
}
