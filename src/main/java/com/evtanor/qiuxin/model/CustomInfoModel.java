/*
 * Carries one customer's record inside a data envelope; every field of the record is a string with
 * a getter and no setter, so values stay null until reflection fills them.
 */
package com.evtanor.qiuxin.model;

public class CustomInfoModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String user_name;
        private String card_id;
        private String mobile;
        /**
         * plan_money is text, so arithmetic needs parsing first; Double.parseDouble on an empty or
         * non-numeric value throws NumberFormatException.
         */
        private String plan_money;
        private String order_time;
        private String address;
        private String bank_account;
        private String bank_name;
        /**
         * id_card_img and id_card_img_url are separate fields; neither is derived from the other
         * here.
         */
        private String id_card_img;
        private String id_card_img_url;

        public String getUser_name() {
            return user_name;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getPlan_money() {
            return plan_money;
        }

        public String getOrder_time() {
            return order_time;
        }

        public String getAddress() {
            return address;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getId_card_img() {
            return id_card_img;
        }

        public String getId_card_img_url() {
            return id_card_img_url;
        }
    }
}
