/*
 * Nests a list of named entries under data.list, each entry holding target_money, float_income and
 * init_money as strings with no setters.
 */
package com.evtanor.qiuxin.model;

import java.util.List;

public class FloatEarningsModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String name;
            /**
             * The three money values are independent strings; no field is computed from another,
             * so any relation between them must be worked out by the caller after parsing.
             */
            private String target_money;
            private String float_income;
            private String init_money;

            public String getName() {
                return name;
            }

            public String getTarget_money() {
                return target_money;
            }

            public String getFloat_income() {
                return float_income;
            }

            public String getInit_money() {
                return init_money;
            }
        }
    }
}
