/*
 * Holds a response envelope of status, message and time strings plus a nested DataBean of summary
 * figures, with a getter and setter for every field. It is not Parcelable and has no explicit
 * constructor, so every field of a new instance is null until the setters run. The DataBean field
 * names match the keys listed in DataBean's comment.
 */
package com.evtanor.qiuxin.model;

public class SaveTotalModel {

    /**
     * The status is a string rather than a number or boolean, so callers compare its text.
     */
    private String status;
    private String message;
    /**
     * time is kept as an opaque string, and this class does no parsing or formatting of it.
     */
    private String time;
    /**
     * This may be null when not set. getData returns it as is, so callers need to check it before
     * reading its figures.
     */
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain container of eleven string fields. Rates, counts and amounts are all text, so any
     * calculation needs parsing first.
     */
    public static class DataBean {


        /**
         * address_default : 地址
         * yesterday_follow_money : 昨日跟单金额
         * yesterday_income : 昨日总收益
         * yesterday_float_income_num : 昨日浮动收益率
         * yesterday_float_income : 昨日浮动收益
         * month_follow_money : 本月跟单金额
         * month_income : 本月总收益
         * month_float_income_num : 本月浮动收益率
         * month_float_income : 本月浮动收益
         * now_follow_num : 正在跟单笔数
         * now_follow_money : 正在跟单金额
         */

        private String address_default;
        /**
         * The yesterday fields pair with the month fields below. Each period has a follow amount,
         * a total income, a float income rate and a float income amount.
         */
        private String yesterday_follow_money;
        private String yesterday_income;
        private String yesterday_float_income_num;
        private String yesterday_float_income;
        private String month_follow_money;
        private String month_income;
        private String month_float_income_num;
        private String month_float_income;
        /**
         * now_follow_num holds a count as text, for example "3", unlike the money strings around
         * it.
         */
        private String now_follow_num;
        private String now_follow_money;

        /**
         * Each getter and setter below reads or writes one field with no conversion or validation.
         */
        public String getAddress_default() {
            return address_default;
        }

        public void setAddress_default(String address_default) {
            this.address_default = address_default;
        }

        public String getYesterday_follow_money() {
            return yesterday_follow_money;
        }

        public void setYesterday_follow_money(String yesterday_follow_money) {
            this.yesterday_follow_money = yesterday_follow_money;
        }

        public String getYesterday_income() {
            return yesterday_income;
        }

        public void setYesterday_income(String yesterday_income) {
            this.yesterday_income = yesterday_income;
        }

        public String getYesterday_float_income_num() {
            return yesterday_float_income_num;
        }

        public void setYesterday_float_income_num(String yesterday_float_income_num) {
            this.yesterday_float_income_num = yesterday_float_income_num;
        }

        public String getYesterday_float_income() {
            return yesterday_float_income;
        }

        public void setYesterday_float_income(String yesterday_float_income) {
            this.yesterday_float_income = yesterday_float_income;
        }

        public String getMonth_follow_money() {
            return month_follow_money;
        }

        public void setMonth_follow_money(String month_follow_money) {
            this.month_follow_money = month_follow_money;
        }

        public String getMonth_income() {
            return month_income;
        }

        public void setMonth_income(String month_income) {
            this.month_income = month_income;
        }

        public String getMonth_float_income_num() {
            return month_float_income_num;
        }

        public void setMonth_float_income_num(String month_float_income_num) {
            this.month_float_income_num = month_float_income_num;
        }

        public String getMonth_float_income() {
            return month_float_income;
        }

        public void setMonth_float_income(String month_float_income) {
            this.month_float_income = month_float_income;
        }

        public String getNow_follow_num() {
            return now_follow_num;
        }

        public void setNow_follow_num(String now_follow_num) {
            this.now_follow_num = now_follow_num;
        }

        public String getNow_follow_money() {
            return now_follow_money;
        }

        public void setNow_follow_money(String now_follow_money) {
            this.now_follow_money = now_follow_money;
        }
    }
}
